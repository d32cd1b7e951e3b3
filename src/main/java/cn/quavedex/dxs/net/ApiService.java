/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from the
 * annotations. Each method returns an RxJava Observable that runs the request when subscribed and
 * emits the parsed response body. Paths are relative and sit under two prefixes, dxs-api and
 * ces-web. Most POST methods are form-encoded: each @Field argument becomes a name=value pair in
 * the body, keyed by the annotation's name rather than the Java parameter's name. POST methods
 * without fields send an empty body, and GET methods carry values in the URL.
 * ApiManager.getApiService returns the shared implementation.
 */
package cn.quavedex.dxs.net;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.MessageInfoBean;
import cn.quavedex.dxs.bean.NotificationSettingsBean;
import cn.quavedex.dxs.bean.home.BusinessBriefBean;
import cn.quavedex.dxs.bean.login.AuthCodeBean;
import cn.quavedex.dxs.bean.login.SmsCode;
import cn.quavedex.dxs.helper.SecretHelper;
import cn.quavedex.dxs.net.response.AdFreqSettingResponse;
import cn.quavedex.dxs.net.response.AllShopInfoResponse;
import cn.quavedex.dxs.net.response.BillResponse;
import cn.quavedex.dxs.net.response.BindHotelResponse;
import cn.quavedex.dxs.net.response.BindWechatResponse;
import cn.quavedex.dxs.net.response.BysSmsShopListResponse;
import cn.quavedex.dxs.net.response.ChainResponse;
import cn.quavedex.dxs.net.response.CheckTokenResponse;
import cn.quavedex.dxs.net.response.CheckUpResponse;
import cn.quavedex.dxs.net.response.CheckUpResponse1_4;
import cn.quavedex.dxs.net.response.ConfigResponse;
import cn.quavedex.dxs.net.response.DiagnosisResponse;
import cn.quavedex.dxs.net.response.DiagnosisReventListResponse;
import cn.quavedex.dxs.net.response.DiscussionUserInfoResponse;
import cn.quavedex.dxs.net.response.FeedBackResponse;
import cn.quavedex.dxs.net.response.FunctionMenuResponse;
import cn.quavedex.dxs.net.response.GetPayStatusResponse;
import cn.quavedex.dxs.net.response.HelperCenterResponse;
import cn.quavedex.dxs.net.response.HomePopupViewResponse;
import cn.quavedex.dxs.net.response.HotelInfoResponse;
import cn.quavedex.dxs.net.response.InvoiceAuthResponse;
import cn.quavedex.dxs.net.response.InvoiceDetailResponse;
import cn.quavedex.dxs.net.response.JudgeAuditResponse;
import cn.quavedex.dxs.net.response.LastMsgResponse;
import cn.quavedex.dxs.net.response.LimetedTimeFreeResponse;
import cn.quavedex.dxs.net.response.LogOutRespnse;
import cn.quavedex.dxs.net.response.LoginInfoResponse;
import cn.quavedex.dxs.net.response.MessageDetailResponse;
import cn.quavedex.dxs.net.response.MessageInfoResponse;
import cn.quavedex.dxs.net.response.MyHomePageDetailResponse;
import cn.quavedex.dxs.net.response.MyUpdatesResponse;
import cn.quavedex.dxs.net.response.NormalResponse;
import cn.quavedex.dxs.net.response.OperateTargetResponse;
import cn.quavedex.dxs.net.response.OrderAssistantConfigResponse;
import cn.quavedex.dxs.net.response.OrderAssistantDetailResponse;
import cn.quavedex.dxs.net.response.OrderResponse;
import cn.quavedex.dxs.net.response.PayInvoiceRecordResponse;
import cn.quavedex.dxs.net.response.PayInvoiceResponse;
import cn.quavedex.dxs.net.response.PayResponse;
import cn.quavedex.dxs.net.response.QuestionAnswerTagResponse;
import cn.quavedex.dxs.net.response.RecordListResponse;
import cn.quavedex.dxs.net.response.ServiceResponse;
import cn.quavedex.dxs.net.response.ShopInfoDetailResponse;
import cn.quavedex.dxs.net.response.ShopListResponse;
import cn.quavedex.dxs.net.response.ShopStatusResponse;
import cn.quavedex.dxs.net.response.SmsCodeResponse;
import cn.quavedex.dxs.net.response.SmsListResponse;
import cn.quavedex.dxs.net.response.SubmitApplyPtResponse;
import cn.quavedex.dxs.net.response.TestResponse;
import cn.quavedex.dxs.net.response.TopicResponse;
import cn.quavedex.dxs.net.response.UnBindResponse;
import cn.quavedex.dxs.net.response.UnbindListResponse;
import cn.quavedex.dxs.net.response.UnbindLoginResponse;
import cn.quavedex.dxs.net.response.UnbindRecordResponse;
import cn.quavedex.dxs.net.response.UpdateAmountResponse;
import cn.quavedex.dxs.net.response.UploadFileResponse;
import cn.quavedex.dxs.net.response.WXUserInfoResponse;
import cn.quavedex.dxs.net.response.dishes.DishesHomePageResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListByChangeResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListByTypeResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListResponse;
import cn.quavedex.dxs.net.response.dishes.UpAndDownListResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * APP接口Service层
 */
