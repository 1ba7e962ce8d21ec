/*
 * Holds push settings for a live session in the inherited key-value store. A Builder gathers
 * values with defaults, and the private constructor copies them in, some through inherited setters
 * and the rest under the KEY_ constants. Code that reads a key must therefore cast to the type
 * stored there: SmartLiveResolution, Boolean or Integer. Setters on the built object write the
 * same keys and overwrite earlier values. isValid rejects a configuration whose push URL is null
 * or empty.
 */
package com.nd.livepush.core.config;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.nd.sdp.livepush.common.capturer.emums.SmartLiveResolution;
import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;
import com.nd.sdp.livepush.common.utils.DebugUtils;

/**
 * @Description Video推流所需的配置类
 */
public class VideoLivePushConfigurationImp extends VideoLivePushConfiguration {

    /**
     * These match what setCameraFacing stores: true becomes 1 (CAMERA_FRONT) and false becomes 0
     * (CAMERA_BACK).
     */
    public static final int CAMERA_BACK = 0;
    public static final int CAMERA_FRONT = 1;

    /**
     *  变焦系数
     */
    public static final String KEY_MAX_ZOOM_LEVEL = "KEY_MAX_ZOOM_LEVEL";
    public static final String KEY_FRAME_RATE = "KEY_FRAME_RATE";
    public static final String KEY_RESOLUTION = "KEY_RESOLUTION";
    public static final String KEY_CAMERA_FACE = "KEY_CAMERA_FACE";
    public static final String KEY_IS_LANDSCAPE = "KEY_IS_LANDSCAPE";
    public static final String KEY_EXPOSURE_COMPENSATION = "KEY_EXPOSURE_COMPENSATION";
    public static final String KEY_IS_DEBUG = "KEY_IS_DEBUG";
    public static final String KEY_VIDEO_MIN_BITRATE = "KEY_VIDEO_MIN_BITRATE";
    public static final String KEY_VIDEO_MAX_BITRATE = "KEY_VIDEO_MAX_BITRATE";
    public static final String KEY_VIDEO_BEST_BITRATE = "KEY_VIDEO_BEST_BITRATE";
    public static final String KEY_VIDEO_INIT_BITRATE = "KEY_VIDEO_INIT_BITRATE";


    public static class Builder {
        private String mPushRtmp = null;
        private String name;
        private ViewGroup container;
        private boolean mCameraFace = false;
        /**
         * Defaults used when a setter is not called: 480P output, four bitrates of 64, no display
         * rotation, exposure -1 and 15 fps.
         */
        private SmartLiveResolution mOutputSmartLiveResolution = SmartLiveResolution.RESOLUTION_480P;
        private int mMinVideoBitrate = 64, // 最小输出码率
                mMaxVideoBitrate = 64, //最大输出码率
                mBestVideoBitrate = 64, // 最佳码率
                mInitVideoBitrate = 64; // 初始码率

        private boolean mDisplayRotation = false;
        private int mExposureCompensation = -1;
        private int mFtps = 15;
        private boolean isDebug;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder container(ViewGroup container) {
            this.container = container;
            return this;
        }


        public Builder setPushRtmp(String url){
            mPushRtmp = url;
            return this;
        }

        public Builder setCameraFace(boolean face){
            mCameraFace = face;
            return this;
        }

        public Builder setOutputResolution(SmartLiveResolution resolution){
            this.mOutputSmartLiveResolution = resolution;
            return this;
        }


        /**
         * All four values are stored as given, with no check that min is at most max or that best
         * and init lie between them.
         */
        public Builder setBitrate(int minVideoBitrate,int maxVideoBitrate,int bestVideoBitrate,int initVideoBitrate){
            this.mMinVideoBitrate = minVideoBitrate;
            this.mMaxVideoBitrate = maxVideoBitrate;
            this.mBestVideoBitrate = bestVideoBitrate;
            this.mInitVideoBitrate = initVideoBitrate;
            return this;
        }

        public Builder setDisplayRotation(boolean landscape){
            mDisplayRotation = landscape;
            return this;
        }

        public Builder setFrameRate(int ftps){
            mFtps = ftps;
            return this;
        }

        public Builder setExposureCompensaton(int value){
            mExposureCompensation = value;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setWatermark(String watermarkPathPort, int margin_right, int margin_bottom, int rotation) {
            return this;
        }

        /**
         * Each call makes a new configuration from the builder's current fields, so one builder
         * can yield several configurations.
         */
        public VideoLivePushConfigurationImp build(){
            return new VideoLivePushConfigurationImp(this);
        }

    }


    /**
     * 取消新建直播部分的config的公开创建方法，使用builder来创建对象
     * @param builder
     */
    private VideoLivePushConfigurationImp(final Builder builder){

        setPushRtmp(builder.mPushRtmp);
        setName(builder.name);
        setContainer(builder.container);
        put(KEY_RESOLUTION,builder.mOutputSmartLiveResolution);
        // Stored as Integer 1 or 0 under KEY_CAMERA_FACE, while KEY_IS_LANDSCAPE on the next line
        // holds a Boolean, so readers must cast each key to its own type.
        setCameraFacing(builder.mCameraFace);
        put(KEY_IS_LANDSCAPE,builder.mDisplayRotation);
        put(KEY_EXPOSURE_COMPENSATION,builder.mExposureCompensation);
        put(KEY_FRAME_RATE, builder.mFtps);
        put(KEY_IS_DEBUG, builder.isDebug);
        put(KEY_VIDEO_MIN_BITRATE, builder.mMinVideoBitrate);
        put(KEY_VIDEO_MAX_BITRATE, builder.mMaxVideoBitrate);
        put(KEY_VIDEO_BEST_BITRATE, builder.mBestVideoBitrate);
        put(KEY_VIDEO_INIT_BITRATE, builder.mInitVideoBitrate);

    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for null as well as for the empty string, so an unset URL also
        // fails and is logged.
        if (TextUtils.isEmpty(getPushURL())){
            DebugUtils.get().loges(getClass().getSimpleName(),"推流地址为空!!!");
            return false;
        }

        return true;
    }




    public int getZoomLevel(){
        if (containsKey(KEY_MAX_ZOOM_LEVEL)){
             // The cast throws if the stored value is not an Integer. The constructor does not
             // store this key, so the fallback of 1 applies unless a value is put under it.
             return (Integer) get(KEY_MAX_ZOOM_LEVEL);
        }else{
            return 1;
        }
    }



    /**
     * 设置相机采集的时候的图像分辨率枚举
     * @param resolution
     */
    public void setResolutionEnum(SmartLiveResolution resolution){
        // Overwrites the resolution chosen through the Builder.
        put(KEY_RESOLUTION,resolution);
    }

    /**
     * 设置相机采集的时候的前后置
     * @param face
     */
    public void setCameraFacing(boolean face){
        put(KEY_CAMERA_FACE,face ? 1 : 0);
    }

    /**
     * 设置相机采集的时候的横竖屏
     * @param landscape
     */
    public void setCameraRotation(boolean landscape){
        // Writes the same key as Builder.setDisplayRotation, so a later call replaces the value
        // the Builder stored.
        put(KEY_IS_LANDSCAPE, landscape);
    }


}
