/*
 * A widget that plays one voice clip and downloads it first when needed. setPlayAudioParam
 * validates and stores the clip and works out a cache file from the network URL. A click on the
 * button then plays the local path, else the cached file, else starts a download. The download is
 * done either by a host listener that reports back through the IDownloadListener methods, or by
 * the mini Downloader. Both routes end in downloaderCompiledStatusChange, which auto-plays only if
 * the button tag still holds the current URL. The circle animation drives the progress text, and
 * its end callback stops playback and resets the button. The flags mIsPlaying, mIsDownLoading and
 * mIsLoadFail are shared by these paths.
 */
package com.nd.android.social.audiorecorder.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.social.audiorecorder.R;
import com.nd.android.social.audiorecorder.bean.PlayAudioParam;
import com.nd.android.social.audiorecorder.infter.IDownloadListener;
import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.android.social.audiorecorder.util.common.NetWorkUtils;
import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.android.social.audiorecorder.util.storage.AudioStorageUtils;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nd.sdp.ele.android.download.mini.DownloadListener;
import com.nd.sdp.ele.android.download.mini.DownloadReq;
import com.nd.sdp.ele.android.download.mini.Downloader;

import java.io.File;

/**
 * 定义播放语音动画的View.
 */
public class AudioPlayView extends LinearLayout implements View.OnClickListener, IDownloadListener {
    private static final String TAG = "audioplayview";

    /**播放与停止按钮*/
    private ImageButton mIbPlayAndStop;

    /**语音播放时的圆圈背景*/
    private CirculateBackgroundView mCbvAnimation;

    /**播放时间进度显示*/
    private TextView mTvPlayProgress;

    /**语音图标*/
    private ImageView mIvVoicePic;

    /**加载失败的文字显示*/
    private TextView mTvLoadFailTips;

    /**下载时的等待动画*/
    private NdLoading mNdLoading;

    /**是否正在播放*/
    private boolean mIsPlaying = false;

    /**表明是否是正在下载*/
    private boolean mIsDownLoading = false;

    /**表明是否是加载失败状态*/
    private boolean mIsLoadFail = false;

    /**下载的Id*/
    private int mDownloadId;

    /**播放音频的参数信息*/
    private PlayAudioParam mPlayAudioParam;

    /**本地缓存的音频文件*/
    private File mLocalAudioFile;

    public AudioPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Chains through the two-argument constructor to the three-argument one, so initView runs once
     * whichever constructor is used.
     */
    public AudioPlayView(Context context) {
        this(context, null);
    }

    public AudioPlayView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * 初始化View.
     * @param context Context实例
     */
    private void initView(Context context){
        // Inflates the layout into this view itself, so the findViewById calls below find the
        // children directly.
        inflate(context, R.layout.audio_view_paly_audio_view, this);

        //视图的布局设置
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(getResources().getColor(android.R.color.transparent));

        //组件的获取
        mIbPlayAndStop = (ImageButton) findViewById(R.id.ibPlayAndStop);
        mCbvAnimation = (CirculateBackgroundView) findViewById(R.id.cbvAnimation);
        mTvPlayProgress = (TextView) findViewById(R.id.tvPlayProgress);
        mNdLoading = (NdLoading) findViewById(R.id.ndLoading);
        mIvVoicePic = (ImageView) findViewById(R.id.ivVoicePic);
        mTvLoadFailTips = (TextView)findViewById(R.id.tvLoadfailTips);

        //组件初始设置
        mIbPlayAndStop.setImageResource(R.drawable.diary_voice_btn_play);
        mIbPlayAndStop.setContentDescription(context.getString(R.string.audio_access_begin_play));
        // onAnimationEnd is also reached through stopAudio, which ends the animation, so this
        // observer is what actually stops the player.
        mCbvAnimation.setAnimationObserver(new CirculateBackgroundView.IAnimationObserver() {

            @Override
            public void onAnimationEnd() {
                //播放动画 - 结束监听.
                stopAudioAndViewChange();
            }

            // progressTime is treated as time remaining, so the elapsed time shown is duration
            // minus it; for example, duration 10 and progressTime 7 show "00:03 / 00:10".
            @Override
            public void onTimeDes(int progressTime) {
                //播放进度 - 监听实现.
                mTvPlayProgress.setText(getPlayProgressStr(mPlayAudioParam.getmDuration() - progressTime, mPlayAudioParam.getmDuration()));
            }
        });

        // The placeholder time is shown twice until setPlayAudioParam replaces it with the real
        // duration.
        mTvPlayProgress.setText(getResources().getString(R.string.audio_play_init_time) + " / " + getResources().getString(R.string.audio_play_init_time));
        mCbvAnimation.setModeMOveDirection(1);
        mCbvAnimation.setWaveType(10);
        mCbvAnimation.setmMode(0);
        mCbvAnimation.setSpeed(8);

        mIbPlayAndStop.setOnClickListener(this);
        // Both the button and the whole layout route to onClick. Only the button id starts
        // playback, but a click anywhere shows the error toast while no parameters have been set.
        setOnClickListener(this);
    }

