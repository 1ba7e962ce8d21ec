/*
 * Serializable option set for the course study screen, built through the nested Builder. The
 * Builder starts from default plugin XML paths and flag values. The constructor copies every
 * builder field and fills the offline video and reader plugin paths from the online ones when they
 * are left null. After build, only the non-Wi-Fi study flag can change. Getters return stored
 * values, except getExpanderPluginPath, which falls back to its default when empty. The
 * full-screen constants are bit flags, and FULLSCREEN_ALL combines video, document and exercise.
 */
package com.nd.hy.android.platform.course.core.views;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 课程学习页面配置
 */
public class CourseStudyConfiguration implements Serializable {

    public static final String EXPANDER_DEFAULT_PLUGIN = "hy_cs_expand.xml";
    public static final String VIDEO_DEFAULT_PLUGIN = "plt_vd_doc_and_exercise.xml";
    public static final String READER_DEFAULT_PLUGIN = "hy_rd_configuration.xml";

    /**
     * 默认返回按钮
     */
    public static final int DEFAULT_BACK_ICON = -1;

    /**
     * These initial values are always overwritten, since the only constructor copies every field
     * from a Builder.
     */
    private String mExpanderPluginPath = null;
    private String mVideoPluginPath = null;
    private String mVideoOfflinePluginPath = null;
    private String mReaderPluginPath = null;
    private String mReaderOfflinePluginPath = null;

    private boolean mEnableStudyOnNonWifi = false;

    // the start value from 0 to ...
    private int mDefaultTabIndex = 0;
    private int mDefaultSelectedTabId = 0;
    private int mStudyActivityStyle = 0;
    private int mCollapsingToolbarHeight = 0;
    private int mIntentFlags = 0;
    private boolean mEnableReaderFitWidth = false;

    private ScaleType mScaleTypePlayer = ScaleType.FitOriginal;

    /**
     * Pages kept on each side of the current one in a pager; the Builder default is also 1.
     */
    private int mOffscreenPageLimit = 1;

    //是否开启单一资源
    private boolean mEnableSingleResource = false;

    /**
     * The annotation is checked by lint only; at runtime any int can be stored here.
     */
    @FullScreenType
    private int mFullScreenType = FULLSCREEN_NONE;

    /**
     * Bit values: FULLSCREEN_ALL is 0x01 | 0x02 | 0x04 = 0x07, so a single mode can be tested with
     * a mask such as (type & FULLSCREEN_DOC) != 0.
     */
    public static final int FULLSCREEN_NONE = 0x00;
    public static final int FULLSCREEN_VIDEO = 0x01;
    public static final int FULLSCREEN_DOC = 0x02;
    public static final int FULLSCREEN_EXERCISE = 0x04;
    public static final int FULLSCREEN_ALL = 0x07;

    /**
     * DEFAULT_BACK_ICON (-1) makes the phone activity resolve the icon from the theme, 0 hides the
     * back button, and any other value is used as a drawable resource id.
     */
    private int mCustomBackIcon = DEFAULT_BACK_ICON;

    /**
     * 是否允许分享课程截图
     */
    private boolean mEnableScreenShot = true;

    /**
     * Source retention means this annotation is gone after compilation and only guides lint.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FULLSCREEN_NONE, FULLSCREEN_VIDEO, FULLSCREEN_DOC, FULLSCREEN_EXERCISE, FULLSCREEN_ALL})
    public @interface FullScreenType {
    }

    /**
     * Stays null unless the Builder's setExercisePlayer was called.
     */
    private Class<? extends Fragment> mExercisePlayer;

