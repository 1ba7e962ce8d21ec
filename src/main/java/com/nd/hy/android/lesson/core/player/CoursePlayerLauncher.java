/*
 * Decides how to open a course resource and remembers the one currently handed to a player. start
 * first checks that a downloaded file matches the current video engine or document reader. If it
 * does not, a re-download dialog lets the user play anyway or queue the download again before
 * playing. playResource then sends offline resources to CoursePlayerActivity, URL, NDR URL and
 * SCORM resources to WebViewActivity, and anything else into a full-screen or simple player
 * fragment. When a player is already running, it reuses that player if the resource type or player
 * kind matches. The static container reference and mCurrentConfig together form the running state;
 * stop and stopSilence reset it.
 */
package com.nd.hy.android.lesson.core.player;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.hermes.frame.view.Navigator;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.player.base.AbsPlayerDialogFragment;
import com.nd.hy.android.lesson.core.player.provider.CoursePlayerProvider;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.url.WebViewActivity;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程资源播放启动器。
 */
public class CoursePlayerLauncher {

    /**
     * Static, so every launcher instance sees the same player. This class only reads it or sets it
     * to null (in stopSilence); isRunning treats any non-null value as a player that is shown or
     * running in the background.
     */
    public static WeakReference<ICoursePlayerContainer> sCoursePlayerSoftReference;
    FragmentActivity mFragmentActivity;
    /**
     * Config of the resource last handed to a player. It is null after stop, stopSilence or a
     * matching clearCurrentConfig, and after opening a web resource. playResource compares its
     * resource type with the incoming one to choose Case.1.
     */
    Config mCurrentConfig;
    /**
     * Passed only to player fragments created after it is set, in the Case.0 branch of
     * playResource.
     */
    View mPlayerBackground;

    public CoursePlayerLauncher(FragmentActivity fragmentActivity) {
        this.mFragmentActivity = fragmentActivity;
    }

    public void setPlayerBackground(View background) {
        this.mPlayerBackground = background;
    }

    /**
     * 当前容器是否支持播放该类型资源。
     *
     * @param resourceType
     *         该类型资源是否支持播放。
     */
    public boolean isSupport(ResourceType resourceType) {
        // Delegates to the static provider check; no state of this launcher is consulted.
        return CoursePlayerProvider.isSupport(resourceType);
    }

    /**
     * 当前播放器是否是在后台运行的实例或正在被显示。
     *
     * @return
     * @see ICoursePlayerContainer
     */
    public boolean isRunning() {
        // Only checks for a non-null reference. stop() leaves the reference in place; only
        // stopSilence clears it here.
        return sCoursePlayerSoftReference != null;
    }

    /**
     * 当前正在打开的资源是否是给定的资源实例。
     *
     * @param resource
     *         给定的资源实例。
     */
    public boolean isResourceOpening(PlatformResource resource) {
        // False when there is no current config, resource or uuid. Otherwise the uuids are
        // compared, so the argument must be non-null.
        return !(null == mCurrentConfig || null == mCurrentConfig.mPlatformResource || null == mCurrentConfig.mPlatformResource.getUuid())
                && mCurrentConfig.mPlatformResource.getUuid().equals(resource.getUuid());
    }

    /**
     * 播放指定的资源。
     *
     * @param config
     *         配置
     */
    public void start(Config config) {
        // -1 is put unchanged into the "location" bundle entry by buildPlayerBundle.
        start(config, -1L);
    }

