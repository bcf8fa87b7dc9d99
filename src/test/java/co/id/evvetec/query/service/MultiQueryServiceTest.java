/*
 * Checks that MultiQueryService sends each call to the database it names, and sends unnamed calls
 * to a default one. setUp recreates an empty t_visit in both the default and the report database.
 * A row written by name can then be shown to be absent from the default copy.
 */
package co.id.evvetec.query.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.SQLException;

import org.junit.Before;
import org.junit.Test;

public class MultiQueryServiceTest {

    private MultiQueryService mMulti;

    @Before
    public void setUp() throws SQLException {
        mMulti = new MultiQueryService();
        for (String tSql : new String[]{"DROP TABLE IF EXISTS t_visit", "CREATE TABLE t_visit (id INT, name VARCHAR(50))"}) {
            mMulti.executeQueryUpdate(tSql);
            mMulti.executeQueryUpdate("report", tSql);
        }
    }

    @Test
    public void insertByNameLandsInTheNamedDatabaseOnly() throws SQLException {
        RecordEntry tEntry = new RecordEntry();
        tEntry.createEntry("id", "1");
        tEntry.createEntry("name", "Budi");
        assertEquals(1, mMulti.sendQueryInsert("report", tEntry, "t_visit"));
        // The expected key order, name before id, comes from JSONObject's own ordering and not
        // from the column order.
        assertEquals("[{\"name\":\"Budi\",\"id\":\"1\"}]", mMulti.executeQueryToList("report", "SELECT * FROM t_visit").toString());
        // An empty result on the unnamed call shows that the insert did not reach the default
        // database.
        assertEquals(0, mMulti.executeQueryToList("SELECT * FROM t_visit").size());
    }

    @Test
    public void valueEndingInABackslashIsStoredIntact() throws SQLException {
        RecordEntry tEntry = new RecordEntry();
        // The Java literal holds C:\temp\, and its trailing backslash must not act as an escape on
        // the closing quote.
        tEntry.createEntry("name", "C:\\temp\\");
        mMulti.sendQueryInsert("report", tEntry, "t_visit");
        assertEquals("C:\\temp\\", mMulti.executeQueryToList("report", "SELECT name FROM t_visit").get(0).getString("name"));
    }

    @Test
    public void updateByNameWithWhere() throws SQLException {
        mMulti.executeQueryUpdate("report", "INSERT INTO t_visit VALUES (1, 'Budi'), (2, 'Sari')");
        RecordEntry tEntry = new RecordEntry();
        tEntry.createEntry("name", "Ayu");
        assertEquals(1, mMulti.sendQueryUpdate("report", tEntry, "t_visit", "id = 2"));
        assertEquals("[{\"name\":\"Budi\"}, {\"name\":\"Ayu\"}]", mMulti.executeQueryToList("report", "SELECT name FROM t_visit ORDER BY id").toString());
    }

    @Test
    public void unknownNameGivesNoConnection() {
        // An unknown name yields null rather than throwing.
        assertNull(mMulti.getConnection("missing"));
    }
}
