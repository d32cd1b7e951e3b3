/*
 * Retrofit interface for three POST requests that send no body. Their relative paths resolve
 * against the Retrofit base URL, and each returns a cold observable of the parsed response.
 */
package cn.quavedex.dxs.api.home;

import cn.quavedex.dxs.bean.home.AnalysisBriefResponse;
import cn.quavedex.dxs.bean.home.BusinessBriefResponse;
import cn.quavedex.dxs.bean.home.IndexDataResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface HomeService {

    @POST("dxs-api/app/v2/index/getBusinessBrief")
    Observable<BusinessBriefResponse> getBusinessBrief();

    @POST("dxs-api/app/v2/index/getAnalysisBrief")
    Observable<AnalysisBriefResponse> getAnalysisBrief();


    /*
    * 请求首页的数据
    * */
    @POST("ces-web/user/api/app/v2/appService/getIndexData")
    Observable<IndexDataResponse> getIndexData();

}
