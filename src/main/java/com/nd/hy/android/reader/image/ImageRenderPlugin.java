/*
 * Renders image documents as pages in a HackyViewPager and reports paging events to the app's
 * NotificationService. open must run at least once before onRenderBindView, because binding calls
 * setAppId on the adapter. Binding looks up the pager in the root view and attaches both the
 * adapter and the page listener. A later open replaces the adapter and attaches it to the already
 * bound pager. Page numbers used outside are 1-based while pager items are 0-based.
 */
package com.nd.hy.android.reader.image;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.reader.core.IRender;
import com.nd.hy.android.reader.core.NotificationService;
import com.nd.hy.android.reader.core.exception.RenderFoundException;
import com.nd.hy.android.reader.core.model.Document;
import com.nd.hy.android.reader.core.model.ScaleMode;
import com.nd.hy.android.reader.core.widget.adapter.AbsItemData;
import com.nd.hy.android.reader.image.widget.HackyViewPager;
import com.nd.hy.android.reader.image.widget.ImagePageView;
import com.nd.hy.android.reader.plugins.render.RenderPlugin;

public class ImageRenderPlugin extends RenderPlugin {
    private ImageAdapter                    mImageAdapter;
    private ViewPager.OnPageChangeListener  mOnPageChangeListener;
    private HackyViewPager                  mReaderView;

    public ImageRenderPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public IRender open(Document document) throws RenderFoundException {
        // A null document or any document that is not of image type is rejected with
        // RenderFoundException before any state changes.
        if (document == null || document.getDocType() != Document.Type.IMAGE) {
            throw new RenderFoundException();
        }
        mImageAdapter = new ImageAdapter(this);
        ImagePageView.resetPageViewScale();
        if (mReaderView != null) {
            mReaderView.setAdapter(mImageAdapter);
        }
        // The anonymous data wraps the document and reads its page list on every call, so the
        // count and items follow that list.
        mImageAdapter.notifyDataSetChanged(new AbsItemData<Document>(document) {
            @Override
            public int getCount() {
                return get().getPageList().size();
            }

            @Override
            public Object getItem(int i) {
                return get().getPageList().get(i);
            }
        });
        return this;
    }

    @Override
    public void onRenderBindView(View rootView) {
        mReaderView = (HackyViewPager)rootView.findViewById(R.id.reader_view);
        mReaderView.setAdapter(mImageAdapter);
        mReaderView.setAppId(getAppId());
        mImageAdapter.setAppId(getAppId());
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                NotificationService.get(getAppId()).onScroll();
            }

            @Override
            public void onPageSelected(int position) {
                // Reports the 1-based page number: selecting item 0 notifies page 1.
                NotificationService.get(getAppId()).onAfterPageChanged(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll end is reported only when the pager settles to idle, not while dragging
                // or settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    NotificationService.get(getAppId()).onScrollEnd();
                }
            }
        };
        mReaderView.setOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
    }


    @Override
    public void setScale(ScaleMode scaleMode) {
        super.setScale(scaleMode);
    }

    @Override
    public int getPageNumber() {
        // Returns 0 before the pager is bound, else the 1-based current item.
        if (mReaderView == null) {
            return 0;
        }
        return mReaderView.getCurrentItem() + 1;
    }

    @Override
    public void gotoPage(int pageNum) {
        // Requires a bound pager. Page 3 maps to item 2; if that item is already shown, ViewPager
        // would not call onPageSelected, so the page-changed notification is sent directly
        // instead.
        int item = pageNum - 1;
        if (item == mReaderView.getCurrentItem()) {
            NotificationService.get(getAppId()).onAfterPageChanged(pageNum);
        } else {
            mReaderView.setCurrentItem(item);
        }
    }

    @Override
    public int getPageCount() {
        if (mImageAdapter == null) {
            return 0;
        }
        // The document's pages only, without the bottom view slot.
        return mImageAdapter.getData() == null ? 0 : mImageAdapter.getData().getCount();
    }


    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        // Inactive renderers stop after the base handling and skip the tap-margin re-measure and
        // the page-scale reset.
        if (!isActive()) {
            return;
        }
        if (mReaderView != null) {
            mReaderView.measureTapPageMargin();
        }
        if (mImageAdapter != null) {
            ImagePageView.resetPageViewScale();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