public interface ApiService {

    /**
     * 登录
     *
     * @param phoneNum 手机号码
     * @param valicode 短信验证码
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/login")
    Observable<LoginInfoResponse> login(@Field("phoneNum") String phoneNum,
                                    @Field("valicode") String valicode);

    /**
     * 通过门店账单
     */
    @POST("dxs-api/api/v1/bill/queryBill")
    Observable<BillResponse> queryBill();

    /**
     * 获取微信用户信息
     */

    @GET("dxs-api/app/v1/user/wx-user-info")
    Observable<WXUserInfoResponse> getWxUserInfo(@QueryMap Map<String, String> options);

  /**
   *诊断数据
   */
  @FormUrlEncoded
  @POST("dxs-api/app/v1/getDiagnosticAnalysis")
  Observable<DiagnosisResponse> getDiagnosticAnalysis(@Field("type") int type);

  /**
   *诊断文章列表
   */
  @FormUrlEncoded
  @POST("ces-web/user/api/appService/analysisArticleList")
  Observable<DiagnosisReventListResponse> getAnalysisArticleList(@Field("art_tags") String artTags, @Field("source") String source);

    /**
     * 新版意见反馈
     *
     * @param content 反馈内容
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_3/feedBack/save")
    Observable<FeedBackResponse> submitFeedBack(@Field("content") String content,
                              @Field("img") String imgUrl);

    @Multipart
    @POST("dxs-api/api/fileUpload")
    Observable<UploadFileResponse> uploadFile(
            @Part MultipartBody.Part part);

    /**
     * 微信绑定接口
     *
     * @param phoneNum 手机号码
     * @param appOpenId 微信第三方APPID
     * @param unionId 微信第三方UNIONID
     * @param nickname 昵称
     * @param picture 头像url
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/bindWechat")
    Observable<BindWechatResponse> bindWechat(@Field("phoneNum") String phoneNum,
                                   @Field("appOpenId") String appOpenId,
                                   @Field("unionId") String unionId,
                                   @Field("nickname") String nickname,
                                   @Field("picture") String picture);

    /**
     * 上报设备及应用信息
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/add/appInfo")
    Observable<Object> addAppInfo(@Field("deviceId") String deviceId,
                                  @Field("tel") String tel,
                                  @Field("osType") String osType,
                                  @Field("phoneType") String phoneType,
                                  @Field("phoneId") String phoneId,
                                  @Field("source") String source,
                                  @Field("sysType") String sysType,
                                  @Field("appVersion") String appVersion);

    /**
     * 帮助中心接口
     */
    @POST("ces-web/user/api/app/v1_3/appHelp/list")
    Observable<HelperCenterResponse> getAppHelpList();

