/*
 * Hosts a TitansWebFragment as a full-screen page without a title bar. onCreate converts the
 * launching intent into the fragment's arguments through handleIntent, which copies extras and
 * derives a "url" entry from the data URI, then adds the fragment. Activity results, back presses
 * and permission results are forwarded to the fragment. handleIntent also sets isVideoPage, which
 * onCreate copies into the fragment before the fragment builds its view.
 */
package cn.quavedex.dxs.knb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.WebViewHelper;

import java.util.Iterator;

public class KnbWebViewActivity extends AppCompatActivity {
    private final String TAG = "BizNativeWebActivity";

    /**
     * A "type" query equal to this marks all-shops mode, passed to WebViewHelper.buildHotelUrl.
     */
    private final String ALL_SHOP_WEB_FLAG = "allshopsflag";
    /**
     * Compared exactly with the "url" query; a match keeps the fragment from switching the web
     * view to software rendering.
     */
    String videoPlayUrl = "https://rms-help.meituan.com/web/fe.rms-help-pro/h5.html?appCode=104#/tutorials/home";
    private boolean isVideoPage = false;

    /**
     * With a "url" query, its value is the target and every other query except url and hotelId is
     * re-appended, e.g. ?url=U&type=allshopsflag&a=1 becomes U?type=allshopsflag&a=1 in all-shops
     * mode. Without one, the raw encoded query minus its first four characters, plus any
     * #fragment, is the target. Any exception is swallowed, leaving the bundle with extras only.
     */
    protected Bundle handleIntent() {
        Bundle bundle = new Bundle();
        Bundle extraBundle = getIntent().getExtras();
        if (extraBundle != null) {
            bundle.putAll(extraBundle);
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                boolean isFullHotel = false;
                //type为全部分店标识时，按全部分店处理
                if (uri.getQueryParameterNames().contains("type")) {
                    String type = uri.getQueryParameter("type");
                    if (ALL_SHOP_WEB_FLAG.equals(type)) {
                        isFullHotel = true;
                    }
                }
                if (uri.getQueryParameterNames().contains("url")) {
                    String urlQuery = uri.getQueryParameter("url");
                    isVideoPage = TextUtils.equals(urlQuery, videoPlayUrl);
                    Iterator<String> iterator = uri.getQueryParameterNames().iterator();
                    Uri.Builder waimaiUri = Uri.parse(urlQuery).buildUpon();
                    while (iterator.hasNext()) {
                        String item = iterator.next();
                        if (item.equals("url") || item.equals("hotelId")) {
                            continue;
                        }
                        // Names come from a set, so each name is appended once with its first
                        // value; repeated keys lose their later values.
                        waimaiUri.appendQueryParameter(item, uri.getQueryParameter(item));
                    }
                    //本地uri转换成http uri
                    String urlSource = waimaiUri.build().toString();
                    String url_source = WebViewHelper.buildHotelUrl(isFullHotel, urlSource);
                    bundle.putString("url", url_source);
                    // Cookies are synced for the address before buildHotelUrl rewrites it.
                    WebViewHelper.syncCookies(this, urlSource);
                } else {
                    String source = uri.getEncodedQuery();
                    // getEncodedQuery excludes the #fragment, so the text after the first '#' is
                    // re-attached; anything after a second '#' is dropped.
                    String[] split = uri.toString().split("#");
                    if (split.length > 1) {
                        source += "#" + split[1];
                    }
                    // The length check skips queries of four characters or fewer, where
                    // substring(4) would yield nothing or throw.
                    if (!TextUtils.isEmpty(source) && source.length() > 4) {
                        String urlSource = source.substring(4);
                        bundle.putString("url", WebViewHelper.buildHotelUrl(isFullHotel, urlSource));
                        WebViewHelper.syncCookies(this, urlSource);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebFragment != null) {
            mWebFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the fragment alone decides when the activity
        // finishes; any error it throws is discarded.
        try {
            if (mWebFragment != null) {
                mWebFragment.onBackPressed();
            }
        } catch (Throwable throwable) {
        }
    }

    private TitansWebFragment mWebFragment;

    protected String getCid() {
        return "c_eco_gp2ty21t";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_knb_webview);
        // handleIntent must run before the next line, because it is what sets isVideoPage.
        mWebFragment = (TitansWebFragment) Fragment.instantiate(this, TitansWebFragment.class.getName(), handleIntent());
        mWebFragment.isVideoPage = isVideoPage;
        // commitAllowingStateLoss lets the add go through even if state was already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.container, mWebFragment).commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mWebFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // getCid returns a fixed non-empty id here; an override returning empty skips the
        // page-name reset and only sets the label.
        if (!TextUtils.isEmpty(getCid())) {
            PageStats.resetPageName(this, getCid());
        }
        PageStats.setPageLabel(this);
        super.onResume();
    }
}
