// Stand-in for lite-orm (com.litesuits.orm.db.enums.AssignType), not served by any registry.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The object carries its own key. */
    BY_MYSELF,
    /** SQLite assigns the key on insert and it is written back into the object. */
    AUTO_INCREMENT
}
