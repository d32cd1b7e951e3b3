/*
 * Observable phone-and-code holder built on BaseObservable. The getters are @Bindable, and each
 * setter stores its value and then notifies observers by a fixed property id, so bound views
 * refresh on every set, even one that leaves the value unchanged.
 */
package cn.quavedex.dxs.bean.login;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/*
 * 整合了手机号和验证码
 */
public class LoginV2Bean extends BaseObservable {


    public static final int CODE_TIME = 60;
    public LoginV2Bean() {
    }

    private String phone;
    private String code;

    @Bindable
    public String getCode() {
        return code;
    }
    @Bindable
    public String getPhone() {
        return phone;
    }

    // data binding property id of "code"
    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(2);
    }

    // data binding property id of "phone"
    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(23);
    }


}
