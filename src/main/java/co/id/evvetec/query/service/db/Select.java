/*
 * Builds and runs SELECT statements from the static clause fields inherited from AbstactDB.
 * generateQuery starts from getQuerySelect and appends WHERE, GROUP BY, ORDER BY and LIMIT in that
 * order, skipping any that is null or empty. It then stores the finished text in the static query
 * field.
 */
package co.id.evvetec.query.service.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Select extends AbstactDB {
    
    public Select() {
    }
    
    /**
     * Writes static fields, so these values apply to every Select until they are overwritten.
     * where, order, groupby and limit are left as they were.
     */
    public Select(String table, Field field) {
        Select.table = table;
        Select.field = field;
    }

    public Select(String table, Field field, String where) {
        Select.table = table;
        Select.field = field;
        Select.where = where;
    }
    
    public ResultSet get(Connection con) throws SQLException {
        Statement stat = con.createStatement();
        // The statement closes with its ResultSet, so the caller must close the ResultSet.
        stat.closeOnCompletion();
        return stat.executeQuery(generateQuery(table, field));
    }
    
    //get query here
    public String getQuery() {
        return generateQuery(table, field);
    }
    
    public static void setQuery(String query) {
        Select.query = query;
    }

    // generate query here
    private String generateQuery(String table, Field field) {
        String tQuery = super.getQuerySelect(table, field);

        // check is where exist
        if (where != null && !where.equals("")) {
            tQuery =tQuery.concat(super.getWhere(where));
        }

        //check if group by exist
        if (groupby != null && !groupby.equals("")) {
            tQuery = tQuery.concat(super.getGroupBy(groupby));
        }
        
        //check if order exist
        if (order != null && !order.equals("")) {
            tQuery = tQuery.concat(super.getOrder(order));
        }
        
        // check if limit exist and more than 0
        if (limit != null && limit != 0) {
            tQuery = tQuery.concat(super.getLimit(limit));
        }
        setQuery(tQuery);
        return tQuery;

    }

}