    /**
     * @param config
     *         配置
     * @param location
     *         指定播放位置（毫秒）
     */
    public void start(final Config config, final long location) {
        // False only when a downloaded video or document file does not match the current engine or
        // reader; missing tasks or resources count as playable.
        if (checkDownloadFileType(config)) {
            playResource(config, location);
        } else {
            // Each callback dismisses the dialog first and then adopts the config the dialog hands
            // back, which becomes mCurrentConfig before playback.
            showReDownloadDialog(config, new ReDownloadDialogFragment.OnReDownloadListener() {
                @Override
                public void onPlay(DialogFragment dialog, Config currentConfig) {
                    dialog.dismissAllowingStateLoss();
                    mCurrentConfig = currentConfig;
                    playResource(mCurrentConfig, location);
                }

                @Override
                public void onReDownload(DialogFragment dialog, Config currentConfig) {
                    dialog.dismissAllowingStateLoss();
                    mCurrentConfig = currentConfig;

                    // A task given in the config wins; otherwise the same type-string and uuid
                    // lookup as in checkDownloadFileType is repeated.
                    DownloadTask task = mCurrentConfig.mDownloadTask;
                    if (task == null) {
                        task = DownloadHelper.getDownloadTask(mCurrentConfig.mPlatformResource.getType().toString(),
                                mCurrentConfig.mPlatformResource.getUuid());
                    }
                    // Playback starts right after queuing the re-download; it does not wait for
                    // the download to finish.
                    DownloadManager.getInstance().reDownload(task.getTaskId());
                    playResource(mCurrentConfig, location);
                }
            });
        }
    }

    private void playResource(Config config, long location) {

        // The offline path requires a non-null mDownloadTask, since its id is read. The location
        // is not passed on, and the running player state is neither checked nor reset.
        if (config.mOffline) {
            mCurrentConfig = config;
            Bundle bundle = new Bundle();
            bundle.putLong("downloadTaskId", mCurrentConfig.mDownloadTask.getTaskId());
            bundle.putSerializable("scaleType", mCurrentConfig.mScaleType);
            bundle.putString("pluginPath", mCurrentConfig.mPluginPath);
            bundle.putString("userId", mCurrentConfig.mUserId);

            new Navigator(mFragmentActivity).to(CoursePlayerActivity.class).with(bundle).go();
        } else {
            // Computed before branching, because Case.0, Case.2 and Case.3 all compare against it.
            boolean fullScreen = getFullScreenType(config);

            if (!isRunning()) {
                // Case.0 : 第一次打开播放器

                if (config.mPlatformResource.getType() == ResourceType.LESSON_URL
                        || config.mPlatformResource.getType() == ResourceType.LESSON_NDR_URL
                        || config.mPlatformResource.getType() == ResourceType.LESSON_SCORM) {
                    // Web resources are not tracked as the current config, so isResourceOpening is
                    // false for them afterwards.
                    mCurrentConfig = null;
                    WebViewActivity.start(mFragmentActivity, config.mPlatformCourseInfo, config.mPlatformResource);
                } else {
                    mCurrentConfig = config;
                    // The new player gets the computed fullScreen value; isLandscape can still
                    // force the "fullScreen" entry to true.
                    Bundle bundle = buildPlayerBundle(mCurrentConfig, fullScreen, location);

                    // 创建对应的播放器
                    AbsPlayerDialogFragment playerDialogFragment;
                    if (fullScreen) {
                        playerDialogFragment = FullScreenPlayerDialogFragment.newInstance(bundle);
                    } else {
                        playerDialogFragment = SimplePlayerDialogFragment.newInstance(bundle);
                    }

                    playerDialogFragment.setPlayerBackground(mPlayerBackground);

                    // 加载进指定的容器开始播放
                    FragmentTransaction transaction = mFragmentActivity.getSupportFragmentManager().beginTransaction();
                    // replace removes whatever fragment is in the container view, so the container
                    // id must be set for any non-offline, non-web resource.
                    transaction.replace(mCurrentConfig.mContainerId, playerDialogFragment, playerDialogFragment.generateTag());
                    // Committing with state loss allowed avoids an exception when the activity has
                    // already saved its state.
                    transaction.commitAllowingStateLoss();
                }
            } else {
                // Case.Other : 已经打开并在播放着
                if (mCurrentConfig != null && mCurrentConfig.mPlatformResource.getType() == config.mPlatformResource.getType()) {
                    // Case.1 : 资源类型与当前相同，直接在当前播放器中播放。
                    mCurrentConfig = config;

                    // Case.1 keeps the running player's own mode (its isFullScreen) instead of the
                    // computed fullScreen. It calls start without stop, unlike Case.2.
                    Bundle bundle =
                            buildPlayerBundle(mCurrentConfig, sCoursePlayerSoftReference.get().isFullScreen(), location);
                    sCoursePlayerSoftReference.get().start(bundle);
                } else {
                    if (config.mPlatformResource.getType() == ResourceType.LESSON_URL
                            || config.mPlatformResource.getType() == ResourceType.LESSON_NDR_URL
                            || config.mPlatformResource.getType() == ResourceType.LESSON_SCORM) {
                        // Case 关闭播放器，打开网页页面
                        stop();
                        // stop() clears mCurrentConfig, and the recursive call goes through
                        // isRunning again. It reaches the WebViewActivity branch only once
                        // sCoursePlayerSoftReference is null.
                        playResource(config, location);
                    } else if ((fullScreen && sCoursePlayerSoftReference.get() instanceof FullScreenPlayerDialogFragment) || (!fullScreen && sCoursePlayerSoftReference.get() instanceof SimplePlayerDialogFragment)) {
                        // Case.2 : 当前播放器类型匹配，切换资源。
                        mCurrentConfig = config;

                        // Case.2: the player kind already matches the computed mode, so the same
                        // container is stopped and restarted with the new resource.
                        Bundle bundle =
                                buildPlayerBundle(mCurrentConfig, sCoursePlayerSoftReference.get().isFullScreen(), location);
                        sCoursePlayerSoftReference.get().stop();
                        sCoursePlayerSoftReference.get().start(bundle);
                    } else {
                        // Case.3 : 播放器切换了
                        if (sCoursePlayerSoftReference.get() instanceof AbsPlayerDialogFragment) {
                            AbsPlayerDialogFragment playerDialogFragment =
                                    (AbsPlayerDialogFragment) sCoursePlayerSoftReference.get();
                            // When leaving a landscape full-screen player for a non-full-screen
                            // target, the caller's config is changed to isLandscape.
                            // buildPlayerBundle then writes "fullScreen" true, keeping the
                            // landscape view.
                            if (playerDialogFragment.isOrientationLandscape() && !fullScreen
                                    && sCoursePlayerSoftReference.get() instanceof FullScreenPlayerDialogFragment) {
                                config.isLandscape = true;
                            }
                        }

                        // Clearing both the static reference and mCurrentConfig makes the
                        // recursive call take Case.0 and build a fragment of the newly chosen
                        // kind.
                        stopSilence();
                        playResource(config, location);
                    }
                }
            }
        }
    }

