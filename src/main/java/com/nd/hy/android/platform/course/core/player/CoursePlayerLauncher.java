/*
 * Opens a course resource in the matching player. Offline configs go to CoursePlayerActivity, URL
 * and NDR_URL resources to UrlPlayActivity, SCORM to ScormPlayActivity, and other resources to a
 * full-screen or simple player dialog fragment placed in the config's container. start first
 * checks a downloaded video or document against the current engine and document type; a failed
 * check shows a re-download dialog whose callbacks either play anyway or queue a re-download and
 * then play. The static weak reference marks a running player, and mCurrentConfig holds what was
 * last launched; together they decide whether a new start reuses, restarts or replaces the running
 * player.
 */
package com.nd.hy.android.platform.course.core.player;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.view.Navigator;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayerDialogFragment;
import com.nd.hy.android.platform.course.core.player.provider.CoursePlayerProvider;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.scorm.ScormPlayActivity;
import com.nd.hy.android.platform.course.core.player.url.UrlPlayActivity;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePlayerLauncher {
    /**
     * Shared by every launcher instance; isRunning treats any non-null reference as a running
     * player, and stopSilence clears it. stop and playResource call get() on it without a null
     * check, so the referent must be present while the reference is set.
     */
    public static WeakReference<ICoursePlayerContainer> sCoursePlayerSoftReference;

    FragmentActivity mFragmentActivity;
    /**
     * Config of the resource last launched here or set through setUnSupportResourceConfig; null
     * after stop or stopSilence, and after a SCORM or URL launch.
     */
    Config mCurrentConfig;
    /**
     * Handed to each dialog fragment that playResource creates.
     */
    View mPlayerBackground;


    public CoursePlayerLauncher(FragmentActivity fragmentActivity) {
        mFragmentActivity = fragmentActivity;
    }

    /**
     * 设置播放器背景
     */
    public void setPlayerBackground(View playerBackground) {
        mPlayerBackground = playerBackground;
    }

    /**
     * 当前播放器是否支持这个类型
     */
    public boolean isSupport(ResourceType type) {
        return CoursePlayerProvider.isSupport(type);
    }

    public boolean isRunning() {
        return sCoursePlayerSoftReference != null;
    }

    public boolean isResourceOpening(PlatformResource platformResource) {
        // Matches on uuid, so the argument and the current resource's uuid must be non-null.
        return isRunning() && mCurrentConfig != null && mCurrentConfig.mPlatformResource != null && mCurrentConfig.mPlatformResource.getUuid().equals(platformResource.getUuid());
    }

    public boolean isResourceOpening(Video video) {
        return isRunning() && mCurrentConfig != null && mCurrentConfig.mVideo != null && mCurrentConfig.mVideo.getVideoId().equals(video.getVideoId());
    }

    public void start(final Config config) {
        // -1 is passed through unchanged as the "location" bundle entry.
        start(config, -1);
    }

    public void start(final Config config, final long location) {
        // False only when a downloaded video or document fails the format check; other resources
        // and Video configs pass straight to playback.
        if (checkDownloadFileType(config)) {
            playResource(config, location);
        } else {
            showReDownloadDialog(config, new ReDownloadDialogFragment.OnReDownloadListener() {
                @Override
                public void onPlay(DialogFragment fragment, Config config) {
                    fragment.dismissAllowingStateLoss();
                    // Adopts the config handed back by the dialog, which is the one the dialog was
                    // created with.
                    mCurrentConfig = config;
                    playResource(mCurrentConfig, location);
                }

                @Override
                public void onReDownload(DialogFragment fragment, Config config) {
                    fragment.dismissAllowingStateLoss();
                    mCurrentConfig = config;
                    // With no task in the config, the task is looked up by resource type and uuid,
                    // which needs mPlatformResource to be non-null.
                    DownloadTask downloadTask = mCurrentConfig.mDownloadTask == null ? DownloadHelper.getDownloadTask(mCurrentConfig.mPlatformResource.getType(), mCurrentConfig.mPlatformResource.getUuid()) : mCurrentConfig.mDownloadTask;
                    DownloadManager.getInstance().reDownload(downloadTask.getTaskId());
                    // Playback starts right after the re-download is queued, at the same location.
                    playResource(mCurrentConfig, location);
                }
            });
        }
    }

    private void playResource(final Config config, long location) {
        // The offline path needs mDownloadTask to be non-null. It passes only the task id, scale
        // type, plugin path and user id, and ignores both the running player and location.
        if (config.mOffline) {
            mCurrentConfig = config;
            Bundle bundle = new Bundle();
            bundle.putLong("downloadTaskId", mCurrentConfig.mDownloadTask.getTaskId());
            bundle.putSerializable("scaleType", mCurrentConfig.mScaleType);
            bundle.putString("pluginPath", config.mPluginPath);
            bundle.putString("userId", mCurrentConfig.mUserId);
            new Navigator(mFragmentActivity)
                    .to(CoursePlayerActivity.class)
                    .with(bundle)
                    .go();
        } else {
            // A config that carries only a Video is treated as VIDEO.
            ResourceType currentResourceType;//即将播放的资源类型
            if (config.mPlatformResource != null) {
                currentResourceType = config.mPlatformResource.getType();
            } else {
                currentResourceType = ResourceType.VIDEO;
            }

            // Stays null when nothing was launched before, so it then differs from every current
            // type.
            ResourceType lastResourceType = null;  //上一次播放的资源类型
            if (mCurrentConfig != null) {
                if (mCurrentConfig.mPlatformResource != null) {
                    lastResourceType = mCurrentConfig.mPlatformResource.getType();
                } else {
                    lastResourceType = ResourceType.VIDEO;
                }
            }
            boolean isFullScreen = getFullScreenType(config); //即将播放的资源是否需要全屏播放

            if (!isRunning()) { //如果当前播放器本身没有运行
                if (currentResourceType != ResourceType.URL && currentResourceType != ResourceType.NDR_URL) {
                    if (ResourceType.SCORM == currentResourceType) {
                        // SCORM and URL launches are not tracked, so the current config is
                        // cleared.
                        mCurrentConfig = null;
                        ScormPlayActivity.start(mFragmentActivity, config.mPlatformCourseInfo, config.mPlatformResource);
                    } else {
                        mCurrentConfig = config;
                        Bundle bundle = buildPlayerBundle(config, isFullScreen, location);

                        AbsPlayerDialogFragment fragment;
                        if (isFullScreen) {
                            fragment = FullScreenPlayerDialogFragment.newInstance(bundle);
                        } else {
                            //简单播放页面
                            fragment = SimplePlayerDialogFactory.getFragment(CourseDeviceModeUtil.isPad(), bundle);
                        }
                        fragment.setPlayerBackground(mPlayerBackground);
                        FragmentManager fragmentManager = mFragmentActivity.getSupportFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        // Replaces whatever occupies the container; the fragment supplies its own
                        // tag.
                        ft.replace(mCurrentConfig.mContainerId, fragment, fragment.generateTag());
                        // Allowing state loss avoids an exception after onSaveInstanceState, but
                        // the transaction can then be lost on restore.
                        ft.commitAllowingStateLoss();
                    }
                } else {
                    mCurrentConfig = null;
                    UrlPlayActivity.start(mFragmentActivity, config.mPlatformCourseInfo, config.mPlatformResource);
                }

                //如果当前播放器正在打开中
            } else if (config.mVideo != null) { //如果是传入视频id，则直接停掉正在播放的
                stopSilence();
                playResource(config, location);
                //如果传入资源model不一致，则切换播放
            } else if (mCurrentConfig == null || currentResourceType != lastResourceType) {
                if (currentResourceType == ResourceType.URL || currentResourceType == ResourceType.NDR_URL || ResourceType.SCORM == currentResourceType) {
                    // stop finishes the container and clears mCurrentConfig before the relaunch.
                    stop();
                    playResource(config, location);
                } else if (isFullScreen && sCoursePlayerSoftReference.get() instanceof FullScreenPlayerDialogFragment || !isFullScreen && sCoursePlayerSoftReference.get() instanceof SimplePlayerPhoneDialogFragment) {
                    mCurrentConfig = config;
                    // The bundle uses the container's own mode rather than isFullScreen; in this
                    // branch both agree.
                    Bundle bundle = buildPlayerBundle(config, sCoursePlayerSoftReference.get().isFullScreen(), location);
                    sCoursePlayerSoftReference.get().stop();
                    sCoursePlayerSoftReference.get().start(bundle);
                } else {
                    // The mode does not match, so the container is torn down silently and a new
                    // one of the right kind is created.
                    stopSilence();
                    playResource(config, location);
                }
            } else {
                // Same type as last time, so the running container takes the new bundle without
                // being stopped first.
                mCurrentConfig = config;
                Bundle bundle = buildPlayerBundle(config, sCoursePlayerSoftReference.get().isFullScreen(), location);
                sCoursePlayerSoftReference.get().start(bundle);
            }
        }
    }

    /**
     * mFullScreen 为位标记：7 全部全屏，1 视频，2 文档，4 习题
     */
    private boolean getFullScreenType(final Config config) {
        if (config.mVideo != null) {
            return false;
        } else {
            if (config.mFullScreen != 0) {
                if (config.mFullScreen == 7) {
                    return true;
                } else if (config.mPlatformResource.getType() == ResourceType.VIDEO ||
                           config.mPlatformResource.getType() == ResourceType.NDR_VIDEO) {
                    return (config.mFullScreen & 1) == 1;
                } else if (config.mPlatformResource.getType() == ResourceType.DOCUMENT ||
                           config.mPlatformResource.getType() == ResourceType.NDR_DOCUMENT) {
                    return (config.mFullScreen & 2) == 2;
                } else if (config.mPlatformResource.getType() == ResourceType.EXERCISE ||
                           config.mPlatformResource.getType() == ResourceType.NDR_EXERCISE) {
                    return (config.mFullScreen & 4) == 4;
                }
            }
            return false;
        }
    }

    /**
     * finish() here, against finishSilence() in stopSilence; this method leaves the static
     * reference set and clears only mCurrentConfig.
     */
    public void stop() {
        if (sCoursePlayerSoftReference != null) {
            sCoursePlayerSoftReference.get().stop();
            sCoursePlayerSoftReference.get().finish();
        }
        mCurrentConfig = null;
    }

    /**
     * 静默停止
     */
    private void stopSilence() {
        if (sCoursePlayerSoftReference != null) {
            sCoursePlayerSoftReference.get().stop();
            sCoursePlayerSoftReference.get().finishSilence();
        }
        sCoursePlayerSoftReference = null;
        mCurrentConfig = null;
    }

    /**
     * 物理返回键
     */
    public void onBackPressed() {
        // Unlike stop, this also checks that the weakly held container still exists.
        if (sCoursePlayerSoftReference != null) {
            ICoursePlayerContainer coursePlayerContainer = sCoursePlayerSoftReference.get();
            if (coursePlayerContainer != null) {
                coursePlayerContainer.onBackPressed();
            }
        }
    }

    /**
     * "video" and "resource" are mutually exclusive; the player reads whichever key is present.
     */
    private Bundle buildPlayerBundle(Config config, boolean isFullScreen, long location) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("course", config.mPlatformCourseInfo);
        if (config.mVideo != null) {
            bundle.putSerializable("video", config.mVideo);
        } else {
            bundle.putSerializable("resource", config.mPlatformResource);
        }
        bundle.putSerializable("scaleType", config.mScaleType);
        bundle.putInt("width", config.mMiniWidth);
        bundle.putInt("height", config.mMiniHeight);
        bundle.putBoolean("fullScreen", isFullScreen);
        bundle.putBoolean("autoFullScreen", config.mAutoFullScreen);
        bundle.putString("pluginPath", config.mPluginPath);
        bundle.putString("userId", config.mUserId);
        bundle.putSerializable("exercisePlayer", config.mExercisePlayer);
        bundle.putLong("location", location);
        return bundle;
    }

    /**
     * Description 检测本地视频/文档格式，是否满足播放条件
     *
     * @return isUse true，可以使用；false不满足播放条件
     */
    private boolean checkDownloadFileType(Config config) {
        if (config.mVideo != null) { //如果是传入的其他来源视频，则直接使用
            return true;
        }
        DownloadTask downloadTask;
        PlatformResource platformResource;

        if (config.mDownloadTask == null) {
            downloadTask = DownloadHelper.getDownloadTask(config.mPlatformResource.getType(), config.mPlatformResource.getUuid());
            platformResource = config.mPlatformResource;
        } else {
            downloadTask = config.mDownloadTask;
            platformResource = new ResourceProvider(downloadTask).getPlatformResource();
        }

        if (downloadTask != null && platformResource != null) {
            if (platformResource.getType() == ResourceType.VIDEO || platformResource.getType() == ResourceType.NDR_VIDEO) {
                return checkVideoFileType(downloadTask);
            } else if (platformResource.getType() == ResourceType.DOCUMENT || platformResource.getType() == ResourceType.NDR_DOCUMENT) {
                return checkDocumentFileType(downloadTask);
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Description 检测本地视频格式是否支持播放引擎
     *
     * @param downloadTask DownloadTask
     * @return isUse true，可以使用；false不满足播放条件
     */
    private boolean checkVideoFileType(DownloadTask downloadTask) {
        String filePath = null;
        for (DownloadResource resource : downloadTask.getResources()) {
            if ("video".equals(resource.getExtraData())) {
                filePath = resource.getUri();
                break;
            }
        }

        if (null != filePath) {
            EngineType currentEngineType = VideoEngineManager.getEngineType();
            if (currentEngineType == EngineType.ORIGINAL) {
                return filePath.indexOf("f4v") == -1;
            } else if (currentEngineType == EngineType.VLC || currentEngineType == EngineType.VLC_NEW) {
                return filePath.indexOf("mp4") == -1;
            }
        }
        return true;
    }

    /**
     * Description 检测本地文档格式是否支持播放引擎
     *
     * @param downloadTask DownloadTask
     * @return isUse true，可以使用；false不满足播放条件
     */
    private boolean checkDocumentFileType(DownloadTask downloadTask) {
        String filePath = null;
        for (DownloadResource resource : downloadTask.getResources()) {
            if ("document".equals(resource.getExtraData())) {
                filePath = resource.getUri();
                break;
            }
        }

        if (null != filePath) {
            ResourceRepository resourceRepository = downloadTask.getRepositories().get(0);
            String extraData = resourceRepository.getExtraData();
            try {
                JSONObject jsonObject = new JSONObject(extraData);
                // getString throws JSONException when the key is absent, so the catch below logs
                // it and the file is accepted.
                String repoExtraDataDocument = jsonObject.getString("repoExtraDataDocument");
                if (repoExtraDataDocument != null) {
                    DocumentResource docResource = DownloadHelper.getMapperInstance().readValue(repoExtraDataDocument, DocumentResource.class);
                    if (docResource.getDocumentType() == 1) {
                        String docType = DownloadHelper.getDocType();
                        if (filePath.indexOf(".pdf") != -1 && !docType.equals("pdf")) { //如果不是pdf类型
                            return false;
                        }
                        if (filePath.indexOf(".jpg") != -1 && !docType.equals("image")) { //如果不是图片类型
                            return false;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Description 弹出离线资源类型不支持对话框
     *
     * @param config               启动配置
     * @param reDownloadLinstener  触发重下载的监听器
     */
    private void showReDownloadDialog(final Config config, ReDownloadDialogFragment.OnReDownloadListener reDownloadLinstener) {
        FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
        ReDownloadDialogFragment fragment = (ReDownloadDialogFragment) fm.findFragmentByTag(ReDownloadDialogFragment.class.getSimpleName());

        if (fragment == null) {
            fragment = new ReDownloadDialogFragment(config);
        } else if (fragment.isVisible()) {
            return;
        }

        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
            fragment = new ReDownloadDialogFragment(config);
        }

        fragment.setOnReDownloadListener(reDownloadLinstener);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, ReDownloadDialogFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Records the config without launching anything, so isResourceOpening and getCurrentConfig
     * report it.
     */
    public void setUnSupportResourceConfig(Config config) {
        this.mCurrentConfig = config;
    }

    public Config getCurrentConfig() {
        return mCurrentConfig;
    }

    /**
     * Fields are package-private and filled by ConfigBuilder.build. mAutoFullScreen has no builder
     * setter, so built configs carry false.
     */
    public static class Config {
        int mContainerId;
        PlatformCourseInfo mPlatformCourseInfo;
        PlatformResource mPlatformResource;
        Video mVideo;
        DownloadTask mDownloadTask;
        String mPluginPath;
        boolean mOffline;
        int mFullScreen;
        boolean mAutoFullScreen = false;
        int mMiniWidth;
        int mMiniHeight;
        ScaleType mScaleType;
        String mUserId;
        /**
         * 自定义习题播放器
         */
        private Class<? extends Fragment> mExercisePlayer;

        /**
         * Lets the resource be swapped after the config is built.
         */
        public void setPlatformResource(PlatformResource platformResource) {
            this.mPlatformResource = platformResource;
        }
    }

    /**
     * Unset fields keep Java defaults: 0 for mContainerId and mFullScreen, false for mOffline,
     * null otherwise. build copies every field into a new Config, so one builder can produce
     * several configs.
     */
    public static class ConfigBuilder {
        int mContainerId;
        PlatformCourseInfo mPlatformCourseInfo;
        PlatformResource mPlatformResource;
        Video mVideo;
        DownloadTask mDownloadTask;
        String mPluginPath;
        boolean mOffline;
        int mFullScreen;
        int mMiniWidth;
        int mMiniHeight;
        ScaleType mScaleType;
        String mUserId;
        private Class<? extends Fragment> mExercisePlayer;

        /**
         * 布局ID，播放插座
         */
        public ConfigBuilder setContainerId(int containerId) {
            mContainerId = containerId;
            return this;
        }

        /**
         * 平台课程
         */
        public ConfigBuilder setPlatformCourseInfo(PlatformCourseInfo platformCourseInfo) {
            mPlatformCourseInfo = platformCourseInfo;
            return this;
        }

        /**
         * 平台资源
         */
        public ConfigBuilder setPlatformResource(PlatformResource platformResource) {
            mPlatformResource = platformResource;
            return this;
        }

        /**
         * 直接与视频播放组件结合时，调用此方法
         */
        public ConfigBuilder setVideo(Video video) {
            mVideo = video;
            return this;
        }

        /**
         * 离线场景下使用
         */
        public ConfigBuilder setDownloadTask(DownloadTask downloadTask) {
            mDownloadTask = downloadTask;
            return this;
        }

        /**
         * 插件路径，包含多个插件的解压根路径
         */
        public ConfigBuilder setPluginPath(String pluginPath) {
            mPluginPath = pluginPath;
            return this;
        }

        /**
         * 离线课程模式
         */
        public ConfigBuilder setOffline(boolean offline) {
            mOffline = offline;
            return this;
        }

        /**
         * 全屏播放位标记：7 全部，1 视频，2 文档，4 习题
         */
        public ConfigBuilder setFullScreen(int fullScreen) {
            mFullScreen = fullScreen;
            return this;
        }

        /**
         * @deprecated 不再生效
         */
        @Deprecated
        public ConfigBuilder setReaderFitWidth(boolean readerFitWidth) {
            // The argument is ignored and nothing is stored.
            return this;
        }

        /**
         * 设置播放器在简易模式时尺寸
         */
        public ConfigBuilder setMiniSize(int width, int height) {
            // Written to the "width" and "height" bundle entries used by the simple player.
            mMiniWidth = width;
            mMiniHeight = height;
            return this;
        }

        /**
         * 图片缩放类型
         */
        public ConfigBuilder setScaleType(ScaleType scaleType) {
            mScaleType = scaleType;
            return this;
        }

        /**
         * 自定义的用户ID
         */
        public ConfigBuilder setUserId(String userId) {
            this.mUserId = userId;
            return this;
        }

        /**
         * 设置自定义习题播放器
         * @param exercisePlayer 习题播放器
         */
        public ConfigBuilder setExercisePlayer(Class<? extends Fragment> exercisePlayer) {
            this.mExercisePlayer = exercisePlayer;
            return this;
        }

        public Config build() {
            Config config = new Config();
            config.mContainerId = mContainerId;
            config.mPlatformCourseInfo = mPlatformCourseInfo;
            config.mPlatformResource = mPlatformResource;
            config.mVideo = mVideo;
            config.mDownloadTask = mDownloadTask;
            config.mPluginPath = mPluginPath;
            config.mOffline = mOffline;
            config.mFullScreen = mFullScreen;
            config.mMiniWidth = mMiniWidth;
            config.mMiniHeight = mMiniHeight;
            config.mScaleType = mScaleType;
            config.mUserId = mUserId;
            config.mExercisePlayer = mExercisePlayer;
            return config;
        }
    }

}
