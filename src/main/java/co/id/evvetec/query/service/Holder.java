/*
 * Wraps a HashMap from field name to string value. QueryService walks its key order once to build
 * column lists and again to bind values.
 */
package co.id.evvetec.query.service;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class Holder {

    private final HashMap<String, String> mHolder;

    public Holder() {
        this.mHolder = new HashMap<>();
    }

    public void createEntry(String key, String value) {
        // A repeated key replaces the earlier value.
        mHolder.put(key, value);
    }

    public Set<String> getKeySet() {
        return mHolder.keySet();
    }

    public String getValue(String key) {
        return mHolder.get(key);
    }

    public Collection<String> getValues() {
        return mHolder.values();
    }

    public int getRowCount() {
        return mHolder.size();
    }

    public HashMap<String, String> get() {
        return mHolder;
    }

}