    /**
     * 根据配置，获取全屏类型
     *
     * @param config
     */
    private boolean getFullScreenType(Config config) {
        // 根据条件配置，最终确定当前打开资源应使用那种播放器进行播放。
        boolean fullScreen = false;
        // mFullScreen is a bit mask: 0 means never, 7 means always, bit 1 covers videos, bit 2
        // documents, and bit 4 exercises and quizzes. Example: 5 (1|4) gives true for a video
        // (5&1=1), false for a document (5&2=0) and true for a quiz (5&4=4). Other resource types
        // are full screen only with 7.
        if (config.mFullScreen != 0) {
            if (config.mFullScreen == 7) {
                fullScreen = true;
            } else if (config.mPlatformResource.getType() == ResourceType.LESSON_VIDEO
                    || config.mPlatformResource.getType() == ResourceType.LESSON_NDR_VIDEO) {
                fullScreen = (config.mFullScreen & 1) == 1;
            } else if (config.mPlatformResource.getType() == ResourceType.LESSON_DOCUMENT
                    || config.mPlatformResource.getType() == ResourceType.LESSON_NDR_DOCUMENT) {
                fullScreen = (config.mFullScreen & 2) == 2;
            } else if (config.mPlatformResource.getType() == ResourceType.LESSON_EXERCISE
                    || config.mPlatformResource.getType() == ResourceType.LESSON_NDR_EXERCISE
                    || config.mPlatformResource.getType() == ResourceType.LESSON_QUIZ) {
                fullScreen = (config.mFullScreen & 4) == 4;
            }
        }

        return fullScreen;
    }

