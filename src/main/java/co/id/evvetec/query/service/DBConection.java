package co.id.evvetec.query.service;

import co.id.evvetec.system.config.SystemConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DBConection {
    
    private static Connection mConection;
    
    public static Connection getConnection ()
    {
        try {
            String tServer = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue("connection", "hostname");
            String tPort = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue("connection", "port");
            String tDb = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue("connection", "dbname");
            String tPassword = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue("connection", "password");
            String tUser = SystemConfig.getInstance().getNameSpace("conf/app-config").getNodeStringValue("connection", "user");
            mConection = DriverManager.getConnection("jdbc:mysql://"+tServer+":"+tPort+"/"+tDb,tUser,tPassword);
        } catch (SQLException ex) {
            Logger.getLogger(DBConection.class.getName()).log(Level.SEVERE, null, ex);
        }
        return mConection;
    }
    
    
}
