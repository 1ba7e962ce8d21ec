/*
 * Holds every input the player needs, whichever path produced it. CmpConverter fills it from a CMP
 * message and EventConverter from an event map, and each sets mMessageType to match. Fields the
 * input does not provide keep the constructor defaults or Java zero values: startPos is 0, debug
 * is false, and the video, document, exercise and subtitle fields are null. The class is
 * Serializable, but the fragment manager and frame layout are transient, so a deserialized copy
 * returns null for both.
 */
package com.nd.hy.android.video.player.model;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 传入参数统一进行转化，CMP数据，事件数据全部转换为此类
 */
public class PlayData implements Serializable{
    /**
     * 视频列表
     */
    private List<Video> mVideos;
    /**
     * 课件数据
     */
    private Document mDocument;
    /**
     *  试题数据
     */
    private VideoExercise mVideoExercise;
    /**
     * 字幕列表
     */
    private List<Subtitle> mSubtitles;
    /**
     * 容器ID 即当前的容器ID
     */
    private int mContainerId;
    /**
     * MiniScreen是否开启
     */
    private boolean mMiniScreen;
    /**
     * 插件配置文件
     */
    private String mPluginConfig;
    /**
     * 封面图
     */
    private String mCoverUrl;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 视频尺寸模式
     */
    private ScaleType mScaleType;
    /**
     * 默认清晰度
     */
    private Quality mQuality;
    /**
     * 视频Url
     */
    private String mVideoUrl;
    /**
     * 视频开始位置
     */
    private long startPos;
    /**
     * 调试模式
     */
    private boolean debug;
    /**
     * Fragment管理器
     */
    private transient FragmentManager mFragmentManager;
    /**
     * Held weakly, so a PlayData that outlives its view does not keep the layout from being
     * garbage-collected.
     */
    private transient WeakReference<FrameLayout> mFrameLayout;
    /**
     * 消息类型
     */
    private MessageType mMessageType;

    /**
     * These values stand whenever the input lacks the key. The plugin config is
     * plt_vd_doc_and_exercise.xml, scaling is FitFill, quality is Standard, mini screen is off,
     * and the title is empty rather than null. mCoverUrl and mVideoUrl stay null.
     */
    public PlayData() {
        mPluginConfig = "plt_vd_doc_and_exercise.xml";
        mScaleType = ScaleType.FitFill;
        mQuality = Quality.Standard;
        mMiniScreen = false;
        mTitle = "";
    }
    public List<Video> getVideos() {
        return mVideos;
    }

    public void setVideos(List<Video> videos) {
        this.mVideos = videos;
    }

    public Document getDocument() {
        return mDocument;
    }

    public void setDocument(Document document) {
        this.mDocument = document;
    }

    public VideoExercise getVideoExercise() {
        return mVideoExercise;
    }

    public void setVideoExercise(VideoExercise videoExercise) {
        this.mVideoExercise = videoExercise;
    }

    public List<Subtitle> getSubtitles() {
        return mSubtitles;
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        this.mSubtitles = subtitles;
    }

    public int getContainerId() {
        return mContainerId;
    }

    public void setContainerId(int containerId) {
        this.mContainerId = containerId;
    }

    public boolean enableMiniScreen() {
        return mMiniScreen;
    }

    /**
     * EventConverter unboxes a Boolean for this call, so a null map value fails before the setter
     * runs.
     */
    public void setMiniScreen(boolean openMiniScreen) {
        this.mMiniScreen = openMiniScreen;
    }

    public String getPluginConfig() {
        return mPluginConfig;
    }

    public void setPluginConfig(String pluginConfig) {
        this.mPluginConfig = pluginConfig;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.mCoverUrl = coverUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    public Quality getQuality() {
        return mQuality;
    }

    public void setQuality(Quality quality) {
        this.mQuality = quality;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /**
     * Stored as a strong reference, unlike the frame layout.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Returns null when setFrameLayout was never called, including after deserialization, and also
     * when the referenced layout has been collected.
     */
    public FrameLayout getFrameLayout() {
        if (mFrameLayout !=null){
            return mFrameLayout.get();
        }
        return null;
    }

    /**
     * Passing null still creates a reference object, so getFrameLayout then returns null through
     * get() rather than through its null check.
     */
    public void setFrameLayout(FrameLayout frameLayout) {
        this.mFrameLayout = new WeakReference<>(frameLayout);
    }

    public MessageType getMessageType() {
        return mMessageType;
    }

    public void setMessageType(MessageType messageType) {
        this.mMessageType = messageType;
    }

    /**
     * Returns true unconditionally, so a PlayData with no videos and no URL also passes.
     */
    public boolean isValid(){
        return true;
    }
}
