/*
 * Turns an inflated layout's root view into the matching binding object, and answers the reverse
 * lookups the data binding library asks for. A layout resource ID is first translated through
 * layoutCodes into a dense code from 1 to 157. The code picks one of four switch methods in blocks
 * of fifty, and that method checks the root view's tag string before constructing the binding.
 * getLayoutId maps a tag string back to a resource ID through LayoutIdHolder, and
 * convertBrIdToString maps a binding variable ID to its name through BrIdHolder. All three tables
 * are static, filled once in static initializers and only read afterwards.
 */
package cn.quavedex.dxs;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.databinding.DishesDetailBinding;
import cn.quavedex.dxs.databinding.UnbindItemBinding;
import cn.quavedex.dxs.databinding.RankingListBindingImpl;
import cn.quavedex.dxs.databinding.MessageCenterBindingImpl;
import cn.quavedex.dxs.databinding.InvoiceSuccessBinding;
import cn.quavedex.dxs.databinding.UnbindRecordItemBinding;
import cn.quavedex.dxs.databinding.DebugEnvironmentBinding;
import cn.quavedex.dxs.databinding.ActivityApplyPtBinding2;
import cn.quavedex.dxs.databinding.ActivityFeedBackBinding;
import cn.quavedex.dxs.databinding.ActivityNikenameModifyBinding;
import cn.quavedex.dxs.databinding.ActivityServiceListBinding;
import cn.quavedex.dxs.databinding.DialogBuySmsConfirmBinding;
import cn.quavedex.dxs.databinding.DialogErpUserBinding;
import cn.quavedex.dxs.databinding.DialogOperateSetTargetBinding;
import cn.quavedex.dxs.databinding.FootDishesTypeListBinding;
import cn.quavedex.dxs.databinding.HeaderDishesSpeedTopListBinding;
import cn.quavedex.dxs.databinding.ItemMessageCenterBinding;
import cn.quavedex.dxs.databinding.ListViewLoadErrorBinding2;
import cn.quavedex.dxs.databinding.ViewItem1MenuBinding;
import cn.quavedex.dxs.databinding.ApplyPtInfoBindingImpl;
import cn.quavedex.dxs.databinding.SettingsBindingImpl;
import cn.quavedex.dxs.databinding.PhoneDialogBindingImpl;
import cn.quavedex.dxs.databinding.StringTextBinding;
import cn.quavedex.dxs.databinding.BubbleMenuBindingImpl;
import cn.quavedex.dxs.databinding.LinearLayoutBinding;
import cn.quavedex.dxs.databinding.ItemRecordBindingImpl;
import cn.quavedex.dxs.databinding.MineNewBindingImpl;
import cn.quavedex.dxs.databinding.SelectShopSmsBinding;
import cn.quavedex.dxs.databinding.CheckUpdateDialogBinding;
import cn.quavedex.dxs.databinding.SortBarBinding;
import cn.quavedex.dxs.databinding.OrderListBindingImpl;
import cn.quavedex.dxs.databinding.FragmentFunctionNewBindingImpl;
import cn.quavedex.dxs.databinding.ArticleListBinding;
import cn.quavedex.dxs.databinding.CreateCodeBindingImpl;
import cn.quavedex.dxs.databinding.InvoiceBindingImpl;
import cn.quavedex.dxs.databinding.PersonalInfoBindingImpl;
import cn.quavedex.dxs.databinding.TitleBarBinding;
import cn.quavedex.dxs.databinding.CustomTopicChooseBindingImpl;
import cn.quavedex.dxs.databinding.LoginUnbindBindingImpl;
import cn.quavedex.dxs.databinding.RecordListBindingImpl;
import cn.quavedex.dxs.databinding.VideoWebViewBindingImpl;
import cn.quavedex.dxs.databinding.WxRelevanceBindingImpl;
import cn.quavedex.dxs.databinding.MessageItemBinding;
import cn.quavedex.dxs.databinding.ManageFragmentBinding;
import cn.quavedex.dxs.databinding.LoginV2BindingImpl;
import cn.quavedex.dxs.databinding.RecordDetailBindingImpl;
import cn.quavedex.dxs.databinding.TopicDisplayBindingImpl;
import cn.quavedex.dxs.databinding.SingleTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper, so its overrides are the entry points the library calls.
 * The class declares no instance fields, so every answer depends only on the static tables and on
 * the arguments passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Handles codes 1 to 50, the block getDataBinder selects when (code - 1) / 50 is 0. Each case
   * compares the view tag with one expected string. It then either constructs that case's binding
   * around the given root, or throws IllegalArgumentException naming the layout and the tag
   * received. No case falls through to the next one.
   */
  private final ViewDataBinding getBindingGroup1(DataBindingComponent bindingComponent, View root, int localizedLayoutId, Object tag) {
    // The case labels are the private LAYOUT_ constants rather than resource IDs. For a layout to
    // bind, its code must appear both here and in layoutCodes.
    switch(localizedLayoutId) {
      // Code 1: (1 - 1) / 50 = 0 sends it here. The expected tag is the layout name plus the _0
      // suffix. Any other tag, including the same name with a different suffix such as _1, throws
      // below instead of binding.
      case  LAYOUT_ACTIVITY_ALL_SHOPS: {
        // The literal is the receiver of equals, so a tag that is not a String simply fails the
        // comparison. A null tag never reaches this point, because getDataBinder rejects it first.
        if ("layout/activity_all_shops_0".equals(tag)) {
          // The class built here does not share the layout's name. The pairing is fixed only by
          // this case, so renaming the layout or the class means editing this line.
          return new cn.quavedex.dxs.databinding.LoadingPageBinding(bindingComponent, root);
        }
        // The message appends the received tag by string concatenation, which calls its toString,
        // so the actual mismatching value shows up in the stack trace.
        throw new IllegalArgumentException("The tag for activity_all_shops is invalid. Received: " + tag);
      }
      // Code 2, second in the first block. If the root of some other layout is passed with this
      // layout's resource ID, the call fails here, and the message names the tag actually found.
      case  LAYOUT_ACTIVITY_ANALYSIS_OF_DISHES: {
        if ("layout/activity_analysis_of_dishes_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DishesAnalysisBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_analysis_of_dishes is invalid. Received: " + tag);
      }
      // Code 3 builds RankingListBinding, while code 15 builds RankingListBindingImpl. These are
      // distinct types for different layouts, and a caller's cast must use the one constructed for
      // its layout.
      case  LAYOUT_ACTIVITY_ANALYSIS_RESULT: {
        if ("layout/activity_analysis_result_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.RankingListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_analysis_result is invalid. Received: " + tag);
      }
      // Code 4. The class here is written through an import rather than with its package. Both
      // forms resolve to the same databinding package, so nothing differs at run time.
      case  LAYOUT_ACTIVITY_APPLY_PT: {
        if ("layout/activity_apply_pt_0".equals(tag)) {
          return new ActivityApplyPtBinding2(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_apply_pt is invalid. Received: " + tag);
      }
      // Code 5: 4 / 50 = 0 keeps it in this method. The constructor receives the caller's
      // bindingComponent unchanged, together with the root view.
      case  LAYOUT_ACTIVITY_APPLY_PT_INFO: {
        if ("layout/activity_apply_pt_info_0".equals(tag)) {
          return new ApplyPtInfoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_apply_pt_info is invalid. Received: " + tag);
      }
      // Code 6. A mismatched tag throws rather than returning null. Callers can therefore tell an
      // unknown layout (null from getDataBinder) apart from a known layout with a wrong tag
      // (exception).
      case  LAYOUT_ACTIVITY_APPLY_PT_RESULT: {
        if ("layout/activity_apply_pt_result_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ConfieldStatusBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_apply_pt_result is invalid. Received: " + tag);
      }
      // Code 7. Adding a layout takes four entries that must agree: a constant, a layoutCodes put,
      // a case here with its tag literal, and a LayoutIdHolder key.
      case  LAYOUT_ACTIVITY_BASE_BINDING: {
        if ("layout/activity_base_binding_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.TitleLoadingContainerBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_base_binding is invalid. Received: " + tag);
      }
      // Code 8. This method does no lookup in the view tree itself; whatever the binding needs
      // from the hierarchy is done inside the constructor it calls.
      case  LAYOUT_ACTIVITY_BIG_REGION: {
        if ("layout/activity_big_region_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ListViewBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_big_region is invalid. Received: " + tag);
      }
      // Code 9: (9 - 1) / 50 = 0. String.equals is case-sensitive, so the tag must match the
      // literal character for character.
      case  LAYOUT_ACTIVITY_BUY_SMS: {
        if ("layout/activity_buy_sms_0".equals(tag)) {
          return new SelectShopSmsBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_buy_sms is invalid. Received: " + tag);
      }
      // Code 10. The class here is written fully qualified, while neighbouring cases use imported
      // names. Both forms refer to the same databinding package.
      case  LAYOUT_ACTIVITY_CHANGE_SHOP: {
        if ("layout/activity_change_shop_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ShopDateListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_change_shop is invalid. Received: " + tag);
      }
      // Code 11. Each call constructs a new binding and returns it. This method keeps no reference
      // to it, so ownership passes entirely to the caller.
      case  LAYOUT_ACTIVITY_CREATE_CODE: {
        if ("layout/activity_create_code_0".equals(tag)) {
          return new CreateCodeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_create_code is invalid. Received: " + tag);
      }
      // Code 12. It is reached when layoutCodes maps the activity_custom_topic_choose resource ID
      // to 12 in the static block.
      case  LAYOUT_ACTIVITY_CUSTOM_TOPIC_CHOOSE: {
        if ("layout/activity_custom_topic_choose_0".equals(tag)) {
          return new CustomTopicChooseBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_custom_topic_choose is invalid. Received: " + tag);
      }
      // Code 13. Only this case decides that this layout is bound by ManageFragmentBinding;
      // nothing checks that the class name relates to the layout name.
      case  LAYOUT_ACTIVITY_DIAGNOSIS: {
        if ("layout/activity_diagnosis_0".equals(tag)) {
          return new ManageFragmentBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_diagnosis is invalid. Received: " + tag);
      }
      // Code 14. The tag check comes first and construction second, so no binding object is
      // created for a view whose tag is wrong.
      case  LAYOUT_ACTIVITY_DISHES_RESULT_DETAIL: {
        if ("layout/activity_dishes_result_detail_0".equals(tag)) {
          return new DishesDetailBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_dishes_result_detail is invalid. Received: " + tag);
      }
      // Code 15 builds RankingListBindingImpl. Compare code 3, which builds RankingListBinding for
      // a different layout.
      case  LAYOUT_ACTIVITY_DISHES_SPEED_TOP: {
        if ("layout/activity_dishes_speed_top_0".equals(tag)) {
          return new RankingListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_dishes_speed_top is invalid. Received: " + tag);
      }
      // Code 16. An exception thrown here propagates through getDataBinder unchanged, because
      // nothing in this class catches it.
      case  LAYOUT_ACTIVITY_ENVIRONMENT: {
        if ("layout/activity_environment_0".equals(tag)) {
          return new DebugEnvironmentBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_environment is invalid. Received: " + tag);
      }
      // Code 17: (17 - 1) / 50 = 0, the same group as every code up to 50.
      case  LAYOUT_ACTIVITY_FEED_BACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      // Code 18. The comparison is exact, so a tag with trailing whitespace or without the layout/
      // prefix is rejected.
      case  LAYOUT_ACTIVITY_FOOD_SAFE_INDEX: {
        if ("layout/activity_food_safe_index_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ActivityFoodSafeIndexBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_food_safe_index is invalid. Received: " + tag);
      }
      // Code 19. This layout is bound by RegisterFormBinding, and a caller must cast the returned
      // ViewDataBinding to that class.
      case  LAYOUT_ACTIVITY_FOOD_SAFE_REGISTER: {
        if ("layout/activity_food_safe_register_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.RegisterFormBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_food_safe_register is invalid. Received: " + tag);
      }
      // Code 20. The declared return type is the common ViewDataBinding; the concrete type a
      // caller can rely on is the one constructed in this case.
      case  LAYOUT_ACTIVITY_GUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.GuideViewPagerBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      // Code 21. Because the tag check runs before the constructor, a wrong view is reported with
      // activity_head_portrait_modify in the message, which identifies the failing case.
      case  LAYOUT_ACTIVITY_HEAD_PORTRAIT_MODIFY: {
        if ("layout/activity_head_portrait_modify_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ClipImageBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_head_portrait_modify is invalid. Received: " + tag);
      }
      // Code 22. It is resolved from the activity_help_center resource ID by the matching put in
      // the static block.
      case  LAYOUT_ACTIVITY_HELP_CENTER: {
        if ("layout/activity_help_center_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ActivityHelpCenterBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
      }
      // Code 23. Every constructor in this method receives the same bindingComponent argument,
      // which the method never inspects.
      case  LAYOUT_ACTIVITY_IMAGE_VIEW: {
        if ("layout/activity_image_view_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.PhotoViewerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
      }
      // Code 24: (24 - 1) / 50 = 0. The root passed on is the view getDataBinder received, not a
      // child of it.
      case  LAYOUT_ACTIVITY_INVOICE_INFORMATION: {
        if ("layout/activity_invoice_information_0".equals(tag)) {
          return new InvoiceBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_information is invalid. Received: " + tag);
      }
      // Code 25. The braces around each case only scope the if and the throw; they do not change
      // the switch's behaviour.
      case  LAYOUT_ACTIVITY_LOGIN_UNBIND: {
        if ("layout/activity_login_unbind_0".equals(tag)) {
          return new LoginUnbindBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_login_unbind is invalid. Received: " + tag);
      }
      // Code 26. Its tag literal contains the _v2 part of the layout name before the _0 suffix,
      // and both parts must match.
      case  LAYOUT_ACTIVITY_LOGIN_V2: {
        if ("layout/activity_login_v2_0".equals(tag)) {
          return new LoginV2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_login_v2 is invalid. Received: " + tag);
      }
      // Code 27. The resource ID, not the tag, chose this case. A view inflated with this ID but
      // carrying another layout's tag therefore throws here.
      case  LAYOUT_ACTIVITY_MAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.BottomMenuBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // Code 28. Every tag literal in this method starts with layout/, the same form
      // LayoutIdHolder uses as keys for the reverse lookup.
      case  LAYOUT_ACTIVITY_MESSAGE_CENTER: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new MessageCenterBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      // Code 29: (29 - 1) / 50 = 0. If the tag matches, the method returns at once and never
      // evaluates the throw below.
      case  LAYOUT_ACTIVITY_MESSAGE_SHOP: {
        if ("layout/activity_message_shop_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ActivityMessageShopBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_message_shop is invalid. Received: " + tag);
      }
      // Code 30. The layout name spelled in the constant, the tag literal and the message must all
      // match the resource file name exactly as it is spelled.
      case  LAYOUT_ACTIVITY_NIKENAME_MODIFY: {
        if ("layout/activity_nikename_modify_0".equals(tag)) {
          return new ActivityNikenameModifyBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_nikename_modify is invalid. Received: " + tag);
      }
      // Code 31. The binding class built here is an Impl-suffixed type, while other cases build
      // plain-named ones; both extend ViewDataBinding, as the return type requires.
      case  LAYOUT_ACTIVITY_OPERATE_OBJECT: {
        if ("layout/activity_operate_object_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ActivityOperateObjectBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_operate_object is invalid. Received: " + tag);
      }
      // Code 32. The exception type is IllegalArgumentException, not the RuntimeException used for
      // a missing tag. Callers can tell a wrong tag from an absent one by the type.
      case  LAYOUT_ACTIVITY_OPERATE_PREVIEW: {
        if ("layout/activity_operate_preview_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ActivityOperatePreviewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_operate_preview is invalid. Received: " + tag);
      }
      // Code 33. The pairing with ReportOperateBinding exists only in this case, and no lookup
      // anywhere else in this class derives it.
      case  LAYOUT_ACTIVITY_OPERATE_SHARE: {
        if ("layout/activity_operate_share_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ReportOperateBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_operate_share is invalid. Received: " + tag);
      }
      // Code 34. Passing a view whose tag belongs to activity_order_detail (code 35) with this ID
      // fails here, even though the two names share a prefix.
      case  LAYOUT_ACTIVITY_ORDER: {
        if ("layout/activity_order_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.PaymentBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
      }
      // Code 35, the neighbour of code 34. Its tag literal differs only by the _detail part, and
      // equals tells the two apart exactly.
      case  LAYOUT_ACTIVITY_ORDER_DETAIL: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ActivityOrderDetailBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      // Code 36: (36 - 1) / 50 = 0. The binding is built from the root alone; the tag is used only
      // for the check and is not passed on.
      case  LAYOUT_ACTIVITY_ORDER_LIST: {
        if ("layout/activity_order_list_0".equals(tag)) {
          return new OrderListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
      }
      // Code 37. The tag literal reproduces the resource name as it is spelled, and any correction
      // to that spelling must be made in every table at once.
      case  LAYOUT_ACTIVITY_PROVATE_INFOMATION: {
        if ("layout/activity_provate_infomation_0".equals(tag)) {
          return new PersonalInfoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_provate_infomation is invalid. Received: " + tag);
      }
      // Code 38 builds RecordListBindingImpl, while code 40 builds RecordListBinding. They are
      // separate types for separate layouts.
      case  LAYOUT_ACTIVITY_RECORD: {
        if ("layout/activity_record_0".equals(tag)) {
          return new RecordListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
      }
      // Code 39. A successful match returns straight to getDataBinder, which passes the result to
      // its caller without further checks.
      case  LAYOUT_ACTIVITY_RECORD_DETAIL: {
        if ("layout/activity_record_detail_0".equals(tag)) {
          return new RecordDetailBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_record_detail is invalid. Received: " + tag);
      }
      // Code 40 builds RecordListBinding. Compare code 38, whose class carries the Impl suffix.
      case  LAYOUT_ACTIVITY_RECORD_NEW: {
        if ("layout/activity_record_new_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.RecordListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_record_new is invalid. Received: " + tag);
      }
      // Code 41. This layout is bound by LoginBindingImpl, which is distinct from the
      // LoginV2BindingImpl built for code 26.
      case  LAYOUT_ACTIVITY_RELEVANCE_SHOP: {
        if ("layout/activity_relevance_shop_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.LoginBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_relevance_shop is invalid. Received: " + tag);
      }
      // Code 42: (42 - 1) / 50 = 0. A non-String tag object fails the equals check, and its
      // toString value appears in the message.
      case  LAYOUT_ACTIVITY_SCAN_CODE: {
        if ("layout/activity_scan_code_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ActivityScanCodeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
      }
      // Code 43. ActivityServiceListBinding is referenced through an import, which is equivalent
      // to writing the package name.
      case  LAYOUT_ACTIVITY_SERVICE_LIST: {
        if ("layout/activity_service_list_0".equals(tag)) {
          return new ActivityServiceListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_service_list is invalid. Received: " + tag);
      }
      // Code 44. Like every case here, this one can only return a new binding or throw; it never
      // returns null.
      case  LAYOUT_ACTIVITY_SETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // Code 45. The long layout name is checked in full, so a tag that matches only a prefix does
      // not pass.
      case  LAYOUT_ACTIVITY_SYSTEM_PERMISSION_MANAGER: {
        if ("layout/activity_system_permission_manager_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ActivitySystemPermissionManagerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_system_permission_manager is invalid. Received: " + tag);
      }
      // Code 46. This case is reached only if activity_test's resource ID is present in
      // layoutCodes, as the static block ensures.
      case  LAYOUT_ACTIVITY_TEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DemoTestBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      // Code 47. Its tag differs from code 12's only by the custom_ part, and the exact comparison
      // keeps the two layouts apart.
      case  LAYOUT_ACTIVITY_TOPIC_CHOOSE: {
        if ("layout/activity_topic_choose_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.TpicChooseBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_topic_choose is invalid. Received: " + tag);
      }
      // Code 48. Compare codes 49 and 25, whose layout names also contain unbind. Each has its own
      // literal and its own class.
      case  LAYOUT_ACTIVITY_UNBIND: {
        if ("layout/activity_unbind_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ActivityUnbindBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_unbind is invalid. Received: " + tag);
      }
      // Code 49: (49 - 1) / 50 = 0, the second-to-last code this method handles.
      case  LAYOUT_ACTIVITY_UNBIND_RECORD: {
        if ("layout/activity_unbind_record_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_unbind_record is invalid. Received: " + tag);
      }
      // Code 50 is the last code of the first block, because (50 - 1) / 50 = 0. Subtracting 1
      // before dividing is what keeps 50 here rather than in the next method.
      case  LAYOUT_ACTIVITY_WEB_VIEW_JSBRIDGE: {
        if ("layout/activity_web_view_jsbridge_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.VideoWebViewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_web_view_jsbridge is invalid. Received: " + tag);
      }
    }
    // Reached only for a code with no case in this switch. getDataBinder sends only codes 1 to 50
    // here, and each has a case, so through that caller every call returns or throws before this
    // line.
    return null;
  }

  /**
   * Handles codes 51 to 100, selected when (code - 1) / 50 is 1, with the same tag check,
   * construction and throw shape as the first block. Keeping each method to fifty cases keeps each
   * switch to a fixed size, and the division in getDataBinder must stay in step with where each
   * case lives.
   */
  private final ViewDataBinding getBindingGroup2(DataBindingComponent bindingComponent, View root, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 51 opens the second block: (51 - 1) / 50 = 1. Its case must live here and not in
      // getBindingGroup1, or getDataBinder would never reach it.
      case  LAYOUT_ACTIVITY_WX_BIND: {
        if ("layout/activity_wx_bind_0".equals(tag)) {
          return new WxRelevanceBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_wx_bind is invalid. Received: " + tag);
      }
      // Code 52. The tag check and the construction work exactly as in the first block; only the
      // range of codes differs.
      case  LAYOUT_DIALOG_BIND_SHOP_HINT: {
        if ("layout/dialog_bind_shop_hint_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogBindShopHintBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_bind_shop_hint is invalid. Received: " + tag);
      }
      // Code 53. This layout is bound by HotelInvoiceDialogBinding, a pairing that only this case
      // determines.
      case  LAYOUT_DIALOG_BUY_INVOICE_CONFIRM: {
        if ("layout/dialog_buy_invoice_confirm_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.HotelInvoiceDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_invoice_confirm is invalid. Received: " + tag);
      }
      // Code 54. The class comes through an import, equivalent to its fully qualified name in the
      // databinding package.
      case  LAYOUT_DIALOG_BUY_INVOICE_SUCCESS: {
        if ("layout/dialog_buy_invoice_success_0".equals(tag)) {
          return new InvoiceSuccessBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_invoice_success is invalid. Received: " + tag);
      }
      // Code 55. Its tag literal differs from code 56's only by agreement versus confirm, and
      // equals distinguishes them.
      case  LAYOUT_DIALOG_BUY_SMS_AGREEMENT: {
        if ("layout/dialog_buy_sms_agreement_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogBuySmsAgreementBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_sms_agreement is invalid. Received: " + tag);
      }
      // Code 56: (56 - 1) / 50 = 1. A wrong tag throws with dialog_buy_sms_confirm in the message.
      case  LAYOUT_DIALOG_BUY_SMS_CONFIRM: {
        if ("layout/dialog_buy_sms_confirm_0".equals(tag)) {
          return new DialogBuySmsConfirmBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_sms_confirm is invalid. Received: " + tag);
      }
      // Code 57. This layout is bound by PhoneDialogBindingImpl; the binding class name does not
      // follow the layout name.
      case  LAYOUT_DIALOG_CALL: {
        if ("layout/dialog_call_0".equals(tag)) {
          return new PhoneDialogBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_call is invalid. Received: " + tag);
      }
      // Code 58. Compare code 59, whose layout name adds _success and whose binding is a different
      // class.
      case  LAYOUT_DIALOG_CANCEL_ACCOUNT: {
        if ("layout/dialog_cancel_account_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogCancelAccountBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_cancel_account is invalid. Received: " + tag);
      }
      // Code 59. This layout is bound by TextOkDialogBinding, a different type from the
      // DialogTextOkBinding used for code 76.
      case  LAYOUT_DIALOG_CANCEL_ACCOUNT_SUCCESS: {
        if ("layout/dialog_cancel_account_success_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.TextOkDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_cancel_account_success is invalid. Received: " + tag);
      }
      // Code 60. This layout is bound by DialogTextBinding. Similar-looking class names across
      // codes 59, 60 and 76 are three separate types.
      case  LAYOUT_DIALOG_CHANGESHOPBACK: {
        if ("layout/dialog_changeshopback_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogTextBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_changeshopback is invalid. Received: " + tag);
      }
      // Code 61. A new CheckUpdateDialogBinding is built on each call, and nothing here caches it.
      case  LAYOUT_DIALOG_CHECKUPDATE: {
        if ("layout/dialog_checkupdate_0".equals(tag)) {
          return new CheckUpdateDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_checkupdate is invalid. Received: " + tag);
      }
      // Code 62 builds ConfirmDialogBindingImpl3. Codes 63 and 66 use other ConfirmDialog classes,
      // so a caller's cast must match the class built for its own code.
      case  LAYOUT_DIALOG_CLEANDATA: {
        if ("layout/dialog_cleandata_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ConfirmDialogBindingImpl3(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_cleandata is invalid. Received: " + tag);
      }
      // Code 63 builds ConfirmDialogBindingImpl4. It is the neighbour of code 62, but the classes
      // are distinct.
      case  LAYOUT_DIALOG_CUSTOM: {
        if ("layout/dialog_custom_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ConfirmDialogBindingImpl4(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
      }
      // Code 64. Compare code 65, which adds _state to the layout name and has its own binding
      // class.
      case  LAYOUT_DIALOG_DIAGNOSIS: {
        if ("layout/dialog_diagnosis_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogDiagnosisBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_diagnosis is invalid. Received: " + tag);
      }
      // Code 65: (65 - 1) / 50 = 1. The exact comparison keeps it apart from code 64's shorter
      // tag.
      case  LAYOUT_DIALOG_DIAGNOSIS_STATE: {
        if ("layout/dialog_diagnosis_state_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogDiagnosisStateBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_diagnosis_state is invalid. Received: " + tag);
      }
      // Code 66 builds ConfirmDialogBinding, the plain-named relative of the classes used for
      // codes 62 and 63.
      case  LAYOUT_DIALOG_DISHES_HELP: {
        if ("layout/dialog_dishes_help_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ConfirmDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_dishes_help is invalid. Received: " + tag);
      }
      // Code 67. The layout name is matched exactly as the resource spells it.
      case  LAYOUT_DIALOG_DISUSSION_EXIT_CONFIRM: {
        if ("layout/dialog_disussion_exit_confirm_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogDisussionExitConfirmBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_disussion_exit_confirm is invalid. Received: " + tag);
      }
      // Code 68. Only the tag decides success here; the type of the root view is not examined.
      case  LAYOUT_DIALOG_EDIT: {
        if ("layout/dialog_edit_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogEditBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
      }
      // Code 69. DialogErpUserBinding is referenced through an import.
      case  LAYOUT_DIALOG_ERP_USER: {
        if ("layout/dialog_erp_user_0".equals(tag)) {
          return new DialogErpUserBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_erp_user is invalid. Received: " + tag);
      }
      // Code 70. This layout is bound by ExitDialogBinding; a mismatched tag throws, with
      // dialog_exit in the message.
      case  LAYOUT_DIALOG_EXIT: {
        if ("layout/dialog_exit_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ExitDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
      }
      // Code 71. The binding constructor is reached only after the tag matches, so it never sees
      // another layout's root through this path.
      case  LAYOUT_DIALOG_FEEDBACK_SUBMIT_SUCCESS: {
        if ("layout/dialog_feedback_submit_success_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogFeedbackSubmitSuccessBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback_submit_success is invalid. Received: " + tag);
      }
      // Code 72: (72 - 1) / 50 = 1. This layout is bound by NumberCloseBinding.
      case  LAYOUT_DIALOG_FINISH_DISHES_ANALYSE: {
        if ("layout/dialog_finish_dishes_analyse_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.NumberCloseBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_finish_dishes_analyse is invalid. Received: " + tag);
      }
      // Code 73. This layout is bound by FreezeShopDialogBinding, a pairing fixed only in this
      // case.
      case  LAYOUT_DIALOG_FREEZE_SHOP: {
        if ("layout/dialog_freeze_shop_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.FreezeShopDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_freeze_shop is invalid. Received: " + tag);
      }
      // Code 74. The class here is an Impl-suffixed type, constructed like every other case with
      // the component and the root.
      case  LAYOUT_DIALOG_HINT_TEXT: {
        if ("layout/dialog_hint_text_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogHintTextBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_hint_text is invalid. Received: " + tag);
      }
      // Code 75. This layout is bound by MessageBarBindingImpl; its name gives no hint of the
      // layout it serves.
      case  LAYOUT_DIALOG_HOME_POPUP_MESSAGE: {
        if ("layout/dialog_home_popup_message_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.MessageBarBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_home_popup_message is invalid. Received: " + tag);
      }
      // Code 76 builds DialogTextOkBinding, which is distinct from the TextOkDialogBinding used
      // for code 59.
      case  LAYOUT_DIALOG_JUMPTOLOGIN: {
        if ("layout/dialog_jumptologin_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogTextOkBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_jumptologin is invalid. Received: " + tag);
      }
      // Code 77. Compare code 78, whose tag adds _v2. The two codes build different classes.
      case  LAYOUT_DIALOG_LOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      // Code 78: (78 - 1) / 50 = 1. The _v2 part must be present in the tag for this case to pass.
      case  LAYOUT_DIALOG_LOADING_V2: {
        if ("layout/dialog_loading_v2_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogLoadingV2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_loading_v2 is invalid. Received: " + tag);
      }
      // Code 79. This layout is bound by TitleContentDialogBinding.
      case  LAYOUT_DIALOG_MSG_READ_CONFIRM: {
        if ("layout/dialog_msg_read_confirm_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.TitleContentDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_msg_read_confirm is invalid. Received: " + tag);
      }
      // Code 80. A null tag could not arrive here, because getDataBinder throws before calling
      // this method.
      case  LAYOUT_DIALOG_NOTICE: {
        if ("layout/dialog_notice_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogNoticeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_notice is invalid. Received: " + tag);
      }
      // Code 81. The tag literal keeps the layout's own spelling of nofify, while the binding
      // class name spells notify. The literal, not the class name, must match the resource.
      case  LAYOUT_DIALOG_OPERATE_SET_NOFIFY: {
        if ("layout/dialog_operate_set_nofify_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogOperateSetNotifyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_operate_set_nofify is invalid. Received: " + tag);
      }
      // Code 82. DialogOperateSetTargetBinding is referenced through an import.
      case  LAYOUT_DIALOG_OPERATE_SET_TARGET: {
        if ("layout/dialog_operate_set_target_0".equals(tag)) {
          return new DialogOperateSetTargetBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_operate_set_target is invalid. Received: " + tag);
      }
      // Code 83. This layout is bound by PayStateDialogBinding; the check passes only for the
      // dialog_paystate tag.
      case  LAYOUT_DIALOG_PAYSTATE: {
        if ("layout/dialog_paystate_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.PayStateDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_paystate is invalid. Received: " + tag);
      }
      // Code 84: (84 - 1) / 50 = 1. The case throws rather than returning null when the tag
      // differs.
      case  LAYOUT_DIALOG_PERMISSION_HINT: {
        if ("layout/dialog_permission_hint_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogPermissionHintBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_hint is invalid. Received: " + tag);
      }
      // Code 85. This layout is bound by CancelOkDialogBinding, a pairing fixed only here.
      case  LAYOUT_DIALOG_PRIVACY: {
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.CancelOkDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      }
      // Code 86. This layout is bound by NoticeDialogBinding, which differs from the
      // DialogNoticeBindingImpl built for code 80.
      case  LAYOUT_DIALOG_SILENT_NOTICE: {
        if ("layout/dialog_silent_notice_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.NoticeDialogBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_silent_notice is invalid. Received: " + tag);
      }
      // Code 87. The view passed to the constructor is the root itself, exactly as getDataBinder
      // received it.
      case  LAYOUT_DIALOG_SLIDER_LOCK: {
        if ("layout/dialog_slider_lock_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogSliderLockBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_slider_lock is invalid. Received: " + tag);
      }
      // Code 88. This layout is bound by TitleDialogBindingImpl; compare code 89 for the completed
      // variant.
      case  LAYOUT_DIALOG_UNBIND: {
        if ("layout/dialog_unbind_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.TitleDialogBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_unbind is invalid. Received: " + tag);
      }
      // Code 89. The tag literal keeps the layout's spelling compeleted. This layout is bound by
      // DialogConfirmBinding2.
      case  LAYOUT_DIALOG_UNBIND_COMPELETED: {
        if ("layout/dialog_unbind_compeleted_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogConfirmBinding2(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_unbind_compeleted is invalid. Received: " + tag);
      }
      // Code 90: (90 - 1) / 50 = 1. A match builds a new binding for each call.
      case  LAYOUT_DIALOG_VERIFICATION_CODE: {
        if ("layout/dialog_verification_code_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogVerificationCodeBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_verification_code is invalid. Received: " + tag);
      }
      // Code 91. The long name is compared in full, so a prefix alone is not enough to match.
      case  LAYOUT_DIALOG_WEBVIEW_LONGCLICK: {
        if ("layout/dialog_webview_longclick_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DialogWebviewLongclickBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_webview_longclick is invalid. Received: " + tag);
      }
      // Code 92. This layout is bound by SimpleLinearBinding; the pairing is not derived from the
      // layout name.
      case  LAYOUT_DISHES_ANALYSIS_EMPTY: {
        if ("layout/dishes_analysis_empty_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.SimpleLinearBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dishes_analysis_empty is invalid. Received: " + tag);
      }
      // Code 93. The tag must match exactly: the same words in another order, as in code 92's
      // name, do not.
      case  LAYOUT_EMPTY_DISHES_TYPE_LIST: {
        if ("layout/empty_dishes_type_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.EmptyDishesTypeListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for empty_dishes_type_list is invalid. Received: " + tag);
      }
      // Code 94. Compare code 95, which drops analysis_result_ from the name and builds another
      // class.
      case  LAYOUT_FOOT_DISHES_ANALYSIS_RESULT_LIST: {
        if ("layout/foot_dishes_analysis_result_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.FootDishesAnalysisResultListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for foot_dishes_analysis_result_list is invalid. Received: " + tag);
      }
      // Code 95. FootDishesTypeListBinding is referenced through an import.
      case  LAYOUT_FOOT_DISHES_TYPE_LIST: {
        if ("layout/foot_dishes_type_list_0".equals(tag)) {
          return new FootDishesTypeListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for foot_dishes_type_list is invalid. Received: " + tag);
      }
      // Code 96: (96 - 1) / 50 = 1. This layout is bound by FootOperateShareReportBinding.
      case  LAYOUT_FOOT_OPERATE_SHARE_REPORT: {
        if ("layout/foot_operate_share_report_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.FootOperateShareReportBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for foot_operate_share_report is invalid. Received: " + tag);
      }
      // Code 97. Compare code 7, activity_base_binding, which has a separate case in the first
      // block and a different class.
      case  LAYOUT_FRAGMENT_BASE_BINDING: {
        if ("layout/fragment_base_binding_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.FragmentBaseBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_base_binding is invalid. Received: " + tag);
      }
      // Code 98. This layout is bound by ListRefreshBinding; the class name and the layout name
      // are unrelated.
      case  LAYOUT_FRAGMENT_CASE: {
        if ("layout/fragment_case_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ListRefreshBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_case is invalid. Received: " + tag);
      }
      // Code 99. This layout is bound by PhoneBinding, which only this case ties to this layout.
      case  LAYOUT_FRAGMENT_FOOD_SAFE_EXCEPTION: {
        if ("layout/fragment_food_safe_exception_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.PhoneBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_food_safe_exception is invalid. Received: " + tag);
      }
      // Code 100 is the last code routed here, because (100 - 1) / 50 = 1. Code 101 divides to 2
      // and moves to the next method.
      case  LAYOUT_FRAGMENT_FOOD_SAFE_EXPLAIN_PROTOCOL: {
        if ("layout/fragment_food_safe_explain_protocol_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.FragmentFoodSafeExplainProtocolBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_food_safe_explain_protocol is invalid. Received: " + tag);
      }
    }
    // Reached only for a code with no case in this switch. Codes 51 to 100 each have a case, so
    // calls from getDataBinder return or throw before this line.
    return null;
  }

  /**
   * Handles codes 101 to 150, selected when (code - 1) / 50 is 2. The cases follow the same check,
   * construct or throw shape as the other group methods.
   */
  private final ViewDataBinding getBindingGroup3(DataBindingComponent bindingComponent, View root, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 101: 100 / 50 = 2 sends it here. This layout is bound by
      // FragmentFunctionNewBindingImpl.
      case  LAYOUT_FRAGMENT_FUNCTION_NEW: {
        if ("layout/fragment_function_new_0".equals(tag)) {
          return new FragmentFunctionNewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_function_new is invalid. Received: " + tag);
      }
      // Code 102. This layout is bound by HomeListBinding, a pairing fixed by this case alone.
      case  LAYOUT_FRAGMENT_HOME_TWO: {
        if ("layout/fragment_home_two_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.HomeListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_home_two is invalid. Received: " + tag);
      }
      // Code 103 builds FragmentMineNewBindingImpl, while code 151 builds MineNewBindingImpl.
      // These are two separate types.
      case  LAYOUT_FRAGMENT_MINE_NEW: {
        if ("layout/fragment_mine_new_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.FragmentMineNewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_new is invalid. Received: " + tag);
      }
      // Code 104. Header, item and foot layouts with similar names each have their own code;
      // compare codes 94, 104 and 114.
      case  LAYOUT_HEADER_DISHES_ANALYSIS_RESULT_LIST: {
        if ("layout/header_dishes_analysis_result_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.HeaderDishesAnalysisResultListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for header_dishes_analysis_result_list is invalid. Received: " + tag);
      }
      // Code 105. The class constructed here is used only for this layout within this mapper.
      case  LAYOUT_HEADER_DISHES_ANALYSIS_TYPE_TOP: {
        if ("layout/header_dishes_analysis_type_top_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.HeaderDishesAnalysisTypeTopBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for header_dishes_analysis_type_top is invalid. Received: " + tag);
      }
      // Code 106: (106 - 1) / 50 = 2. The tag literal must match exactly, including header_ at the
      // start.
      case  LAYOUT_HEADER_DISHES_DETAIL_LIST: {
        if ("layout/header_dishes_detail_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.HeaderDishesDetailListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for header_dishes_detail_list is invalid. Received: " + tag);
      }
      // Code 107. Its tag differs from code 106's only in detail versus result, and equals
      // distinguishes them.
      case  LAYOUT_HEADER_DISHES_RESULT_LIST: {
        if ("layout/header_dishes_result_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.HeaderDishesResultListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for header_dishes_result_list is invalid. Received: " + tag);
      }
      // Code 108. HeaderDishesSpeedTopListBinding is imported, and compare code 109, whose name
      // adds _down.
      case  LAYOUT_HEADER_DISHES_SPEED_TOP_LIST: {
        if ("layout/header_dishes_speed_top_list_0".equals(tag)) {
          return new HeaderDishesSpeedTopListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for header_dishes_speed_top_list is invalid. Received: " + tag);
      }
      // Code 109. The _down part must appear before the _0 suffix for the tag to match.
      case  LAYOUT_HEADER_DISHES_SPEED_TOP_LIST_DOWN: {
        if ("layout/header_dishes_speed_top_list_down_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.HeaderDishesSpeedTopListDownBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for header_dishes_speed_top_list_down is invalid. Received: " + tag);
      }
      // Code 110. A mismatch throws, naming header_operate_object and the tag found.
      case  LAYOUT_HEADER_OPERATE_OBJECT: {
        if ("layout/header_operate_object_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.HeaderOperateObjectBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for header_operate_object is invalid. Received: " + tag);
      }
      // Code 111. This layout is bound by ShopReportTimeBinding; the name is unrelated to the
      // layout's.
      case  LAYOUT_HEADER_OPERATE_SHARE_REPORT: {
        if ("layout/header_operate_share_report_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ShopReportTimeBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for header_operate_share_report is invalid. Received: " + tag);
      }
      // Code 112. This layout is bound by ChangeShopBinding, which is distinct from the
      // ShopDateListBindingImpl used for code 10.
      case  LAYOUT_HOME_PAGE_HEADER_VIEW: {
        if ("layout/home_page_header_view_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ChangeShopBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for home_page_header_view is invalid. Received: " + tag);
      }
      // Code 113. This layout is bound by ContentLayoutBinding; compare code 8 for the activity
      // with a similar name.
      case  LAYOUT_ITEM_BIG_REGION: {
        if ("layout/item_big_region_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ContentLayoutBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_big_region is invalid. Received: " + tag);
      }
      // Code 114 builds DishSalesItemBinding, and code 115 builds DishSalesItemBinding2. The two
      // types are not interchangeable.
      case  LAYOUT_ITEM_DISHES_ANALYSIS_RESULT_LIST: {
        if ("layout/item_dishes_analysis_result_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DishSalesItemBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_dishes_analysis_result_list is invalid. Received: " + tag);
      }
      // Code 115: (115 - 1) / 50 = 2. It is the second DishSalesItem class, tied to the
      // top_by_type list item.
      case  LAYOUT_ITEM_DISHES_ANALYSIS_TOP_BY_TYPE_LIST: {
        if ("layout/item_dishes_analysis_top_by_type_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.DishSalesItemBinding2(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_dishes_analysis_top_by_type_list is invalid. Received: " + tag);
      }
      // Code 116. The binding is built only after the exact tag check passes.
      case  LAYOUT_ITEM_DISHES_SPEED_TOP_LIST: {
        if ("layout/item_dishes_speed_top_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ItemDishesSpeedTopListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_dishes_speed_top_list is invalid. Received: " + tag);
      }
      // Code 117. Note types plural in the layout name; the tag must match that spelling.
      case  LAYOUT_ITEM_DISHES_TYPES_LIST: {
        if ("layout/item_dishes_types_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ItemDishesTypesListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_dishes_types_list is invalid. Received: " + tag);
      }
      // Code 118. Compare code 119; the two differ only in the trailing digit before _0.
      case  LAYOUT_ITEM_FUNCTION_TYPE1: {
        if ("layout/item_function_type1_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ItemFunctionType1BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_function_type1 is invalid. Received: " + tag);
      }
      // Code 119. The digit 2 must match exactly, or the case throws with item_function_type2 in
      // the message.
      case  LAYOUT_ITEM_FUNCTION_TYPE2: {
        if ("layout/item_function_type2_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ItemFunctionType2BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_function_type2 is invalid. Received: " + tag);
      }
      // Code 120. A new binding is constructed on every call, once for each root passed in.
      case  LAYOUT_ITEM_HELP_ISSUE: {
        if ("layout/item_help_issue_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ItemHelpIssueBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_help_issue is invalid. Received: " + tag);
      }
      // Code 121. ItemMessageCenterBinding is imported; compare code 28 for the activity layout
      // with a similar name.
      case  LAYOUT_ITEM_MESSAGE_CENTER: {
        if ("layout/item_message_center_0".equals(tag)) {
          return new ItemMessageCenterBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_message_center is invalid. Received: " + tag);
      }
      // Code 122: (122 - 1) / 50 = 2. This layout is bound by a plain-named binding class without
      // the Impl suffix.
      case  LAYOUT_ITEM_OPERATE_OBJECT_LIST: {
        if ("layout/item_operate_object_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ItemOperateObjectListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_operate_object_list is invalid. Received: " + tag);
      }
      // Code 123. The tag differs from code 122's only in share versus object.
      case  LAYOUT_ITEM_OPERATE_SHARE_LIST: {
        if ("layout/item_operate_share_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ItemOperateShareListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_operate_share_list is invalid. Received: " + tag);
      }
      // Code 124. This layout is bound by PayAmountBinding, a pairing that only this case records.
      case  LAYOUT_ITEM_ORDER_LIST: {
        if ("layout/item_order_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.PayAmountBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
      }
      // Code 125. This layout is bound by ItemRecordBindingImpl, which is distinct from the record
      // list classes of codes 38 and 40.
      case  LAYOUT_ITEM_RECORD: {
        if ("layout/item_record_0".equals(tag)) {
          return new ItemRecordBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
      }
      // Code 126. This layout is bound by ItemSelectShopBinding2; the trailing digit is part of
      // the class name.
      case  LAYOUT_ITEM_SELECT_SHOP: {
        if ("layout/item_select_shop_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ItemSelectShopBinding2(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_select_shop is invalid. Received: " + tag);
      }
      // Code 127. This layout is bound by ArticleItemBinding, whose name does not follow the
      // layout name.
      case  LAYOUT_ITEM_SERVICE_LIST: {
        if ("layout/item_service_list_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ArticleItemBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_service_list is invalid. Received: " + tag);
      }
      // Code 128: (128 - 1) / 50 = 2. This layout is bound by ShopItemNewBinding.
      case  LAYOUT_ITEM_SHOP_NEW: {
        if ("layout/item_shop_new_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ShopItemNewBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_shop_new is invalid. Received: " + tag);
      }
      // Code 129. The long literal must be matched in full for construction to happen.
      case  LAYOUT_ITEM_TOPIC_CHOOSE_BOTTOM: {
        if ("layout/item_topic_choose_bottom_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ItemTopicChooseBottomBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_topic_choose_bottom is invalid. Received: " + tag);
      }
      // Code 130. TopicDisplayBindingImpl is referenced through an import.
      case  LAYOUT_ITEM_TOPIC_DISPLAY: {
        if ("layout/item_topic_display_0".equals(tag)) {
          return new TopicDisplayBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_topic_display is invalid. Received: " + tag);
      }
      // Code 131. Compare code 132, which adds _record and builds UnbindRecordItemBinding instead.
      case  LAYOUT_ITEM_UNBIND: {
        if ("layout/item_unbind_0".equals(tag)) {
          return new UnbindItemBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_unbind is invalid. Received: " + tag);
      }
      // Code 132. A wrong tag throws, naming item_unbind_record.
      case  LAYOUT_ITEM_UNBIND_RECORD: {
        if ("layout/item_unbind_record_0".equals(tag)) {
          return new UnbindRecordItemBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_unbind_record is invalid. Received: " + tag);
      }
      // Code 133. The doubled layout word in the constant name follows the resource file name,
      // which itself starts with layout_.
      case  LAYOUT_LAYOUT_MANAGE_SHOP_EMPTY: {
        if ("layout/layout_manage_shop_empty_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.LayoutManageShopEmptyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for layout_manage_shop_empty is invalid. Received: " + tag);
      }
      // Code 134: (134 - 1) / 50 = 2. ListViewLoadErrorBinding2 is imported.
      case  LAYOUT_LIST_VIEW_LOAD_ERROR: {
        if ("layout/list_view_load_error_0".equals(tag)) {
          return new ListViewLoadErrorBinding2(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for list_view_load_error is invalid. Received: " + tag);
      }
      // Code 135. This layout is bound by LoadMoreFooterBinding; the pairing is fixed here.
      case  LAYOUT_PULL_LIST_VIEW_FOOT: {
        if ("layout/pull_list_view_foot_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.LoadMoreFooterBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for pull_list_view_foot is invalid. Received: " + tag);
      }
      // Code 136. Its tag must start with layout/report_share_preview and end with _0.
      case  LAYOUT_REPORT_SHARE_PREVIEW: {
        if ("layout/report_share_preview_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ReportSharePreviewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for report_share_preview is invalid. Received: " + tag);
      }
      // Code 137. This layout is bound by MainTabBarBinding, which is distinct from the
      // BottomMenuBinding of code 27.
      case  LAYOUT_VIEW_BOTTOM: {
        if ("layout/view_bottom_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.MainTabBarBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_bottom is invalid. Received: " + tag);
      }
      // Code 138 builds ShareMenuBindingImpl, and code 139 builds MoreMenuBinding. These are
      // separate types.
      case  LAYOUT_VIEW_DIALOG_SHARE: {
        if ("layout/view_dialog_share_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ShareMenuBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_dialog_share is invalid. Received: " + tag);
      }
      // Code 139. The _v2 part of the tag is required, and without it the tag would be code 138's.
      case  LAYOUT_VIEW_DIALOG_SHARE_V2: {
        if ("layout/view_dialog_share_v2_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.MoreMenuBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_dialog_share_v2 is invalid. Received: " + tag);
      }
      // Code 140. This layout is bound by BackBarBinding; the class name does not derive from the
      // layout name.
      case  LAYOUT_VIEW_DISHES_ANALYSIS_HEADER: {
        if ("layout/view_dishes_analysis_header_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.BackBarBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_dishes_analysis_header is invalid. Received: " + tag);
      }
      // Code 141: (141 - 1) / 50 = 2. This layout is bound by EntranceListBinding.
      case  LAYOUT_VIEW_ENTRANCE: {
        if ("layout/view_entrance_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.EntranceListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_entrance is invalid. Received: " + tag);
      }
      // Code 142. The tag literal and the class name both keep the spelling used by the resource.
      case  LAYOUT_VIEW_FUNCTION_NEW_UNUSEFUL: {
        if ("layout/view_function_new_unuseful_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ViewFunctionNewUnusefulBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_function_new_unuseful is invalid. Received: " + tag);
      }
      // Code 143. This layout is bound by GoBindShopBindingImpl; the tip2 part must be in the tag.
      case  LAYOUT_VIEW_HOME_BIND_TIP2: {
        if ("layout/view_home_bind_tip2_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.GoBindShopBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_bind_tip2 is invalid. Received: " + tag);
      }
      // Code 144. Compare code 145; both tags share view_home_head_ and differ after it.
      case  LAYOUT_VIEW_HOME_HEAD_CONTENT: {
        if ("layout/view_home_head_content_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ViewHomeHeadContentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_head_content is invalid. Received: " + tag);
      }
      // Code 145. It is matched only by the full title_bar tag.
      case  LAYOUT_VIEW_HOME_HEAD_TITLE_BAR: {
        if ("layout/view_home_head_title_bar_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ViewHomeHeadTitleBarBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_head_title_bar is invalid. Received: " + tag);
      }
      // Code 146. A new binding is returned for each matching root, with nothing stored in this
      // class.
      case  LAYOUT_VIEW_IMAGE_LAYOUT: {
        if ("layout/view_image_layout_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ViewImageLayoutBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_image_layout is invalid. Received: " + tag);
      }
      // Code 147. ViewItem1MenuBinding is imported, and the digit in item1 must match.
      case  LAYOUT_VIEW_ITEM1_MENU: {
        if ("layout/view_item1_menu_0".equals(tag)) {
          return new ViewItem1MenuBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_item1_menu is invalid. Received: " + tag);
      }
      // Code 148: (148 - 1) / 50 = 2. This layout is bound by StringTextBinding.
      case  LAYOUT_VIEW_LIST_NO_MORE: {
        if ("layout/view_list_no_more_0".equals(tag)) {
          return new StringTextBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_list_no_more is invalid. Received: " + tag);
      }
      // Code 149. This layout is bound by BubbleMenuBindingImpl, through an import.
      case  LAYOUT_VIEW_MENU_ANALYSIS: {
        if ("layout/view_menu_analysis_0".equals(tag)) {
          return new BubbleMenuBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_menu_analysis is invalid. Received: " + tag);
      }
      // Code 150 is the last code of the third block, because 149 / 50 = 2. This layout is bound
      // by LinearLayoutBinding.
      case  LAYOUT_VIEW_MESSAGE_EMPTY: {
        if ("layout/view_message_empty_0".equals(tag)) {
          return new LinearLayoutBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_message_empty is invalid. Received: " + tag);
      }
    }
    // Reached only for a code with no case here. Codes 101 to 150 each have a case, so through
    // getDataBinder this line is not reached.
    return null;
  }

  /**
   * Handles codes 151 to 157, selected when (code - 1) / 50 is 3. Any codes added after 157, up to
   * 200, would also divide to 3 and need their cases here.
   */
  private final ViewDataBinding getBindingGroup4(DataBindingComponent bindingComponent, View root, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 151: (151 - 1) / 50 = 3. This layout is bound by MineNewBindingImpl, which is
      // distinct from code 103's class.
      case  LAYOUT_VIEW_MINE_NEW_HEAD: {
        if ("layout/view_mine_new_head_0".equals(tag)) {
          return new MineNewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_mine_new_head is invalid. Received: " + tag);
      }
      // Code 152. This layout is bound by SortBarBinding, a pairing fixed only in this case.
      case  LAYOUT_VIEW_POP_SORT_BOTTOM: {
        if ("layout/view_pop_sort_bottom_0".equals(tag)) {
          return new SortBarBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_pop_sort_bottom is invalid. Received: " + tag);
      }
      // Code 153. This layout is bound by ArticleListBinding; compare code 127, which builds
      // ArticleItemBinding.
      case  LAYOUT_VIEW_SERVICE_INDEX_LIST: {
        if ("layout/view_service_index_list_0".equals(tag)) {
          return new ArticleListBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_service_index_list is invalid. Received: " + tag);
      }
      // Code 154. The tag literal spells titlebar as one word, matching the resource name.
      case  LAYOUT_VIEW_TITLEBAR: {
        if ("layout/view_titlebar_0".equals(tag)) {
          return new TitleBarBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_titlebar is invalid. Received: " + tag);
      }
      // Code 155. This layout is bound by MessageItemBinding, whose name does not follow the
      // layout name.
      case  LAYOUT_VIEW_TOAST_HOME: {
        if ("layout/view_toast_home_0".equals(tag)) {
          return new MessageItemBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_toast_home is invalid. Received: " + tag);
      }
      // Code 156. Compare code 157; both start with view_unbind_ and differ after it.
      case  LAYOUT_VIEW_UNBIND_HEAD: {
        if ("layout/view_unbind_head_0".equals(tag)) {
          return new SingleTextBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_unbind_head is invalid. Received: " + tag);
      }
      // Code 157 is the highest code, and (157 - 1) / 50 = 3. This layout is bound by
      // ViewUnbindRecordEmptyBindingImpl.
      case  LAYOUT_VIEW_UNBIND_RECORD_EMPTY: {
        if ("layout/view_unbind_record_empty_0".equals(tag)) {
          return new cn.quavedex.dxs.databinding.ViewUnbindRecordEmptyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_unbind_record_empty is invalid. Received: " + tag);
      }
    }
    // Codes 151 to 157 each have a case above. layoutCodes holds no code above 157, so
    // getDataBinder does not reach this return.
    return null;
  }

  /**
   * Codes start at 1 because getDataBinder treats the 0 that SparseIntArray.get returns for a
   * missing key as an unknown layout. The codes must stay consecutive, because (code - 1) / 50
   * picks the method holding each case.
   */
  private static final int LAYOUT_ACTIVITY_ALL_SHOPS = 1;

  /**
   * Each following constant is one more than the last, and the order matches the order of the
   * cases across the four group methods.
   */
  private static final int LAYOUT_ACTIVITY_ANALYSIS_OF_DISHES = 2;

  private static final int LAYOUT_ACTIVITY_ANALYSIS_RESULT = 3;

  private static final int LAYOUT_ACTIVITY_APPLY_PT = 4;

  private static final int LAYOUT_ACTIVITY_APPLY_PT_INFO = 5;

  private static final int LAYOUT_ACTIVITY_APPLY_PT_RESULT = 6;

  private static final int LAYOUT_ACTIVITY_BASE_BINDING = 7;

  private static final int LAYOUT_ACTIVITY_BIG_REGION = 8;

  private static final int LAYOUT_ACTIVITY_BUY_SMS = 9;

  private static final int LAYOUT_ACTIVITY_CHANGE_SHOP = 10;

  private static final int LAYOUT_ACTIVITY_CREATE_CODE = 11;

  private static final int LAYOUT_ACTIVITY_CUSTOM_TOPIC_CHOOSE = 12;

  private static final int LAYOUT_ACTIVITY_DIAGNOSIS = 13;

  private static final int LAYOUT_ACTIVITY_DISHES_RESULT_DETAIL = 14;

  private static final int LAYOUT_ACTIVITY_DISHES_SPEED_TOP = 15;

  private static final int LAYOUT_ACTIVITY_ENVIRONMENT = 16;

  private static final int LAYOUT_ACTIVITY_FEED_BACK = 17;

  private static final int LAYOUT_ACTIVITY_FOOD_SAFE_INDEX = 18;

  private static final int LAYOUT_ACTIVITY_FOOD_SAFE_REGISTER = 19;

  private static final int LAYOUT_ACTIVITY_GUIDE = 20;

  private static final int LAYOUT_ACTIVITY_HEAD_PORTRAIT_MODIFY = 21;

  private static final int LAYOUT_ACTIVITY_HELP_CENTER = 22;

  private static final int LAYOUT_ACTIVITY_IMAGE_VIEW = 23;

  private static final int LAYOUT_ACTIVITY_INVOICE_INFORMATION = 24;

  private static final int LAYOUT_ACTIVITY_LOGIN_UNBIND = 25;

  private static final int LAYOUT_ACTIVITY_LOGIN_V2 = 26;

  private static final int LAYOUT_ACTIVITY_MAIN = 27;

  private static final int LAYOUT_ACTIVITY_MESSAGE_CENTER = 28;

  private static final int LAYOUT_ACTIVITY_MESSAGE_SHOP = 29;

  private static final int LAYOUT_ACTIVITY_NIKENAME_MODIFY = 30;

  private static final int LAYOUT_ACTIVITY_OPERATE_OBJECT = 31;

  private static final int LAYOUT_ACTIVITY_OPERATE_PREVIEW = 32;

  private static final int LAYOUT_ACTIVITY_OPERATE_SHARE = 33;

  private static final int LAYOUT_ACTIVITY_ORDER = 34;

  private static final int LAYOUT_ACTIVITY_ORDER_DETAIL = 35;

  private static final int LAYOUT_ACTIVITY_ORDER_LIST = 36;

  private static final int LAYOUT_ACTIVITY_PROVATE_INFOMATION = 37;

  private static final int LAYOUT_ACTIVITY_RECORD = 38;

  private static final int LAYOUT_ACTIVITY_RECORD_DETAIL = 39;

  private static final int LAYOUT_ACTIVITY_RECORD_NEW = 40;

  private static final int LAYOUT_ACTIVITY_RELEVANCE_SHOP = 41;

  private static final int LAYOUT_ACTIVITY_SCAN_CODE = 42;

  private static final int LAYOUT_ACTIVITY_SERVICE_LIST = 43;

  private static final int LAYOUT_ACTIVITY_SETTING = 44;

  private static final int LAYOUT_ACTIVITY_SYSTEM_PERMISSION_MANAGER = 45;

  private static final int LAYOUT_ACTIVITY_TEST = 46;

  private static final int LAYOUT_ACTIVITY_TOPIC_CHOOSE = 47;

  private static final int LAYOUT_ACTIVITY_UNBIND = 48;

  private static final int LAYOUT_ACTIVITY_UNBIND_RECORD = 49;

  /**
   * 50 is the last code of the first block: (50 - 1) / 50 = 0, so its case is in getBindingGroup1.
   */
  private static final int LAYOUT_ACTIVITY_WEB_VIEW_JSBRIDGE = 50;

  /**
   * 51 opens the second block, because (51 - 1) / 50 = 1, so its case is in getBindingGroup2.
   */
  private static final int LAYOUT_ACTIVITY_WX_BIND = 51;

  private static final int LAYOUT_DIALOG_BIND_SHOP_HINT = 52;

  private static final int LAYOUT_DIALOG_BUY_INVOICE_CONFIRM = 53;

  private static final int LAYOUT_DIALOG_BUY_INVOICE_SUCCESS = 54;

  private static final int LAYOUT_DIALOG_BUY_SMS_AGREEMENT = 55;

  private static final int LAYOUT_DIALOG_BUY_SMS_CONFIRM = 56;

  private static final int LAYOUT_DIALOG_CALL = 57;

  private static final int LAYOUT_DIALOG_CANCEL_ACCOUNT = 58;

  private static final int LAYOUT_DIALOG_CANCEL_ACCOUNT_SUCCESS = 59;

  private static final int LAYOUT_DIALOG_CHANGESHOPBACK = 60;

  private static final int LAYOUT_DIALOG_CHECKUPDATE = 61;

  private static final int LAYOUT_DIALOG_CLEANDATA = 62;

  private static final int LAYOUT_DIALOG_CUSTOM = 63;

  private static final int LAYOUT_DIALOG_DIAGNOSIS = 64;

  private static final int LAYOUT_DIALOG_DIAGNOSIS_STATE = 65;

  private static final int LAYOUT_DIALOG_DISHES_HELP = 66;

  private static final int LAYOUT_DIALOG_DISUSSION_EXIT_CONFIRM = 67;

  private static final int LAYOUT_DIALOG_EDIT = 68;

  private static final int LAYOUT_DIALOG_ERP_USER = 69;

  private static final int LAYOUT_DIALOG_EXIT = 70;

  private static final int LAYOUT_DIALOG_FEEDBACK_SUBMIT_SUCCESS = 71;

  private static final int LAYOUT_DIALOG_FINISH_DISHES_ANALYSE = 72;

  private static final int LAYOUT_DIALOG_FREEZE_SHOP = 73;

  private static final int LAYOUT_DIALOG_HINT_TEXT = 74;

  private static final int LAYOUT_DIALOG_HOME_POPUP_MESSAGE = 75;

  private static final int LAYOUT_DIALOG_JUMPTOLOGIN = 76;

  private static final int LAYOUT_DIALOG_LOADING = 77;

  private static final int LAYOUT_DIALOG_LOADING_V2 = 78;

  private static final int LAYOUT_DIALOG_MSG_READ_CONFIRM = 79;

  private static final int LAYOUT_DIALOG_NOTICE = 80;

  private static final int LAYOUT_DIALOG_OPERATE_SET_NOFIFY = 81;

  private static final int LAYOUT_DIALOG_OPERATE_SET_TARGET = 82;

  private static final int LAYOUT_DIALOG_PAYSTATE = 83;

  private static final int LAYOUT_DIALOG_PERMISSION_HINT = 84;

  private static final int LAYOUT_DIALOG_PRIVACY = 85;

  private static final int LAYOUT_DIALOG_SILENT_NOTICE = 86;

  private static final int LAYOUT_DIALOG_SLIDER_LOCK = 87;

  private static final int LAYOUT_DIALOG_UNBIND = 88;

  private static final int LAYOUT_DIALOG_UNBIND_COMPELETED = 89;

  private static final int LAYOUT_DIALOG_VERIFICATION_CODE = 90;

  private static final int LAYOUT_DIALOG_WEBVIEW_LONGCLICK = 91;

  private static final int LAYOUT_DISHES_ANALYSIS_EMPTY = 92;

  private static final int LAYOUT_EMPTY_DISHES_TYPE_LIST = 93;

  private static final int LAYOUT_FOOT_DISHES_ANALYSIS_RESULT_LIST = 94;

  private static final int LAYOUT_FOOT_DISHES_TYPE_LIST = 95;

  private static final int LAYOUT_FOOT_OPERATE_SHARE_REPORT = 96;

  private static final int LAYOUT_FRAGMENT_BASE_BINDING = 97;

  private static final int LAYOUT_FRAGMENT_CASE = 98;

  private static final int LAYOUT_FRAGMENT_FOOD_SAFE_EXCEPTION = 99;

  /**
   * This is the last code routed to getBindingGroup2, because 99 / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENT_FOOD_SAFE_EXPLAIN_PROTOCOL = 100;

  /**
   * 100 / 50 = 2 moves code 101 into getBindingGroup3.
   */
  private static final int LAYOUT_FRAGMENT_FUNCTION_NEW = 101;

  private static final int LAYOUT_FRAGMENT_HOME_TWO = 102;

  private static final int LAYOUT_FRAGMENT_MINE_NEW = 103;

  private static final int LAYOUT_HEADER_DISHES_ANALYSIS_RESULT_LIST = 104;

  private static final int LAYOUT_HEADER_DISHES_ANALYSIS_TYPE_TOP = 105;

  private static final int LAYOUT_HEADER_DISHES_DETAIL_LIST = 106;

  private static final int LAYOUT_HEADER_DISHES_RESULT_LIST = 107;

  private static final int LAYOUT_HEADER_DISHES_SPEED_TOP_LIST = 108;

  private static final int LAYOUT_HEADER_DISHES_SPEED_TOP_LIST_DOWN = 109;

  private static final int LAYOUT_HEADER_OPERATE_OBJECT = 110;

  private static final int LAYOUT_HEADER_OPERATE_SHARE_REPORT = 111;

  private static final int LAYOUT_HOME_PAGE_HEADER_VIEW = 112;

  private static final int LAYOUT_ITEM_BIG_REGION = 113;

  private static final int LAYOUT_ITEM_DISHES_ANALYSIS_RESULT_LIST = 114;

  private static final int LAYOUT_ITEM_DISHES_ANALYSIS_TOP_BY_TYPE_LIST = 115;

  private static final int LAYOUT_ITEM_DISHES_SPEED_TOP_LIST = 116;

  private static final int LAYOUT_ITEM_DISHES_TYPES_LIST = 117;

  private static final int LAYOUT_ITEM_FUNCTION_TYPE1 = 118;

  private static final int LAYOUT_ITEM_FUNCTION_TYPE2 = 119;

  private static final int LAYOUT_ITEM_HELP_ISSUE = 120;

  private static final int LAYOUT_ITEM_MESSAGE_CENTER = 121;

  private static final int LAYOUT_ITEM_OPERATE_OBJECT_LIST = 122;

  private static final int LAYOUT_ITEM_OPERATE_SHARE_LIST = 123;

  private static final int LAYOUT_ITEM_ORDER_LIST = 124;

  private static final int LAYOUT_ITEM_RECORD = 125;

  private static final int LAYOUT_ITEM_SELECT_SHOP = 126;

  private static final int LAYOUT_ITEM_SERVICE_LIST = 127;

  private static final int LAYOUT_ITEM_SHOP_NEW = 128;

  private static final int LAYOUT_ITEM_TOPIC_CHOOSE_BOTTOM = 129;

  private static final int LAYOUT_ITEM_TOPIC_DISPLAY = 130;

  private static final int LAYOUT_ITEM_UNBIND = 131;

  private static final int LAYOUT_ITEM_UNBIND_RECORD = 132;

  private static final int LAYOUT_LAYOUT_MANAGE_SHOP_EMPTY = 133;

  private static final int LAYOUT_LIST_VIEW_LOAD_ERROR = 134;

  private static final int LAYOUT_PULL_LIST_VIEW_FOOT = 135;

  private static final int LAYOUT_REPORT_SHARE_PREVIEW = 136;

  private static final int LAYOUT_VIEW_BOTTOM = 137;

  private static final int LAYOUT_VIEW_DIALOG_SHARE = 138;

  private static final int LAYOUT_VIEW_DIALOG_SHARE_V2 = 139;

  private static final int LAYOUT_VIEW_DISHES_ANALYSIS_HEADER = 140;

  private static final int LAYOUT_VIEW_ENTRANCE = 141;

  private static final int LAYOUT_VIEW_FUNCTION_NEW_UNUSEFUL = 142;

  private static final int LAYOUT_VIEW_HOME_BIND_TIP2 = 143;

  private static final int LAYOUT_VIEW_HOME_HEAD_CONTENT = 144;

  private static final int LAYOUT_VIEW_HOME_HEAD_TITLE_BAR = 145;

  private static final int LAYOUT_VIEW_IMAGE_LAYOUT = 146;

  private static final int LAYOUT_VIEW_ITEM1_MENU = 147;

  private static final int LAYOUT_VIEW_LIST_NO_MORE = 148;

  private static final int LAYOUT_VIEW_MENU_ANALYSIS = 149;

  /**
   * This is the last code of the third block, because 149 / 50 = 2.
   */
  private static final int LAYOUT_VIEW_MESSAGE_EMPTY = 150;

  /**
   * This is the first code of the fourth block, because (151 - 1) / 50 = 3.
   */
  private static final int LAYOUT_VIEW_MINE_NEW_HEAD = 151;

  private static final int LAYOUT_VIEW_POP_SORT_BOTTOM = 152;

  private static final int LAYOUT_VIEW_SERVICE_INDEX_LIST = 153;

  private static final int LAYOUT_VIEW_TITLEBAR = 154;

  private static final int LAYOUT_VIEW_TOAST_HOME = 155;

  private static final int LAYOUT_VIEW_UNBIND_HEAD = 156;

  /**
   * This is the highest code. A new layout would take 158, which divides to 3. It would need a
   * case in getBindingGroup4, a put in layoutCodes and a key in LayoutIdHolder.
   */
  private static final int LAYOUT_VIEW_UNBIND_RECORD_EMPTY = 157;

  /**
   * Maps R.layout resource IDs to the dense codes 1 to 157 that select a switch case. The static
   * block below fills it with 157 puts, and after that both getDataBinder overloads only read it.
   * SparseIntArray keeps the int keys and values unboxed.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(157);

  static {
    // The order of the puts does not affect lookups. Each resource ID must be paired with the
    // constant whose case carries that layout's tag literal; otherwise every view of that layout
    // would fail the tag check and throw.
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_all_shops, LAYOUT_ACTIVITY_ALL_SHOPS);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_analysis_of_dishes, LAYOUT_ACTIVITY_ANALYSIS_OF_DISHES);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_analysis_result, LAYOUT_ACTIVITY_ANALYSIS_RESULT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_apply_pt, LAYOUT_ACTIVITY_APPLY_PT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_apply_pt_info, LAYOUT_ACTIVITY_APPLY_PT_INFO);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_apply_pt_result, LAYOUT_ACTIVITY_APPLY_PT_RESULT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_base_binding, LAYOUT_ACTIVITY_BASE_BINDING);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_big_region, LAYOUT_ACTIVITY_BIG_REGION);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_buy_sms, LAYOUT_ACTIVITY_BUY_SMS);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_change_shop, LAYOUT_ACTIVITY_CHANGE_SHOP);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_create_code, LAYOUT_ACTIVITY_CREATE_CODE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_custom_topic_choose, LAYOUT_ACTIVITY_CUSTOM_TOPIC_CHOOSE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_diagnosis, LAYOUT_ACTIVITY_DIAGNOSIS);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_dishes_result_detail, LAYOUT_ACTIVITY_DISHES_RESULT_DETAIL);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_dishes_speed_top, LAYOUT_ACTIVITY_DISHES_SPEED_TOP);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_environment, LAYOUT_ACTIVITY_ENVIRONMENT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_feed_back, LAYOUT_ACTIVITY_FEED_BACK);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_food_safe_index, LAYOUT_ACTIVITY_FOOD_SAFE_INDEX);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_food_safe_register, LAYOUT_ACTIVITY_FOOD_SAFE_REGISTER);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_guide, LAYOUT_ACTIVITY_GUIDE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_head_portrait_modify, LAYOUT_ACTIVITY_HEAD_PORTRAIT_MODIFY);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_help_center, LAYOUT_ACTIVITY_HELP_CENTER);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_image_view, LAYOUT_ACTIVITY_IMAGE_VIEW);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_invoice_information, LAYOUT_ACTIVITY_INVOICE_INFORMATION);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_login_unbind, LAYOUT_ACTIVITY_LOGIN_UNBIND);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_login_v2, LAYOUT_ACTIVITY_LOGIN_V2);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_message_center, LAYOUT_ACTIVITY_MESSAGE_CENTER);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_message_shop, LAYOUT_ACTIVITY_MESSAGE_SHOP);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_nikename_modify, LAYOUT_ACTIVITY_NIKENAME_MODIFY);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_operate_object, LAYOUT_ACTIVITY_OPERATE_OBJECT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_operate_preview, LAYOUT_ACTIVITY_OPERATE_PREVIEW);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_operate_share, LAYOUT_ACTIVITY_OPERATE_SHARE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_order, LAYOUT_ACTIVITY_ORDER);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_order_detail, LAYOUT_ACTIVITY_ORDER_DETAIL);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_order_list, LAYOUT_ACTIVITY_ORDER_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_provate_infomation, LAYOUT_ACTIVITY_PROVATE_INFOMATION);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_record, LAYOUT_ACTIVITY_RECORD);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_record_detail, LAYOUT_ACTIVITY_RECORD_DETAIL);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_record_new, LAYOUT_ACTIVITY_RECORD_NEW);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_relevance_shop, LAYOUT_ACTIVITY_RELEVANCE_SHOP);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_scan_code, LAYOUT_ACTIVITY_SCAN_CODE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_service_list, LAYOUT_ACTIVITY_SERVICE_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_setting, LAYOUT_ACTIVITY_SETTING);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_system_permission_manager, LAYOUT_ACTIVITY_SYSTEM_PERMISSION_MANAGER);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_test, LAYOUT_ACTIVITY_TEST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_topic_choose, LAYOUT_ACTIVITY_TOPIC_CHOOSE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_unbind, LAYOUT_ACTIVITY_UNBIND);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_unbind_record, LAYOUT_ACTIVITY_UNBIND_RECORD);
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_web_view_jsbridge, LAYOUT_ACTIVITY_WEB_VIEW_JSBRIDGE);
    // From here on the puts feed codes 51 and above, which getDataBinder routes to the later group
    // methods by division.
    layoutCodes.put(cn.quavedex.dxs.R.layout.activity_wx_bind, LAYOUT_ACTIVITY_WX_BIND);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_bind_shop_hint, LAYOUT_DIALOG_BIND_SHOP_HINT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_buy_invoice_confirm, LAYOUT_DIALOG_BUY_INVOICE_CONFIRM);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_buy_invoice_success, LAYOUT_DIALOG_BUY_INVOICE_SUCCESS);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_buy_sms_agreement, LAYOUT_DIALOG_BUY_SMS_AGREEMENT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_buy_sms_confirm, LAYOUT_DIALOG_BUY_SMS_CONFIRM);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_call, LAYOUT_DIALOG_CALL);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_cancel_account, LAYOUT_DIALOG_CANCEL_ACCOUNT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_cancel_account_success, LAYOUT_DIALOG_CANCEL_ACCOUNT_SUCCESS);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_changeshopback, LAYOUT_DIALOG_CHANGESHOPBACK);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_checkupdate, LAYOUT_DIALOG_CHECKUPDATE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_cleandata, LAYOUT_DIALOG_CLEANDATA);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_custom, LAYOUT_DIALOG_CUSTOM);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_diagnosis, LAYOUT_DIALOG_DIAGNOSIS);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_diagnosis_state, LAYOUT_DIALOG_DIAGNOSIS_STATE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_dishes_help, LAYOUT_DIALOG_DISHES_HELP);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_disussion_exit_confirm, LAYOUT_DIALOG_DISUSSION_EXIT_CONFIRM);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_edit, LAYOUT_DIALOG_EDIT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_erp_user, LAYOUT_DIALOG_ERP_USER);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_exit, LAYOUT_DIALOG_EXIT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_feedback_submit_success, LAYOUT_DIALOG_FEEDBACK_SUBMIT_SUCCESS);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_finish_dishes_analyse, LAYOUT_DIALOG_FINISH_DISHES_ANALYSE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_freeze_shop, LAYOUT_DIALOG_FREEZE_SHOP);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_hint_text, LAYOUT_DIALOG_HINT_TEXT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_home_popup_message, LAYOUT_DIALOG_HOME_POPUP_MESSAGE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_jumptologin, LAYOUT_DIALOG_JUMPTOLOGIN);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_loading, LAYOUT_DIALOG_LOADING);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_loading_v2, LAYOUT_DIALOG_LOADING_V2);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_msg_read_confirm, LAYOUT_DIALOG_MSG_READ_CONFIRM);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_notice, LAYOUT_DIALOG_NOTICE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_operate_set_nofify, LAYOUT_DIALOG_OPERATE_SET_NOFIFY);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_operate_set_target, LAYOUT_DIALOG_OPERATE_SET_TARGET);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_paystate, LAYOUT_DIALOG_PAYSTATE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_permission_hint, LAYOUT_DIALOG_PERMISSION_HINT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_privacy, LAYOUT_DIALOG_PRIVACY);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_silent_notice, LAYOUT_DIALOG_SILENT_NOTICE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_slider_lock, LAYOUT_DIALOG_SLIDER_LOCK);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_unbind, LAYOUT_DIALOG_UNBIND);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_unbind_compeleted, LAYOUT_DIALOG_UNBIND_COMPELETED);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_verification_code, LAYOUT_DIALOG_VERIFICATION_CODE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dialog_webview_longclick, LAYOUT_DIALOG_WEBVIEW_LONGCLICK);
    layoutCodes.put(cn.quavedex.dxs.R.layout.dishes_analysis_empty, LAYOUT_DISHES_ANALYSIS_EMPTY);
    layoutCodes.put(cn.quavedex.dxs.R.layout.empty_dishes_type_list, LAYOUT_EMPTY_DISHES_TYPE_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.foot_dishes_analysis_result_list, LAYOUT_FOOT_DISHES_ANALYSIS_RESULT_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.foot_dishes_type_list, LAYOUT_FOOT_DISHES_TYPE_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.foot_operate_share_report, LAYOUT_FOOT_OPERATE_SHARE_REPORT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.fragment_base_binding, LAYOUT_FRAGMENT_BASE_BINDING);
    layoutCodes.put(cn.quavedex.dxs.R.layout.fragment_case, LAYOUT_FRAGMENT_CASE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.fragment_food_safe_exception, LAYOUT_FRAGMENT_FOOD_SAFE_EXCEPTION);
    layoutCodes.put(cn.quavedex.dxs.R.layout.fragment_food_safe_explain_protocol, LAYOUT_FRAGMENT_FOOD_SAFE_EXPLAIN_PROTOCOL);
    // Code 101 onward. These IDs land in getBindingGroup3 until code 150.
    layoutCodes.put(cn.quavedex.dxs.R.layout.fragment_function_new, LAYOUT_FRAGMENT_FUNCTION_NEW);
    layoutCodes.put(cn.quavedex.dxs.R.layout.fragment_home_two, LAYOUT_FRAGMENT_HOME_TWO);
    layoutCodes.put(cn.quavedex.dxs.R.layout.fragment_mine_new, LAYOUT_FRAGMENT_MINE_NEW);
    layoutCodes.put(cn.quavedex.dxs.R.layout.header_dishes_analysis_result_list, LAYOUT_HEADER_DISHES_ANALYSIS_RESULT_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.header_dishes_analysis_type_top, LAYOUT_HEADER_DISHES_ANALYSIS_TYPE_TOP);
    layoutCodes.put(cn.quavedex.dxs.R.layout.header_dishes_detail_list, LAYOUT_HEADER_DISHES_DETAIL_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.header_dishes_result_list, LAYOUT_HEADER_DISHES_RESULT_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.header_dishes_speed_top_list, LAYOUT_HEADER_DISHES_SPEED_TOP_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.header_dishes_speed_top_list_down, LAYOUT_HEADER_DISHES_SPEED_TOP_LIST_DOWN);
    layoutCodes.put(cn.quavedex.dxs.R.layout.header_operate_object, LAYOUT_HEADER_OPERATE_OBJECT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.header_operate_share_report, LAYOUT_HEADER_OPERATE_SHARE_REPORT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.home_page_header_view, LAYOUT_HOME_PAGE_HEADER_VIEW);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_big_region, LAYOUT_ITEM_BIG_REGION);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_dishes_analysis_result_list, LAYOUT_ITEM_DISHES_ANALYSIS_RESULT_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_dishes_analysis_top_by_type_list, LAYOUT_ITEM_DISHES_ANALYSIS_TOP_BY_TYPE_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_dishes_speed_top_list, LAYOUT_ITEM_DISHES_SPEED_TOP_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_dishes_types_list, LAYOUT_ITEM_DISHES_TYPES_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_function_type1, LAYOUT_ITEM_FUNCTION_TYPE1);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_function_type2, LAYOUT_ITEM_FUNCTION_TYPE2);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_help_issue, LAYOUT_ITEM_HELP_ISSUE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_message_center, LAYOUT_ITEM_MESSAGE_CENTER);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_operate_object_list, LAYOUT_ITEM_OPERATE_OBJECT_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_operate_share_list, LAYOUT_ITEM_OPERATE_SHARE_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_order_list, LAYOUT_ITEM_ORDER_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_record, LAYOUT_ITEM_RECORD);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_select_shop, LAYOUT_ITEM_SELECT_SHOP);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_service_list, LAYOUT_ITEM_SERVICE_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_shop_new, LAYOUT_ITEM_SHOP_NEW);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_topic_choose_bottom, LAYOUT_ITEM_TOPIC_CHOOSE_BOTTOM);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_topic_display, LAYOUT_ITEM_TOPIC_DISPLAY);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_unbind, LAYOUT_ITEM_UNBIND);
    layoutCodes.put(cn.quavedex.dxs.R.layout.item_unbind_record, LAYOUT_ITEM_UNBIND_RECORD);
    layoutCodes.put(cn.quavedex.dxs.R.layout.layout_manage_shop_empty, LAYOUT_LAYOUT_MANAGE_SHOP_EMPTY);
    layoutCodes.put(cn.quavedex.dxs.R.layout.list_view_load_error, LAYOUT_LIST_VIEW_LOAD_ERROR);
    layoutCodes.put(cn.quavedex.dxs.R.layout.pull_list_view_foot, LAYOUT_PULL_LIST_VIEW_FOOT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.report_share_preview, LAYOUT_REPORT_SHARE_PREVIEW);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_bottom, LAYOUT_VIEW_BOTTOM);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_dialog_share, LAYOUT_VIEW_DIALOG_SHARE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_dialog_share_v2, LAYOUT_VIEW_DIALOG_SHARE_V2);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_dishes_analysis_header, LAYOUT_VIEW_DISHES_ANALYSIS_HEADER);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_entrance, LAYOUT_VIEW_ENTRANCE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_function_new_unuseful, LAYOUT_VIEW_FUNCTION_NEW_UNUSEFUL);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_home_bind_tip2, LAYOUT_VIEW_HOME_BIND_TIP2);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_home_head_content, LAYOUT_VIEW_HOME_HEAD_CONTENT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_home_head_title_bar, LAYOUT_VIEW_HOME_HEAD_TITLE_BAR);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_image_layout, LAYOUT_VIEW_IMAGE_LAYOUT);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_item1_menu, LAYOUT_VIEW_ITEM1_MENU);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_list_no_more, LAYOUT_VIEW_LIST_NO_MORE);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_menu_analysis, LAYOUT_VIEW_MENU_ANALYSIS);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_message_empty, LAYOUT_VIEW_MESSAGE_EMPTY);
    // The last seven puts give codes 151 to 157, the only codes getBindingGroup4 receives.
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_mine_new_head, LAYOUT_VIEW_MINE_NEW_HEAD);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_pop_sort_bottom, LAYOUT_VIEW_POP_SORT_BOTTOM);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_service_index_list, LAYOUT_VIEW_SERVICE_INDEX_LIST);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_titlebar, LAYOUT_VIEW_TITLEBAR);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_toast_home, LAYOUT_VIEW_TOAST_HOME);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_unbind_head, LAYOUT_VIEW_UNBIND_HEAD);
    layoutCodes.put(cn.quavedex.dxs.R.layout.view_unbind_record_empty, LAYOUT_VIEW_UNBIND_RECORD_EMPTY);
  }

  /**
   * Supplies the mapper from the library's base adapters package as this mapper's only dependency.
   * A new instance is created on each call, and the list is sized for exactly that one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the dense code for layoutId. A resource ID absent from layoutCodes yields 0, which
   * skips everything and returns null. A known layout needs a non-null tag on the root view, and
   * then the group arithmetic picks the switch method. Example: activity_wx_bind maps to 51, and
   * (51 - 1) / 50 = 1, so getBindingGroup2 handles it. activity_web_view_jsbridge maps to 50, and
   * 49 / 50 = 0, so getBindingGroup1 handles it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 here means the resource ID is not one
    // of this mapper's layouts.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only positive codes belong to this mapper; any other value falls to the null return without
    // the view being read.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the group method, which compares it with the expected
      // layout/..._0 string.
      final Object tag = view.getTag();
      // A root with no tag cannot match any case, so it is rejected here with one generic message
      // before any group method runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the codes into blocks of fifty: 1 to 50 give 0, 51 to 100 give 1,
      // 101 to 150 give 2, and 151 to 157 give 3. For example, code 100 gives 99 / 50 = 1 and code
      // 101 gives 100 / 50 = 2. Subtracting 1 first keeps each multiple of 50 in the lower block.
      int group = (localizedLayoutId - 1) / 50;
      // Groups 0 to 3 cover every code layoutCodes holds. A code above 200 would give 4 or more,
      // skip every case and reach the final null.
      switch(group) {
        // Group 0 covers codes 1 to 50.
        case 0:{
          return getBindingGroup1(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 1 covers codes 51 to 100.
        case 1:{
          return getBindingGroup2(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 2 covers codes 101 to 150.
        case 2:{
          return getBindingGroup3(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 3 covers codes 151 to 157.
        case 3:{
          return getBindingGroup4(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // This is returned for layout IDs that layoutCodes does not hold and for group numbers outside
    // 0 to 3; both cases leave the view untouched.
    return null;
  }

  /**
   * Reverse lookup from a tag string, such as layout/view_titlebar_0, to its R.layout ID. A null
   * tag returns 0 without touching the map, and a tag missing from LayoutIdHolder also returns 0.
   * The first call loads LayoutIdHolder, whose static block fills the map at that moment.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap holds boxed Integers, and a null result means the key is absent.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // The conditional unboxes only on the non-null branch, so a missing key gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered in BrIdHolder for a binding variable ID, or null for an ID with no
   * entry, since SparseArray.get yields null for a missing key. For example, 1 gives msg and 0
   * gives _all. The first call runs BrIdHolder's static initializer.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BrIdHolder.brNames.get(id);
    return tmpVal;
  }

  /**
   * Overload for a root made of several views. A null or empty array returns null. For a layout
   * this mapper knows, the first view must carry a tag, or a RuntimeException is thrown. After
   * that check every path returns null, because this method constructs no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first element's tag is examined, and later elements are not read. An unknown layout
    // ID skips the check entirely.
    if(layoutCodes.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Keeps the tag-to-ID map in its own nested class, so the map is built when getLayoutId first
   * touches it rather than when DataBinderMapperImpl loads. The JVM runs a class's static
   * initializer once, on first use, under its class initialization lock.
   */
  private static class LayoutIdHolder {
    /**
     * The initial capacity is 157, the number of puts in the block below. The keys are the same
     * layout/..._0 strings the switch cases accept.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(157);
    static {
      // Each key is a layout name wrapped as layout/<name>_0, and each value is that layout's
      // R.layout ID. A key that differed from its case literal would make getLayoutId and
      // getDataBinder disagree about that layout.
      layoutIds.put("layout/activity_all_shops_0", cn.quavedex.dxs.R.layout.activity_all_shops);
      layoutIds.put("layout/activity_analysis_of_dishes_0", cn.quavedex.dxs.R.layout.activity_analysis_of_dishes);
      layoutIds.put("layout/activity_analysis_result_0", cn.quavedex.dxs.R.layout.activity_analysis_result);
      layoutIds.put("layout/activity_apply_pt_0", cn.quavedex.dxs.R.layout.activity_apply_pt);
      layoutIds.put("layout/activity_apply_pt_info_0", cn.quavedex.dxs.R.layout.activity_apply_pt_info);
      layoutIds.put("layout/activity_apply_pt_result_0", cn.quavedex.dxs.R.layout.activity_apply_pt_result);
      layoutIds.put("layout/activity_base_binding_0", cn.quavedex.dxs.R.layout.activity_base_binding);
      layoutIds.put("layout/activity_big_region_0", cn.quavedex.dxs.R.layout.activity_big_region);
      layoutIds.put("layout/activity_buy_sms_0", cn.quavedex.dxs.R.layout.activity_buy_sms);
      layoutIds.put("layout/activity_change_shop_0", cn.quavedex.dxs.R.layout.activity_change_shop);
      layoutIds.put("layout/activity_create_code_0", cn.quavedex.dxs.R.layout.activity_create_code);
      layoutIds.put("layout/activity_custom_topic_choose_0", cn.quavedex.dxs.R.layout.activity_custom_topic_choose);
      layoutIds.put("layout/activity_diagnosis_0", cn.quavedex.dxs.R.layout.activity_diagnosis);
      layoutIds.put("layout/activity_dishes_result_detail_0", cn.quavedex.dxs.R.layout.activity_dishes_result_detail);
      layoutIds.put("layout/activity_dishes_speed_top_0", cn.quavedex.dxs.R.layout.activity_dishes_speed_top);
      layoutIds.put("layout/activity_environment_0", cn.quavedex.dxs.R.layout.activity_environment);
      layoutIds.put("layout/activity_feed_back_0", cn.quavedex.dxs.R.layout.activity_feed_back);
      layoutIds.put("layout/activity_food_safe_index_0", cn.quavedex.dxs.R.layout.activity_food_safe_index);
      layoutIds.put("layout/activity_food_safe_register_0", cn.quavedex.dxs.R.layout.activity_food_safe_register);
      layoutIds.put("layout/activity_guide_0", cn.quavedex.dxs.R.layout.activity_guide);
      layoutIds.put("layout/activity_head_portrait_modify_0", cn.quavedex.dxs.R.layout.activity_head_portrait_modify);
      layoutIds.put("layout/activity_help_center_0", cn.quavedex.dxs.R.layout.activity_help_center);
      layoutIds.put("layout/activity_image_view_0", cn.quavedex.dxs.R.layout.activity_image_view);
      layoutIds.put("layout/activity_invoice_information_0", cn.quavedex.dxs.R.layout.activity_invoice_information);
      layoutIds.put("layout/activity_login_unbind_0", cn.quavedex.dxs.R.layout.activity_login_unbind);
      layoutIds.put("layout/activity_login_v2_0", cn.quavedex.dxs.R.layout.activity_login_v2);
      layoutIds.put("layout/activity_main_0", cn.quavedex.dxs.R.layout.activity_main);
      layoutIds.put("layout/activity_message_center_0", cn.quavedex.dxs.R.layout.activity_message_center);
      layoutIds.put("layout/activity_message_shop_0", cn.quavedex.dxs.R.layout.activity_message_shop);
      layoutIds.put("layout/activity_nikename_modify_0", cn.quavedex.dxs.R.layout.activity_nikename_modify);
      layoutIds.put("layout/activity_operate_object_0", cn.quavedex.dxs.R.layout.activity_operate_object);
      layoutIds.put("layout/activity_operate_preview_0", cn.quavedex.dxs.R.layout.activity_operate_preview);
      layoutIds.put("layout/activity_operate_share_0", cn.quavedex.dxs.R.layout.activity_operate_share);
      layoutIds.put("layout/activity_order_0", cn.quavedex.dxs.R.layout.activity_order);
      layoutIds.put("layout/activity_order_detail_0", cn.quavedex.dxs.R.layout.activity_order_detail);
      layoutIds.put("layout/activity_order_list_0", cn.quavedex.dxs.R.layout.activity_order_list);
      layoutIds.put("layout/activity_provate_infomation_0", cn.quavedex.dxs.R.layout.activity_provate_infomation);
      layoutIds.put("layout/activity_record_0", cn.quavedex.dxs.R.layout.activity_record);
      layoutIds.put("layout/activity_record_detail_0", cn.quavedex.dxs.R.layout.activity_record_detail);
      layoutIds.put("layout/activity_record_new_0", cn.quavedex.dxs.R.layout.activity_record_new);
      layoutIds.put("layout/activity_relevance_shop_0", cn.quavedex.dxs.R.layout.activity_relevance_shop);
      layoutIds.put("layout/activity_scan_code_0", cn.quavedex.dxs.R.layout.activity_scan_code);
      layoutIds.put("layout/activity_service_list_0", cn.quavedex.dxs.R.layout.activity_service_list);
      layoutIds.put("layout/activity_setting_0", cn.quavedex.dxs.R.layout.activity_setting);
      layoutIds.put("layout/activity_system_permission_manager_0", cn.quavedex.dxs.R.layout.activity_system_permission_manager);
      layoutIds.put("layout/activity_test_0", cn.quavedex.dxs.R.layout.activity_test);
      layoutIds.put("layout/activity_topic_choose_0", cn.quavedex.dxs.R.layout.activity_topic_choose);
      layoutIds.put("layout/activity_unbind_0", cn.quavedex.dxs.R.layout.activity_unbind);
      layoutIds.put("layout/activity_unbind_record_0", cn.quavedex.dxs.R.layout.activity_unbind_record);
      layoutIds.put("layout/activity_web_view_jsbridge_0", cn.quavedex.dxs.R.layout.activity_web_view_jsbridge);
      // Keys from here on correspond to the cases in getBindingGroup2; the map itself is flat and
      // does not record the groups.
      layoutIds.put("layout/activity_wx_bind_0", cn.quavedex.dxs.R.layout.activity_wx_bind);
      layoutIds.put("layout/dialog_bind_shop_hint_0", cn.quavedex.dxs.R.layout.dialog_bind_shop_hint);
      layoutIds.put("layout/dialog_buy_invoice_confirm_0", cn.quavedex.dxs.R.layout.dialog_buy_invoice_confirm);
      layoutIds.put("layout/dialog_buy_invoice_success_0", cn.quavedex.dxs.R.layout.dialog_buy_invoice_success);
      layoutIds.put("layout/dialog_buy_sms_agreement_0", cn.quavedex.dxs.R.layout.dialog_buy_sms_agreement);
      layoutIds.put("layout/dialog_buy_sms_confirm_0", cn.quavedex.dxs.R.layout.dialog_buy_sms_confirm);
      layoutIds.put("layout/dialog_call_0", cn.quavedex.dxs.R.layout.dialog_call);
      layoutIds.put("layout/dialog_cancel_account_0", cn.quavedex.dxs.R.layout.dialog_cancel_account);
      layoutIds.put("layout/dialog_cancel_account_success_0", cn.quavedex.dxs.R.layout.dialog_cancel_account_success);
      layoutIds.put("layout/dialog_changeshopback_0", cn.quavedex.dxs.R.layout.dialog_changeshopback);
      layoutIds.put("layout/dialog_checkupdate_0", cn.quavedex.dxs.R.layout.dialog_checkupdate);
      layoutIds.put("layout/dialog_cleandata_0", cn.quavedex.dxs.R.layout.dialog_cleandata);
      layoutIds.put("layout/dialog_custom_0", cn.quavedex.dxs.R.layout.dialog_custom);
      layoutIds.put("layout/dialog_diagnosis_0", cn.quavedex.dxs.R.layout.dialog_diagnosis);
      layoutIds.put("layout/dialog_diagnosis_state_0", cn.quavedex.dxs.R.layout.dialog_diagnosis_state);
      layoutIds.put("layout/dialog_dishes_help_0", cn.quavedex.dxs.R.layout.dialog_dishes_help);
      layoutIds.put("layout/dialog_disussion_exit_confirm_0", cn.quavedex.dxs.R.layout.dialog_disussion_exit_confirm);
      layoutIds.put("layout/dialog_edit_0", cn.quavedex.dxs.R.layout.dialog_edit);
      layoutIds.put("layout/dialog_erp_user_0", cn.quavedex.dxs.R.layout.dialog_erp_user);
      layoutIds.put("layout/dialog_exit_0", cn.quavedex.dxs.R.layout.dialog_exit);
      layoutIds.put("layout/dialog_feedback_submit_success_0", cn.quavedex.dxs.R.layout.dialog_feedback_submit_success);
      layoutIds.put("layout/dialog_finish_dishes_analyse_0", cn.quavedex.dxs.R.layout.dialog_finish_dishes_analyse);
      layoutIds.put("layout/dialog_freeze_shop_0", cn.quavedex.dxs.R.layout.dialog_freeze_shop);
      layoutIds.put("layout/dialog_hint_text_0", cn.quavedex.dxs.R.layout.dialog_hint_text);
      layoutIds.put("layout/dialog_home_popup_message_0", cn.quavedex.dxs.R.layout.dialog_home_popup_message);
      layoutIds.put("layout/dialog_jumptologin_0", cn.quavedex.dxs.R.layout.dialog_jumptologin);
      layoutIds.put("layout/dialog_loading_0", cn.quavedex.dxs.R.layout.dialog_loading);
      layoutIds.put("layout/dialog_loading_v2_0", cn.quavedex.dxs.R.layout.dialog_loading_v2);
      layoutIds.put("layout/dialog_msg_read_confirm_0", cn.quavedex.dxs.R.layout.dialog_msg_read_confirm);
      layoutIds.put("layout/dialog_notice_0", cn.quavedex.dxs.R.layout.dialog_notice);
      layoutIds.put("layout/dialog_operate_set_nofify_0", cn.quavedex.dxs.R.layout.dialog_operate_set_nofify);
      layoutIds.put("layout/dialog_operate_set_target_0", cn.quavedex.dxs.R.layout.dialog_operate_set_target);
      layoutIds.put("layout/dialog_paystate_0", cn.quavedex.dxs.R.layout.dialog_paystate);
      layoutIds.put("layout/dialog_permission_hint_0", cn.quavedex.dxs.R.layout.dialog_permission_hint);
      layoutIds.put("layout/dialog_privacy_0", cn.quavedex.dxs.R.layout.dialog_privacy);
      layoutIds.put("layout/dialog_silent_notice_0", cn.quavedex.dxs.R.layout.dialog_silent_notice);
      layoutIds.put("layout/dialog_slider_lock_0", cn.quavedex.dxs.R.layout.dialog_slider_lock);
      layoutIds.put("layout/dialog_unbind_0", cn.quavedex.dxs.R.layout.dialog_unbind);
      layoutIds.put("layout/dialog_unbind_compeleted_0", cn.quavedex.dxs.R.layout.dialog_unbind_compeleted);
      layoutIds.put("layout/dialog_verification_code_0", cn.quavedex.dxs.R.layout.dialog_verification_code);
      layoutIds.put("layout/dialog_webview_longclick_0", cn.quavedex.dxs.R.layout.dialog_webview_longclick);
      layoutIds.put("layout/dishes_analysis_empty_0", cn.quavedex.dxs.R.layout.dishes_analysis_empty);
      layoutIds.put("layout/empty_dishes_type_list_0", cn.quavedex.dxs.R.layout.empty_dishes_type_list);
      layoutIds.put("layout/foot_dishes_analysis_result_list_0", cn.quavedex.dxs.R.layout.foot_dishes_analysis_result_list);
      layoutIds.put("layout/foot_dishes_type_list_0", cn.quavedex.dxs.R.layout.foot_dishes_type_list);
      layoutIds.put("layout/foot_operate_share_report_0", cn.quavedex.dxs.R.layout.foot_operate_share_report);
      layoutIds.put("layout/fragment_base_binding_0", cn.quavedex.dxs.R.layout.fragment_base_binding);
      layoutIds.put("layout/fragment_case_0", cn.quavedex.dxs.R.layout.fragment_case);
      layoutIds.put("layout/fragment_food_safe_exception_0", cn.quavedex.dxs.R.layout.fragment_food_safe_exception);
      layoutIds.put("layout/fragment_food_safe_explain_protocol_0", cn.quavedex.dxs.R.layout.fragment_food_safe_explain_protocol);
      // These keys correspond to getBindingGroup3's cases. Each string here must be spelled
      // exactly like the literal in its case.
      layoutIds.put("layout/fragment_function_new_0", cn.quavedex.dxs.R.layout.fragment_function_new);
      layoutIds.put("layout/fragment_home_two_0", cn.quavedex.dxs.R.layout.fragment_home_two);
      layoutIds.put("layout/fragment_mine_new_0", cn.quavedex.dxs.R.layout.fragment_mine_new);
      layoutIds.put("layout/header_dishes_analysis_result_list_0", cn.quavedex.dxs.R.layout.header_dishes_analysis_result_list);
      layoutIds.put("layout/header_dishes_analysis_type_top_0", cn.quavedex.dxs.R.layout.header_dishes_analysis_type_top);
      layoutIds.put("layout/header_dishes_detail_list_0", cn.quavedex.dxs.R.layout.header_dishes_detail_list);
      layoutIds.put("layout/header_dishes_result_list_0", cn.quavedex.dxs.R.layout.header_dishes_result_list);
      layoutIds.put("layout/header_dishes_speed_top_list_0", cn.quavedex.dxs.R.layout.header_dishes_speed_top_list);
      layoutIds.put("layout/header_dishes_speed_top_list_down_0", cn.quavedex.dxs.R.layout.header_dishes_speed_top_list_down);
      layoutIds.put("layout/header_operate_object_0", cn.quavedex.dxs.R.layout.header_operate_object);
      layoutIds.put("layout/header_operate_share_report_0", cn.quavedex.dxs.R.layout.header_operate_share_report);
      layoutIds.put("layout/home_page_header_view_0", cn.quavedex.dxs.R.layout.home_page_header_view);
      layoutIds.put("layout/item_big_region_0", cn.quavedex.dxs.R.layout.item_big_region);
      layoutIds.put("layout/item_dishes_analysis_result_list_0", cn.quavedex.dxs.R.layout.item_dishes_analysis_result_list);
      layoutIds.put("layout/item_dishes_analysis_top_by_type_list_0", cn.quavedex.dxs.R.layout.item_dishes_analysis_top_by_type_list);
      layoutIds.put("layout/item_dishes_speed_top_list_0", cn.quavedex.dxs.R.layout.item_dishes_speed_top_list);
      layoutIds.put("layout/item_dishes_types_list_0", cn.quavedex.dxs.R.layout.item_dishes_types_list);
      layoutIds.put("layout/item_function_type1_0", cn.quavedex.dxs.R.layout.item_function_type1);
      layoutIds.put("layout/item_function_type2_0", cn.quavedex.dxs.R.layout.item_function_type2);
      layoutIds.put("layout/item_help_issue_0", cn.quavedex.dxs.R.layout.item_help_issue);
      layoutIds.put("layout/item_message_center_0", cn.quavedex.dxs.R.layout.item_message_center);
      layoutIds.put("layout/item_operate_object_list_0", cn.quavedex.dxs.R.layout.item_operate_object_list);
      layoutIds.put("layout/item_operate_share_list_0", cn.quavedex.dxs.R.layout.item_operate_share_list);
      layoutIds.put("layout/item_order_list_0", cn.quavedex.dxs.R.layout.item_order_list);
      layoutIds.put("layout/item_record_0", cn.quavedex.dxs.R.layout.item_record);
      layoutIds.put("layout/item_select_shop_0", cn.quavedex.dxs.R.layout.item_select_shop);
      layoutIds.put("layout/item_service_list_0", cn.quavedex.dxs.R.layout.item_service_list);
      layoutIds.put("layout/item_shop_new_0", cn.quavedex.dxs.R.layout.item_shop_new);
      layoutIds.put("layout/item_topic_choose_bottom_0", cn.quavedex.dxs.R.layout.item_topic_choose_bottom);
      layoutIds.put("layout/item_topic_display_0", cn.quavedex.dxs.R.layout.item_topic_display);
      layoutIds.put("layout/item_unbind_0", cn.quavedex.dxs.R.layout.item_unbind);
      layoutIds.put("layout/item_unbind_record_0", cn.quavedex.dxs.R.layout.item_unbind_record);
      layoutIds.put("layout/layout_manage_shop_empty_0", cn.quavedex.dxs.R.layout.layout_manage_shop_empty);
      layoutIds.put("layout/list_view_load_error_0", cn.quavedex.dxs.R.layout.list_view_load_error);
      layoutIds.put("layout/pull_list_view_foot_0", cn.quavedex.dxs.R.layout.pull_list_view_foot);
      layoutIds.put("layout/report_share_preview_0", cn.quavedex.dxs.R.layout.report_share_preview);
      layoutIds.put("layout/view_bottom_0", cn.quavedex.dxs.R.layout.view_bottom);
      layoutIds.put("layout/view_dialog_share_0", cn.quavedex.dxs.R.layout.view_dialog_share);
      layoutIds.put("layout/view_dialog_share_v2_0", cn.quavedex.dxs.R.layout.view_dialog_share_v2);
      layoutIds.put("layout/view_dishes_analysis_header_0", cn.quavedex.dxs.R.layout.view_dishes_analysis_header);
      layoutIds.put("layout/view_entrance_0", cn.quavedex.dxs.R.layout.view_entrance);
      layoutIds.put("layout/view_function_new_unuseful_0", cn.quavedex.dxs.R.layout.view_function_new_unuseful);
      layoutIds.put("layout/view_home_bind_tip2_0", cn.quavedex.dxs.R.layout.view_home_bind_tip2);
      layoutIds.put("layout/view_home_head_content_0", cn.quavedex.dxs.R.layout.view_home_head_content);
      layoutIds.put("layout/view_home_head_title_bar_0", cn.quavedex.dxs.R.layout.view_home_head_title_bar);
      layoutIds.put("layout/view_image_layout_0", cn.quavedex.dxs.R.layout.view_image_layout);
      layoutIds.put("layout/view_item1_menu_0", cn.quavedex.dxs.R.layout.view_item1_menu);
      layoutIds.put("layout/view_list_no_more_0", cn.quavedex.dxs.R.layout.view_list_no_more);
      layoutIds.put("layout/view_menu_analysis_0", cn.quavedex.dxs.R.layout.view_menu_analysis);
      layoutIds.put("layout/view_message_empty_0", cn.quavedex.dxs.R.layout.view_message_empty);
      // The last seven keys match the cases of getBindingGroup4 and end the table at 157 entries.
      layoutIds.put("layout/view_mine_new_head_0", cn.quavedex.dxs.R.layout.view_mine_new_head);
      layoutIds.put("layout/view_pop_sort_bottom_0", cn.quavedex.dxs.R.layout.view_pop_sort_bottom);
      layoutIds.put("layout/view_service_index_list_0", cn.quavedex.dxs.R.layout.view_service_index_list);
      layoutIds.put("layout/view_titlebar_0", cn.quavedex.dxs.R.layout.view_titlebar);
      layoutIds.put("layout/view_toast_home_0", cn.quavedex.dxs.R.layout.view_toast_home);
      layoutIds.put("layout/view_unbind_head_0", cn.quavedex.dxs.R.layout.view_unbind_head);
      layoutIds.put("layout/view_unbind_record_empty_0", cn.quavedex.dxs.R.layout.view_unbind_record_empty);
    }
  }

  /**
   * Holds the table from binding variable IDs to names, built lazily on the first
   * convertBrIdToString call, as with LayoutIdHolder.
   */
  private static class BrIdHolder {
    /**
     * Keys run from 0 to 25 without gaps in the block below. Any ID outside that range has no
     * name.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(27);
    static {
      // ID 0 is _all, which the data binding library reserves for a change notification covering
      // every property. The IDs from 1 upward name individual variables or properties.
      brNames.put(0, "_all");
      brNames.put(1, "msg");
      brNames.put(2, "code");
      brNames.put(3, "displayQRcode");
      brNames.put(4, "resultCode");
      brNames.put(5, "lockCodeTv");
      brNames.put(6, "focusView");
      brNames.put(7, "content");
      brNames.put(8, "provinceCityRegion");
      brNames.put(9, "signContentCount");
      brNames.put(10, "localPath");
      brNames.put(11, "inviter");
      brNames.put(12, "menuBack");
      brNames.put(13, "bean");
      brNames.put(14, "contentCount");
      brNames.put(15, "area");
      brNames.put(16, "menuTitle");
      brNames.put(17, "menuClose");
      brNames.put(18, "signContent");
      brNames.put(19, "netPath");
      brNames.put(20, "imageItem");
      brNames.put(21, "hintText");
      brNames.put(22, "menuSetting");
      brNames.put(23, "phone");
      brNames.put(24, "name");
      brNames.put(25, "male");
    }
  }
}
