/*
 * Supplies the pages of a ViewPager banner from a list of BannerEntity items, one page per entry.
 * Each page is inflated fresh when the pager asks for it, and its image is loaded asynchronously
 * by Universal Image Loader. The inflated view itself is the page key that isViewFromObject and
 * destroyItem rely on.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private final LayoutInflater mInflater;
    /**
     * Held by reference, not copied; if the caller changes it, notifyDataSetChanged must follow so
     * the pager sees the new count.
     */
    private final List<BannerEntity> bannerEntities;

    public BannerAdapter(Context context, List<BannerEntity> bannerEntities) {
        mInflater = LayoutInflater.from(context);
        this.bannerEntities = bannerEntities;
    }

    @Override
    public int getCount() {
        return bannerEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This identity check works because instantiateItem returns the inflated root view as the
        // page key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = mInflater.inflate(R.layout.live_layout_page_list_banner, container, false);
        BannerEntity entity = bannerEntities.get(position);
        ImageView bannerImage = (ImageView) root.findViewById(R.id.ivBanner);
        // One placeholder drawable covers loading, a null or empty path and a failed load; images
        // are scaled to fill the view exactly and cached in memory and on disk.
        ImageLoader.getInstance().displayImage(entity.getBannerPath(), bannerImage,
                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ndl_live_video_window_background)
                        .showImageForEmptyUri(R.drawable.ndl_live_video_window_background)
                        .showImageOnFail(R.drawable.ndl_live_video_window_background)
                        .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true).build()
                , null);
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    public BannerEntity getItemData(int position) {
        return bannerEntities.get(position);
    }
}
