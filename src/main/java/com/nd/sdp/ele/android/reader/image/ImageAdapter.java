/*
 * Builds the reader's pages from a wrapped Document, one LargePageView per page, plus a trailing
 * bottom view when the app has one configured. Each page view gets the document's root URI joined
 * with the page's image, thumbnail and HTML paths, along with the gray filter and background color
 * given at construction. getCount is 0 until notifyDataSetChanged(AbsItemData) supplies data,
 * which may also ask for storage permission and refresh again once it is granted. Format switch
 * events from the listener interface go to whichever page view the pager has marked as current.
 */
package com.nd.sdp.ele.android.reader.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.ele.common.widget.util.CommonPermissionUtil;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.ele.android.reader.core.listener.OnFormatConvertListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.sdp.ele.android.reader.core.widget.adapter.AbsItemData;
import com.nd.sdp.ele.android.reader.image.widget.LargePageView;
import com.nd.sdp.ele.android.reader.plugins.BottomViewPlugin;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.List;

public class ImageAdapter extends CurViewPagerAdapter implements OnFormatConvertListener {

    ReaderPlugin mReaderPlugin;

    AbsItemData mAbsData;

    /**
     * Read once in the constructor; a later change to the app's bottom-view setting is not seen by
     * this adapter.
     */
    boolean mBottomViewEnabled;
    boolean mGrayFilterOpen;
    /**
     * Parsed for every page view; a value that Color.parseColor rejects leaves the background
     * unset.
     */
    String mBackgroundColorStr;

    public ImageAdapter(ReaderPlugin readerPlugin) {
        this(readerPlugin, false, "");
    }

    public ImageAdapter(ReaderPlugin readerPlugin, boolean grayFilterOpen, String backgroundColorStr) {
        mReaderPlugin = readerPlugin;
        mBottomViewEnabled = BottomViewPlugin.BottomViewHelper.hasBottom(mReaderPlugin.getAppId());
        mGrayFilterOpen = grayFilterOpen;
        mBackgroundColorStr = backgroundColorStr;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        // The bottom view sits at the data count, one past the last page: data count 12 puts it at
        // position 12. That position exists only when hasBottom() added one to getCount().
        if (isBottomViewPosition(position)) {
            View view = BottomViewPlugin.BottomViewHelper.getBottomView(mReaderPlugin.getAppId());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }
        LargePageView pageView = new LargePageView(container.getContext());
        // A color string parseColor rejects throws here and is ignored, so the view keeps its
        // default background.
        try {
            pageView.setBackgroundColor(Color.parseColor(mBackgroundColorStr));
        } catch (Exception e) {
        }
        pageView.setGrayFilterOpen(mGrayFilterOpen);
        pageView.setAppId(mReaderPlugin.getAppId());
        // The wrapped object must be a Document; any other type fails this cast.
        Document doc = (Document) getData().get();
        String uriPrefix = doc.getDocUri();
        String uriSuffix = doc.getPageList().get(position).getPageUrl();

        String htmlUrlSuffix = doc.getPageList().get(position).getHtmlUrl();
        String htmlUrl;
        // Paths are joined by plain concatenation: root "d/" and "p1.html" give "d/p1.html". An
        // empty or null path is passed on without the prefix.
        if (!TextUtils.isEmpty(htmlUrlSuffix)) {
            htmlUrl = uriPrefix + htmlUrlSuffix;
        } else {
            htmlUrl = htmlUrlSuffix;
        }

        String thumbnailUrlSuffix = doc.getPageList().get(position).getThumbnailUrl();
        String thumbnailUrl;
        if (!TextUtils.isEmpty(thumbnailUrlSuffix)) {
            thumbnailUrl = uriPrefix + thumbnailUrlSuffix;
        } else {
            thumbnailUrl = thumbnailUrlSuffix;
        }

        // The image path gets the root URI prefix unconditionally, unlike the HTML and thumbnail
        // paths above.
        pageView.setImageUri(doc.getDocType(), position, uriPrefix + uriSuffix, thumbnailUrl, htmlUrl);

        container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on each refresh, so new data
        // and a granted permission both reload the pages on screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Example: a data count of 12 with a bottom view gives 13; no data gives 0, so the pager
        // creates no pages.
        return null == mAbsData ? 0 : (hasBottom() ? 1 : 0) + mAbsData.getCount();
    }

    /**
     * The data is swapped and refreshed immediately; when the first page is a local file it is
     * refreshed again once storage permission is granted.
     */
    public void notifyDataSetChanged(AbsItemData data) {
        // Stored before any refresh so that getCount and instantiateItem read the new data.
        mAbsData = data;
        Object original = data.get();
        if (original instanceof Document) {
            List<Page> pages = ((Document) original).getPageList();
            if (pages == null || pages.isEmpty()) {
                this.notifyDataSetChanged();
            } else {
                String url = pages.get(0).getPageUrl();
                Context context = null;
                // A plugin without a context leaves context null, which takes the
                // immediate-refresh branch below.
                if (mReaderPlugin != null && mReaderPlugin.getPluginContext() != null) {
                    context = mReaderPlugin.getPluginContext().getContext();
                }
                // Refreshes right away when the first page URL is missing or, with the document URI
                // it is loaded under, starts with "http", or when there is no Activity to ask from.
                // Only the first page is checked.
                if (TextUtils.isEmpty(url) || (((Document) original).getDocUri() + url).startsWith("http") || !(context instanceof Activity)) {
                    this.notifyDataSetChanged();
                } else {
                    // The pager learns of the new count at once; the pages load again with the permission.
                    this.notifyDataSetChanged();
                    // The pages are refreshed a second time only if onSuccess is called.
                    CommonPermissionUtil.check((Activity) context, CommonPermissionUtil.STORAGE_PERMISSION, new OnPermissionSuccessCallBack() {
                        @Override
                        public void onSuccess() {
                            ImageAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            }

        } else {
            this.notifyDataSetChanged();

        }
    }

    public AbsItemData getData() {
        return mAbsData;
    }


    private boolean hasBottom() {
        return mBottomViewEnabled;
    }

    private boolean isBottomViewPosition(int position) {
        return position == mAbsData.getCount();
    }

    @Override
    public void onImageFormatSelected() {
        // Only a LargePageView reacts; when the current view is the bottom view or no page is set
        // yet, the event does nothing.
        View view = this.getCurView();
        if (null != view && view instanceof LargePageView) {
            ((LargePageView) view).onImageFormatSelected();
        }
    }

    @Override
    public void onHtmlFormatSelected() {
        // Follows the same rule as onImageFormatSelected.
        View view = this.getCurView();
        if (null != view && view instanceof LargePageView) {
            ((LargePageView) view).onHtmlFormatSelected();
        }
    }

}
