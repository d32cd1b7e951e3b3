/*
 * Declares the MVP pair for the message center: the presenter does the first load, refreshes and
 * loads more by a long key and a page size, and the view shows each resulting list of messages.
 */
package cn.quavedex.dxs.mvp.contract;

import cn.quavedex.dxs.bean.MessageInfoBean;

import com.garbetra.container.UIStateContainer;

import java.util.List;

public class MessageCenterContract {

    public interface View extends UIStateContainer {
        void showMessageList(boolean isPreDo, List<MessageInfoBean.MessageInfo> messages);
    }

    public interface Presenter extends com.garbetra.container.mvp.Presenter {
        void initData(boolean showLoading);
        void refreshMessage(long t,long pageSize);
        void loadMoreMessage(long t,long pageSize);
    }

}
