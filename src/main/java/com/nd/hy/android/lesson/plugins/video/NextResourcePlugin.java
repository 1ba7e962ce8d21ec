/*
 * Shows an end-of-video prompt that offers the next course resource, counts down and then opens
 * it. The current resource and course info come from the player's arguments when the app starts.
 * startShow runs only once the views are bound and auto-play is enabled. It looks up the next
 * resource, shows its title and starts a countdown; with no next resource it shows a finished
 * message instead. The timer's change callback updates the tip each second and opens the resource
 * at zero. Replay, next and cancel clicks each stop the timer first.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.plugins.helper.SettingCacheHelper;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 *
 * 自动播放下一资源插件
 */
public class NextResourcePlugin extends VideoPlugin implements RxTimer.OnChangeListener, View.OnClickListener {

    private TextView mTvNextTitle;
    private TextView mTvNextTip;
    private TextView mTvCancle;

    private ImageView mIvNext;
    private ImageView mIvReplay;

    /**
     * Countdown length in seconds, used both for the timer and for the first tip text.
     */
    private static final int COUNT_DOWN_TIME = 5;

    private RxTimer mTimer;
    /**
     * Looked up lazily in startShow; once found it is cached and reused on later shows.
     */
    private PlatformResourceVo nextResource;
    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;

    public NextResourcePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle!=null) {
            // Both values are stored under their class simple names; a missing key leaves the
            // field null for NextResourceHelper to handle.
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }

    }


    public void startShow() {
        // Null until initView has run, so a call before the view is bound does nothing.
        if (mTvNextTip==null) {
            return;
        }
        // Everything is hidden first, so turning auto-play off leaves the prompt empty.
        mTvNextTip.setVisibility(View.GONE);
        mTvNextTitle.setVisibility(View.GONE);
        mTvCancle.setVisibility(View.GONE);
        mIvNext.setVisibility(View.GONE);

        if(!SettingCacheHelper.isAutoPlay()){
            return;
        }

        if (nextResource==null) {
            nextResource = NextResourceHelper.findNextResource(resource, courseInfo);
        }

        if (nextResource!=null) {
            mTvNextTitle.setVisibility(View.VISIBLE);
            mTvCancle.setVisibility(View.VISIBLE);
            mIvNext.setVisibility(View.VISIBLE);
            mTvNextTip.setVisibility(View.VISIBLE);

            mTvNextTip.setText(AppContextUtil.getString(R.string.e_lesson_next_tip, COUNT_DOWN_TIME));
            mTvNextTitle.setText(nextResource.getName());
            // The tip is set to the full count here and is then updated by onChange.
            startTimer();
        }else{
            mTvNextTip.setText(R.string.e_lesson_finish_all_res);
            mTvNextTip.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        destroyTimer();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        // The player creates its plugins at its start: the countdown runs only while the prompt shows.
        if (isVisible()) {
            startShow();
        }
    }

    private void initView(){
        mTvNextTip = (TextView) findViewById(R.id.tv_next_tip);
        mTvNextTitle = (TextView) findViewById(R.id.tv_next_title);
        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        mIvReplay = (ImageView) findViewById(R.id.iv_replay);
        mIvNext = (ImageView) findViewById(R.id.iv_next);

        mIvReplay.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
    }

    private void destroyTimer(){
        if (mTimer!=null) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    private void openResource(PlatformResourceVo resourceVo){
        // Stopping the timer first keeps a later tick from opening the resource a second time.
        destroyTimer();
        hide();
        if (nextResource!=null) {
            // Opens the mapped resource through the method bridge with a start position of 0.
            MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(resourceVo),0);
        }
    }

    private void startTimer(){
        // Destroying any running timer first leaves only one countdown active, so repeated shows
        // do not tick twice.
        destroyTimer();
        mTimer = RxTimer.create()
                .setBaseSecond(COUNT_DOWN_TIME)
                .setDirection(1)
                .setInvokeChangeOnStart(true)
                .setOnChangeListener(this)
                .start();
    }

    @Override
    public void onChange(long second, String tag) {
        // Rewrites the tip with the seconds that remain; once the value reaches zero or below, the
        // next resource opens.
        mTvNextTip.setText(AppContextUtil.getString(R.string.e_lesson_next_tip, second));
        if (second<=0) {
            openResource(nextResource);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_replay) { //重新播放
            destroyTimer();
            replay(0);
            hide();
        } else if (id == R.id.iv_next) { //下一节
            openResource(nextResource);
        } else if (id == R.id.tv_cancle) { //取消
            destroyTimer();
            mTvNextTip.setVisibility(View.GONE);
            mTvCancle.setVisibility(View.GONE);
            // startShow makes cancel visible only when nextResource is non-null, so it can be
            // dereferenced here; the title stays on screen after the countdown stops.
            mTvNextTitle.setText(AppContextUtil.getString(R.string.e_lesson_next_res_contain, nextResource.getName()));
        }
    }
}