    /**
     * 设置音频参数.
     * @param playAudioParam 音频实体
     */
    public void setPlayAudioParam(PlayAudioParam playAudioParam){
        // A null param, a param with neither a local path nor a URL, or a duration of zero or less
        // returns early, leaving the previous clip and state untouched.
        if (playAudioParam == null){
            return;
        }

        if (TextUtils.isEmpty(playAudioParam.getmLocalPath()) && TextUtils.isEmpty(playAudioParam.getmNetUrl())){
            return;
        }

        if (playAudioParam.getmDuration() <= 0){
            return;
        }

        //停止下载以及播放
        resetStatus();

        //参数设置
        mPlayAudioParam = playAudioParam;
        // The tag holds the URL whose download was last started. downloaderCompiledStatusChange
        // compares it before auto-playing.
        mIbPlayAndStop.setTag(null);
        // Cleared so that a clip with only a local path does not reuse the cache file of the
        // previous clip.
        mLocalAudioFile = null;
        // Zero falls back to the placeholder text; a duration of 75 shows "01:15".
        mTvPlayProgress.setText(getPlayProgressStr(0,mPlayAudioParam.getmDuration()));

        if (!TextUtils.isEmpty(mPlayAudioParam.getmNetUrl())){
            // The name is the text after "dentryId=" plus ".amr"; for example, "...?dentryId=abc"
            // gives "abc.amr". getName keeps only the last path segment. If the marker is absent,
            // indexOf gives -1, so the substring starts at index 8.
            String audioFileName = new File(getDentryId(mPlayAudioParam.getmNetUrl()) + ".amr").getName();
            // getAudioFileMainPath creates the audio folder as a side effect.
            mLocalAudioFile = new File(AudioStorageUtils.getAudioFileMainPath(getContext()),audioFileName);
        }
    }

    @Override
    public void onClick(View v) {

        if (mPlayAudioParam == null){
            ToastUtils.display(getContext(),getResources().getString(R.string.audio_play_audio_err));
            return;
        }

        if (v.getId() == R.id.ibPlayAndStop){
            // stopAudio only ends the animation; the observer set in initView then stops the
            // player and resets the view.
            if (isPlayAudio()){
                //成功播放 - 停止播放.
                stopAudio();
                return ;
            }

            // Restores the normal layout hidden by downloaderErrorStatusChange before retrying.
            if (mIsLoadFail){
                mTvLoadFailTips.setVisibility(GONE);
                mIvVoicePic.setVisibility(VISIBLE);
                mTvPlayProgress.setVisibility(VISIBLE);
                mCbvAnimation.setVisibility(VISIBLE);
                mIsLoadFail = false;
            }

            //本地路径 - 优先播放.
            if (!TextUtils.isEmpty(mPlayAudioParam.getmLocalPath())){
                File localFile = new File(mPlayAudioParam.getmLocalPath());
                if (localFile.exists()) {
                    startAudioPlayer(mPlayAudioParam.getmLocalPath());
                    return ;
                }
            }

            // The file saved by an earlier download of the same URL is used before downloading
            // again.
            if (mLocalAudioFile != null && mLocalAudioFile.exists()){
                startAudioPlayer(mLocalAudioFile.getPath());
                return ;
            }

            if (isNeedDownloadAudio()){
                //网络路径 - 下载音频.
                startNetDealWith();
                return ;
            }
            // Reached when the local path is missing on disk and there is no URL.
            ToastUtils.display(getContext(),getResources().getString(R.string.audio_play_audio_err));
        }
    }

