/*
 * Holds the settings a course study screen reads: plugin configuration file names for the
 * expander, video and reader, tab defaults, toolbar height, intent flags, player scale type, page
 * preloading, full-screen behaviour and a back icon. Callers set values on the nested Builder and
 * call build, which copies the builder's values into a new instance. After that, the only setter
 * on the built object is for the non-Wi-Fi study flag. The constructor fills in offline plugin
 * paths from the online ones when none were given, and the expander getter substitutes a default
 * for an empty value.
 */
package com.nd.hy.android.lesson.core.views;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 课程学习Activity配置
 */
public class CourseStudyConfiguration implements Serializable {

    /**
     * 默认的扩展插件
     */
    public final static String EXPANDER_DEFAULT_PLUGIN = "e_lesson_hy_cs_expand.xml";
    /**
     * 默认视频插件。
     */
    public final static String VIDEO_DEFAULT_PLUGIN = "plt_vd_doc_and_exercise.xml";
    /**
     * 默认文档阅读插件。
     */
    public final static String READER_DEFAULT_PLUGIN = "hy_rd_configuration.xml";

    /**
     * Means no custom back icon resource was supplied; both the configuration and the Builder
     * start with it, so getCustomBackIcon returns -1 unless setCustomBackIcon was called.
     */
    public static final int DEFAULT_BACK_ICON = -1;

    private String mExpanderPluginPath = null;
    private String mVideoPluginPath = null;
    private String mVideoOfflinePluginPath = null;
    private String mReaderPluginPath = null;
    private String mReaderOfflinePluginPath = null;
    private Class<? extends Fragment> mExercisePlayer = null;

    private boolean mEnableStudyOnNonWifi = false;

    private int mDefaultTabIndex = 0;
    private int mDefaultSelectedTabId = 0;
    private int mStudyActivityStyle = 0;
    private int mCollapsingToolbarHeight = 0;
    private int mIntentFlags = 0;
    private boolean mEnableReaderFitWidth = false;
    /**
     * FitOriginal is also the Builder's default, so a builder that never calls setScaleTypePlayer
     * yields this value.
     */
    private ScaleType mScaleTypePlayer = ScaleType.FitOriginal;
    private int mOffscreenPageLimit = 1;
    private boolean mEnableSingleResource = false;
    private int mFullScreenType = FULLSCREEN_NONE;
    private int mCustomBackIcon = DEFAULT_BACK_ICON;

    /**
     * Protected, so instances come from Builder.build or a subclass; values are copied out of the
     * builder, so later builder changes do not reach this instance.
     */
    protected CourseStudyConfiguration(Builder builder) {
        mExpanderPluginPath = builder.mExpanderPluginPath;
        mVideoPluginPath = builder.mVideoPluginPath;

        // The offline path falls back to the online one only when it is null; an empty string is
        // kept. Example: with a default builder the video path is plt_vd_doc_and_exercise.xml and
        // no offline path is set, so getVideoOfflinePluginPath also returns
        // plt_vd_doc_and_exercise.xml.
        if(builder.mVideoOfflinePluginPath == null) {
            mVideoOfflinePluginPath = mVideoPluginPath;
        } else {
            mVideoOfflinePluginPath = builder.mVideoOfflinePluginPath;
        }

        mReaderPluginPath = builder.mReaderPluginPath;
        // Same fallback for the reader: a null offline reader path takes the online reader path,
        // which defaults to hy_rd_configuration.xml.
        if(builder.mReaderOfflinePluginPath == null) {
            mReaderOfflinePluginPath = mReaderPluginPath;
        } else {
            mReaderOfflinePluginPath = builder.mReaderOfflinePluginPath;
        }

        mEnableStudyOnNonWifi = builder.mEnableStudyOnNonWifi;
        mDefaultTabIndex = builder.mDefaultTabIndex;
        mDefaultSelectedTabId = builder.mDefaultSelectedTabId;
        mStudyActivityStyle = builder.mStudyActivityStyle;
        mCollapsingToolbarHeight = builder.mCollapsingToolbarHeight;
        mIntentFlags = builder.mIntentFlags;
        mEnableReaderFitWidth = builder.mEnableReaderFitWidth;
        mScaleTypePlayer = builder.mScaleTypePlayer;
        mOffscreenPageLimit = builder.mOffscreenPageLimit;
        mEnableSingleResource = builder.mEnableSingleResource;
        mFullScreenType = builder.mFullScreenType;
        mCustomBackIcon = builder.mCustomBackIcon;
        mExercisePlayer = builder.mExercisePlayer;
    }

