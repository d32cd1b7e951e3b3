/*
 * Keeps one MessageStatusBean in memory, loaded on first access from PosDataCache under a key
 * built from the logged-in user's token, and uses it to decide which messages are still unread.
 * Each mutator creates the bean when missing and changes one field. When its saved flag is true,
 * it persists through saveStatus, which rewrites the cache entry for the current token; the
 * variants without the flag always save. markDisplayableMessages reads the allReadStartTime and
 * read-id list set through these mutators.
 */
package cn.quavedex.dxs.util

import android.text.TextUtils

import cn.quavedex.dxs.DxsApplication
import cn.quavedex.dxs.common.LoginSession
import cn.quavedex.dxs.net.response.MessageListResponse
import cn.quavedex.dxs.ui.module.mine.messagecenter.model.MessageStatusBean

object MessageStatusManager {
    var status: MessageStatusBean? = null

    init {
        var cache = PosDataCache.getInstance(DxsApplication.getInstance());
        var bean = LoginSession.getLoginInfo(DxsApplication.getInstance());
        status = cache.getObject("token://" + bean.token) as MessageStatusBean?
    }


    /**
     * This only seeds a fresh status when nothing was cached. Both start times begin at startTime.
     */
    fun initStatus(startTime: String) {
        if (status == null) {
            status = MessageStatusBean()
            status?.lastStartTime = startTime
            status?.allReadStartTime = startTime
            saveStatus(status!!)
        }
    }

    fun setAllReadStartTime(startTime: String): MessageStatusBean? {
        return setAllReadStartTimeAndSave(startTime, true)
    }

    fun setAllReadStartTimeAndSave(startTime: String, saved: Boolean): MessageStatusBean? {
        if (status == null)
            status = MessageStatusBean()
        status?.allReadStartTime = startTime
        return if (saved)
            saveStatus(status!!)
        else
            status
    }

    @Synchronized
    fun saveStatus(status: MessageStatusBean): MessageStatusBean? {
        this.status = status
        var cache = PosDataCache.getInstance(DxsApplication.getInstance());
        var bean = LoginSession.getLoginInfo(DxsApplication.getInstance());
        cache.putObject("token://" + bean.token, this.status)
        return this.status
    }

    fun markRead(id: String): MessageStatusBean? {
        return addReadId(id, true)
    }

    fun addReadId(id: String, saved: Boolean): MessageStatusBean? {
        if (status == null)
            status = MessageStatusBean()
        if (status?.isReadIds == null)
            status?.isReadIds = mutableListOf()
        val readIds = status?.isReadIds
        // Duplicate ids are ignored, so marking the same message twice keeps one entry.
        if (!readIds!!.contains(id)) {
            readIds.add(id)
        }
        return if (saved)
            saveStatus(status!!)
        else status
    }

    fun updateLastStartTime(startTime: String): MessageStatusBean? {
        return updateLastStartTimeAndSave(startTime, true)
    }

    fun updateLastStartTimeAndSave(startTime: String, saved: Boolean): MessageStatusBean? {
        if(status == null)
            status = MessageStatusBean()
        // An empty startTime leaves lastStartTime unchanged and skips saving.
        if (StringUtils.isEmpty(startTime)){
            return status
        }
        status?.lastStartTime = startTime
        return if(saved)
            saveStatus(status!!)
        else
            status
    }

    /**
     * Mutates and returns the same list. Both start times are parsed with toLong, so both must be
     * numeric strings. Example: with allReadStartTime 1000 and items a (1500) and b (900), where a
     * is in isReadIds, a is first set displayable and then cleared, and b is hidden by time. When
     * allReadStartTime is empty, the items' existing shouldDisplay values are kept.
     */
    fun markDisplayableMessages(list: MutableList<MessageListResponse.MessageBean.MessageContentBean>): MutableList<MessageListResponse.MessageBean.MessageContentBean> {
        if (status != null) {
            if (!TextUtils.isEmpty(status?.allReadStartTime)) {
                for (item in list) {
                    item.shouldDisplay = item.start_time.toLong() > status!!.allReadStartTime!!.toLong()
                }
            }
            // 本次请求的全部已读
            if (!list.any { it.shouldDisplay })
                return list

            if (status?.isReadIds == null || status?.isReadIds!!.isEmpty())
                return list

            var filter = list.filter { it.shouldDisplay }
            for (item in filter) {
                item.shouldDisplay = !status!!.isReadIds!!.contains(item.id)
            }
        }
        return list
    }
}
