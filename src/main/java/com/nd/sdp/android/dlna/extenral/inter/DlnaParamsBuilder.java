/*
 * Collects the values a casting session needs through chained setters, each storing one field and
 * returning this. There is no build step: the configured object itself goes to
 * IDlnaControlApf.setDlnaParams, and the implementation reads it back through the getters. Fields
 * never set keep Java defaults, meaning null references, 0 for both positions and false for
 * monitoring.
 */
package com.nd.sdp.android.dlna.extenral.inter;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 投屏参数接口，包含投屏时必要的参数
 * 建造者模式
 */

public class DlnaParamsBuilder {
    private static final String TAG = DlnaParamsBuilder.class.getSimpleName();
    //视频url
    private String videoUrl;
    //视频标题
    private String videoTitle;
    //广播接收器的类名
    private String broadClassName;
    //播放器设置广播的action
    private String receiverAction;
    //视频总时长
    private long totalPosition;
    //视频当前时间
    private long curPosition;
    //是否轮询广播进度
    private boolean monitorProgress;
    //白名单
    private ArrayList<String> flowWhiteNameList;
    //扩展参数
    private JSONObject expandParams;
    //上下文信息
    private Context context;

    /**
     * The context is the only value fixed at construction; every other field can be left unset.
     */
    public DlnaParamsBuilder(Context context){
        this.context = context;
    }

    public DlnaParamsBuilder setVideoUrl(String videoUrl){
        this.videoUrl = videoUrl;
        return this;
    }

    public DlnaParamsBuilder setVideoTitle(String videoTitle){
        this.videoTitle = videoTitle;
        return this;
    }

    public DlnaParamsBuilder setBroadClassName(String broadClassName){
        this.broadClassName = broadClassName;
        return this;
    }

    public DlnaParamsBuilder setReceiverAction(String receiverAction){
        this.receiverAction = receiverAction;
        return this;
    }

    public DlnaParamsBuilder setTotalPosition(long totalPosition){
        this.totalPosition = totalPosition;
        return this;
    }

    public DlnaParamsBuilder setCurPosition(long curPosition){
        this.curPosition = curPosition;
        return this;
    }

    public DlnaParamsBuilder setMonitorProgress(boolean monitorProgress){
        this.monitorProgress = monitorProgress;
        return this;
    }

    /**
     * The JSON object here, and the list below, are stored as given references, so later changes
     * by the caller show through the getters.
     */
    public DlnaParamsBuilder setExpandParams(JSONObject jsonObject){
        this.expandParams = jsonObject;
        return this;
    }

    public DlnaParamsBuilder setFlowWhiteNameList(ArrayList<String> flowWhiteList){
        this.flowWhiteNameList = flowWhiteList;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getBroadClassName() {
        return broadClassName;
    }

    public long getTotalPosition() {
        return totalPosition;
    }

    public long getCurPosition() {
        return curPosition;
    }

    public boolean isMonitorProgress() {
        return monitorProgress;
    }

    public String getReceiverAction() {
        return receiverAction;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<String> getFlowWhiteNameList() {
        return flowWhiteNameList;
    }

    public JSONObject getExpandParams() {
        return expandParams;
    }
}
