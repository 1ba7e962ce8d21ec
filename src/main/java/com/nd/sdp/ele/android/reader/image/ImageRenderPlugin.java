/*
 * Shows image or HTML documents as pages in a swipeable pager and reports page and scroll events
 * to the notification service for this plugin's app id. open checks the document type, builds a
 * new ImageAdapter and feeds it the document's page list, while onRenderBindView finds the pager
 * in the view, gives it that adapter and installs a page-change listener. Adapter and pager are
 * shared fields, so open and binding may run in either order: whichever runs second connects them.
 * Page numbers given to the outside are one-based, while pager positions are zero-based.
 */
package com.nd.sdp.ele.android.reader.image;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.IRender;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.exception.RenderFoundException;
import com.nd.sdp.ele.android.reader.core.listener.OnFormatConvertListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.ScaleMode;
import com.nd.sdp.ele.android.reader.core.widget.adapter.AbsItemData;
import com.nd.sdp.ele.android.reader.image.widget.HackyViewPager;
import com.nd.sdp.ele.android.reader.plugins.render.RenderPlugin;
import com.nd.sdp.ele.android.reader.utils.ReaderAnalyticsUtil;

public class ImageRenderPlugin extends RenderPlugin implements OnFormatConvertListener {

    private HackyViewPager mReaderView;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private ImageAdapter mImageAdapter;


    /**
     * Constructor
     *
     * @param context the plugin context
     * @param entry   the plugin entry
     */
    public ImageRenderPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public IRender open(Document document) throws RenderFoundException {
        // A null document, or any type other than IMAGE and HTML, fails before the current adapter
        // is replaced.
        if (document == null) {
            throw new RenderFoundException();
        }

        if (document.getDocType() != Document.Type.IMAGE && document.getDocType() != Document.Type.HTML) {
            throw new RenderFoundException();
        }

        // A new adapter on each open, given the player's gray-filter flag and background color as
        // they are at this moment.
        mImageAdapter = new ImageAdapter(this, getReaderPlayer().isGrayFilterOpen(), getReaderPlayer()
                .getBackgroundColorStr());
        if (mReaderView != null) {
            mReaderView.setAdapter(mImageAdapter);
        }
        // The item data reads the document's page list on each call, so the count and items follow
        // that list rather than a copy taken at open.
        mImageAdapter.notifyDataSetChanged(new AbsItemData<Document>(document) {
            @Override
            public int getCount() {
                return get().getPageList().size();
            }

            @Override
            public Object getItem(int position) {
                return get().getPageList().get(position);
            }
        });

        return this;
    }

    @Override
    public void onRenderBindView(View view) {
        mReaderView = (HackyViewPager) view.findViewById(R.id.reader_view);
        // The view is bound when made and again when shown; listeners of an earlier binding go.
        mReaderView.clearOnPageChangeListeners();
        mReaderView.setCloseViewPagerAnim(getReaderPlayer().isCloseViewPagerAnim());
        mReaderView.setAdapter(mImageAdapter);
        // Keeps three pages on each side of the current one alive.
        mReaderView.setOffscreenPageLimit(3);
        mReaderView.setAppId(getAppId());
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

            // Both are set when a drag starts, so onPageSelected can tell a user swipe from a page
            // set by code.
            int beforeSelectedPage;
            boolean isDragging;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                NotificationService.get(getAppId()).onScroll();
            }

            @Override
            public void onPageSelected(int position) {
                //阅读事件统计，在页发生改变是通知阅读事件统计工具类 ReaderAnalyticsUtil
                if (isDragging) {
                    // Only user drags are counted and may be vetoed, with one-based numbers: a
                    // swipe from position 2 to 3 asks onBeforePageChanged(3, 4). On a veto the
                    // pager returns to the page held before the drag, and that re-selection, no
                    // longer marked as a drag, is reported as an ordinary change.
                    ReaderAnalyticsUtil.documentPage(getContext(), getDocument().getId());
                    isDragging = false;
                    boolean stop = NotificationService.get(getAppId()).onBeforePageChanged(beforeSelectedPage + 1, position + 1);
                    if (stop) {
                        mReaderView.setCurrentItem(beforeSelectedPage);
                        return;
                    }

                }

                NotificationService.get(getAppId()).onAfterPageChanged(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle ends a scroll and dragging records the start page; the settling state is
                // ignored.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    NotificationService.get(getAppId()).onScrollEnd();
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDragging = true;
                    beforeSelectedPage = mReaderView.getCurrentItem();
                }
            }
        };

        mReaderView.addOnPageChangeListener(mOnPageChangeListener);

    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
    }

    @Override
    public void setScale(ScaleMode mode) {
        super.setScale(mode);
    }

    @Override
    public int getPageNumber() {
        // Before binding there is no pager, so 0 means no page.
        if (mReaderView == null) {
            return 0;
        }
        return mReaderView.getCurrentItem() + 1;
    }

    @Override
    public void gotoPage(int pageNumber) {
        // Setting the current item again fires no onPageSelected, so the after-change event is
        // sent here directly; otherwise the page listener reports it. For example gotoPage(1)
        // while at position 0 sends onAfterPageChanged(1).
        if ((pageNumber - 1) == mReaderView.getCurrentItem()) {
            NotificationService.get(getAppId()).onAfterPageChanged(pageNumber);
        } else {
            mReaderView.setCurrentItem(pageNumber - 1);
        }
    }

    @Override
    public int getPageCount() {
        // Until open has built an adapter the count is 0; after that it is read from the current
        // document's page list.
        if (mImageAdapter == null) {
            return 0;
        }
        return getDocument().getPageList().size();
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);

        if (!isActive()) {
            return;
        }

        if (mReaderView != null) {
            // Tap margins are recomputed on the next layout pass from the sizes measured then.
            mReaderView.measureTapPageMargin();
        }
    }

    @Override
    public void onAppDestroy() {
        if (mReaderView != null) {
            // Removes the page listener before the parent's teardown.
            mReaderView.removeOnPageChangeListener(mOnPageChangeListener);
        }

        super.onAppDestroy();
    }

    /**
     * 选择了图片格式
     */
    @Override
    public void onImageFormatSelected() {
        // Format choices made before open has built an adapter are ignored.
        if (mImageAdapter != null) {
            mImageAdapter.onImageFormatSelected();
        }
    }

    /**
     * 选择了HTML格式
     */
    @Override
    public void onHtmlFormatSelected() {
        if (mImageAdapter != null) {
            mImageAdapter.onHtmlFormatSelected();
        }
    }
}
