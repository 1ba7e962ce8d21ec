/*
 * Renders a course document's images and offers the next course resource once the reader goes past
 * the last page. Two routes lead to showNextResPlugin: a drag that keeps pulling on the last page,
 * seen through the page-change listener, and the no-animation pager's over-last-page callback. The
 * play configuration is read lazily from the reader arguments and cached. It supplies the activity
 * set id, which decides whether the next-resource dialog is enabled and is handed to that dialog.
 */
package com.nd.sdp.android.coursev5.doc.activity.plugin;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.sdp.android.coursev5.doc.R;
import com.nd.sdp.android.coursev5.sdk.model.DocPlayConfig;
import com.nd.sdp.android.coursev5.sdk.util.NextResUtil;
import com.nd.sdp.android.coursev5.sdk.view.AutoNextResDialog;
import com.nd.sdp.ele.android.reader.image.ImageRenderPlugin;
import com.nd.sdp.ele.android.reader.image.widget.HackyViewPager;

/**
 * 课程章节文档图片渲染插件
 *
 */
public class CourseV5ImageRenderPlugin extends ImageRenderPlugin implements HackyViewPager.OnNoAnimPageChangeListener {

    /**
     * Pager bound in onRenderBindView, where both listeners are registered on it.
     */
    private HackyViewPager mReaderView;
    /**
     * Cache for getResource; it stays null until the reader arguments yield a configuration.
     */
    private DocPlayConfig resource;

    public CourseV5ImageRenderPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onRenderBindView(View view) {
        super.onRenderBindView(view);
        mReaderView = view.findViewById(R.id.reader_view);
        mReaderView.addOnPageChangeListener(new HackyViewPager.OnPageChangeListener() {

            /**拖动状态下在最后一页继续滑动时才会显示下一个资源*/
            boolean isDragging;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only counted during a finger drag, so settling or programmatic scrolls past the
                // end do not open the dialog.
                if (isDragging){
                    // A zero pixel offset while dragging, with the page number equal to the page
                    // count, is taken as a pull beyond the last page, for example on page 10 of
                    // 10.
                    if (positionOffsetPixels == 0 && getPageNumber() == getPageCount()) {
                        showNextResPlugin();
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state other than dragging, such as idle or settling, clears the flag.
                isDragging = (ViewPager.SCROLL_STATE_DRAGGING == state);
            }
        });
        mReaderView.setNoAnimPageChangeListener(this);
    }

    @Override
    public void onOverFirstPage() {

    }

    @Override
    public void onOverLastPage() {
        // Same action as the drag check, for the no-animation page change path.
        showNextResPlugin();
    }

    private void showNextResPlugin() {
        // Stays empty when no configuration is available, and is still passed to isEnable and to
        // the dialog.
        String activityId = "";
        if (getResource() != null) {
            activityId = getResource().activitySetId;
        }

        if (NextResUtil.getInstance().isEnable(activityId)){
            // 防止抖动
            if (FastClickUtils.isFastClick()) {
                // The drag check can fire on several scroll callbacks in one gesture; a call that
                // comes too soon after the previous one returns here instead of opening another
                // dialog.
                return;
            }
            String tag = "AutoNextResDialog";

            AutoNextResDialog dialog = AutoNextResDialog.newInstance(activityId);
            dialog.init(false, null);
            // The dialog needs a support fragment manager, so with any other context it is created
            // but never shown.
            if(getContext() instanceof FragmentActivity){
                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), tag);
            }
        }

    }

    public DocPlayConfig getResource() {
        if (resource != null) {
            return resource;
        }

        // A null player or null arguments throws; the exception is swallowed and null returned, so
        // the lookup is tried again on the next call.
        try {
            resource = (DocPlayConfig) getReaderPlayer().getArguments().getSerializable(DocPlayConfig.class.getSimpleName());
        } catch (NullPointerException e) {

        }


        return resource;
    }
}
