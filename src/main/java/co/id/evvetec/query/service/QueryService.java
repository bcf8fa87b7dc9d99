/*
 * Runs SQL on the connection taken from DBConection at construction. The insert and update helpers
 * build the column part of a statement from a RecordEntry's Holder, with one ? per key.
 * executeWithValues then binds each value as a string, and it must walk the same keySet order as
 * the builders so that each value lands on the right placeholder. Raw queries can return a
 * ResultSet, an update count, or a list of JSONObjects keyed by column name.
 */
package co.id.evvetec.query.service;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryService {
    
    private final Connection mConection;
    private static PreparedStatement mPreparedStatment;
    
    public QueryService() {
        // This is the shared static connection from DBConection, so it is null if no open has ever
        // succeeded.
        this.mConection = DBConection.getConnection();
    }
    
    public Connection getConnection() {
        return mConection;
    }
    
    /**
     * Builds "(a,b) VALUES (?,?);" from the holder keys, cutting the trailing comma off each list.
     * With an empty holder, the cut removes the opening parenthesis instead, giving ") VALUES );".
     */
    private String buildQUeryInsert(RecordEntry pRecordEntry) {
        String tTempFieldTarget = "(";
        String tTempValueTarget = "(";
        Holder tHolder = pRecordEntry.getHolder();
        
        for (String key : tHolder.getKeySet()) {
            tTempFieldTarget += key + ",";
            tTempValueTarget += "?,";
        }
        return tTempFieldTarget.substring(0, tTempFieldTarget.length() - 1) + ") VALUES " + tTempValueTarget.substring(0, tTempValueTarget.length() - 1) + ");";
    }
    
    /**
     * Builds "a=?,b=?" and adds " WHERE ..." only when where is non-empty; a null or empty where
     * leaves the update with no filter. An empty holder makes substring(0, -1) throw
     * StringIndexOutOfBoundsException.
     */
    private String buildQUeryUpdate(RecordEntry pRecordEntry, String pWhere) {
        String tQUery = "";
        Holder tHolder = pRecordEntry.getHolder();
        for (String key : tHolder.getKeySet()) {
            tQUery = tQUery.concat(key + "=?,");
        }
        tQUery = tQUery.substring(0, tQUery.length() - 1);
        if (pWhere != null && pWhere.length() > 0) {
            tQUery = tQUery.concat(" WHERE " + pWhere);
        }
        return tQUery;
    }
    
    public ResultSet executeQuery(String queryString) throws SQLException {
        
        Statement tStatement = mConection.createStatement();
        // The statement closes itself once the returned ResultSet is closed, so the caller owns
        // closing the ResultSet.
        tStatement.closeOnCompletion();
        return tStatement.executeQuery(queryString);
    }
    
    public int executeQueryUpdate(String queryString) throws SQLException {
        // The statement is closed after it returns the affected row count.
        try (Statement tStatement = mConection.createStatement()) {
            int value = tStatement.executeUpdate(queryString);
            return value;
        }
    }
    
    public int sendQueryInsert(RecordEntry pRecordEntry, String pTable) throws SQLException {
        String tQuery = "INSERT INTO " + pTable + " " + buildQUeryInsert(pRecordEntry);
        return executeWithValues(mConection, tQuery, pRecordEntry.getHolder());
    }
    
    /**
     * Binds the holder values with setString, starting at parameter 1, in the same keySet order
     * that produced the placeholders. Every value goes in as a string, whatever the column type,
     * and the method returns the affected row count.
     */
    protected int executeWithValues(Connection pConnection, String pQuery, Holder pHolder) throws SQLException {
        try (PreparedStatement tStatement = pConnection.prepareStatement(pQuery)) {
            int tIndex = 1;
            for (String key : pHolder.getKeySet()) {
                tStatement.setString(tIndex++, pHolder.getValue(key));
            }
            return tStatement.executeUpdate();
        }
    }
    
    public int sendQueryUpdate(RecordEntry pRecordEntry, String table, String where) throws SQLException {
        String tQuery = "UPDATE " + table + " SET " + buildQUeryUpdate(pRecordEntry, where);
        return executeWithValues(mConection, tQuery, pRecordEntry.getHolder());
    }
    
    public List<JSONObject> executeQueryToList(String pQyuery) throws SQLException {
        List<JSONObject> tResultList;
        List<String> tColoumn;
        try (Statement tStatement = mConection.createStatement()) {
            // All rows are copied into JSONObjects inside the try block, because closing the
            // statement also closes this ResultSet.
            ResultSet tResult = tStatement.executeQuery(pQyuery);
            ResultSetMetaData metadata = tResult.getMetaData();
            tColoumn = getColoumnName(metadata);
            System.out.println("execute query: " + pQyuery);
            System.out.println("coloum: " + tColoumn);
            tResultList = getList(tColoumn, tResult);
        }
        return tResultList;
    }

    private List<JSONObject> getList(List<String> pListColoumn, ResultSet pResultSet) throws SQLException {
        List<JSONObject> tList = new ArrayList<>();
        pResultSet.beforeFirst();
        while (pResultSet.next()) {
            JSONObject tObject = new JSONObject();
            for (String name : pListColoumn) {
                // A SQL NULL comes back as a Java null, and JSONObject.put with a null value
                // removes the key, so that column is missing from the row object.
                String tValue = pResultSet.getString(name);
                tObject.put(name, tValue);
            }
            tList.add(tObject);
        }
        return tList;
    }

    private List<String> getColoumnName(ResultSetMetaData pResultMetaData) throws SQLException {
        List<String> tLst = new ArrayList<>();
        int columnCount = pResultMetaData.getColumnCount();
        // JDBC numbers columns from 1, hence i + 1.
        for (int i = 0; i < columnCount; i++) {
            tLst.add(pResultMetaData.getColumnName(i + 1));
        }
        return tLst;
    }
    
    /**
     * Only prepares the statement. The caller binds the parameters and then runs it, for example
     * through executePrepareStatement.
     */
    public PreparedStatement sendQueryInsert(String pQuery) throws SQLException {
        return mConection.prepareStatement(pQuery);
    }
    
    public int executePrepareStatement(PreparedStatement pstmnt) throws SQLException {
        int row = pstmnt.executeUpdate();
        return row;
    }
}