    /**
     * 停止指定资源的播放器，并退出。
     */
    public void stop() {
        // The referent's stop and finish are both called. The static reference itself stays set,
        // and only mCurrentConfig is cleared.
        if (sCoursePlayerSoftReference != null) {
            sCoursePlayerSoftReference.get().stop();
            sCoursePlayerSoftReference.get().finish();
        }

        mCurrentConfig = null;
    }

    private void stopSilence() {
        if (sCoursePlayerSoftReference != null) {
            sCoursePlayerSoftReference.get().stop();
            // finishSilence is used instead of finish when the player is being swapped rather than
            // closed by the user.
            sCoursePlayerSoftReference.get().finishSilence();
        }

        // Cleared even when no player was set, so the next playResource always takes the
        // first-open path.
        sCoursePlayerSoftReference = null;
        mCurrentConfig = null;
    }

    /**
     * Forwards the back press only while the weakly held container is still alive; otherwise it
     * does nothing.
     */
    public void onBackPressed() {
        if (sCoursePlayerSoftReference != null) {
            ICoursePlayerContainer container = sCoursePlayerSoftReference.get();
            if (container != null) {
                container.onBackPressed();
            }
        }
    }

    /**
     * The bundle keys are what the player containers receive on creation or in start. "fullScreen"
     * is true if either isLandscape or the fullScreen argument is true. ConfigBuilder never copies
     * an auto-full-screen value, so configs from build() carry false for "autoFullScreen".
     */
    private Bundle buildPlayerBundle(Config config, boolean fullScreen, long location) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("course", config.mPlatformCourseInfo);
        bundle.putSerializable("resource", config.mPlatformResource);
        bundle.putSerializable("scaleType", config.mScaleType);
        bundle.putInt("width", config.mMiniWidth);
        bundle.putInt("height", config.mMiniHeight);
        bundle.putBoolean("fullScreen", config.isLandscape || fullScreen);
        bundle.putBoolean("autoFullScreen", config.mAutoFullScreen);
        bundle.putString("pluginPath", config.mPluginPath);
        bundle.putString("userId", config.mUserId);
        bundle.putSerializable("exercisePlayer", config.mExercisePlayer);
        bundle.putLong("location", location);

