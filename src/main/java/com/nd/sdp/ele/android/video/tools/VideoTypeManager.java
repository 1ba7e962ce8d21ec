/*
 * Tracks which video types a player engine can play, persisting the list per engine in
 * SharedPreferences. The constructors load the stored list, falling back to a default when nothing
 * is stored. removeVideoType drops a type from that list, saves it, and filters a play list, while
 * removeVideoTypeFromPlayList only filters. Lists are stored as comma-joined strings under a key
 * chosen by engine type.
 */
package com.nd.sdp.ele.android.video.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.EngineType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoTypeManager {

    private final String DEFAULT_SUPPORT_TYPE = "f4v,flv,mp4,mp3";
    /**
     * Held weakly; every load and save dereferences it through get().
     */
    private WeakReference<Context> mContext;
    private EngineType mEngineType;
    private List<String> mSupportVideoTypes;// 当前支持的视频类型

    public VideoTypeManager(Context context, EngineType engineType) {
        mContext = new WeakReference<>(context);
        mEngineType = engineType;
        // Loaded once at construction; later changes are made in memory and then written back by
        // saveSupportVideoType.
        mSupportVideoTypes = loadSupportVideoType(getSupportVideoTypes(DEFAULT_SUPPORT_TYPE));
    }

    public VideoTypeManager(Context context, EngineType engineType, List<String> defaultSupportArrayList) {
        mContext = new WeakReference<>(context);
        mEngineType = engineType;
        mSupportVideoTypes = loadSupportVideoType(defaultSupportArrayList);
    }

    /**
     * 查询指定类型视频，是否支持播放
     */
    public boolean isSupportVideoType(String type) {
        return isSupport(type);
    }

    private boolean isSupport(String type) {
        for (String videoType : mSupportVideoTypes) {
            if (videoType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除视频类型并返回过滤后的视频列表。
     */
    public List<Video> removeVideoType(String type, List<Video> videos) {
        // The support list is updated and saved before filtering, so later managers for the same
        // engine see the removal.
        removeVideoTypeAndSave(type);
        return removeVideoTypeFromPlayList(type, videos);
    }


    /**
     * 根据候选 list 中的 video 类型，移除 undeterminedList 中所有类型为 type 的视频
     */
    public List<Video> removeVideoTypeFromPlayList(String type, List<Video> undeterminedList) {
        // Compares against each video's type name and returns a new list; the input list is left
        // as is.
        List<Video> videos = new ArrayList<>();
        for (Video undeterminedVideo : undeterminedList) {
            if (!type.equals(undeterminedVideo.getType().getTypeName())) {
                videos.add(undeterminedVideo);
            }
        }
        return videos;
    }

    /**
     * 移除当前引擎不支持视频类型，并保存。
     */
    private void removeVideoTypeAndSave(String type) {
        // Breaks straight after the removal, so the for-each loop never continues over the
        // modified list.
        for (String videoType : mSupportVideoTypes) {
            if (type.equals(videoType)) {
                mSupportVideoTypes.remove(type);
                break;
            }
        }
        //保存
        saveSupportVideoType();
    }

    /**
     * 保存当前支持的视频类型
     */
    private void saveSupportVideoType() {
        SharedPreferences sp = mContext.get().getSharedPreferences("video_type_manager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // apply writes asynchronously, so the new list is visible to this process at once but may
        // reach disk later.
        editor.putString(getKey(), getVideoTypesValue(mSupportVideoTypes));
        editor.apply();
    }

    /**
     * 加载当前支持的视频类型
     */
    public List<String> loadSupportVideoType() {
        return loadSupportVideoType(getSupportVideoTypes(DEFAULT_SUPPORT_TYPE));
    }

    /**
     * 加载当前支持的视频类型
     */
    public List<String> loadSupportVideoType(List<String> defaultSupporArrayList) {
        SharedPreferences sp = mContext.get().getSharedPreferences("video_type_manager", Context.MODE_PRIVATE);
        String videoTypes = sp.getString(getKey(), "");
        // Empty covers both a missing entry and an empty stored string; either way the caller's
        // default list is returned.
        if (TextUtils.isEmpty(videoTypes)) {
            LogUtil.supportVideoType(mContext.get(), DEFAULT_SUPPORT_TYPE);
            return defaultSupporArrayList;
        }
        LogUtil.supportVideoType(mContext.get(), videoTypes);
        return getSupportVideoTypes(videoTypes);
    }

    private String getKey() {
        // Engine types other than ORIGINAL, VLC and VLC_NEW share the "none" key; VLC and VLC_NEW
        // share one list.
        String key = "none";
        switch (mEngineType) {
            case ORIGINAL:
                key = "original_type_list";
                break;
            case VLC_NEW:
            case VLC:
                key = "vlc_type_list";
                break;
        }
        return key;
    }

    private String getVideoTypesValue(List<String> list) {
        // Joins with commas and no trailing comma, e.g. ["mp4", "mp3"] gives "mp4,mp3".
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            value.append(list.get(i));
            if (i < list.size() - 1) {
                value.append(",");
            }
        }
        return value.toString();
    }

    private List<String> getSupportVideoTypes(String videoTypesStr) {
        String[] types = videoTypesStr.split(",");
        ArrayList<String> arrayList = new ArrayList<>();
        // Returns a mutable ArrayList so removeVideoTypeAndSave can remove from it.
        Collections.addAll(arrayList, types);
        return arrayList;
    }
}