    /**
     * 开始下载网络音频.
     */
    private void startNetDealWith(){

        // Checked before any state change, so a failed check leaves the view ready for another
        // click.
        if (!NetWorkUtils.judgeNetWorkStatus(getContext())){
            ToastUtils.display(getContext(),getResources().getString(R.string.audio_net_warn_no_network));
            return ;
        }

        // Repeated clicks while a download runs are ignored.
        if (mIsDownLoading){
            //存在下载正在进行中.
            return ;
        }

        mIsDownLoading = true;
        // Marks the URL being fetched. setPlayAudioParam clears the tag, so a download that
        // finishes after the clip changes will not auto-play the old audio.
        mIbPlayAndStop.setTag(mPlayAudioParam.getmNetUrl());

        // The host does the download and reports through onProgressUpdate, onDownloadSuccess and
        // onDownloadError. The loading state is shown at once because this route has no onStart
        // callback.
        if (mPlayAudioParam.getmListener() != null){
            startDownloaderStatusChange();
            mPlayAudioParam.getmListener().onStartDownload(mPlayAudioParam.getmNetUrl());
            return ;
        }

        Uri uriSrc = Uri.parse(mPlayAudioParam.getmNetUrl());
        Uri uriSave = Uri.parse(mLocalAudioFile.getAbsolutePath());

        DownloadReq req = new DownloadReq(uriSrc, uriSave).listener(new DownloadListener() {
            @Override
            public void onStart(DownloadReq req) {
                startDownloaderStatusChange();
                Log.d(TAG, "start");
            }

            @Override
            public void onProgress(DownloadReq req, long pos, long size, int connectionId) {
                // The downloader passes the total first, so pos is the total and size the bytes
                // downloaded.
                mNdLoading.updateProgress(size, pos);
                Log.d(TAG, "onProgress");
            }

            @Override
            public void onComplete(DownloadReq req) {
                Log.d(TAG, "onComplete");
                mIsLoadFail = false;
                // Plays from the destination path of the request, which is mLocalAudioFile.
                downloaderCompiledStatusChange(req.getDestUri().getPath());
            }

            @Override
            public void onFailed(DownloadReq req, Throwable e) {
                Log.d(TAG, "onFailed");
                // Set so the next button click restores the normal layout before retrying.
                mIsLoadFail = true;
                downloaderErrorStatusChange();
            }
        });

        // Kept so that resetStatus and stopDownloadAudio can cancel this request.
        mDownloadId = req.getId();
        Downloader.instance().add(req);
    }

    /**
     * 是否需要下载音频文件
     * @return true 需要下载 false 不需要下载
     */
    private boolean isNeedDownloadAudio(){
        return !TextUtils.isEmpty(mPlayAudioParam.getmNetUrl());
    }

