/*
 * Declares the train module's HTTP endpoints for Retrofit, each a POST whose relative path is
 * resolved against the base URL of the Retrofit instance that creates it. Parameters become form
 * fields named by their @Field keys, with ints sent as decimal text. Each method returns an
 * Observable that performs the call when subscribed and emits the response body as the declared
 * type.
 */
package cn.quavedex.dxs.api.train;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.train.TrainBdAreaBean;
import cn.quavedex.dxs.bean.train.TrainOrderInfoBean;
import cn.quavedex.dxs.bean.train.TrainPayInfoBean;
import cn.quavedex.dxs.bean.train.TrainRegionBean;
import cn.quavedex.dxs.bean.train.TrainUserBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TrainService {

    @FormUrlEncoded
    @POST("dxs-api/app/v1/chinafhse/register")
    Observable<BaseResponse> register(@Field("name") String name,
                             @Field("sex") String sex,
                             @Field("card") String card,
                             @Field("province") int province,
                             @Field("city") int city,
                             @Field("region") int region,
                             @Field("address") String address,
                             @Field("clearAddress") String clearAddress,
                             @Field("invitationType") int invitationType,
                             @Field("invitationProfile") String invitationProfile);

    @POST("dxs-api/app/v1/chinafhse/login")
    Observable<TrainUserBean> login();

    /**
     * TrainApi.loadRegions sends its pid under the form key regionId.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/chinafhse/getRegionByPid")
    Observable<TrainRegionBean> getRegionByPid(@Field("regionId") int regionId);

    /**
     * Like login, this has no fields and no form encoding.
     */
    @POST("dxs-api/app/v1/chinafhse/getBdArea")
    Observable<TrainBdAreaBean> getBdArea();

    @FormUrlEncoded
    @POST("dxs-api/app/v1/chinafhse/getOrderInfo")
    Observable<TrainOrderInfoBean> getOrderInfo(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("dxs-api/app/v1/recharge/getChinafhsePayData")
    Observable<TrainPayInfoBean> getChinafhsePayData(@Field("orderId") String orderId, @Field("isInvoice") int isInvoice);

    /**
     * A single form of fourteen fields; TrainApi.saveInvoice passes its arguments in this exact
     * order.
     */
    @FormUrlEncoded
    @POST("dxs-api/app/v1/chinafhse/saveInvoice")
    Observable<BaseResponse> saveInvoice(@Field("orderId") String orderId, @Field("needInvoice") int needInvoice, @Field("invoiceId") int invoiceId, @Field("type") int type,
                                @Field("content") int content, @Field("header") String header, @Field("taxNum") String taxNum, @Field("addressTel") String addressTel,
                                @Field("bank") String bank, @Field("addressId") int addressId, @Field("address") String address, @Field("name") String name,
                                @Field("tel") String tel, @Field("zipCode") String zipCode);

    @FormUrlEncoded
    @POST("dxs-api/app/v1/chinafhse/saveOrderRecord")
    Observable<BaseResponse> saveOrderRecord(@Field("orderId") String orderId, @Field("invitationType") int invitationType, @Field("invitationProfile") String invitationProfile);
}