    /**
     * 获取扩展插件路径
     * @return
     */
    public String getExpanderPluginPath() {
        // TextUtils.isEmpty treats null and the empty string alike, so either yields
        // EXPANDER_DEFAULT_PLUGIN; the video and reader getters have no such default and return
        // whatever the builder held, null included.
        if (TextUtils.isEmpty(mExpanderPluginPath)) {
            return EXPANDER_DEFAULT_PLUGIN;
        }
        return mExpanderPluginPath;
    }

    /**
     * 获取视频插件路径
     * @return
     */
    public String getVideoPluginPath() {
        return mVideoPluginPath;
    }

    /**
     * 获取离线视频插件路径
     * @return
     */
    public String getVideoOfflinePluginPath() {
        return mVideoOfflinePluginPath;
    }

    /**
     * 获取文档阅读的插件路径
     * @return
     */
    public String getReaderPluginPath() {
        return mReaderPluginPath;
    }

    /**
     * 获取文档阅读的离线插件路径
     * @return
     */
    public String getReaderOfflinePluginPath() {
        return mReaderOfflinePluginPath;
    }

    /**
     * 是否启用非Wifi学习
     * @return
     */
    public boolean isEnableStudyOnNonWifi() {
        return mEnableStudyOnNonWifi;
    }

    /**
     * 是否启用非Wifi学习
     * @param enabled
     */
    public void setEnableStudyOnNonWifi(boolean enabled) {
        // The only field that can change after build; a serialised copy made earlier keeps the
        // value it had at that time.
        this.mEnableStudyOnNonWifi = enabled;
    }


    /**
     * 默认页面索引
     * @return
     */
    public int getDefaultTabIndex() {
        return mDefaultTabIndex;
    }

    /**
     * 默认选中页面ID
     * @return
     */
    public int getDefaultSelectedTabId() {
        return mDefaultSelectedTabId;
    }

    /**
     * 获取Style
     * @return
     */
    public int getStudyActivityStyle() {
        return mStudyActivityStyle;
    }

    /**
     * 获取ToolBar高度
     * @return
     */
    public int getCollapsingToolbarHeight() { return mCollapsingToolbarHeight; }

    /**
     * 获取视频播放器缩放配置
     * @return
     */
    public ScaleType getScaleTypePlayer() { return mScaleTypePlayer; }

    /**
     * 获取系统Intent标识
     */
    public int getIntentFlags() { return mIntentFlags; }

    /**
     * 阅读文档自适应屏幕宽度
     */
    public boolean isEnableReaderFitWidth() { return mEnableReaderFitWidth; }

    /**
     * 获取预加载数量
     * @return
     */
    public int getOffscreenPageLimit() { return mOffscreenPageLimit; }

    public boolean isEnableSingleResource() {
        return mEnableSingleResource;
    }

    public int getFullScreenType() {
        return mFullScreenType;
    }

    public int getCustomBackIcon() { return mCustomBackIcon; }

    /**
     * With source-only retention and no members, the annotation is dropped at compile time, so
     * nothing at run time checks that an int is one of the FULLSCREEN_ values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FullScreenType {
    }

    /** 点击全屏都不做任何响应 */
    public static final int FULLSCREEN_NONE = 0;
    /** 点击视频全屏后，后续再点击视频广播，不进入全屏状态 */
    public static final int FULLSCREEN_VIDEO = 1;
    /** 点击全屏后，后续再点击文档按钮，不进入全屏状态 */
    public static final int FULLSCREEN_DOC = 1 << 1;
    /** 点击全屏后，后续再点击习题按钮，不进入全屏状态 */
    public static final int FULLSCREEN_EXERCISE = 1 << 2;
    /** 全量控制 */
    public static final int FULLSCREEN_ALL = FULLSCREEN_VIDEO | FULLSCREEN_DOC | FULLSCREEN_EXERCISE;