    /**
     * Protected so a subclass can add options while still going through a Builder.
     */
    protected  CourseStudyConfiguration(Builder builder) {
        this.mExpanderPluginPath = builder.mExpanderPluginPath;
        this.mVideoPluginPath = builder.mVideoPluginPath;
        // Example: leaving the offline path null with the default online path gives
        // "plt_vd_doc_and_exercise.xml" for both; an explicitly set offline path, even an empty
        // one, is kept as given.
        if (builder.mVideoOfflinePluginPath == null) {
            this.mVideoOfflinePluginPath = this.mVideoPluginPath;
        } else {
            this.mVideoOfflinePluginPath = builder.mVideoOfflinePluginPath;
        }
        this.mReaderPluginPath = builder.mReaderPluginPath;
        if (builder.mReaderOfflinePluginPath == null) {
            this.mReaderOfflinePluginPath = this.mReaderPluginPath;
        } else {
            this.mReaderOfflinePluginPath = builder.mReaderOfflinePluginPath;
        }
        // Three Builder flags are boxed Booleans unboxed here, so passing null to
        // setEnableStudyOnNonWifi or setEnableReaderFitWidth makes build() throw
        // NullPointerException.
        this.mEnableStudyOnNonWifi = builder.mEnableStudyOnNonWifi;
        this.mDefaultTabIndex = builder.mDefaultTabIndex;
        this.mDefaultSelectedTabId = builder.mDefaultSelectedTabId;
        this.mStudyActivityStyle = builder.mStudyActivityStyle;
        this.mCollapsingToolbarHeight = builder.mCollapsingToolbarHeight;
        this.mIntentFlags = builder.mIntentFlags;
        this.mEnableReaderFitWidth = builder.mEnableReaderFitWidth;
        this.mScaleTypePlayer = builder.mScaleTypePlayer;
        this.mOffscreenPageLimit = builder.mOffscreenPageLimit;
        this.mEnableSingleResource = builder.mEnableSingleResource;
        this.mFullScreenType = builder.mFullScreenType;
        this.mCustomBackIcon = builder.mCustomBackIcon;
        this.mExercisePlayer = builder.mExercisePlayer;
        this.mEnableScreenShot = builder.mEnableScreenShot;
    }

    /**
     * Null or empty yields "hy_cs_expand.xml"; the other plugin getters return whatever was
     * stored, including null.
     */
    public String getExpanderPluginPath() {
        if (TextUtils.isEmpty(mExpanderPluginPath)) {
            return EXPANDER_DEFAULT_PLUGIN;
        }
        return mExpanderPluginPath;
    }

    public String getVideoPluginPath() {
        return mVideoPluginPath;
    }

    public String getVideoOfflinePluginPath() {
        return mVideoOfflinePluginPath;
    }

    public String getReaderPluginPath() {
        return mReaderPluginPath;
    }

    public String getReaderOfflinePluginPath() {
        return mReaderOfflinePluginPath;
    }

    public boolean isEnableStudyOnNonWifi() {
        return mEnableStudyOnNonWifi;
    }

    public boolean isEnableScreenShot() {
        return mEnableScreenShot;
    }

    /**
     * The only mutator on a built configuration, so the non-Wi-Fi choice can be changed after
     * build.
     */
    public void setEnableStudyOnNonWifi(boolean enableStudyOnNonWifi) {
        this.mEnableStudyOnNonWifi = enableStudyOnNonWifi;
    }

    public int getDefaultTabIndex() {
        return mDefaultTabIndex;
    }

    public int getDefaultSelectedTabId() {
        return mDefaultSelectedTabId;
    }

    public int getStudyActivityStyle() {
        return mStudyActivityStyle;
    }

    public int getCollapsingToolbarHeight() {
        return mCollapsingToolbarHeight;
    }

    public ScaleType getScaleTypePlayer() {
        return mScaleTypePlayer;
    }

    public int getIntentFlags() {
        return mIntentFlags;
    }

