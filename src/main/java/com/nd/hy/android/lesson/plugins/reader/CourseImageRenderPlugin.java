/*
 * Replaces the image reader's default edge behaviour with course-specific feedback when the reader
 * tries to move past either end of the document. Two routes feed the same reactions: a drag that
 * cannot move the pager, caught in onPageScrolled, and the pager's own no-animation callbacks
 * onOverLastPage and onOverFirstPage. Past the last page, the plugin registered as
 * "@+id/reader_next" is shown. Past the first page, a short toast appears, but only on ink
 * displays.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.reader.image.ImageRenderPlugin;
import com.nd.sdp.ele.android.reader.image.widget.HackyViewPager;

public class CourseImageRenderPlugin extends ImageRenderPlugin implements HackyViewPager.OnNoAnimPageChangeListener {

    private HackyViewPager mReaderView;

    public CourseImageRenderPlugin(PluginContext context, PluginEntry plugin) {
        super(context, plugin);
    }

    @Override
    public void onRenderBindView(View view) {
        super.onRenderBindView(view);
        // The reader view must be a HackyViewPager, because the no-animation listener is
        // registered on it at the end of this method.
        mReaderView = ((HackyViewPager) view.findViewById(R.id.reader_view));
        mReaderView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // This flag is updated by onPageScrollStateChanged. It lets onPageScrolled react only
            // while a finger is dragging, and not during settling or programmatic scrolls.
            boolean isDragging;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A drag whose pixel offset stays at 0 means the pager did not move, which happens
                // at an edge. For example, dragging left on page 12 of 12 reports offset 0 and
                // reaches the last-page branch.
                if (isDragging && positionOffsetPixels == 0) {
                    if (getPageNumber() == getPageCount()) {
                        try {
                            // If the plugin manager throws, the error is only logged and the next
                            // button stays hidden.
                            Plugin nextBtn = getPluginContext().getPluginManager()
                                    .getPlugin("@+id/reader_next");
                            if (nextBtn != null) {
                                nextBtn.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (1 == getPageNumber() && InkDisplayUtil.isInk()) {
                        ToastUtil.showShort("当前已是第一页");
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isDragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
            }
        });
        // This routes edge hits from the no-animation page change path to onOverLastPage and
        // onOverFirstPage below.
        mReaderView.setNoAnimPageChangeListener(this);
    }

    @Override
    public void onOverLastPage() {
        try {
            // Same lookup as the drag path, so both routes give the same result at the last page.
            Plugin nextBtn = getPluginContext().getPluginManager()
                    .getPlugin("@+id/reader_next");
            if (nextBtn != null) {
                nextBtn.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOverFirstPage() {
        if (InkDisplayUtil.isInk()) {
            ToastUtil.showShort("已是第一页");
        }
    }
}
