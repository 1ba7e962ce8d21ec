/*
 * Shows the user's last reading progress over a document when it finishes loading: a segmented bar
 * plus a one-time hint popup. Progress comes from the document resource's watched data in the
 * reader player's arguments, and nothing is shown when the resource is already finished or
 * decoding fails. Both elements are hidden five seconds after loading, and also when a scroll
 * ends, on a single tap, or when the app is destroyed. The popup appears at most once per user ID,
 * tracked in shared preferences.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.data.StudyProgress;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.course.widget.SegmentedProgressBar;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.DimensUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.reader.core.listener.OnScrollListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.List;

/**
 * 上次阅读进度插件
 */
public class CourseReadLastProgressPlugin extends ReaderPlugin implements OnGestureListener,
        OnScrollListener {

    /**
     * Bound in onBindView and used without a null check in onDocLoadingComplete, so binding must
     * happen before any document loads.
     */
    private SegmentedProgressBar progressBar;
    private List<StudyProgress> progresses;
    /**
     * Created once and reused, and its content view is rebuilt each time it is shown.
     */
    private PopupWindow popupWindow;

    /**
     * Five seconds, in milliseconds, as passed to postDelayed.
     */
    private static final int AUTO_HIDE_DELAY = 5 * 1000;

    public CourseReadLastProgressPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onDocLoadingComplete(Document doc) {
        super.onDocLoadingComplete(doc);
        ReaderPlayer readerPlayer = getReaderPlayer();
        if (readerPlayer != null) {
            Bundle bundle = readerPlayer.getArguments();
            if (bundle != null) {
                DocumentResource repoExtraDataDocument = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
                PlatformResource platformResource = (PlatformResource) bundle.getSerializable(PlatformResource.class
                        .getSimpleName());
                //资源为完成状态时，不显示
                if (repoExtraDataDocument != null && platformResource != null && platformResource.getStatus() !=
                        ResourceStatus.FINISH) {
                    // The bar is filled and shown only when decoding succeeded, so a bad
                    // watched-data string leaves the previous bar state and shows no popup.
                    boolean decoded = false;
                    try {
                        // If decoding fails, the bar and the popup are not shown for this document.
                        progresses = UploadProgressUtil.decodeProgressToList(repoExtraDataDocument.getWatchedData());
                        decoded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (decoded) {
                        // The page count is passed along so the bar can place the decoded progress
                        // segments across the document's pages.
                        progressBar.setProgressData(progresses, repoExtraDataDocument.getPageCount());

                        progressBar.setVisibility(View.VISIBLE);
                        showPopWindow();
                    }
                }
            }
        }

        // The auto-hide is scheduled on every load, including when nothing was shown, and it can
        // run after a scroll or tap has already dismissed.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, AUTO_HIDE_DELAY);
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        dismiss();
    }

    private void showPopWindow() {
		if(getContext() == null){
			return;
		}

        //判断是否显示过
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(getContext(), "course_progress_record_pop");
        String key = CourseUCManager.getUserId();
        boolean is_showing_pop = sharedPreferencesUtil.getBoolean(key, false);
        if (is_showing_pop) {
            return;
        }
        sharedPreferencesUtil.putBoolean(key, true);

        // An already visible popup is left as is rather than shown a second time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }

        View layout = LayoutInflater.from(getContext()).inflate(
                R.layout.course_popwindow_last_progress, null);
        popupWindow.setContentView(layout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Measuring with 0 specs, which means UNSPECIFIED, gives the popup content its natural
        // width for the offset below.
        layout.measure(0, 0);
        // The x offset is half the spare window width, so a window 1080 px wide and a popup 400 px
        // wide gives (1080 - 400) / 2 = 340 px from the bar's left edge.
        popupWindow.showAsDropDown(progressBar, (DimensUtil.getWindowWidth(getContext()) - layout.getMeasuredWidth
                ()) / 2, 0);
    }

    /**
     * Hides the plugin's own view, which includes the bar, and closes the popup if one was
     * created.
     */
    private void dismiss() {
        hide();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        progressBar = (SegmentedProgressBar) findViewById(R.id.spb_last_progress);
    }

    @Override
    public void onScrollBegin() {

    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onScrollEnd() {
        dismiss();
    }

    @Override
    public void onGestureSingleTapUp(MotionEvent e) {
        dismiss();
    }
}
