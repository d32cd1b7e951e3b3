/*
 * Runs a registration form whose fields live in one RegisterMessage shared with the layout's data
 * binding. The region comes either from an AddressDialog, reported back through onAddressSelected,
 * or from BigRegionActivity, reported back through onActivityResult. On submit, the fields are
 * checked and then passed to TrainRegionViewModel.submitAddress. The view model answers through
 * the TrainView callbacks; success posts RegisterSuccessEvent, starts a login and waits for a
 * TrainUserInfoEvent on EventBus to choose the next screen. EventBus registration spans initData
 * to onDestroy, and back navigation asks for confirmation once the form differs from its defaults.
 */
package cn.quavedex.dxs.activity.train;

import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.BigRegionActivity;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.train.City;
import cn.quavedex.dxs.bean.train.County;
import cn.quavedex.dxs.bean.train.Province;
import cn.quavedex.dxs.bean.train.RegisterMessage;
import cn.quavedex.dxs.bean.train.Street;
import cn.quavedex.dxs.databinding.ActivityFoodSafeRegisterBinding;
import cn.quavedex.dxs.dialog.LoadingDialog;
import cn.quavedex.dxs.eventbean.RegisterSuccessEvent;
import cn.quavedex.dxs.library.imagepicker.util.DialogUtil;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.EmojiInputFilter;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.WebViewHelper;
import cn.quavedex.dxs.util.filter.AlphaNumChineseFilter;
import cn.quavedex.dxs.util.filter.ChineseInputFilter;
import cn.quavedex.dxs.util.filter.LengthLimitFilter;
import cn.quavedex.dxs.view.address.AddressDialog;
import cn.quavedex.dxs.view.address.AddressSelectListener;
import cn.quavedex.dxs.viewmodel.train.TrainRegionViewModel;
import cn.quavedex.dxs.viewmodel.train.TrainView;

import com.meituan.android.common.statistics.Statistics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_food_safe_register)
public class FoodSafeRegisterActivity extends BaseBindingActivity<ActivityFoodSafeRegisterBinding>
        implements AddressSelectListener, TrainView {

    /**
     * Request code for BigRegionActivity; onActivityResult ignores results carrying any other code
     * or a non-OK result.
     */
    public static final int MEITUAN_REQUEST_CODE = 100;

    /**
     * Form state created in initData and handed to the binding in initView, so initView needs
     * initData to have run first or the binding receives null.
     */
    private RegisterMessage msg;
    /**
     * The AddressDialog currently on screen, if any; show() replaces it and cancel() closes it.
     */
    private AddressDialog dialog;
    /**
     * Receives this activity as its TrainView and is also handed to each AddressDialog, so dialog
     * lookups and submission share one view model.
     */
    private TrainRegionViewModel registerModel;


    private LoadingDialog loadingDialog;

    /**
     * Reuses one LoadingDialog, cancelling a visible one before showing it again so repeated calls
     * don't stack dialogs. onTrainUserInfoGetted closes it when a TrainUserInfoEvent arrives.
     */
    private void login() {
        //启动一次登陆
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        } else if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // The loading dialog stays up until onTrainUserInfoGetted calls closeLoadingDialog.
        FoodSafeIndexActivity.getTrainUser(false, true);
        showLoadingDialog();
    }

    /**
     * Closes only the address dialog, and only while it is showing; the reference is kept, and
     * show() overwrites it.
     */
    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }


    /**
     * The event is posted before login, so TrainExplainFragment finishes its host activity while
     * this screen moves on to the login step.
     */
    @Override
    public void showLoadSuccessView() {
        //注册成功之后，销毁协议页面
        EventBus.getDefault().post(new RegisterSuccessEvent());
        ToastUtils.showShort(this, "注册成功");
        //注册成功之后，立即启动一次登陆
        login();
    }

    @Override
    public void showLoadFailedView() {

    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy. onTrainUserInfoGetted depends on this
        // registration.
        EventBus.getDefault().register(this);


        registerModel = new TrainRegionViewModel(this);
        msg = new RegisterMessage();

        SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.agree_for_regist));
