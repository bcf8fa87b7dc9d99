/*
 * Runs a demo on the default database and on one named report. It recreates a person table,
 * inserts two rows built from column-value pairs, moves Sari to Surabaya by a WHERE text and
 * prints every row. It then reads names through the Database and Select builders, and writes and
 * reads a visit table through MultiQueryService by name.
 */
import co.id.evvetec.query.service.MultiQueryService;
import co.id.evvetec.query.service.QueryService;
import co.id.evvetec.query.service.RecordEntry;
import co.id.evvetec.query.service.db.Database;
import co.id.evvetec.query.service.db.Field;
import co.id.evvetec.query.service.db.Select;

import java.sql.ResultSet;

public class Example {

    public static void main(String[] args) throws Exception {
        QueryService tService = new QueryService();
        // Dropping the table first lets the demo run again, since CREATE TABLE fails on a table
        // left by an earlier run.
        tService.executeQueryUpdate("DROP TABLE IF EXISTS person");
        tService.executeQueryUpdate("CREATE TABLE person (name VARCHAR(50), city VARCHAR(50))");
        for (String[] tRow : new String[][]{{"Budi", "Jakarta"}, {"Sari", "Bandung"}}) {
            RecordEntry tEntry = new RecordEntry();
            tEntry.createEntry("name", tRow[0]);
            tEntry.createEntry("city", tRow[1]);
            tService.sendQueryInsert(tEntry, "person");
        }
        RecordEntry tMove = new RecordEntry();
        tMove.createEntry("city", "Surabaya");
        tService.sendQueryUpdate(tMove, "person", "name = 'Sari'");
        System.out.println(tService.executeQueryToList("SELECT * FROM person"));

        Field tField = new Field();
        tField.add("name");
        // where is static, so it is set before the builders run and stays set afterwards.
        Select.where = "city = 'Surabaya'";
        Database tDatabase = new Database().select("person", tField);
        System.out.println(tDatabase.getQuery());
        // A Select made without arguments runs the query that Database().select has just built
        // from the shared static state.
        ResultSet tResult = new Select().get(tService.getConnection());
        while (tResult.next()) {
            System.out.println("selected: " + tResult.getString("name"));
        }

        MultiQueryService tMulti = new MultiQueryService();
        tMulti.executeQueryUpdate("report", "DROP TABLE IF EXISTS visit");
        tMulti.executeQueryUpdate("report", "CREATE TABLE visit (name VARCHAR(50))");
        RecordEntry tVisit = new RecordEntry();
        tVisit.createEntry("name", "Budi");
        tMulti.sendQueryInsert("report", tVisit, "visit");
        System.out.println("report: " + tMulti.executeQueryToList("report", "SELECT * FROM visit"));
    }
}