    /**
     * 开始播放音频.
     */
    private void startAudioPlayer(String strPath){

        // Takes audio focus when other audio is already playing.
        if (RecordPlayerManager.getInstance().isSystemAudioPlaying(getContext())){
            //其他应用播放音乐 - 暂停.
            RecordPlayerManager.getInstance().requestAudioFocus(getContext());
        }

        if (RecordPlayerManager.getInstance().playMusic(strPath)){
            //播放成功后，动画开始 + 按钮切换.
            mIsPlaying = true;
            mCbvAnimation.setVisibility(VISIBLE);
            // The animation runs for one second longer than the clip, in milliseconds; a 10-second
            // clip gives 11000.
            mCbvAnimation.startAnimation((mPlayAudioParam.getmDuration() + 1) * 1000);
            mIbPlayAndStop.setImageResource(R.drawable.diary_voice_btn_stop);
            mIbPlayAndStop.setContentDescription(getContext().getString(R.string.audio_access_stop_play));
            mIvVoicePic.setVisibility(GONE);

            mTvPlayProgress.setVisibility(VISIBLE);
            mTvLoadFailTips.setVisibility(GONE);
            return ;
        }
        ToastUtils.display(getContext(),getResources().getString(R.string.audio_play_audio_err));
    }

    @Override
    public void onProgressUpdate(long progress, long maxProgress) {
        // Progress from the host listener goes straight to the loading widget.
        mNdLoading.updateProgress(progress,maxProgress);
    }

    @Override
    public void onDownloadSuccess(String strFilePath) {
        downloaderCompiledStatusChange(strFilePath);
    }

    @Override
    public void onDownloadError() {
        downloaderErrorStatusChange();
    }

    /**
     * 获得dentryId.
     * @param strDownUrl 服务器地址
     * @return dentryId
     */
    private String getDentryId(String strDownUrl){
        if (TextUtils.isEmpty(strDownUrl)){
            throw new IllegalArgumentException(getResources().getString(R.string.audio_net_url_is_null));
        }
        return strDownUrl.substring(strDownUrl.indexOf("dentryId=") + 9);
    }

    /**
     * 在下载状态开始时进行状态判断.
     */
    private void startDownloaderStatusChange(){
        mNdLoading.startLoading();
        mIbPlayAndStop.setVisibility(GONE);
    }

    /**
     * 在下载状态完成后进行状态的判断.
     */
    private void downloaderCompiledStatusChange(String strFilePath){
        mIsDownLoading = false;
        mNdLoading.finishLoading(false,null);
        mIbPlayAndStop.setVisibility(VISIBLE);
        mIbPlayAndStop.setImageResource(R.drawable.diary_voice_btn_play);
        mIbPlayAndStop.setContentDescription(getContext().getString(R.string.audio_access_begin_play));

        // Auto-plays only if the tag still holds the current clip's URL, which is the check
        // described at the tag setter.
        if (mPlayAudioParam.getmNetUrl().equals(mIbPlayAndStop.getTag())) {
            startAudioPlayer(strFilePath);
        }
    }

    /**
     * 在下载状态出现异常的状态后,修改按钮状态
     */
    private void downloaderErrorStatusChange(){
        // Hides the loader and shows the button again, then swaps it to the refresh icon.
        changeViewErrorStatus();
        mIbPlayAndStop.setImageResource(R.drawable.diary_voice_btn_refresh);
        mIbPlayAndStop.setContentDescription(getContext().getString(R.string.audio_access_redownload_play));

        //这里会从重新下载按钮点击时,判断是否需要再次加载
        mIvVoicePic.setVisibility(GONE);
        mTvLoadFailTips.setVisibility(VISIBLE);
        mTvPlayProgress.setVisibility(GONE);
        mCbvAnimation.setVisibility(GONE);

        ToastUtils.display(getContext(),getResources().getString(R.string.audio_play_audio_err));
    }

    /**
     * 下载出错,动画停止.等待再次点击的时候才发起.
     */
    private void changeViewErrorStatus(){
        mIsDownLoading = false;
        mNdLoading.finishLoading(false,null);
        mIbPlayAndStop.setVisibility(VISIBLE);
    }

