/*
 * Keeps two message lists, ordinary and system, persisted through PosDataCache under
 * Confield.MESSAGE_KEY and Confield.SYSTEM_MESSAGE_KEY. Reads, adds and mark-read calls reload the
 * list from PosDataCache, change it and then write it back. The static fields therefore mirror
 * only the last list read or written. In each method the isSystem flag picks both the list and its
 * storage key.
 */
package cn.quavedex.dxs.confield;

import android.content.Context;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.bean.MessageBean;
import cn.quavedex.dxs.util.PosDataCache;

import java.util.ArrayList;
import java.util.List;

public class MessageCache {

    /**
     * Both lists start empty and are replaced by every load or save, so after a write they hold
     * nothing that PosDataCache lacks.
     */
    private static List<MessageBean> systemMessages = new ArrayList<>();
    private static List<MessageBean> messages = new ArrayList<>();
    private static Context appContext;

    private static MessageCache instance;

    private MessageCache() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. All state is static,
     * so every caller shares the same lists anyway.
     */
    public synchronized static MessageCache getInstance() {
        if (instance == null) {
            instance = new MessageCache();
        }
        return instance;
    }

    /**
     * Keeps the caller's list reference in the field, then persists it under MESSAGE_KEY,
     * replacing the list saved there before.
     */
    public void saveMessages(List<MessageBean> newMessages) {
        messages = newMessages;
        PosDataCache.getInstance(appContext).putList(Confield.MESSAGE_KEY, messages);
    }

    public void saveSystemMessages(List<MessageBean> newSystemMessages) {
        systemMessages = newSystemMessages;
        PosDataCache.getInstance(appContext).putList(Confield.SYSTEM_MESSAGE_KEY, systemMessages);
    }

    public List<MessageBean> getMessages() {
        return loadMessages(false);
    }

    public List<MessageBean> getSystemMessages() {
        return loadMessages(true);
    }

    /**
     * A null bean is ignored. The new id is the list size before insertion, and the bean goes to
     * index 0 so the newest message comes first: with 3 stored messages, the new one gets id 3 at
     * position 0. The loaded list must allow add at index 0.
     */
    public void addMessage(MessageBean bean, boolean isSystem) {
        if (null == bean)
            return;
        if (isSystem) {
            systemMessages = PosDataCache.getInstance(DxsApplication.getInstance()).getMessageList(Confield.SYSTEM_MESSAGE_KEY);
            bean.setMessageId(systemMessages.size());
            systemMessages.add(0, bean);
            PosDataCache.getInstance(appContext).putList(Confield.SYSTEM_MESSAGE_KEY, systemMessages);
        } else {
            messages = PosDataCache.getInstance(DxsApplication.getInstance()).getMessageList(Confield.MESSAGE_KEY);
            bean.setMessageId(messages.size());
            messages.add(0, bean);
            PosDataCache.getInstance(appContext).putList(Confield.MESSAGE_KEY, messages);
        }
    }

    public void markMessageRead(MessageBean bean, boolean isSystem) {
        if (null == bean)
            return;
        setMessageFlagRead(isSystem, bean);
    }

    /**
     * Every item whose id equals the bean's id gets flag 1, so duplicate ids are all marked. If
     * nothing matches, the list is written back unchanged.
     */
    private void setMessageFlagRead(boolean isSystem, MessageBean bean) {
        if (isSystem) {
            systemMessages = PosDataCache.getInstance(appContext).getMessageList(Confield.SYSTEM_MESSAGE_KEY);
            for (MessageBean item : systemMessages) {
                if (item.getMessageId() == bean.getMessageId()) {
                    item.setFlag(1);
                }
            }
            PosDataCache.getInstance(appContext).putList(Confield.SYSTEM_MESSAGE_KEY, systemMessages);
        } else {
            messages = PosDataCache.getInstance(appContext).getMessageList(Confield.MESSAGE_KEY);
            for (MessageBean item : messages) {
                if (item.getMessageId() == bean.getMessageId()) {
                    item.setFlag(1);
                }
            }
            PosDataCache.getInstance(appContext).putList(Confield.MESSAGE_KEY, messages);
        }
    }

    /**
     * Returns the reloaded list itself, so a caller that changes it also changes the static field.
     */
    private List<MessageBean> loadMessages(boolean isSystem) {
        if (isSystem) {
            systemMessages = PosDataCache.getInstance(appContext).getMessageList(Confield.SYSTEM_MESSAGE_KEY);
            return systemMessages;
        } else {
            messages = PosDataCache.getInstance(appContext).getMessageList(Confield.MESSAGE_KEY);
            return messages;
        }
    }
}
