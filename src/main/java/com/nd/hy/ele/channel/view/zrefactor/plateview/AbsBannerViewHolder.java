/*
 * Binds a banner section to its view holder. It unwraps ChanelPageData to a ChannelSectionVo and
 * collects each item's mobile picture URL. With no URLs the item is hidden; otherwise the URLs and
 * a click listener go to the subclass banner. Clicks go through RefactorCommUtils and are recorded
 * with CloudAtlasUtils. The indicator appears only for two or more images, and the page-change
 * listener registered in the constructor keeps it on the selected page.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.util.CloudAtlasUtils;
import com.nd.hy.ele.channel.view.banner.OnBannerListener;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewHolder;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图区域抽象类
 */
public abstract class AbsBannerViewHolder extends ChannelStickyViewHolder {
    private static final String TAG = "AbsBannerViewHolder";
    public static final String CLICK_TYPE = "banner";
    //不同UI类型
    String mUiType;
    //跳转监听
    protected OnGoPageClickListener mOnGoPageClickListener;

    public AbsBannerViewHolder(View view, OnGoPageClickListener onGoPageClickListener, String uiType) {
        super(view);
        mOnGoPageClickListener = onGoPageClickListener;
        mUiType = uiType;
        // initView runs from this constructor before the page listener is attached, so subclass
        // views must exist by then; subclass field initializers have not yet run at this point.
        initView();
        setBannerPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicatorPosition(position);
            }
        });
    }

    public abstract void startAutoPlay();

    public abstract void stopAutoPlay();

    public abstract void initView();

    public abstract void setBannerPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);

    @Override
    public void bindViewHolder(int position, Object data) {
        // Data of any other type is logged and the holder is left as it was.
        if (!(data instanceof ChanelPageData)) {
            LogHandler.w(TAG, "bindViewHolder, data is not ChanelPageData");
            return;
        }
        ChanelPageData chanelPageData = (ChanelPageData) data;
        if (!(chanelPageData.getData() instanceof ChannelSectionVo)) {
            LogHandler.w(TAG, "bindViewHolder, chanelPageData.getData() is not ChannelSectionVo");
            return ;
        }
        final ChannelSectionVo channelSectionVo = (ChannelSectionVo)chanelPageData.getData();
        bindViewHolder(position, channelSectionVo);

        final List<SectionDataList> sectionDataList = channelSectionVo.getSectionDataList();
        List<String> imageUrlList = new ArrayList<>();
        if(sectionDataList!=null && !sectionDataList.isEmpty()) {
            // Every section adds one entry, even a null URL, so a banner index always lines up
            // with the same index in sectionDataList.
            for (SectionDataList section : sectionDataList) {
                imageUrlList.add(section.getMobilePictureUrl());
            }
        }

        if (imageUrlList.isEmpty()) {
            setItemViewVisible(false);
        } else {
            setItemViewVisible(true);
            setBanner(imageUrlList, channelSectionVo, new OnBannerListener() {
                @Override
                public void OnBannerClick(int index) {
                    // The click index maps straight into sectionDataList because the URLs were
                    // collected in the same order.
                    if (sectionDataList.get(index) != null) {
                        SectionDataList sectionData = sectionDataList.get(index);
                        RefactorCommUtils.onSectionDataClick(itemView.getContext(), sectionData, mOnGoPageClickListener, CLICK_TYPE, mUiType);
                        // A missing setting or display gives an empty width, so the small-banner
                        // event fires only for a "center" width on the "xstudy" UI type.
                        String width = channelSectionVo != null && channelSectionVo.getSetting() != null && channelSectionVo.getSetting().getDisplay() != null ? channelSectionVo.getSetting().getDisplay().getBannerWidth() : "";
                        if (TextUtils.equals(width, "center") && mUiType.equals("xstudy")) {
                            CloudAtlasUtils.bannerClickSmall(sectionData.getResourceId(), String.valueOf(sectionData.getDataType()), sectionData.getTitle());
                        }else{
                            CloudAtlasUtils.bannerClick(sectionData.getResourceId(), String.valueOf(sectionData.getDataType()), sectionData.getTitle());
                        }
                    }
                }
            });
        }

        // With 0 or 1 image the indicator is hidden; with 3 images it gets 3 positions and is
        // reset to the first.
        if (imageUrlList.size() <= 1) {
            setIndicator(false, imageUrlList.size());
        } else {
            setIndicator(true, imageUrlList.size());
            setIndicatorPosition(0);
        }
    }

    public abstract void setBanner(List<String> imageUrlList, ChannelSectionVo channelSectionVo, OnBannerListener onBannerListener);
    public abstract void setIndicator(boolean flag, int size);
    public abstract void setIndicatorPosition(int position);
    public abstract void setItemViewVisible(boolean flag);
}
