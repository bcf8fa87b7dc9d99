/*
 * Base for query builders. Its clause parts live in static fields, so every subclass instance
 * shares one table, field list, where, group, order and limit. getQuerySelect produces "SELECT
 * <fields> FROM <table> ". Each protected helper renders one clause ending in a space, so the
 * pieces can be joined without separators.
 */
package co.id.evvetec.query.service.db;

public abstract class AbstactDB {
    
    public static String table,
            query,
            where,
            order,
            groupby;
    
    public static Field field;
    
    public static Integer limit;

    public AbstactDB() {
    }
    
    public String getQuerySelect(String table, Field field) {
        StringBuilder tQuery = new StringBuilder("SELECT ");
        // With no Field the select list is " * ", so table t gives "SELECT  * FROM t ".
        if (field == null) {
            tQuery.append(" * ");
        } else {
            tQuery.append(getField(field));
        }
        tQuery.append(getFrom(table));
        return tQuery.toString();
    }

    protected String getWhere(String where) {
        return "WHERE " + where + " ";
    }
    
    protected String getGroupBy(String group) {
        return "GROUP BY " + group + " ";
    }
    
    protected String getOrder(String order) {
        return "ORDER BY " + order + " ";
    }
    
    protected String getLimit(int limit) {
        return "LIMIT " + limit + " ";
    }
    
    protected String getFrom(String table) {
        return "FROM " + table + " ";
    }
    
    /**
     * Joins the names with ", " and ends with a space, so [id, name] gives "id, name ". An empty
     * Field gives "", producing "SELECT FROM t ".
     */
    private String getField(Field field) {
        StringBuilder builder = new StringBuilder();
        int size = field.size();
        for (int i = 0; i < size; i++) {
            builder.append(field.getValue(i));
            if (i < size - 1) {
                builder.append(", ");
            } else {
                builder.append(" ");
            }
        }
        return builder.toString();
    }
    
}
