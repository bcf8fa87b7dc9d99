/*
 * Lists the value kinds a StatmentRecord can be tagged with.
 */
package co.id.evvetec.query.service;

public enum DataType {
    
    INTEGER,
    VARCHAR,
    TEXT,
    CHAR,
    LONG,
    DOUBLE,
    BLOB;
    
}
