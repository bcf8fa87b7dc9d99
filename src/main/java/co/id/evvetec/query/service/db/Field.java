/*
 * An ordered list of column names that AbstactDB renders as the select list.
 */
package co.id.evvetec.query.service.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Field {

    private final List<String> mFiledList;

    public Field() {
        mFiledList = new ArrayList<>();
    }

    /**
     * Only the map's values are kept, in HashMap iteration order, which is not specified to follow
     * the integer keys.
     */
    public Field(HashMap<Integer, String> fieldMap) {
        mFiledList = getField(fieldMap);
    }

    private List<String> getField(HashMap<Integer, String> fieldMap) {
        List<String> tList = new ArrayList<>();
        fieldMap.values().forEach(value -> tList.add(value));
        return tList;
    }

    public void add(String field) {
        mFiledList.add(field);
    }

    /**
     * Drops the first equal name and does nothing if there is none.
     */
    public void remove(String field) {
        mFiledList.remove(field);
    }

    /**
     * Drops by position and throws IndexOutOfBoundsException when the index is out of range.
     */
    public void remove(int index) {
        mFiledList.remove(index);
    }

    public void clear() {
        mFiledList.clear();
    }

    public int size() {
        return mFiledList.size();
    }

    public String getValue(int index) {
        return mFiledList.get(index);
    }
}