    /**
     * 帮助中心点击详情时更新浏览数量接口
     *
     * id 文章Id
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_3/appHelp/updateAmount")
    Observable<BaseResponse> updateHelpAmount(@Field("id") long id);


    /**
     * 设置营业额目标
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2/revenueTarget/set")
    Observable<BaseResponse> setRevenueTarget(@Field("hotelId") long hotelId, @Field("target") double target);

    /**
     * 获取营业额指标
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2/revenueTarget/detail")
    Observable<OperateTargetResponse> getRevenueTargetDetail(@Field("hotelId") long hotelId);

    // 菜品销量 接口

    @FormUrlEncoded
    @POST("dxs-api/app/v2_1/analysis/index")
    Observable<DishesHomePageResponse> getDishesHomePage(@Field("hotelId")long hotelId, @Field("type") int type);

    /**
     * Primitive arguments are sent as decimal strings in declaration order. For example, hotelId
     * 1024, type 1, start 0 and size 20 produce the body hotelId=1024&type=1&start=0&size=20.
     * Nothing here checks the type or paging values, so a negative start or a zero size is posted
     * as given.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_1/analysis/dishesListByType")
    Observable<DishesListByTypeResponse> getDishesListByType(@Field("hotelId")long hotelId, @Field("type") int type,
                                                     @Field("start") int start, @Field("size") int size);

    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL's host,
     * dropping any path segments the base URL carries. The other dishes calls resolve relative to
     * the full base URL instead. rise is a fifth int field, sent after type and before start and
     * size.
     */
    @FormUrlEncoded
    @POST("/dxs-api/app/v2_1/analysis/dishesListByChange")
    Observable<DishesListByChangeResponse> getDishesListByChange(@Field("hotelId")long hotelId, @Field("type") int type,
                                                        @Field("rise") int rise, @Field("start") int start, @Field("size") int size);

    /**
     * Takes only the store ID and sends no type or paging fields, unlike the other dishes calls,
     * so the body is just one pair such as hotelId=1024.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_1/analysis/dishesList")
    Observable<DishesListResponse> getDishesList(@Field("hotelId")long hotelId);

    /**
     * Sends the same four fields as getDishesListByType, in the same order, to a different path.
     * The mixed-case UpAndDownList segment is sent exactly as written, so changing its case
     * changes the URL requested.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_1/analysis/UpAndDownList")
    Observable<UpAndDownListResponse> getUpAndDownList(@Field("hotelId")long hotelId, @Field("type") int type,
                                               @Field("start") int start, @Field("size") int size);
    /**
     * 闪验登录 获取验证码
     *
     * @param phoneNum  手机号码
     * @param requestCode  sdk请求Code
     * @param responseCode  sdk返回Code
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_10/getSMSCode")
    Observable<NormalResponse<SmsCode>> getSmsCode(@Field("phoneNum") String phoneNum,
                                              @Field("responseCode") String responseCode,
                                              @Field("requestCode") String requestCode);

    /**
     * 闪验登录 获取秘钥
     *
     * @param platform  平台
     * @param version  版本号
     * @param uuid  UUID
     * @param mobile  mobile
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_10/getAuthCode")
    Observable<NormalResponse<AuthCodeBean>> getAuthCode(@Field("platform") int platform,
                                                   @Field("version") String version,
                                                   @Field("uuid") String uuid,
                                                   @Field("mobile") String mobile);

    /**
     * v2_10 获取业务概览
     *
     */
    @GET("dxs-api/app/v2_10/index/getBusinessBrief")
    Observable<NormalResponse<BusinessBriefBean>> getBusinessBrief();

    /**
     * v2_10 获取动态广场
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_10/dynamic/square")
    Observable<NormalResponse<BusinessBriefBean.DynamicSquare>> getDynamicSquare(@Field("attribute") String attribute);

    /**
     * v2_10 获取v2_10消息列表
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v2_10/appMessage/list")
    Observable<NormalResponse<MessageInfoBean>> getAppMessageList(@Field("startTime") long startTime,
                                                                         @Field("size") int size,@Field("id") long id,@Field("sort") int sort);

    /**
     * v2_10 获取通知开关状态
     *
     * @return {@link NotificationSettingsBean}
     */
    @POST("dxs-api/app/v2_10/switch/list")
    Observable<NormalResponse<List<NotificationSettingsBean>>> getNotificationSwitchList();

    /**
     * v2_10 开关关闭或开启
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_10/switch/change")
    Observable<NormalResponse> changeSwitch(@Field("type") int type,@Field("status") int status);

    /**
     * 获取手机验证码
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_2/getVerificationCode")
    Observable<ResponseBody> getVerificationCode(@Field("phoneNum") String phoneNum);

    /**
     * 根据验证码修改手机号
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_2/getSMSCode")
    Observable<SmsCodeResponse> getSmsCodeVerify(@Field("phoneNum") String oldPhoneNum, @Field("verifyCode") String verifycode);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_4/modifyUserInfo")
    Observable<BaseResponse> modifyUserInfo(@Field("picture") String picture, @Field("nickname") String nickname
    );

    /**
     * 获取tag列表
     *
     */
    @POST("ces-web/user/api/app/v1_2/qa/tag/list")
    Observable<QuestionAnswerTagResponse> getQaTagList();