    public boolean isEnableReaderFitWidth() {
        return mEnableReaderFitWidth;
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public boolean isEnableSingleResource() {
        return mEnableSingleResource;
    }

    @FullScreenType
    public int getFullScreenType() {
        return mFullScreenType;
    }

    public int getCustomBackIcon() {
        return mCustomBackIcon;
    }

    public Class<? extends Fragment> getExercisePlayer() {
        return mExercisePlayer;
    }

    /**
     * Collects options and turns them into a configuration with build(); the four plugin path
     * setters return void, so they cannot be chained and must be called as separate statements.
     */
    public static class Builder {
        private String mExpanderPluginPath = EXPANDER_DEFAULT_PLUGIN;
        private String mVideoPluginPath = VIDEO_DEFAULT_PLUGIN;
        private String mVideoOfflinePluginPath = null;
        private String mReaderPluginPath = READER_DEFAULT_PLUGIN;
        private String mReaderOfflinePluginPath = null;

        /**
         * Boxed so the fluent setters can accept a Boolean, with the null case noted in the
         * constructor.
         */
        private Boolean mEnableStudyOnNonWifi = false;

        // the start value from 0 to ...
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
         * 是否允许课程截图分享
         */
        private Boolean mEnableScreenShot = true;

        private int mFullScreenType = FULLSCREEN_NONE;

        private int mCustomBackIcon = DEFAULT_BACK_ICON;

        private Class<? extends Fragment> mExercisePlayer;

        /**
         * Each call makes a new configuration from the current values, so later setter calls do
         * not affect configurations already built.
         */
        public CourseStudyConfiguration build() {
            return new CourseStudyConfiguration(this);
        }

        /**
         * A null or empty path here is stored as is and replaced by the default only when read.
         */
        public CourseStudyConfiguration.Builder setExpanderPluginPath(String expanderPluginPath) {
            this.mExpanderPluginPath = expanderPluginPath;
            return this;
        }

        public void setVideoPluginPath(String videoPluginPath) {
            this.mVideoPluginPath = videoPluginPath;
        }

        /**
         * Leaving this null makes the built configuration reuse the online video path.
         */
        public void setVideoOfflinePluginPath(String videoOfflinePluginPath) {
            this.mVideoOfflinePluginPath = videoOfflinePluginPath;
        }

        public void setReaderPluginPath(String readerPluginPath) {
            this.mReaderPluginPath = readerPluginPath;
        }

        /**
         * Leaving this null makes the built configuration reuse the online reader path.
         */
        public void setReaderOfflinePluginPath(String readerOfflinePluginPath) {
            this.mReaderOfflinePluginPath = readerOfflinePluginPath;
        }

        public CourseStudyConfiguration.Builder setEnableStudyOnNonWifi(Boolean enableStudyOnNonWifi) {
            this.mEnableStudyOnNonWifi = enableStudyOnNonWifi;
            return this;
        }

        public CourseStudyConfiguration.Builder setDefaultSelectedTabId(int defaultSelectedTabId) {
            this.mDefaultSelectedTabId = defaultSelectedTabId;
            return this;
        }

        public CourseStudyConfiguration.Builder setStudyActivityStyle(int studyActivityStyle) {
            this.mStudyActivityStyle = studyActivityStyle;
            return this;
        }

        public CourseStudyConfiguration.Builder setCollapsingToolbarHeight(int collapsingToolbarHeight) {
            this.mCollapsingToolbarHeight = collapsingToolbarHeight;
            return this;
        }

        public CourseStudyConfiguration.Builder setIntentFlags(int intentFlags) {
            this.mIntentFlags = intentFlags;
            return this;
        }

        public CourseStudyConfiguration.Builder setEnableReaderFitWidth(Boolean enableReaderFitWidth) {
            this.mEnableReaderFitWidth = enableReaderFitWidth;
            return this;
        }

        public CourseStudyConfiguration.Builder setScaleTypePlayer(ScaleType scaleTypePlayer) {
            this.mScaleTypePlayer = scaleTypePlayer;
            return this;
        }

        public CourseStudyConfiguration.Builder setOffscreenPageLimit(int offscreenPageLimit) {
            this.mOffscreenPageLimit = offscreenPageLimit;
            return this;
        }

        public CourseStudyConfiguration.Builder setEnableSingleResource(boolean enableSingleResource) {
            this.mEnableSingleResource = enableSingleResource;
            return this;
        }

        public CourseStudyConfiguration.Builder setEnableScreenShot(boolean enableScreenShot){
            this.mEnableScreenShot = enableScreenShot;
            return this;
        }

        /**
         * Only the annotated constants are expected; the value is stored without any check.
         */
        public CourseStudyConfiguration.Builder setFullScreenType(@FullScreenType int fullScreenType) {
            this.mFullScreenType = fullScreenType;
            return this;
        }

        /**
         * Use DEFAULT_BACK_ICON for the themed icon, 0 for no back button, or a drawable resource
         * id.
         */
        public CourseStudyConfiguration.Builder setCustomBackIcon(int customBackIcon) {
            this.mCustomBackIcon = customBackIcon;
            return this;
        }

        /**
         * 课后练习播放器
         */
        public CourseStudyConfiguration.Builder setExercisePlayer(Class<? extends Fragment> exercisePlayer) {
            this.mExercisePlayer = exercisePlayer;
            return this;
        }
    }
}
