/*
 * Fetches a diagnostic analysis by type and the article list for given tags, each sent through
 * RxRequest.request to the caller's observer.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.DiagnosisResponse;
import cn.quavedex.dxs.net.response.DiagnosisReventListResponse;

public class DiagnosisRequest extends NetConfig {


    public void fetchDiagnosis(int type, ResultObserver<DiagnosisResponse> resultObserver) {
        new RxRequest<DiagnosisResponse>().request(getDefaultApi().getDiagnosticAnalysis(type), resultObserver);
    }


    public void fetchDiagnosisEventList(String artTags, ResultObserver<DiagnosisReventListResponse> resultObserver) {
        // artTags is passed as given, and the second argument is fixed at "0".
        new RxRequest<DiagnosisReventListResponse>().request(getDefaultApi().getAnalysisArticleList(artTags,"0"), resultObserver);
    }
}
