// Stand-in for lite-orm (com.litesuits.orm.db.assit.WhereBuilder), not served by any registry.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/** Where clause of a delete on one entity class; values are bound, never spliced in. */
public class WhereBuilder {
    private final Class<?> tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    private WhereBuilder append(String column, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(column).append(' ').append(op).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }


    public WhereBuilder equals(String column, Object value) {
        return append(column, "=", value);
    }

    public WhereBuilder lessThan(String column, Object value) {
        return append(column, "<", value);
    }


    public String createWhereString() {
        return where.toString();
    }

    public String[] transToStringArray() {
        return args.toArray(new String[0]);
    }
}
