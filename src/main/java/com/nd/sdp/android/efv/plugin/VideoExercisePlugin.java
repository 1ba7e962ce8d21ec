/*
 * Puts a dot for each breakpoint exercise on a strip over the seekbar, and stops playback at
 * compulsory unfinished exercises to open their linked page. On first play the breakpoints are
 * read from the VideoInfo argument and sorted by second, and a one-second repeating task retries
 * building the dots until the strip has a width and the video a length. Seeks and position changes
 * call checkQuestionAtTime, which pauses, shows a popup over the matching dot and opens the page.
 * A refresh event replaces one breakpoint, writes the list back into the arguments and updates its
 * dot. A change in strip width rebuilds all the dots.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.plugin.frame.utils.front.ActivityIsFrontUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.BreakpointExercise;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.view.BreakpointExercisePopWindow;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnShowFromErrorListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.model.Video;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频习题插件
 */
public class VideoExercisePlugin extends VideoPlugin implements View.OnClickListener, OnToolBarListener, ViewTreeObserver.OnGlobalLayoutListener, OnShowFromErrorListener {

    /**
     * Kept sorted by second in ascending order; null until the first play finds breakpoints. Dot
     * building, the time checks, the click check and the refresh handler all share it.
     */
    protected List<BreakpointExercise> breakpoints;
    protected RelativeLayout mRlExercise;
    /**
     * The repeating build task; stopTask unsubscribes it and sets it to null.
     */
    private Subscription mSubscription;
    private BreakpointExercisePopWindow popWindow;
    /**
     * Breakpoints are read from the arguments only on the first play.
     */
    protected boolean mIsFirstPlay = true;
    /**
     * True once the dots are built; it blocks a second build and stops the task. onGlobalLayout
     * resets it when the strip width changes.
     */
    protected boolean isCreateDotView = false;
    /**
     * Strip width seen at the last build or layout, compared in onGlobalLayout to detect a resize.
     */
    private int rlWidth;

