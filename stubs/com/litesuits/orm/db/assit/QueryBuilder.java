// Stand-in for lite-orm (com.litesuits.orm.db.assit.QueryBuilder), not served by any registry.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Select of one entity class: where clause with bound arguments, order and limit. */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private String where;
    private final List<String> whereArgs = new ArrayList<>();
    private String orderBy;
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** where clause with ? placeholders; the values are bound, never spliced in. */
    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs.clear();
        if (whereArgs != null) {
            for (Object arg : whereArgs) {
                this.whereArgs.add(String.valueOf(arg));
            }
        }
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = orderBy == null ? column + " DESC" : orderBy + ", " + column + " DESC";
        return this;
    }


    public QueryBuilder<T> limit(int start, int length) {
        limit = Math.max(start, 0) + "," + Math.max(length, 0);
        return this;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs.toArray(new String[0]);
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        return limit;
    }

    @Override
    public String toString() {
        return "QueryBuilder{" + queryClass.getSimpleName() + ", where=" + where + " " + Arrays.toString(getWhereArgs())
                + ", order=" + orderBy + ", limit=" + limit + '}';
    }
}
