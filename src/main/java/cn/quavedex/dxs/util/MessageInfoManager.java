/*
 * Stores message-centre messages in a local database through DatabaseManager and serves them in
 * pages. The enum singleton creates the database helper once. add, remove and removeAll change
 * stored rows, the two queryByPage overloads read them, and release resets the database. getTotal
 * adds the public counter netNum to the stored row count, and the older paging method subtracts
 * it. isOver is only ever set true in the code shown here.
 */
package cn.quavedex.dxs.util;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.bean.MessageInfoBean;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来处理消息中心分页的工具类
 */
public enum MessageInfoManager {

    INSTANCE;

    //当前内存消息是否已经访问完毕
    private boolean isOver = false;
    private DatabaseManager liteSql;
    public int netNum = 0;
    private static final int MAX_NUM = 1000;

    public static MessageInfoManager getInstance() {
        return INSTANCE;
    }

    MessageInfoManager() {
        liteSql = new DatabaseManager(DxsApplication.getInstance());
    }

    /**
     * 增加集合
     */
    public void add(ArrayList<MessageInfoBean.MessageInfo> objs) {
        liteSql.insertAll(objs);
    }

    /**
     * @return 返回当前消息大小
     */
    public int getTotal() {
        // Stored row count plus netNum, narrowed to int.
        Long aLong = netNum + liteSql.count(MessageInfoBean.MessageInfo.class);
        return aLong.intValue();
    }

    /**
     * @return 是否已经超出消息管理者的范围
     */
    public boolean isOver() {
        return isOver;
    }

    /**
     * 返回所有消息
     */
    public List<MessageInfoBean.MessageInfo> queryAll() {
        return liteSql.queryAll(MessageInfoBean.MessageInfo.class);
    }

    /**
     * 返回本地缓存的消息
     *
     * @param count       单次返回消息的大小
     * @param lastId      偏移量: 与上次返回的消息中的最后一条对比,向左或向右推进
     * @param isPushRight 在用于消息请求:表示向左推进,获取最新的消息; 或者向右推进,获取较早的消息
     */
    public ArrayList<MessageInfoBean.MessageInfo> queryByPage(int count, long lastId, boolean isPushRight) {
        // Returns null, not an empty list, when no database is open.
        if (liteSql.getDatabase() == null)
            return null;
        // Rows come newest first by startTime, at most count of them.
        QueryBuilder builder = new QueryBuilder<MessageInfoBean.MessageInfo>(MessageInfoBean.MessageInfo.class)
                .limit(0, count).appendOrderDescBy("startTime");
        // lastId is compared with startTime: pushing right returns rows older than it, otherwise
        // rows newer than it. A lastId of 0 or less returns the newest page.
        if (lastId > 0) {
            builder.where(" startTime "
                    + (isPushRight ? "<" : ">") + " ? ", String.valueOf(lastId));
        }
        return liteSql.getDatabase().query(builder);
    }

    public void release() {
        liteSql.resetDatabase();
    }

    /**
     * 删除单条消息
     */
    public void remove(MessageInfoBean.MessageInfo entity) {
        liteSql.getDatabase().delete(new WhereBuilder(MessageInfoBean.MessageInfo.class).equals("_id", entity.getId()));
    }

    /**
     * 删除全体消息
     */
    public void removeAll() {
        liteSql.deleteTable(MessageInfoBean.MessageInfo.class);
    }

    /**
     * 返回消息中心对应page的消息,消息由lite管理的文件缓存和网络请求中缓存的内存缓存
     *
     * @param page             页数
     * @param count            一页的条数
     * @param isReloadDataBase 是否需要将本地缓存从数据库中读取到内存
     * @return 分页后的数据
     */
    @Deprecated
    public List<MessageInfoBean.MessageInfo> queryByPage(int page, int count, boolean isReloadDataBase) {
        if (liteSql.getDatabase() == null)
            return null;
        if (isReloadDataBase) {
            // When more than MAX_NUM rows are stored, the row at offset lastSize - MAX_NUM is
            // found and every row with a smaller _id is deleted; e.g. 1200 rows give offset 200.
            long lastSize = liteSql.count(MessageInfoBean.MessageInfo.class);
            if (lastSize > MAX_NUM) {
                MessageInfoBean.MessageInfo lastMessageInfo = (MessageInfoBean.MessageInfo) liteSql.getDatabase().query(
                        new QueryBuilder<MessageInfoBean.MessageInfo>(MessageInfoBean.MessageInfo.class).limit(Long.valueOf(lastSize - MAX_NUM).intValue(), 1)).get(0);
                long lastId = lastMessageInfo.getId();
                liteSql.getDatabase().delete(
                        new WhereBuilder(MessageInfoBean.MessageInfo.class).lessThan("_id", lastId));
            }
        }
        // Pages are counted back from the end of the local rows: with localCount 25 and count 10,
        // page 1 reads 10 rows from offset 15.
        long localCount = liteSql.count(MessageInfoBean.MessageInfo.class) - netNum;
        long startIndex = page * count;
        List result;
        // When the page start passes localCount, the query returns, from offset 0, the rows left
        // over by earlier pages; e.g. localCount 25, page 3 and count 10 give 25 - 20 = 5 rows.
        if (startIndex - localCount > 0) {
            result = liteSql.getDatabase().query(new QueryBuilder<MessageInfoBean.MessageInfo>(MessageInfoBean.MessageInfo.class)
                    .limit(0, Long.valueOf(localCount - (page - 1) * count).intValue()));
        } else {
            //消息从后往前
            int pageStartIndex = Long.valueOf(localCount - startIndex).intValue();
            result = liteSql.getDatabase().query(new QueryBuilder<MessageInfoBean.MessageInfo>(MessageInfoBean.MessageInfo.class).
                    limit(pageStartIndex, count).appendOrderDescBy("startTime"));
        }
        // After one short page, isOver stays true for the life of the process.
        if (!isOver)
            isOver = result.size() < count;
        return result;
    }


}