    public VideoExercisePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mRlExercise = (RelativeLayout) findViewById(R.id.rl_exercise);
        // The layout listener rebuilds the dots on every width change; it is removed in
        // onAppDestroy.
        mRlExercise.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    private void startBuildTask() {
        // The old task is stopped first, so only one interval runs at a time.
        stopTask();
        // Ticks every 1000 ms on the main thread because the build touches views; each tick
        // retries the build, and the task stops itself once the build succeeds.
        mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                buildExerciseQuestionsViews();
                if (isCreateDotView) {
                    stopTask();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.printStackTrace(throwable);
            }
        });
    }

    private void stopTask() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    protected void buildExerciseQuestionsViews() {
        // Each early return leaves isCreateDotView false, so the next tick tries again.
        if (mRlExercise == null || breakpoints == null || breakpoints.isEmpty() || getContext() == null || isCreateDotView) {
            return;
        }
        // Old dots are cleared so a rebuild does not add a second set.
        mRlExercise.removeAllViews();
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Length in whole seconds; a length under one second gives 0 and is treated as not yet
        // known.
        int length = (int) (getLength() / 1000);

        if (length == 0) {
            Log.d(VideoExercisePlugin.class.getSimpleName(), "video length == 0");
            return;
        }
        if (mRlExercise.getWidth() == 0) {
            Log.d(VideoExercisePlugin.class.getSimpleName(), "mRlExercise length == 0");
            return;
        }
        rlWidth = mRlExercise.getWidth();
        int resDimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.efv_vd_seekbar_padding);
        // Usable width leaves out the seekbar padding on both sides.
        int readWidth = mRlExercise.getWidth() - 2 * resDimensionPixelSize;
        for (int index = 0; index < breakpoints.size(); index++) {
            BreakpointExercise value = breakpoints.get(index);
            ImageButton imageButton = (ImageButton) layoutInflater.inflate(R.layout.efv_vd_exercise_question, null);
            // Maps the breakpoint's second onto the usable width and shifts it so the dot is
            // centred. For example, second 30 with readWidth 600 and length 120 gives 150; adding
            // padding 20 gives 170; subtracting a half dot width of 10 and a dot padding of 5
            // gives 155.
            int position = value.getSecond() * readWidth / length + resDimensionPixelSize
                    - getContext().getResources().getDimensionPixelSize(R.dimen.efv_vd_exercise_dot_width) / 2 - getContext().getResources().getDimensionPixelSize(R.dimen.efv_vd_exercise_dot_padding);
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // From API 17 the margin is set as a start margin; older versions use a left margin.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                lps.setMarginStart(position);
            } else {
                lps.setMargins(position, 0, 0, 0);
            }
            // The tag carries the breakpoint, which onClick and getBreakpointView read back to
            // match dots by id.
            imageButton.setTag(value);
            // The completion value becomes the image level, which selects how the dot is drawn.
            imageButton.setImageLevel(value.getComplete());
            mRlExercise.addView(imageButton, lps);
            imageButton.setOnClickListener(this);
            Logger.debug(VideoExercisePlugin.class.getSimpleName(), " x = " + position + " length = " + length + " time = " + value.getSecond() + " rlWidth = " + mRlExercise.getWidth() + " width = " + readWidth);
        }
        isCreateDotView = true;
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long pos) {
        // Only the first play loads breakpoints; with no arguments it returns straight away, and
        // because the flag is already false this is not retried.
        if (mIsFirstPlay) {
            mIsFirstPlay = false;
            if (getVideoPlayer() != null) {
                Bundle arguments = getVideoPlayer().getArguments();
                if (arguments == null) {
                    return false;
                }
                VideoInfo info = (VideoInfo) arguments.getSerializable(VideoInfo.class.getSimpleName());
                if (info != null && info.getBreakpoints() != null) {
                    breakpoints = info.getBreakpoints();
                    sortBreakpoint();
                    startBuildTask();
                }
            }
        }
        return false;
    }

    private boolean isSeekTo = false;

    @Override
    public boolean onBeforeVideoSeek(long time) {
        Log.i("VideoExercisePlugin", "seekTo:" + time);
        // Tells the next position change to skip its check, because the seek has already checked
        // its target time.
        isSeekTo = true;
        // The time is converted from milliseconds to whole seconds, e.g. 65400 becomes 65; true is
        // returned when a compulsory unfinished exercise lies at or before the target.
        return checkQuestionAtTime(time / 1000);
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        Log.i("VideoExercisePlugin", "positionChanged:" + getTime());
        // Only the single position change that follows a seek is skipped.
        if (isSeekTo) {
            isSeekTo = false;
            return;
        }
        checkQuestionAtTime(getTime() / 1000);
    }

    public boolean checkQuestionAtTime(long second) {
        if (breakpoints == null) {
            return false;
        }
        // Because the list is sorted, the first match is the earliest blocking exercise at or
        // before the given second. For example, with unfinished, non-skippable breakpoints at 30
        // and 90, a position of 100 picks the one at 30.
        for (BreakpointExercise exercise : breakpoints) {
            //检测某个未打断点是否需要停止播放，做相应的处理
            if (exercise.getSecond() <= second && exercise.getAllowSkip() == 0 && exercise.getComplete() == 0) {
                // The target is null when the dots are not built yet; no popup then shows, but the
                // video still pauses and the page still opens.
                View target = getBreakpointView(exercise);
                showPopWindow(exercise, target);
                goExercise(exercise);
                return true;
            }
        }
        return false;
    }

    private void goExercise(BreakpointExercise exercise) {
        // Playback always pauses; the page opens only when the activity is in front.
        pause();
        //当前界面在前台
        if (ActivityIsFrontUtil.get(getActivity()).isFront()) {
            //跳转到测验
            EleAppFactory.getInstance().goPage(getContext(), exercise.getUrl());
        }
    }

    /**
     * 根据断点实体获取其对应的view
     *
     * @param exercise 断点实体
     * @return 对应的View
     */
    private View getBreakpointView(BreakpointExercise exercise) {
        // Linear search by id over the ImageButton children; returns null when the strip is
        // missing or no dot matches.
        View child = null;
        if (mRlExercise != null) {
            for (int i = 0; i < mRlExercise.getChildCount(); i++) {
                if (mRlExercise.getChildAt(i) instanceof ImageButton) {
                    if (((BreakpointExercise) mRlExercise.getChildAt(i).getTag()).getId().equals(exercise.getId())) {
                        child = mRlExercise.getChildAt(i);
                        break;
                    }
                }
            }
        }
        return child;
    }

    /**
     * 检测播放进度是否是试卷中第一个非检测性打断点，获取是否需要弹出questionPopWindow
     *
     * @param exercise 当前播放点对应的BreakpointExercise实体
     * @return 当前播放点是否是没有做的第一个强制断点
     */
    private boolean isFirstStopBreakpoint(BreakpointExercise exercise) {
        // Example: for A at 10 s (unskippable, undone) followed by B, clicking B returns false
        // when the loop reaches A, and clicking A returns true. An exercise that is not in the
        // list gives false.
        if (breakpoints == null) {
            return false;
        }
        for (BreakpointExercise paper : breakpoints) {
            //查找到指定的时间点，如果前面的questionList中有过没做的断点，则不能播放此处的断点
            if (paper.getAllowSkip() == 0 && paper.getComplete() == 0 && !paper.getId().equals(exercise.getId())) {
                return false;
            }
            //查找到指定的时间点，如果前面的questionList中都已经做过，则弹出此处的questionPopWindow
            if (paper.getId().equals(exercise.getId())) {
                return true;
            }
        }
        return false;
    }

    private void showPopWindow(BreakpointExercise exercise, View target) {
        // The popup is created once and then reused.
        if (popWindow == null) {
            popWindow = new BreakpointExercisePopWindow(getContext());
        }
        // With no exercise or no anchor view nothing is shown and the toolbar is not notified.
        if (exercise == null || target == null) {
            return;
        }
        popWindow.showPopupWindow(target, exercise, new BreakpointExercisePopWindow.PopOnClickListener() {
            @Override
            public void onClick(BreakpointExercise exercise) {
                goExercise(exercise);
            }
        });
        // Reports a toolbar action as started and the toolbar as visible; a later
        // onToolBarStateChanged(false) dismisses the popup.
        NotificationService.get(getAppId()).onToolBarActionStart();
        NotificationService.get(getAppId()).onToolBarStateChanged(true);
    }

    @Override
    public void onClick(View view) {
        // The tag is the breakpoint set when the dot was built.
        BreakpointExercise exercise = (BreakpointExercise) view.getTag();
        if (isFirstStopBreakpoint(exercise)) {
            showPopWindow(exercise, view);
        } else {
            ToastUtil.showShort(R.string.efv_please_finish_pre_breakpoint);
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        stopTask();
        // Removes the layout listener added in onCreated.
        mRlExercise.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass, but only a change in width restarts the build, so ordinary
        // layouts do nothing.
        int width = mRlExercise.getWidth();
        if (width != rlWidth) {
            rlWidth = width;
            isCreateDotView = false;
            startBuildTask();
        }
    }

    @ReceiveEvents(name = "EVENT_REFRESH_BREAKPOINT_EXERCISE")
    private void refreshBreakpoint(BreakpointExercise breakpointExercise) {
        // Every entry with the same id is removed, the new one is appended and the list is
        // re-sorted, so its position follows the new entry's second.
        if (breakpoints != null && breakpointExercise != null) {
            Iterator<BreakpointExercise> iterator = breakpoints.iterator();
            while (iterator.hasNext()) {
                BreakpointExercise exercise = iterator.next();
                if (exercise.getId().equals(breakpointExercise.getId())) {
                    iterator.remove();
                }
            }
            breakpoints.add(breakpointExercise);
            //根据时间排序
            sortBreakpoint();
            //重新set到bundle
            if (getVideoPlayer() != null) {
                // The updated list is stored back under the VideoInfo key, so later reads of the
                // arguments see it.
                Bundle arguments = getVideoPlayer().getArguments();
                if (arguments != null) {
                    VideoInfo info = (VideoInfo) arguments.getSerializable(VideoInfo.class.getSimpleName());
                    if (info != null) {
                        info.setBreakpoints(breakpoints);
                        arguments.putSerializable(VideoInfo.class.getSimpleName(), info);
                    }
                }
            }

            //ui刷新
            View target = getBreakpointView(breakpointExercise);
            if (target instanceof ImageButton) {
                target.setTag(breakpointExercise);
                ((ImageButton) target).setImageLevel(breakpointExercise.getComplete());
                showPopWindow(breakpointExercise, target);
            }
        }
    }

    private void dismissPopView() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    private void sortBreakpoint() {
        if (breakpoints != null) {
            Collections.sort(breakpoints, new Comparator<BreakpointExercise>() {
                @Override
                public int compare(BreakpointExercise lhs, BreakpointExercise rhs) {
                    // Orders by second ascending, e.g. 30 against 90 gives -60, so the breakpoint
                    // at 30 comes first.
                    return lhs.getSecond() - rhs.getSecond();
                }
            });
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // refreshBreakpoint receives events only between onLoad and onUnLoad.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onToolBarActionStart() {

    }

    @Override
    public void onToolBarActionEnd() {

    }

    @Override
    public void onToolBarStateChanged(boolean visible) {
        // Hiding the toolbar also closes the breakpoint popup.
        if (!visible) {
            dismissPopView();
        }
    }

    @Override
    public void onShowFromError() {
        // Shows the plugin again when the player recovers from an error.
        show();
    }
}