    /**
     * 获取小秘书消息列表
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_7/appMessage/list")
    Observable<MessageInfoResponse> getMessageList(@Field("startTime") long startTime);

    /**
     * 获取更新消息列表
     *
     * @param memberId 账号ID
     * @param startTime 拉取该时间之后的消息
     * @param size 拉取条数
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_6/person/dynamic/list")
    Observable<MyUpdatesResponse> getMyUpdatesList(@Field("memberId") long memberId, @Field("startTime") long startTime,
                                          @Field("size") int size);

    /**
     * 更新更新请求接口
     *
     * @param id 文章ID
     * @param source 类型
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/article/updateAmount")
    Observable<UpdateAmountResponse> updateArticleAmount(@Field("id") String id, @Field("source") String source);

    /**
     * 获取文章列表
     *
     * @param sort 文章id
     * @param size 列表显示的行数
     * @param type 文章类型
     * @param isFirst 是否首次请求
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v2/appService/articleList")
    Observable<ServiceResponse> getArticleList(@Field("sort") String sort,
                                            @Field("size") String size,
                                            @Field("type") String type,
                                            @Field("isFirst") boolean isFirst);

    /**
     * 获取我的页面详情
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_6/person/detail")
    Observable<MyHomePageDetailResponse> getMyHomePageDetail(@Field("memberId") long memberId);

    /**
     * 获取订单列表
     *
     * @param start 分页查询开始记录下表
     * @param size 查询记录条数
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_7/order/center/list")
    Observable<OrderResponse> getOrderCenterList(@Field("start") int start, @Field("size") int size);

    /**
     * 绑定门店
     *
     * @param userName  用户
     * @param  password  密码
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_6/bindHotel")
    Observable<BindHotelResponse> bindHotel(@Field("userName") String userName, @Field("password") String password);

    /**
     * 刷新账单支付状态
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/bill/refresh")
    Observable<GetPayStatusResponse> refreshBillStatus(@Field("payPlatfrom") int payPlatfrom, @Field("id") String id);

    /**
     * 获取短信充值支付数据
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_1/recharge/getPayData")
    Observable<PayResponse> getRechargePayData(@Field("totalFee") int totalFee, @Field("type") String type,
                                               @Field("msgHotelId") long msgHotelId, @Field("hotelName") String hotelName,
                                               @Field("hotelType") int hotelType);

    /**
     * 获取短信条数购买列表 短信充值
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_1/sms/buy/list")
    Observable<RecordListResponse> getSmsBuyList(@Field("id") String id,@Field("size") String size);

    /**
     * 短信查询
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_1/message")
    Observable<SmsListResponse> getSmsList(@Field("msgHotelId") long msgHotelId,@Field("pay_result") String pay_result,@Field("type") int type);

    /**
     * 获取点单小助手配置
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_3/orderassistant/getOrderAssistantConfig")
    Observable<OrderAssistantConfigResponse> getOrderAssistantConfig(@Field("hotelId") String hotelId);

    /**
     * hotelId is a String here, while the dishes calls use a long. If it is null, Retrofit leaves
     * the field out of the body instead of sending an empty value, so the server receives no
     * hotelId pair at all.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_1/getHotelState")
    Observable<ShopStatusResponse> getHotelState(@Field("hotelId") String hotelId);

    /**
     * Posts to the same path with the same field as getAllShopInfo but parses the reply as
     * ShopInfoDetailResponse. The two methods send identical requests and differ only in the type
     * the response body is read into.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/index")
    Observable<ShopInfoDetailResponse> getShopInfoDetail(@Field("hotelId") String hotelId);

    /**
     * No form fields are declared, so Retrofit sends this POST with an empty body. The reply is
     * read as FunctionMenuResponse.
     */
    @POST("dxs-api/app/v1/menu/list")
    Observable<FunctionMenuResponse> getFunctionMenuList();

    /**
     * Keyed by a String hotelId under the ces-web appPop v1_5 prefix, the same prefix
     * updatePopAmount below uses.
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_5/appPop/selectByTime")
    Observable<HomePopupViewResponse> getHomePopupView(@Field("hotelId") String hotelId);

    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_5/appPop/updateAmount")
    Observable<BaseResponse> updatePopAmount(@Field("id") long id,@Field("type") String source);

    /**
     * A GET with no declared parameters, so it sends the bare path with no query string and no
     * body. The parameterless POST calls here send an empty body instead.
     */
    @GET("dxs-api/app/v1/checkToken")
    Observable<CheckTokenResponse> checkToken();

