package cn.quavedex.dxs.knb;

import android.support.annotation.NonNull;

import com.sankuai.meituan.android.knb.KnbFacade;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * KNB 网页容器的 url 白名单: 只放行 app 自己的页面域名 (及其子域名) 与 app 自己的 scheme
 */
public class KnbUrlWhitelist implements KnbFacade.UrlRules {
    private static final Set<String> URL_WHITE_LIST = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            // training.example: 食品安全培训页 (FoodSafeIndexActivity.intoFoodSafe 在容器里打开)
            // kf.dianping.com / kf.51ping.com: 服务中心 (ServerCenterHelper); jubao.meituan.com: 意见反馈的举报页
            "quavedex.cn", "localhost", "127.0.0.1", "training.example",
            "kf.dianping.com", "kf.51ping.com", "jubao.meituan.com")));
    private static final Set<String> SCHEME_WHITE_LIST = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "dxs", "https")));

    @NonNull
    @Override
    public Set<String> getUrlWhiteList() {
        return URL_WHITE_LIST;
    }

    @NonNull
    @Override
    public Set<String> getSchemeWhiteList() {
        return SCHEME_WHITE_LIST;
    }

    @Override
    public Set<String> getBlackList() {
        return Collections.emptySet();
    }
}
