/*
 * Collects field and value pairs for one row in a Holder, which QueryService turns into an INSERT
 * or UPDATE.
 */
package co.id.evvetec.query.service;

public class RecordEntry {

    private Holder mHolder;

    public RecordEntry() {
        this.mHolder = new Holder();
    }

    public Holder getHolder() {
        return mHolder;
    }

    /**
     * After this, createEntry writes into the new holder.
     */
    public void setHolder(Holder mHolder) {
        this.mHolder = mHolder;
    }

    public void createEntry(String field, String value) {
        mHolder.createEntry(field, value);
    }
}