    /**
     * Keyed by a String hotelId and answered with DiscussionUserInfoResponse. The v1_6 segment is
     * a literal part of the path, so other versions are separate endpoints.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_6/getUserInfo")
    Observable<DiscussionUserInfoResponse> getDiscussionUserInfo(@Field("hotelId") String hotelId);

    /**
     * name and type are both strings. An empty string is still sent as an empty pair such as
     * name=, whereas a null leaves that field out entirely.
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_6/topic/list")
    Observable<TopicResponse> getTopicList(@Field("name") String name,@Field("type") String type);

    /**
     * Posts hotelId and applyNum as strings, sent as given, under the shared
     * dxs-api/app/v1_3/orderassistant prefix used by the order assistant calls next to it.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_3/orderassistant/apply")
    Observable<SubmitApplyPtResponse> submitOrderAssistantApply(@Field("hotelId") String hotelId,@Field("applyNum") String applyNum);

    /**
     * Looks up by applyId alone, with no hotelId, unlike the neighbouring order assistant calls,
     * which are keyed by a String hotelId.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_3/orderassistant/getOrderAssistantDetail")
    Observable<OrderAssistantDetailResponse> getOrderAssistantDetail(@Field("applyId") String applyId);

    /**
     * Keyed by hotelId, with the literal v1_3 segment in the path. The reply is read as
     * JudgeAuditResponse, which this interface does not interpret.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_3/orderassistant/judgeAudit")
    Observable<JudgeAuditResponse> judgeOrderAssistantAudit(@Field("hotelId") String hotelId);

    /**
     * Keyed by hotelId like the other order assistant calls. The capitalised LimitedTimeFree
     * segment is sent exactly as written, and the response class name has no effect on the URL.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_3/orderassistant/LimitedTimeFree")
    Observable<LimetedTimeFreeResponse> getLimitedTimeFree(@Field("hotelId") String hotelId);

    /**
     * Posts with no body to user/logoff. This is a separate endpoint from logout below, which sits
     * under v2_12 and sends a deviceId field.
     */
    @POST("dxs-api/app/v1/user/logoff")
    Observable<BaseResponse> logoff();

    /**
     * Credentials travel as URL-encoded form fields in the body. A password such as a&b is posted
     * as password=a%26b, so it cannot split into extra fields. hotelId is the third pair in the
     * same body.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_1/loginIrs")
    Observable<UnbindLoginResponse> loginIrs(@Field("userName") String userName, @Field("password") String password,@Field("hotelId") String hotelId);

    /**
     * The full path and query string are fixed literals in the annotation, and the method takes no
     * arguments. Every call therefore requests exactly the same URL, and changing any value means
     * editing the annotation.
     */
    @GET("api/detail/a961043c09b13939fadfbe2ec08fcb7f?ts=1524465906421&nonce=9f9869096d65a60530eaa67a3d872be9&cv=2.5.0&d=25&v=8.1.22&f=D&i=4e7eda0e6ab7dd19f66d0bb7676ed381&m=riva&n=10&r=&sign=c4f8e62c963c2131c7c04fc932bfea93")
    Observable<TestResponse> getTestData();

    @POST("dxs-api/app/v2_12/logout")
    @FormUrlEncoded
    Observable<LogOutRespnse> logout(@Field("deviceId") String deviceId);

    /**
     * 上传推送token
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_12/push/setToken")
    Observable<BaseResponse> setPushToken(@Field("pushToken") String pushToken, @Field("deviceId") String deviceId);

    @GET("dxs-api/app/channel-ad/get-freq-setting")
    Observable<AdFreqSettingResponse> getAdFreqSetting(@Query("installTimestamp") long installTimestamp);

    /**
     * Despite the getShopList name, this posts an empty body to v1/getHotelInfo and reads
     * ShopListResponse. The v2_4 getHotelInfo method below takes a hotelId and reads a different
     * type.
     */
    @POST("dxs-api/app/v1/getHotelInfo")
    Observable<ShopListResponse> getShopList();

