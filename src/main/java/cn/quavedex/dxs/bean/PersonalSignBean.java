/*
 * Backs a bound text field for a personal signature and its character counter. setSignContent
 * stores the text, signals a change, then updates signContentCount, which signals its own change.
 */
package cn.quavedex.dxs.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import cn.quavedex.dxs.util.StringUtils;

public class PersonalSignBean extends BaseObservable {

    public String signContent;
    /**
     * Starts as "0" so a bound counter shows zero before any text is set.
     */
    public String signContentCount = "0";

    @Bindable
    public String getSignContent() {
        return signContent;
    }

    @Bindable
    public String getSignContentCount() {
        return signContentCount;
    }

    /**
     * Notifies with id 18 for the content, then derives the count, e.g. "hello" gives "5"; when
     * StringUtils.isEmpty reports the text empty, the count is "0". String.length counts UTF-16
     * chars.
     */
    public void setSignContent(String signContent) {
        this.signContent = signContent;
        notifyPropertyChanged(18);
        if (StringUtils.isEmpty(new String[]{signContent})) {
            setSignContentCount("0");
        } else {
            setSignContentCount(signContent.length() + "");
        }
    }

    public void setSignContentCount(String signContentCount) {
        this.signContentCount = signContentCount;
        notifyPropertyChanged(9);
    }
}
