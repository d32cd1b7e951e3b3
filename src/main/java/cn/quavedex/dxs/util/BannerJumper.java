/*
 * Turns a tapped banner into navigation: a service banner whose URL uses the dxs scheme is handed
 * to the system as a view intent, and otherwise a banner of level 0 or 1 opens in the app's web
 * view with share data built from its id, title, introduction and URL. A null banner, a banner of
 * any other level and, for home banners, one flagged as default data lead to no navigation.
 */
package cn.quavedex.dxs.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.quavedex.dxs.bean.ServiceBean;
import cn.quavedex.dxs.bean.ShareBean;
import cn.quavedex.dxs.bean.home.BannerBean;

public class BannerJumper {

    public static void openServiceBanner(Context context, ServiceBean.Banner serviceBanner) {
        if (serviceBanner == null) {
            return;
        }
        if (StringUtils.isNotEmpty((serviceBanner.getUrl())) && serviceBanner.getUrl().toLowerCase().startsWith("dxs://")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(serviceBanner.getUrl())));
        } else {
            if (serviceBanner.getLevel() == 0 || serviceBanner.getLevel() == 1) {
                ShareBean shareBean = new ShareBean.Builder(serviceBanner.getId())
                        .setShareTitle(serviceBanner.getTitle())
                        .setShareDescription(serviceBanner.getIntroduction())
                        .setShareImg("http://images.example/share/logo_large.png")
                        .setImageType("0")
                        .setShareUrl(serviceBanner.getUrl())
                        .build();
                WebViewHelper.openWebViewWithShare(context, serviceBanner.getId(), serviceBanner.getUrl(), "文章详情", shareBean);
            }
        }
    }

    public static void openBanner(Context context, BannerBean bannerBean) {
        if (bannerBean == null) {
            return;
        }

        // Banners flagged as default data are ignored, so tapping them does nothing.
        if (bannerBean.isDefaultData()) {
            return;
        }

        if (bannerBean.getLevel() == 0 || bannerBean.getLevel() == 1) {
            // The numeric id is turned into a string both for the share data and for the web-view
            // call.
            ShareBean shareBean = new ShareBean.Builder(String.valueOf(bannerBean.getId()))
                    .setShareTitle(bannerBean.getTitle())
                    .setShareDescription(bannerBean.getIntroduction())
                    .setShareImg("http://images.example/share/logo_large.png")
                    .setImageType("0")
                    .setShareUrl(bannerBean.getUrl())
                    .build();
            WebViewHelper.openWebViewWithShare(context, String.valueOf(bannerBean.getId()), bannerBean.getUrl(), "文章详情", shareBean);
        }
    }
}
