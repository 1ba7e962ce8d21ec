package com.nd.sdp.ele.android.video.core.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 播放器的一个视频源(一个清晰度/音轨对应一个 Video)
 * <p>
 * 业务方在 ContentProvider 中构造, 播放器按 {@link Quality} 与音轨 (audioIndex) 分类播放.
 */
public class Video implements Serializable {

    /**
     * 视频格式, 由地址后缀得出 (见 tools.VideoTypeUtil); typeName 是后缀, 与
     * common.util.VideoTypeUtil.getVideoType 的结果相同
     */
    public enum Type {
        Mp4(".mp4"),
        f4v(".f4v"),
        flv(".flv"),
        mp3(".mp3"),
        M3U8(".m3u8"),
        unknown("");

        private final String typeName;

        Type(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * 起播位置的来源: Auto 由播放器按历史记录决定, Manual 使用业务方给的 lastPosition
     */
    public enum LastPositionType {
        Auto,
        Manual
    }

    private String           videoId;
    private String           title;
    private String           videoUrl;
    /** 地址被本地代理/修正之前的原始地址 */
    private String           originVideoUrl;
    /** 加密资源的原始 http 地址 */
    private String           originHttpUrl;
    private Type             type             = Type.unknown;
    private Quality          quality          = Quality.Standard;
    private long             lastPosition;
    /** 最近一次记下的播放位置(出错重试时用来判断是否已到结尾) */
    private long             lastPositionBack;
    private LastPositionType lastPositionType = LastPositionType.Auto;
    /** 时长(毫秒), 播放器准备好后写入 */
    private long             length;
    /** 加密资源的原始大小 */
    private long             originLength;
    private int              audioIndex;
    private String           language;
    private HwAcceleration   hwAcceleration   = HwAcceleration.HW_ACCELERATION_AUTOMATIC;
    /** 加密资源的密钥和解密类名 */
    private String           key;
    private String           cipher;
    /** 业务方附带的标记(如是否本地文件) */
    private HashMap<String, Boolean> extras = new HashMap<>();

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getOriginVideoUrl() {
        return originVideoUrl;
    }

    public void setOriginVideoUrl(String originVideoUrl) {
        this.originVideoUrl = originVideoUrl;
    }

    public String getOriginHttpUrl() {
        return originHttpUrl;
    }

    public void setOriginHttpUrl(String originHttpUrl) {
        this.originHttpUrl = originHttpUrl;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Quality getQuality() {
        return quality;
    }

    public void setQuality(Quality quality) {
        this.quality = quality;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    /**
     * 同时记下备份位置, 供出错重试判断
     */
    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
        this.lastPositionBack = lastPosition;
    }

    public long getLastPositionBack() {
        return lastPositionBack;
    }

    public LastPositionType getLastPositionType() {
        return lastPositionType;
    }

    public void setLastPositionType(LastPositionType lastPositionType) {
        this.lastPositionType = lastPositionType;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getOriginLength() {
        return originLength;
    }

    public void setOriginLength(long originLength) {
        this.originLength = originLength;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        this.audioIndex = audioIndex;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public HwAcceleration getHwAcceleration() {
        return hwAcceleration;
    }

    public void setHwAcceleration(HwAcceleration hwAcceleration) {
        this.hwAcceleration = hwAcceleration;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void putBoolean(String key, boolean value) {
        extras.put(key, value);
    }

    /**
     * 没有放入过的标记为 false
     */
    public boolean getBoolean(String key) {
        Boolean value = extras.get(key);
        return value != null && value;
    }

    /**
     * 本地文件(离线下载)播放: 地址不是 http(s)
     */
    public boolean isLocal() {
        return videoUrl != null && !videoUrl.startsWith("http://") && !videoUrl.startsWith("https://");
    }

    @Override
    public String toString() {
        return "Video{" + "videoId='" + videoId + '\'' + ", title='" + title + '\'' + ", videoUrl='" + videoUrl
                + '\'' + ", type=" + type + ", quality=" + quality + ", audioIndex=" + audioIndex + '}';
    }
}
