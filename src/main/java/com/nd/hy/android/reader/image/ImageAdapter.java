/*
 * Feeds a ViewPager one page view per document page, plus a trailing bottom view when
 * BottomViewPlugin reports one for the reader plugin's app id. Page data arrives later through
 * notifyDataSetChanged(AbsItemData), and until then the pager sees zero pages. Each page view
 * loads an image URI built by concatenating the document's base URI with the page's URL.
 */
package com.nd.hy.android.reader.image;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.reader.ReaderPlayer;
import com.nd.hy.android.reader.core.model.Document;
import com.nd.hy.android.reader.core.model.Page;
import com.nd.hy.android.reader.core.widget.adapter.AbsItemData;
import com.nd.hy.android.reader.image.widget.ImagePageView;
import com.nd.hy.android.reader.plugins.BottomViewPlugin;
import com.nd.hy.android.reader.plugins.ReaderPlugin;

public class ImageAdapter extends PagerAdapter {
    AbsItemData     mAbsData;
    ReaderPlugin    mReaderPlugin;
    String          mAppId;
    boolean         mBottomViewEnabled;
    boolean         mFitWidth;

    public ImageAdapter(ReaderPlugin readerPlugin) {
        this.mReaderPlugin = readerPlugin;
        // The bottom-view flag and the fit-width setting are both read once here, so later changes
        // to either do not reach this adapter.
        mBottomViewEnabled = BottomViewPlugin.BottomViewHelper.hasBottom(mReaderPlugin.getAppId());
        mFitWidth = ((ReaderPlayer)PluginServices.getInstance().getPluginApplication(mReaderPlugin.getAppId()).getPluginContext().get()).isFitWidth();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mAbsData != null) {
            // With 10 pages and a bottom view the count is 11, and position 10 is the bottom slot.
            count = (hasBottom()? 1: 0) + mAbsData.getCount();
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        if (isBottomViewPosition(position)) {
            View view = BottomViewPlugin.BottomViewHelper.getBottomView(mReaderPlugin.getAppId());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }
        ImagePageView imageView = new ImagePageView(container.getContext(), mFitWidth);
        // mAppId is whatever setAppId last supplied, and stays null until that is called.
        imageView.setAppId(mAppId);
        imageView.setFitWidth(mFitWidth);
        Document document = (Document) getData().get();
        imageView.setImageUri(position, document.getDocUri() + ((Page) document.getPageList().get(position)).getPageUrl());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void notifyDataSetChanged(AbsItemData absData) {
        mAbsData = absData;
        notifyDataSetChanged();
    }

    public AbsItemData getData() {
        return mAbsData;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    private boolean hasBottom() {
        return mBottomViewEnabled;
    }

    /**
     * Requires data to be set; the bottom slot's index equals the page count, one past the last
     * page.
     */
    private boolean isBottomViewPosition(int position) {
        return position == mAbsData.getCount();
    }
}
