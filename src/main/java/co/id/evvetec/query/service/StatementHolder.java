/*
 * Keeps an ordered list of StatmentRecord entries, each holding a parameter index, a value and a
 * DataType.
 */
package co.id.evvetec.query.service;

import java.util.ArrayList;
import java.util.List;

public class StatementHolder {
    
    private List<StatmentRecord> mStatmentRecord;
    
    public StatementHolder() {
        mStatmentRecord = new ArrayList<>();
    }
    
    public int getSize() {
        return mStatmentRecord.size();
    }
    
    public void addRecord(int index, Object value, DataType type) {
        mStatmentRecord.add(new StatmentRecord(index, value, type));
    }
    
    /**
     * The index here is a position in the list, not the parameter index stored inside the record.
     */
    public StatmentRecord get(int index) {
        return mStatmentRecord.get(index);
    }
}
