/*
 * Opens MySQL JDBC connections from settings read through the SystemConfig namespace
 * "conf/app-config". Each named node supplies hostname, port, dbname, user and password, and
 * connect joins them into a jdbc:mysql URL. getConnection reads the "connection" node and stores
 * the result in one static field that every caller shares. getListConnection opens a fresh
 * connection for each name listed under connection/list.
 */
package co.id.evvetec.query.service;

import co.id.evvetec.system.config.SystemConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DBConection {
    
    /**
     * Overwritten on every getConnection call, so all callers get whichever connection was opened
     * last.
     */
    private static Connection mConection;
    
    public static Connection getConnection ()
    {
        try {
            mConection = connect(SystemConfig.getInstance().getNameSpace("conf/app-config"), "connection");
        } catch (SQLException ex) {
            Logger.getLogger(DBConection.class.getName()).log(Level.SEVERE, null, ex);
        }
        return mConection;
    }

    /**
     * @return one connection for each name in the "list" setting of the connection node, in its order
     */
    public static LinkedHashMap<String, Connection> getListConnection() throws SQLException {
        LinkedHashMap<String, Connection> tList = new LinkedHashMap<>();
        SystemConfig.NameSpace tConfig = SystemConfig.getInstance().getNameSpace("conf/app-config");
        // The list is split on commas, with whitespace around them dropped, so "main , report"
        // gives main and report. A repeated name replaces the earlier connection in the map but
        // keeps its first position.
        for (String tName : tConfig.getNodeStringValue("connection", "list").split("\\s*,\\s*")) {
            tList.put(tName, connect(tConfig, tName));
        }
        return tList;
    }

    private static Connection connect(SystemConfig.NameSpace pConfig, String pNode) throws SQLException {
        String tServer = pConfig.getNodeStringValue(pNode, "hostname");
        String tPort = pConfig.getNodeStringValue(pNode, "port");
        String tDb = pConfig.getNodeStringValue(pNode, "dbname");
        String tPassword = pConfig.getNodeStringValue(pNode, "password");
        String tUser = pConfig.getNodeStringValue(pNode, "user");
        return DriverManager.getConnection("jdbc:mysql://"+tServer+":"+tPort+"/"+tDb,tUser,tPassword);
    }
    
    
}