    /**
     * 检测更新接口
     *
     * @param source  来源
     * @param version  版本号
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/getVersionInfo")
    Observable<CheckUpResponse> getVersionInfo(@Field("source") String source ,@Field("version") String version);

    /**
     * 检测更新接口
     *
     * @param source  来源
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1_4/getVersionInfo")
    Observable<CheckUpResponse1_4> getVersionInfo1_4(@Field("source") String source);

    /**
     * 远程开关控制
     */
    @POST("dxs-api/api/remote/setting")
    Observable<ConfigResponse> getRemoteConfig();

    /**
     * Returns only a BaseResponse, with no typed payload. The hotelId is posted to the rms
     * hotelStorage path.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/rms/hotelStorage")
    Observable<BaseResponse> getHotelStorage(@Field("hotelId") String hotelId);

    /**
     * Sends deviceId as the only field to the store v1 metisAuth path and reads a ChainResponse.
     * No hotel or user field is included in the body.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/store/v1/metisAuth")
    Observable<ChainResponse> metisAuth(@Field("deviceId") String deviceId);

    /**
     * Keyed by a String hotelId under the v1 invoice prefix. getInvoiceDetail and
     * getPurchaseRecord use the same prefix and the same hotelId field name.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/invoice/checkAuth")
    Observable<InvoiceAuthResponse> checkInvoiceAuth(@Field("hotelId") String hotelId);

    /**
     * 根据时间段获取更新列表接口
     *
     * @param startTime 时间戳
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_6/appService/totalList")
    Observable<ServiceResponse> getTotalServiceList(@Field("startTime")String startTime );

    /**
     * 获取最后一条消息的时间
     */
    @POST("ces-web/user/api/app/v1_1/appMessage/getLastStartTime")
    Observable<LastMsgResponse>  getLastStartTime();

    /**
     * 获取单条消息内容
     */
    @FormUrlEncoded
    @POST("ces-web/user/api/app/v1_1/appMessage/show")
    Observable<MessageDetailResponse>  getMessageDetail(@Field("id") String msgId);

    /**
     * 获取短信服务的门店列表
     */
    @POST("dxs-api/app/v1_1/sms/hotels/select")
    Observable<BysSmsShopListResponse> getBysSmsShopList();

    /**
     * 获取发票信息
     * @param hotelId 餐厅ID
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/invoice/detail")
    Observable<InvoiceDetailResponse> getInvoiceDetail(@Field("hotelId") String hotelId);

    /**
     * 获取绑定的用户列表
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_1/getBindUsers")
    Observable<UnbindListResponse> getBindUsers(@Field("hotelId") String hotelId);

    /**
     * 解除授权
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_1/unbindUserHotel")
    Observable<BaseResponse> unbindUserHotel(@Field("coPhoneNum") String phoneNum,@Field("unBindHotelId") String unBindHotelId,@Field("sign") String sign);

    /**
     * 获取解绑申请记录
     */
    @POST("dxs-api/app/v2_1/getUnbindRecords")
    Observable<UnbindRecordResponse> getUnbindRecords();

    /**
     * 获取发票购买记录
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/invoice/getPurchaseRecord")
    Observable<PayInvoiceRecordResponse> getPurchaseRecord(@Field("hotelId") String hotelId,@Field("id") long id,@Field("size") int size);

    /**
     * Uses the same getHotelInfo path segment as getShopList, but under v2_4 and with a hotelId
     * field. The two methods therefore reach different endpoints and parse different response
     * types.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v2_4/getHotelInfo")
    Observable<HotelInfoResponse> getHotelInfo(@Field("hotelId") String hotelId);

    /**
     * Returns SecretHelper.TimeResp directly rather than inside a NormalResponse wrapper, so the
     * response JSON is parsed straight into that type.
     */
    @GET("dxs-api/app/v2_7/getCurrentTime")
    Observable<SecretHelper.TimeResp> getCurrentTime();

    /**
     * 获取发票支付数据
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/invoice/getPayData")
    Observable<PayInvoiceResponse> getInvoicePayData(@Field("invoicePayData") String invoicePayData);

    /**
     * 获取全部门店名称
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/index")
    Observable<AllShopInfoResponse> getAllShopInfo(@Field("hotelId") String hotelId);

    /**
     * 解绑门店
     * @param unBindHotelId 待解绑的餐厅ID
     */

    @FormUrlEncoded
    @POST("dxs-api/app/v1/unbindHotel")
    Observable<UnBindResponse> unbindHotel(@Field("unBindHotelId") String unBindHotelId);

}