        return bundle;
    }

    /**
     * With a task in the config, the resource to check is rebuilt from that task rather than taken
     * from the config. Without one, a task is looked up by type and uuid. Only video and document
     * types are checked; any other type passes.
     */
    private boolean checkDownloadFileType(Config config) {
        DownloadTask task = config.mDownloadTask;
        PlatformResource resource = config.mPlatformResource;

        if (task == null) {
            task = DownloadHelper.getDownloadTask(config.mPlatformResource.getType().toString(), config.mPlatformResource.getUuid());
        } else {
            ResourceProvider provider = new ResourceProvider(task);
            resource = provider.getPlatformResource();
        }

        if (task == null || resource == null) {
            return true;
        }

        if (resource.getType() == ResourceType.LESSON_VIDEO || resource.getType() == ResourceType.LESSON_NDR_VIDEO) {
            //检查下载下来的video文件类型是否和当前的播放器匹配
            return checkVideoFileType(task);
        } else if (resource.getType() == ResourceType.LESSON_DOCUMENT || resource.getType() == ResourceType.LESSON_NDR_DOCUMENT) {
            //检查下载下来的document文件类型是否和当前的播放器匹配。
            return checkDocumentFileType(task);
        }
        return true;
    }

    /**
     * 检查视频下载类型是否和当前的播放器匹配
     *
     * @param task
     * @return
     */
    private boolean checkVideoFileType(DownloadTask task) {
        // Only the first task resource whose extra data is "video" is checked. A task without one
        // passes.
        String uri = null;
        for (DownloadResource resource : task.getResources()) {
            if ("video".equals(resource.getExtraData())) {
                uri = resource.getUri();
                break;
            }
        }
        if (uri != null) {
            // The match is a plain substring test anywhere in the uri. The ORIGINAL engine rejects
            // "f4v", VLC and VLC_NEW reject "mp4", and other engines accept everything.
            EngineType mType = VideoEngineManager.getEngineType();
            if (mType == EngineType.ORIGINAL) {
                if (uri.indexOf("f4v") != -1) {
                    return false;
                }
            } else if (mType == EngineType.VLC || mType == EngineType.VLC_NEW) {
                if (uri.indexOf("mp4") != -1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查文档下载类型是否和当前的播放器匹配
     *
     * @param task
     * @return
     */
    private boolean checkDocumentFileType(DownloadTask task) {
        //1. 获取资源文件
        String uri = null;
        // Uses the first resource tagged "document"; without one, the check passes.
        for (DownloadResource resource : task.getResources()) {
            if ("document".equals(resource.getExtraData())) {
                uri = resource.getUri();
                break;
            }
        }
        if (uri != null) {
            //2. 取第一个仓库的扩展数据，即数据对应的文档资源
            ResourceRepository repository = task.getRepositories().get(0);
            String extraData = repository.getExtraData();
            try {
                // The repository extra data is JSON whose "repoExtraDataDocument" entry holds a
                // second JSON text mapped to DocumentResource. A missing key throws JSONException,
                // which is caught here.
                JSONObject jsonObject = new JSONObject(extraData);
                extraData = jsonObject.getString("repoExtraDataDocument");
                if (extraData != null) {
                    DocumentResource exData = DownloadHelper.getMapperInstance().readValue(extraData, DocumentResource.class);
                    //3. 文档类型为 1 时，检查下载下来的文件类型与当前的阅读器类型是否一致
                    if (exData.getDocumentType() == 1) {
                        String type = DownloadHelper.getDocType();
                        if (uri.indexOf(".pdf") != -1 && !type.equals("pdf")) {
                            return false;
                        }
                        if (uri.indexOf(".jpg") != -1 && !type.equals("image")) {
                            return false;
                        }
                    }
                }
            } catch (JSONException e) {
                // Every parse failure is logged and falls through to true, so the resource is
                // played as is.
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
     * One dialog per activity, found by its class-name tag. A visible one is left alone with its
     * old listener and config. An added but hidden one is replaced by a fresh instance. A found
     * instance that is not added is reused with the config it was built with.
     */
    private void showReDownloadDialog(Config config, ReDownloadDialogFragment.OnReDownloadListener listener) {
        ReDownloadDialogFragment dialog = (ReDownloadDialogFragment) mFragmentActivity.getSupportFragmentManager()
                .findFragmentByTag(ReDownloadDialogFragment.class.getSimpleName());

        if (dialog == null) {
            dialog = new ReDownloadDialogFragment(config);
        } else if (dialog.isVisible()) {
            return;
        }

        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
            dialog = new ReDownloadDialogFragment(config);
        }

        dialog.setOnReDownloadListener(listener);
        FragmentTransaction transaction = mFragmentActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, ReDownloadDialogFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Records a config without playing anything, so getCurrentConfig and isResourceOpening report
     * this resource as current.
     */
    public void setUnSupportResourceConfig(Config config) {
        this.mCurrentConfig = config;

    }

    public Config getCurrentConfig() {
        return mCurrentConfig;
    }

    public void clearCurrentConfig(PlatformResource resource) {
        // Clears only when the uuids match; the current resource must have a non-null uuid, and
        // the argument must be non-null.
        if (mCurrentConfig!=null && mCurrentConfig.mPlatformResource.getUuid().equals(resource.getUuid())){
            mCurrentConfig = null;
        }
    }


    /**
     * Fields left unset default to 0, false or null. build copies every field into a new Config,
     * so later setter calls do not affect configs already built.
     */
    public static class ConfigBuilder {
        /**
         * Id of the view that playResource replaces with the player fragment.
         */
        int mContainerId;

        PlatformCourseInfo mPlatformCourseInfo;

        PlatformResource mPlatformResource;

        /**
         * When set, checkDownloadFileType and the offline path use this task instead of a lookup;
         * offline playback requires it.
         */
        DownloadTask mDownloadTask;

        String mPluginPath;

        /**
         * Bit mask read by getFullScreenType: 1 video, 2 document, 4 exercise or quiz, 7 all
         * types.
         */
        int mFullScreen;

        boolean isLandscape;

        boolean mOffline;

        int mMiniWidth;

        int mMiniHeight;

        ScaleType mScaleType;

        String mUserId;

        private Class<? extends Fragment> mExercisePlayer;

        public ConfigBuilder setContainerId(int containerId) {
            this.mContainerId = containerId;
            return this;
        }

        public ConfigBuilder setPlatformCourseInfo(PlatformCourseInfo platformCourseInfo) {
            this.mPlatformCourseInfo = platformCourseInfo;
            return this;
        }

        public ConfigBuilder setPlatformResource(PlatformResource platformResource) {
            this.mPlatformResource = platformResource;
            return this;
        }

        public ConfigBuilder setDownloadTask(DownloadTask downloadTask) {
            this.mDownloadTask = downloadTask;
            return this;
        }

        public ConfigBuilder setPluginPath(String pluginPath) {
            this.mPluginPath = pluginPath;
            return this;
        }

        public ConfigBuilder setOffline(boolean isOffline) {
            this.mOffline = isOffline;
            return this;
        }

        public ConfigBuilder setFullScreen(int fullScreen) {
            this.mFullScreen = fullScreen;
            return this;
        }

        public ConfigBuilder setLandscape(boolean isLandscape) {
            this.isLandscape = isLandscape;
            return this;
        }

        public ConfigBuilder setMiniSize(int miniWidth, int miniHeight) {
            this.mMiniWidth = miniWidth;
            this.mMiniHeight = miniHeight;
            return this;
        }

        public ConfigBuilder setScaleType(ScaleType scaleType) {
            this.mScaleType = scaleType;
            return this;
        }

        public ConfigBuilder setUserId(String userId) {
            this.mUserId = userId;
            return this;
        }

        public ConfigBuilder setExercisePlayer(Class<? extends Fragment> exercisePlayer) {
            this.mExercisePlayer = exercisePlayer;
            return this;
        }

        public Config build() {
            Config config = new Config();
            config.mContainerId = this.mContainerId;
            config.mPlatformCourseInfo = this.mPlatformCourseInfo;
            config.mPlatformResource = this.mPlatformResource;
            config.mDownloadTask = this.mDownloadTask;
            config.mPluginPath = this.mPluginPath;
            config.mOffline = this.mOffline;
            config.mFullScreen = this.mFullScreen;
            config.isLandscape = this.isLandscape;
            config.mMiniWidth = this.mMiniWidth;
            config.mMiniHeight = this.mMiniHeight;
            config.mScaleType = this.mScaleType;
            config.mUserId = this.mUserId;
            config.mExercisePlayer = mExercisePlayer;
            return config;
        }

        /**
         * 已废弃，设置不再生效。
         *
         * @deprecated
         * @param fitWidth
         */
        @Deprecated
        public ConfigBuilder setReaderFitWidth(boolean fitWidth) {
            // Ignores its argument and changes nothing.
            return this;
        }
    }

    /**
     * Its fields are read directly by the launcher. Besides setPlatformResource, playResource
     * itself may set isLandscape in Case.3.
     */
    public static class Config {
        int mContainerId;

        PlatformCourseInfo mPlatformCourseInfo;

        PlatformResource mPlatformResource;

        DownloadTask mDownloadTask;

        String mPluginPath;

        int mFullScreen;

        boolean isLandscape;

        boolean mOffline;

        int mMiniWidth;

        int mMiniHeight;

        boolean mAutoFullScreen;

        ScaleType mScaleType;

        String mUserId;

        private Class<? extends Fragment> mExercisePlayer;

        public void setPlatformResource(PlatformResource resource) {
            mPlatformResource = resource;
        }
    }
}
