/*
 * Holds one statement parameter: its index, value and DataType tag, each with a getter and setter.
 */
package co.id.evvetec.query.service;

public class StatmentRecord {
    
    private DataType mDataType;
    private Object mValue;
    private int mIndex;
    
    /**
     * Arguments arrive as index, value, type. The index is stored as given and is not checked
     * against any statement's parameter count.
     */
    public StatmentRecord(int mIndex, Object mValue, DataType mDataType) {
        this.mDataType = mDataType;
        this.mValue = mValue;
        this.mIndex = mIndex;
    }
    
    public DataType getmDataType() {
        return mDataType;
    }
    
    public void setmDataType(DataType mDataType) {
        this.mDataType = mDataType;
    }
    
    public Object getmValue() {
        return mValue;
    }
    
    public void setmValue(Object mValue) {
        this.mValue = mValue;
    }
    
    public int getmIndex() {
        return mIndex;
    }
    
    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }
    
}