    /**
     * 格式化时间展示.
     * @param lTime 时间数字
     * @param emptyDesc 时间不大于0时的展示
     * @return 展示格式
     */
    private String formatLongToTimeStr(int lTime,String emptyDesc) {
        // Zero or negative values show emptyDesc instead of "00:00".
        if (lTime <= 0){
            return emptyDesc;
        }

        //这里是数字展示 - 非日期展示.
        int minute = 0;
        int second = 0;
        // For example, 75 gives minute 1 and second 15, so "01:15"; 59 gives "00:59". Minutes are
        // not capped, so 6000 seconds shows "100:00".
        if (lTime >= 60) {
            minute = lTime / 60;
            second = lTime % 60;
        } else {
            second = lTime;
        }

        return getTwoLength(minute) + ":" + getTwoLength(second);
    }

    /**
     * 调整显示.
     * @param data 显示的数字
     * @return 不足10前头补零.
     */
    private String getTwoLength(int data) {
        // Pads single digits only; values of 10 and above print as they are.
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }

    /**
     * 获得录音后的展示时间字符串
     * @param currTime 当前时间
     * @param maxTime 最大时间
     * @return 组合形成的可用字符串
     */
    private String getPlayProgressStr(int currTime,int maxTime){
        return formatLongToTimeStr(currTime,getResources().getString(R.string.audio_play_init_time)) + " / "
                + formatLongToTimeStr(maxTime,getResources().getString(R.string.audio_play_init_time));
    }

    /**
     * 重置状态
     */
    public void resetStatus(){
        // Does nothing before a clip has been set. It cancels the stored download id even when no
        // download is running. The visuals are restored first, and only then are both flags
        // cleared.
        if (mPlayAudioParam != null){
            //下载停止.
            mCbvAnimation.endAnimation();
            Downloader.instance().cancel(mDownloadId);
            if (mIsDownLoading){
                changeViewErrorStatus();
                mIbPlayAndStop.setImageResource(R.drawable.diary_voice_btn_play);
            }
            if (mIsLoadFail){
                mTvLoadFailTips.setVisibility(GONE);
                mIvVoicePic.setVisibility(VISIBLE);
                mTvPlayProgress.setVisibility(VISIBLE);
                mCbvAnimation.setVisibility(VISIBLE);
                mIbPlayAndStop.setImageResource(R.drawable.diary_voice_btn_play);
                mIbPlayAndStop.setContentDescription(getContext().getString(R.string.audio_access_begin_play));
            }
            mIsDownLoading = false;
            mIsLoadFail = false;
        }
    }

    /**
     * 动画停止 - 参数重置.
     */
    public void stopAudio(){
        mCbvAnimation.endAnimation();
    }

    /**
     * 当前是否播放了音频
     * @return true 已播放 false 未播放
     */
    public boolean isPlayAudio(){
        // Requires both the local flag and the system check, so audio playing in another app alone
        // does not count as this view playing.
        return mIsPlaying && RecordPlayerManager.getInstance().isSystemAudioPlaying(getContext());
    }

    /**
     * 停止播放音频
     */
    private void stopAudioAndViewChange(){
        // Stops the player only if it is still playing. The view is reset either way, since the
        // animation may end on its own after playback has finished.
        if (isPlayAudio()){
            RecordPlayerManager.getInstance().stopMusic();
        }

        mCbvAnimation.setVisibility(VISIBLE);
        mIbPlayAndStop.setImageResource(R.drawable.diary_voice_btn_play);
        mIbPlayAndStop.setContentDescription(getContext().getString(R.string.audio_access_begin_play));
        mTvPlayProgress.setText(getPlayProgressStr(0,mPlayAudioParam.getmDuration()));
        mTvLoadFailTips.setVisibility(GONE);
        mTvPlayProgress.setVisibility(VISIBLE);
        mIsPlaying = false;
    }

    /**
     * 停止下载音频
     */
    public void stopDownloadAudio(){
        // Cancels and restores the play icon only while a download is active. mIsLoadFail is
        // cleared so the next click does not run the failure-restore branch.
        if (mIsDownLoading){
            mIsLoadFail = false;
            Downloader.instance().cancel(mDownloadId);
            changeViewErrorStatus();
            mIbPlayAndStop.setImageResource(R.drawable.diary_voice_btn_play);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window cancels an active download; playback is not stopped here.
        stopDownloadAudio();
    }
}
