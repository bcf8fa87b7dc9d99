/*
 * Runs SQL against one of several named JDBC connections, which are loaded once when the service
 * is built and looked up by a string key. Insert and update statements are built from the keys of
 * a RecordEntry's Holder as column names with ? placeholders. The SQL and the holder are then
 * passed to the inherited executeWithValues. Reads either return a raw ResultSet or copy every row
 * into a JSONObject. The execute methods read the map without checking the key, so callers must
 * pass a key that is present.
 */
package co.id.evvetec.query.service;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class MultiQueryService extends QueryService {

	private final LinkedHashMap<String, Connection> mListConnection;

	public MultiQueryService() throws SQLException {
		mListConnection = DBConection.getListConnection();
	}

	public Connection getConnection(String key) {
		if (mListConnection.containsKey(key)) {
			return mListConnection.get(key);
		}
		return null;
	}

	private String buildQUeryInsert(RecordEntry pRecordEntry) {

		// With keys a and b the loop builds "(a,b," and "(?,?,"; the substrings drop each trailing
		// comma, giving "(a,b) VALUES (?,?);".
		String tTempFieldTarget = "(";
		String tTempValueTarget = "(";
		Holder tHolder = pRecordEntry.getHolder();
		for (String key : tHolder.getKeySet()) {

			tTempFieldTarget += key + ",";
			tTempValueTarget += "?,";
		}

		return tTempFieldTarget.substring(0, tTempFieldTarget.length() - 1) + ") VALUES "
				+ tTempValueTarget.substring(0, tTempValueTarget.length() - 1) + ");";
	}

	public ResultSet executeQuery(String key, String queryString) throws SQLException {
		Statement tStatement = mListConnection.get(key).createStatement();
		// The result set is returned open, so the statement cannot sit in try-with-resources; it
		// closes itself once the caller closes the ResultSet.
		tStatement.closeOnCompletion();
		return tStatement.executeQuery(queryString);
	}

	/**
	 * @param queryString
	 * @return number of rows changed, 0 when nothing was updated
	 * @throws SQLException
	 */
	public int executeQueryUpdate(String key, String queryString) throws SQLException {
		// Try-with-resources closes the statement as soon as the update count is read.
		try (Statement tStatement = mListConnection.get(key).createStatement()) {
			int value = tStatement.executeUpdate(queryString);
			return value;
		}
	}

	/**
	 * @param pTable :
	 *               <CODE>
	 *               STRING TABLE NAME
	 * @return :- 1 INSERT SUCCESS <br>
	 *         :- 0 NO RECORD CHANGE
	 * @throws SQLException
	 *                      </CODE>
	 */
	public int sendQueryInsert(String key, RecordEntry pRecordEntry, String pTable) throws SQLException {
		String tQuery = "INSERT INTO " + pTable + " " + buildQUeryInsert(pRecordEntry);
		return executeWithValues(mListConnection.get(key), tQuery, pRecordEntry.getHolder());
	}

	/**
	 * @param table :<CODE>
	 *               STRING TABLE
	 * @param where :
	 *               STRING WHERE
	 * @return number of rows updated, 0 when nothing was updated
	 * @throws SQLException
	 *                      </CODE>
	 */
	public int sendQueryUpdate(String key, RecordEntry pRecordEntry, String table, String where) throws SQLException {
		String tQuery = "UPDATE " + table + " SET " + buildQUeryUpdate(pRecordEntry, where);
		return executeWithValues(mListConnection.get(key), tQuery, pRecordEntry.getHolder());
	}

	/**
	 * @param pWhere :
	 *               <br>
	 *               IF WHERE CONDITION NULL OR EMPTY THEN <br>
	 *               THE QUERY UDATE CONTAINS ONLY SET <br>
	 * @return QUERY SET STRING
	 *         </CODE>
	 */
	private String buildQUeryUpdate(RecordEntry pRecordEntry, String pWhere) {
		String tQUery = "";
		Holder tHolder = pRecordEntry.getHolder();
		for (String key : tHolder.getKeySet()) {
			tQUery = tQUery.concat(key + "=?,");
		}
		// With keys a and b and where "id=1", this gives "a=?,b=? WHERE id=1"; placeholders follow
		// the holder's key order.
		tQUery = tQUery.substring(0, tQUery.length() - 1);
		if (pWhere != null && !pWhere.equals("")) {
			tQUery = tQUery.concat(" WHERE " + pWhere);
		}
		return tQUery;
	}

	public List<JSONObject> executeQueryToList(String key, String pQyuery) throws SQLException {
		// Closing the statement also closes tResult, so every row is copied into the list before
		// returning.
		try (Statement tStatement = mListConnection.get(key).createStatement()) {
			ResultSet tResult = tStatement.executeQuery(pQyuery);
			ResultSetMetaData metadata = tResult.getMetaData();
			List<String> tColoumn = getColoumnName(metadata);
			return getList(tColoumn, tResult);
		}

	}

	private List<JSONObject> getList(List<String> pListColoumn, ResultSet pResultSet) throws SQLException {
		List<JSONObject> tList = new ArrayList<JSONObject>();
		pResultSet.beforeFirst();
		while (pResultSet.next()) {
			JSONObject tObject = new JSONObject();
			for (String name : pListColoumn) {
				// Values are read as strings. With org.json, put with a null value removes the
				// key, so SQL NULL columns are left out of the object.
				String tValue = pResultSet.getString(name);
				tObject.put(name, tValue);
			}
			tList.add(tObject);
		}
		return tList;
	}

	private List<String> getColoumnName(ResultSetMetaData pResultMetaData) throws SQLException {
		List<String> tLst = new ArrayList<String>();
		int columnCount = pResultMetaData.getColumnCount();
		// JDBC column indexes start at 1, hence i + 1.
		for (int i = 0; i < columnCount; i++) {
			tLst.add(pResultMetaData.getColumnName(i + 1));
		}
		return tLst;
	}

}
