/*
 * Adds a reading-time countdown to the reader's control bar. When a document loads, the per-page
 * required time, page count and already-read time come from the DocumentResource in the player's
 * arguments, or, if it is absent, from a network fetch of the course document. initCountDown turns
 * these into remaining seconds, and CountDownHandle lowers that by one each second until the label
 * switches to the completion text. A one-time toast also tells the user when the document is being
 * played from a local download.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hy.android.course.R;
import com.nd.hy.android.elearning.course.data.model.CourseDoc;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.service.store.CourseDocStore;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.bar.CtrlBarPlugin;

import java.io.Serializable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseReaderCtrlBarPlugin extends CtrlBarPlugin {

    private DocumentResource mDocumentResource;
    /**
     * Set to null once the countdown reaches zero, which stops further ticks, and re-created by
     * the next initCountDown.
     */
    private CountDownHandle countDownHandle;
    /**
     * Ensures the local-download toast appears at most once per plugin instance, even across
     * several document loads.
     */
    private boolean hasShowToast;

    private TextView requireTime;

    /**
     * Not used for the handler messages, which are all sent with what = 0.
     */
    public static final int REFRESH_TIME = 1;
    public static final int REFRESH_TIME_MILLIS = 1000;
    /**
     * Remaining required reading time, lowered by 1 per 1000 ms tick, so it counts seconds.
     */
    private int lastTime;

    public CourseReaderCtrlBarPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        requireTime = (TextView) findViewById(R.id.ele_course_require_time);
    }

    @Override
    public void onDocLoadingComplete(Document doc) {
        super.onDocLoadingComplete(doc);
        ReaderPlayer readerPlayer = getReaderPlayer();
        if (readerPlayer == null) {
            return;
        }
        Bundle bundle = readerPlayer.getArguments();
        if (bundle != null) {
            mDocumentResource = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
            if (mDocumentResource != null) {
                // Local document data starts the countdown at once, and only its absence triggers
                // the network request.
                initCountDown(mDocumentResource.getPageRequireTime(), mDocumentResource.getPageCount(), mDocumentResource.getRealTime());
            } else {
                request(bundle);
            }

            if(!hasShowToast) {
                Serializable localResource = bundle.getSerializable("player_local_resource");
                // The toast shows only when the extra is a Boolean true, and any other value or
                // type leaves hasShowToast false so a later load can still show it.
                if (localResource instanceof Boolean && (Boolean) localResource) {
                    hasShowToast = true;
                    Toast toast = Toast.makeText(getContext(), R.string.e_course_playing_download_document, Toast.LENGTH_SHORT);
                    // Pushes the toast down from the top by a dimension resource so it does not
                    // sit at the very edge of the screen.
                    toast.setGravity(Gravity.TOP, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.course_local_toast_margin_top));
                    toast.show();
                }
            }
        }
    }

    private void request(Bundle bundle) {
        PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
        PlatformCourseInfo courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());

        if (resource != null && courseInfo != null) {
            String courseId = courseInfo.getCourseId();
            String itemId = resource.getResourceId();
            ResourceType repoType = resource.getType();
            // Only the two document resource types fetch timing data, and other types leave the
            // label unchanged.
            if (repoType == ResourceType.DOCUMENT || repoType == ResourceType.NDR_DOCUMENT) {
                // The third argument and network() come from CourseDocStore, and the result is
                // handled in ObservableDocumentResource.
                ObservableDocumentResource(CourseDocStore.get(courseId, itemId, true).network());
            }
        }
    }

    private void ObservableDocumentResource(Observable<CourseDoc> observable) {
        // The fetch runs on the io scheduler, and initCountDown runs on the main thread because it
        // touches the TextView and creates the Handler.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseDoc>() {
                    @Override
                    public void call(CourseDoc courseDoc) {
                        if (courseDoc != null) {
                            int pageRequireTime = courseDoc.getPageRequireTime();
                            int pageCount = courseDoc.getPageCount();
                            int realTime = courseDoc.getRealTime();
                            initCountDown(pageRequireTime, pageCount, realTime);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Fetch errors are ignored, so the label keeps whatever state it had.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void initCountDown(int mPageRequireTime, int mPageCount, int mRealTime) {
        // Per page 30 s required × 10 pages = 300 s total, and with 120 s already read, lastTime
        // becomes 180, shown as remaining time and ticked down from there.
        int pageTotal = mPageRequireTime * mPageCount;
        // 总要求时长为0时不处理
        if (0 == pageTotal) {
            return;
        }

        lastTime = pageTotal - mRealTime;
        // The label is hidden before the branch below decides whether to show remaining time or
        // the completion text, and with no bound label the countdown never starts.
        if (null != requireTime) {
            requireTime.setVisibility(View.GONE);
        } else {
            return;
        }

        if (lastTime > 0) {
            requireTime.setVisibility(View.VISIBLE);

            requireTime.setText(TimeUtil.formatRemainTime(lastTime));

            if (null == countDownHandle) {
                countDownHandle = new CountDownHandle();
            }
            // Clears a pending tick so that calling initCountDown again does not run two
            // countdowns at double speed.
            countDownHandle.removeMessages(0);
            countDownHandle.sendEmptyMessageDelayed(0, REFRESH_TIME_MILLIS);
        } else {
            requireTime.setVisibility(View.VISIBLE);
            requireTime.setText(R.string.ele_course_complete);
        }
    }

    /**
     * Created inside initCountDown on the main thread, so ticks run on the main looper alongside
     * the label updates.
     */
    private class CountDownHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // A tick already queued when the countdown ended is dropped here.
            if (null == countDownHandle) {
                return;
            }

            lastTime -= 1;

            if (null == requireTime) {
                return;
            }

            if (lastTime > 0) {
                requireTime.setVisibility(View.VISIBLE);
                requireTime.setText(TimeUtil.formatRemainTime(lastTime));
                if (null != countDownHandle) {
                    countDownHandle.sendEmptyMessageDelayed(0, REFRESH_TIME_MILLIS);
                }
            } else {
                // Nulling the handler field both stops rescheduling and lets the next
                // initCountDown start a fresh handler.
                countDownHandle = null;
                requireTime.setText(R.string.ele_course_complete);
            }
        }
    }
}
