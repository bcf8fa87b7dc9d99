/*
 * An empty class with only a no-argument constructor.
 */
package co.id.evvetec.query.service.db;

public class Update {

    public Update() {
    }
    
}
