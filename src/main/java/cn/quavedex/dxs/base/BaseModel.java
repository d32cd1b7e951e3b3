/*
 * Serializable base for models stored with the litesuits ORM, giving each row a long primary key
 * in the _id column that is assigned by auto-increment; getmId and setmId read and write it.
 */
package cn.quavedex.dxs.base;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class BaseModel implements Serializable {
    @Column("_id")
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long _id;

    public long getmId() {
        return _id;
    }

    public void setmId(long _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "id=" + _id +
                '}';
    }
}