//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_blue));
        // Colours the characters at indices 7 through 12 of agree_for_regist, since the span end
        // is exclusive; a string shorter than 13 characters makes setSpan throw.
        // INCLUSIVE_INCLUSIVE extends the colour to text inserted at either boundary.
        builder.setSpan(foregroundColorSpan, 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        bindingView.textView9.setText(builder);
    }

    @Override
    protected void initView() {
        titleBar.setTitle("完善注册信息");
        bindingView.setRegisterMessage(msg);
        showContentView();

        //过滤emoji表情
        EmojiInputFilter filter = new EmojiInputFilter();
        filter.setFilterEnabled(true);


        // Filters run in array order, so the 100-character limit is applied before emoji are
        // stripped from the detail address.
        bindingView.editText1.setFilters(new InputFilter[]{new LengthLimitFilter(100, "详细地址最多100个字符"), filter});

        InputFilter[] nameFilters = new InputFilter[2];
        nameFilters[0] = new ChineseInputFilter("您好，姓名只能由中文组成");
        nameFilters[1] = new LengthLimitFilter(20, "姓名最多20个字符");
        // The name field accepts only Chinese characters, at most 20.
        bindingView.editText6.setFilters(nameFilters);

        //是否能够输入英文
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new LengthLimitFilter(20, "邀请人姓名最多20个字符");
        filters[1] = new AlphaNumChineseFilter("您好，邀请人姓名只能由中英文和数字组成");
        // The inviter name allows Chinese, letters and digits, up to 20 characters; the length
        // check runs first.
        bindingView.editText4.setFilters(filters);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == MEITUAN_REQUEST_CODE) {
            // The picked region arrives in the "value" extra. It is shown in textView12, the same
            // view that opens the picker, after textView13 is cleared.
            String region = data.getStringExtra("value");

            bindingView.textView13.setText("");
            bindingView.textView12.setText(region);
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Without a named county the selection is ignored: msg keeps its old ids and the dialog
        // stays open.
        if (county == null || TextUtils.isEmpty(county.name)) {
            return;
        }

        msg.setProvinceId(province.id);
        msg.setCityId(city.id);
        msg.setRegionId(county.id);
        // Names are joined with no separator, e.g. "A" + "B" + "C" becomes "ABC"; the street
        // argument is never used.
        msg.setProvinceCityRegion(province.name + city.name + county.name);

        bindingView.textView15.setText("");
        cancel();
    }


    /**
     * The form counts as unchanged only when every text field concatenates to empty, gender is
     * still male and inviter is NONE. Those are the values this check treats as defaults.
     */
    @Override
    public void onBackPressed() {
        //校验信息是否产生了变动
        String checkStr = msg.getName() + msg.getCard() +
                msg.getProvinceCityRegion() + msg.getAddress() + msg.getInvitationProfile()
                + msg.getMeiTuanBd() + msg.getInvitationName() + msg.getInvitationTel();
        //是否没有变化
        boolean hasNoChanged = StringUtils.isEmpty(checkStr)
                && msg.getMale() == true
                && msg.getInviter() == RegisterMessage.Inviter.NONE;
        //没有变化直接销毁页面
        if (hasNoChanged) {
            exitLeftToRight();
            return;
        }

        AppUtils2.toggleSoftInput(getCurrentFocus(), false);

        // Confirming leaves through exitLeftToRight. Cancelling does nothing and keeps the user on
        // the form.
        DialogUtil.showCommonDialog(FoodSafeRegisterActivity.this, "信息尚未保存，您确定返回？"
                , "确定", "取消", new DialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        exitLeftToRight();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the destroyed activity no longer receives
        // TrainUserInfoEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        //关闭页面自动统计生命周期的方法
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @Override
    protected void onTitleBarBackClicked() {
        // Sends the title-bar back button through the same change check and confirmation as the
        // system back key.
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrainUserInfoGetted(TrainUserInfoEvent event) {
        closeLoadingDialog();
        // Reads the static state bean on FoodSafeIndexActivity. State 1000 hands off to
        // intoFoodSafe and leaves this activity open; any other state opens FoodSafeIndexActivity
        // and finishes this one.
        if (FoodSafeIndexActivity.trainUserStateBean.getState() == 1000) {
            FoodSafeIndexActivity.intoFoodSafe(FoodSafeRegisterActivity.this, FoodSafeIndexActivity.trainUserStateBean);

        } else {
            startActivity(FoodSafeIndexActivity.class);
            finish();
        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Chooses the gender by view id; a click from a view whose id is not listed changes
        // nothing.
        View.OnClickListener genderListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.male:
                        msg.setMale(true);
                        break;
                    case R.id.female:
                        msg.setMale(false);
                        break;
                }
            }
        };
        // Maps each inviter view id to an Inviter value, which later decides which code field is
        // submitted.
        View.OnClickListener inviterListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.meituan:
                        msg.setInviter(RegisterMessage.Inviter.MEITUAN);
                        break;
                    case R.id.agent:
                        msg.setInviter(RegisterMessage.Inviter.AGENT);
                        break;
                    case R.id.none:
                        msg.setInviter(RegisterMessage.Inviter.NONE);
                        break;
                }
            }
        };


        bindingView.checkedTextView2.setOnClickListener(genderListener);
        bindingView.checkedTextView3.setOnClickListener(genderListener);

        bindingView.checkedTextView5.setOnClickListener(inviterListener);
        bindingView.checkedTextView1.setOnClickListener(inviterListener);
        bindingView.checkedTextView4.setOnClickListener(inviterListener);

        bindingView.textView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewHelper.openWebView(FoodSafeRegisterActivity.this, null, "file:///android_asset/h5/registerProtocol.html", getString(R.string.protocol), "", true);
            }
        });
        bindingView.textView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show();
            }
        });
        bindingView.textView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The combined region-plus-detail address is stored before validation, so it is
                // updated even when submission stops at a toast.
                String address = msg.getProvinceCityRegion() + msg.getAddress();

                msg.setClearAddress(address);
                // Checks run in the order name, ID card, region, and only the first missing field
                // is reported.
                if (StringUtils.isEmpty(msg.getName())) {
                    ToastUtils.showShort(FoodSafeRegisterActivity.this, "您好，姓名为必填项");
                    return;
                } else if (StringUtils.isEmpty(msg.getCard())) {
                    ToastUtils.showShort(FoodSafeRegisterActivity.this, "您好，身份证号为必填项");
                    return;
                } else if (StringUtils.isEmpty(msg.getProvinceCityRegion())) {
                    ToastUtils.showShort(FoodSafeRegisterActivity.this, "您好，所在地区为必填项");
                    return;
                }

                RegisterMessage.Inviter inviter = msg.getInviter();
                String code = "";
                // NONE submits an empty code. MEITUAN takes the code from meiTuanBd and AGENT from
                // invitationProfile, and an empty code blocks submission for either one.
                if (inviter != RegisterMessage.Inviter.NONE) {
                    if (inviter == RegisterMessage.Inviter.MEITUAN) {
                        code = msg.getMeiTuanBd();
                    } else if (inviter == RegisterMessage.Inviter.AGENT) {
                        code = msg.getInvitationProfile();
                    }
                    String inviterName = msg.getInvitationName();
                    String inviterTel = msg.getInvitationTel();

                    if (StringUtils.isEmpty(code)) {
                        ToastUtils.showShort(FoodSafeRegisterActivity.this, "您好，邀请码为必填项");
                        return;
                    }
                }

                // Gender is sent as "1" for male and "0" for female; the view model reports the
                // result through showLoadSuccessView or showLoadFailedView.
                registerModel.submitAddress(msg.getName(), msg.getMale() ? "1" : "0"
                        , msg.getCard(), msg.getProvinceId(), msg.getCityId(), msg.getRegionId(), msg.getAddress()
                        , msg.getClearAddress(), inviter.getInvitationType(), code);


            }
        });
        bindingView.textView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FoodSafeRegisterActivity.this, BigRegionActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses a BigRegionActivity already on top instead of
                // stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, MEITUAN_REQUEST_CODE);
            }
        });
    }

    /**
     * Closes any open dialog before building a new one, so one address dialog is shown at a time;
     * selections return through onAddressSelected.
     */
    public void show() {
        cancel();
        dialog = new AddressDialog(this, registerModel);
        dialog.setup(this, registerModel);
        dialog.setCallback(this);
        dialog.show();

    }
}
