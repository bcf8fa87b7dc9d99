package co.id.evvetec.query.service;

import co.id.evvetec.system.config.SystemConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DBConection {
    
    private static Connection mConection;
    
    public static Connection getConnection ()
    {
        try {
            mConection = connect("connection");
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
        for (String tName : SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue("connection", "list").split(",")) {
            tList.put(tName.trim(), connect(tName.trim()));
        }
        return tList;
    }

    private static Connection connect(String pNode) throws SQLException {
        String tServer = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue(pNode, "hostname");
        String tPort = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue(pNode, "port");
        String tDb = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue(pNode, "dbname");
        String tPassword = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue(pNode, "password");
        String tUser = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue(pNode, "user");
        return DriverManager.getConnection("jdbc:mysql://"+tServer+":"+tPort+"/"+tDb,tUser,tPassword);
    }
    
    
}
