/*
 * Pairs a connection from DBConection with a Select. select(table, field) returns a new Database
 * around a new Select, and getQuery returns that Select's SQL text.
 */
package co.id.evvetec.query.service.db;

import co.id.evvetec.query.service.DBConection;

import java.sql.Connection;

public class Database {
    
    private final Connection mConection;
    private final Select select;
    private Delete delete;
    private Update update;

    private Database(Select select) {
        this.mConection = DBConection.getConnection();
        this.select = select;
    }
    
    public Database() {
        this.mConection = DBConection.getConnection();
        select = new Select();
    }
    
    public Database select(String table, Field field) {
        // Select stores table and field in static fields, so this also changes what every other
        // Select and Database returns from getQuery.
        return new Database(new Select(table, field));
    }

    //get query here
    public String getQuery() {
        return select.getQuery();
    }

}
