/*
 * Tests QueryService against a t_person table that setUp drops and recreates before every test, so
 * each test starts empty. Rows are written as raw SQL, as RecordEntry column-value pairs, or
 * through a PreparedStatement the caller binds. rows() reads them back as one fixed string for
 * exact comparison.
 */
package co.id.evvetec.query.service;

import static org.junit.Assert.assertEquals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class QueryServiceTest {

    private QueryService mService;

    @Before
    public void setUp() throws SQLException {
        mService = new QueryService();
        mService.executeQueryUpdate("DROP TABLE IF EXISTS t_person");
        mService.executeQueryUpdate("CREATE TABLE t_person (id INT, name VARCHAR(50), city VARCHAR(50))");
    }

    /**
     * Takes alternating column and value arguments, so entry("id", "1", "name", "Budi") makes two
     * createEntry calls. An odd count throws ArrayIndexOutOfBoundsException on pPairs[i + 1].
     */
    private RecordEntry entry(String... pPairs) {
        RecordEntry tEntry = new RecordEntry();
        for (int i = 0; i < pPairs.length; i += 2) {
            tEntry.createEntry(pPairs[i], pPairs[i + 1]);
        }
        return tEntry;
    }

    /**
     * Renders each row as "id name city;" in id order so the text is stable, for example "1 Budi
     * Jakarta;2 Sari Bandung;".
     */
    private String rows() throws SQLException {
        ResultSet tResult = mService.executeQuery("SELECT id, name, city FROM t_person ORDER BY id");
        StringBuilder tRows = new StringBuilder();
        while (tResult.next()) {
            tRows.append(tResult.getString(1)).append(' ').append(tResult.getString(2)).append(' ').append(tResult.getString(3)).append(';');
        }
        return tRows.toString();
    }

    @Test
    public void connectsToTheDatabaseOfAppConfig() throws SQLException {
        assertEquals("evvetec", DBConection.getConnection().getCatalog());
    }

    @Test
    public void rawUpdateAndQuery() throws SQLException {
        // A single INSERT with two VALUES tuples reports an update count of 2.
        assertEquals(2, mService.executeQueryUpdate("INSERT INTO t_person VALUES (1, 'Budi', 'Jakarta'), (2, 'Sari', 'Bandung')"));
        assertEquals("1 Budi Jakarta;2 Sari Bandung;", rows());
    }

    @Test
    public void insertRecordKeepsApostropheIntact() throws SQLException {
        // The apostrophe in O'Brien must not end the quoted value, and the stored row has to match
        // exactly.
        assertEquals(1, mService.sendQueryInsert(entry("id", "1", "name", "O'Brien", "city", "Jakarta"), "t_person"));
        assertEquals("1 O'Brien Jakarta;", rows());
    }

    @Test
    public void updateWithWhereChangesMatchingRowsAndEmptyWhereChangesAll() throws SQLException {
        mService.executeQueryUpdate("INSERT INTO t_person VALUES (1, 'Budi', 'Jakarta'), (2, 'Sari', 'Bandung')");
        assertEquals(1, mService.sendQueryUpdate(entry("city", "Surabaya"), "t_person", "id = 2"));
        assertEquals("1 Budi Jakarta;2 Sari Surabaya;", rows());
        // An empty WHERE string adds no condition, so both rows change and the count is 2.
        assertEquals(2, mService.sendQueryUpdate(entry("city", "Medan"), "t_person", ""));
        assertEquals("1 Budi Medan;2 Sari Medan;", rows());
    }

    @Test
    public void queryToListGivesOneObjectPerRow() throws SQLException {
        mService.executeQueryUpdate("INSERT INTO t_person VALUES (1, 'Budi', 'Jakarta'), (2, 'Sari', 'Bandung')");
        List<JSONObject> tList = mService.executeQueryToList("SELECT name, city FROM t_person ORDER BY id");
        // The keys appear as city before name although the SELECT lists name first, because the
        // order is JSONObject's.
        assertEquals("[{\"city\":\"Jakarta\",\"name\":\"Budi\"}, {\"city\":\"Bandung\",\"name\":\"Sari\"}]", tList.toString());
    }

    @Test
    public void callersPreparedStatementInserts() throws SQLException {
        // This overload returns a statement for the caller to bind. Parameters are 1-based, and
        // executePrepareStatement returns the update count.
        PreparedStatement tStatement = mService.sendQueryInsert("INSERT INTO t_person (id, name, city) VALUES (?, ?, ?)");
        tStatement.setInt(1, 7);
        tStatement.setString(2, "Ayu");
        tStatement.setString(3, "Bali");
        assertEquals(1, mService.executePrepareStatement(tStatement));
        assertEquals("7 Ayu Bali;", rows());
    }
}
