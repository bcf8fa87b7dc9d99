/*
 * Tests the Select and Database query builders, whose table, fields, WHERE, GROUP BY, ORDER and
 * LIMIT parts are static fields shared by every instance. setUp clears them so that no test
 * inherits another test's clauses. It then refills t_city with three cities on two islands.
 */
package co.id.evvetec.query.service.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.id.evvetec.query.service.QueryService;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Before;
import org.junit.Test;

public class SelectTest {

    private QueryService mService;

    @Before
    public void setUp() throws SQLException {
        // field and limit are cleared apart from the chained assignment because they are not
        // Strings.
        AbstactDB.table = AbstactDB.query = AbstactDB.where = AbstactDB.order = AbstactDB.groupby = null;
        AbstactDB.field = null;
        AbstactDB.limit = null;
        mService = new QueryService();
        mService.executeQueryUpdate("DROP TABLE IF EXISTS t_city");
        mService.executeQueryUpdate("CREATE TABLE t_city (name VARCHAR(50), island VARCHAR(50))");
        mService.executeQueryUpdate("INSERT INTO t_city VALUES ('Jakarta', 'Java'), ('Bandung', 'Java'), ('Medan', 'Sumatra')");
    }

    private Field field(String... pNames) {
        Field tField = new Field();
        for (String tName : pNames) {
            tField.add(tName);
        }
        return tField;
    }

    @Test
    public void databaseBuildsTheSelectThatSelectRuns() throws SQLException {
        Select.where = "island = 'Sumatra'";
        assertEquals("SELECT name FROM t_city WHERE island = 'Sumatra' ", new Database().select("t_city", field("name")).getQuery());
        // A Select made without arguments runs what Database().select has just built, so only
        // Medan matches.
        ResultSet tResult = new Select().get(mService.getConnection());
        assertTrue(tResult.next());
        assertEquals("Medan", tResult.getString("name"));
        assertFalse(tResult.next());
    }

    @Test
    public void whereGroupByOrderAndLimitRunOnTheServer() throws SQLException {
        Select.where = "name <> 'Jakarta'";
        Select.groupby = "island";
        Select.order = "island";
        Select.limit = 1;
        // Trace: the WHERE leaves Bandung (Java) and Medan (Sumatra). Grouping gives Java 1 and
        // Sumatra 1, ordering puts Java first, and LIMIT 1 keeps only that row.
        ResultSet tResult = new Select("t_city", field("island", "COUNT(*)")).get(mService.getConnection());
        assertTrue(tResult.next());
        assertEquals("Java", tResult.getString(1));
        assertEquals(1, tResult.getInt(2));
        assertFalse(tResult.next());
    }

    @Test
    public void nullFieldEmptyWhereAndZeroLimitAddNothing() {
        Select.where = "";
        Select.limit = 0;
        // An empty WHERE and a zero limit add no clause, and a null field list becomes *, which
        // leaves the double space.
        assertEquals("SELECT  * FROM t_city ", new Select("t_city", null).getQuery());
    }
}