   public Class<? extends Fragment> getExercisePlayer() {
      return mExercisePlayer;
   }

    /**
     * Each build call makes a new, independent configuration from the current values. The default
     * plugin strings are the same literals as the *_DEFAULT_PLUGIN constants.
     */
    public static class Builder {
        private String mExpanderPluginPath = "e_lesson_hy_cs_expand.xml";
        private String mVideoPluginPath = "plt_vd_doc_and_exercise.xml";
        private String mVideoOfflinePluginPath = null;
        private String mReaderPluginPath = "hy_rd_configuration.xml";
        private String mReaderOfflinePluginPath = null;
        private Boolean mEnableStudyOnNonWifi = false;
        private int mDefaultTabIndex = 0;
        private int mDefaultSelectedTabId = 0;
        private int mStudyActivityStyle = 0;
        private int mCollapsingToolbarHeight = 0;
        private int mIntentFlags = 0;
        private Boolean mEnableReaderFitWidth = false;
        private ScaleType mScaleTypePlayer = ScaleType.FitOriginal;
        private int mOffscreenPageLimit = 1;
        private boolean mEnableSingleResource = false;
        /**
         * 0 equals FULLSCREEN_NONE.
         */
        private int mFullScreenType = 0;
        /**
         * Stays null unless setExercisePlayer is called, so getExercisePlayer can return null.
         */
        private Class<? extends Fragment> mExercisePlayer;

        private int mCustomBackIcon = DEFAULT_BACK_ICON;


        public Builder setCustomBackIcon(int resId) {
            this.mCustomBackIcon = resId;
            return this;
        }

        public Builder setExpanderPluginPath(String value) {
            this.mExpanderPluginPath = value;
            return this;
        }

        /**
         * The four plugin path setters return void, unlike the other setters, so they cannot be
         * chained.
         */
        public void setVideoPluginPath(String value) {
            this.mVideoPluginPath = value;
        }

        /**
         * Leaving this null, the default, makes the built configuration reuse the online video
         * path.
         */
        public void setVideoOfflinePluginPath(String value) {
            this.mVideoOfflinePluginPath = value;
        }

        public void setReaderPluginPath(String value) {
            this.mReaderPluginPath = value;
        }

        public void setReaderOfflinePluginPath(String value) {
            this.mReaderOfflinePluginPath = value;
        }

        public Builder setEnableStudyOnNonWifi(Boolean value) {
            this.mEnableStudyOnNonWifi = value;
            return this;
        }

        public Builder setDefaultSelectedTabId(int value) {
            this.mDefaultSelectedTabId = value;
            return this;
        }

        public Builder setStudyActivityStyle(int value) {
            this.mStudyActivityStyle = value;
            return this;
        }

        public Builder setCollapsingToolbarHeight(int value) {
            this.mCollapsingToolbarHeight = value;
            return this;
        }

        public Builder setIntentFlags(int value) {
            this.mIntentFlags = value;
            return this;
        }

        public Builder setEnableReaderFitWidth(Boolean value) {
            this.mEnableReaderFitWidth = value;
            return this;
        }

        public Builder setScaleTypePlayer(ScaleType value) {
            this.mScaleTypePlayer = value;
            return this;
        }

        public Builder setOffscreenPageLimit(int value) {
            this.mOffscreenPageLimit = value;
            return this;
        }

        public Builder setEnableSingleResource(boolean value) {
            this.mEnableSingleResource = value;
            return this;
        }

        public Builder setFullScreenType(int value) {
            this.mFullScreenType = value;
            return this;
        }

        /**
         * Values are read at call time, so one builder can produce several configurations with
         * settings changed in between.
         */
        public CourseStudyConfiguration build() {
            return new CourseStudyConfiguration(this);
        }

        public Builder setExercisePlayer(
                Class<? extends Fragment> exercisePlayer) {
            this.mExercisePlayer = exercisePlayer;
            return this;
        }
    }
}
