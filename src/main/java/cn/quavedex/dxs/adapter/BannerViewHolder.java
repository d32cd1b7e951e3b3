/*
 * Supplies banner pages to the convenient-banner view. createView inflates item_banner and keeps
 * its image and title views in fields, and bindView fills those same views from one Banner, so a
 * holder's createView must run before its bindView.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.ServiceBean;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;
import cn.quavedex.dxs.view.convenientbanner.holder.BannerHolder;

public class BannerViewHolder implements BannerHolder<ServiceBean.Banner> {
    private ImageView bannerImage;
    private TextView bannerTitle;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.image);
        bannerTitle = (TextView) view.findViewById(R.id.title);
        return view;
    }

    @Override
    public void bindView(Context context, int position, ServiceBean.Banner data) {
        bannerTitle.setText(data.getTitle());
        // Writes into the views cached by createView; banner_defult shows until the image arrives,
        // and 5 is the corner value passed to the rounded load.
        ImageLoadHelper.loadRoundedWithSize(context , data.getImg() , bannerImage , R.mipmap.banner_defult , 5) ;
    }
}
