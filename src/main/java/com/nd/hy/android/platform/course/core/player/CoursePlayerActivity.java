/*
 * Plays a downloaded course resource offline in a full-screen activity built around a CoursePlayer
 * view. beforeCreate reads the intent extras, loads the download task by id and parses its first
 * repository's extra data to get the resource type, which chooses the orientation. afterCreate
 * publishes the activity through CoursePlayerLauncher's static weak reference and, when a task was
 * found, calls open to configure and start the player. Back, stop and leaving full screen all end
 * playback.
 */
package com.nd.hy.android.platform.course.core.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseActivity;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class CoursePlayerActivity extends BaseCourseActivity implements ICoursePlayerContainer {

    public static final String BK_PLUGIN_PATH = "pluginPath";
    public static final String BK_SCALE_TYPE = "scaleType";
    public static final String BK_DOWNLOAD_TASK_ID = "downloadTaskId";
    public static final String BK_USER_ID = "userId";

    /**
     * This is always true: setFullScreen never assigns it and only stops playback.
     */
    protected boolean mIsFullScreen = true;
    private long taskId;
    private CoursePlayer mCoursePlayer;
    private String mPluginPath;
    private ScaleType mScaleType;
    private DownloadTask mDownloadTask;
    private ResourceType mResourceType;
    private String mUserId;

    /**
     * Configures the player for offline use with the task and resource type loaded in
     * beforeCreate, then opens the task. Only the first repository's extra data is read.
     */
    private void open() {
        String repoExtraData = mDownloadTask.getRepositories().get(0).getExtraData();

        CoursePlayer player = mCoursePlayer;
        player.stop();
        player.setDelegate(this);
        player.setResourceType(mResourceType);

        try {
            JSONObject jsonObject = new JSONObject(repoExtraData);
            String json = jsonObject.optString("repoExtraDataPlatformCourseInfo");
            // The cover comes from the course info when that key holds a non-empty string, and
            // from the download set info otherwise. A parse failure is printed and setup continues
            // without setting a cover.
            if(TextUtils.isEmpty(json)) {
                String noCourseJson = jsonObject.optString("repoExtraDataDownloadSetInfo");
                final DownloadSetInfo downloadSetInfo = DownloadManagerHelper.getMapperInstance().readValue(noCourseJson , DownloadSetInfo.class);
                player.setCover(downloadSetInfo.getCover());
            } else {
                final PlatformCourseInfo platformCourseInfo = DownloadHelper.getMapperInstance().readValue(json, PlatformCourseInfo.class);
                player.setCover(platformCourseInfo.getImageUrl());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        player.setOffline(true);
        player.setPluginPath(mPluginPath);
        player.setScaleType(mScaleType);
        player.setUserId(mUserId);

        //如果没有指定插件，则根据资源类型初始化默认插件
        if (mPluginPath == null) {
            if (mResourceType == ResourceType.VIDEO || mResourceType == ResourceType.NDR_VIDEO) {
                mPluginPath = "plt_vd_doc_and_exercise.xml";
            } else if (mResourceType == ResourceType.DOCUMENT || mResourceType == ResourceType.NDR_DOCUMENT) {
                mPluginPath = "hy_rd_configuration.xml";
            }
        }

        // The path is set again so the player receives the default chosen above; the earlier call
        // passed the raw extra.
        player.setPluginPath(mPluginPath);
        player.ready();
        player.start();

        // The player is readied and started before the provider built from the download task is
        // opened.
        player.open(new ResourceProvider(mDownloadTask));
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The reference is published before any early return so that CoursePlayerLauncher can
        // reach this activity. onDestroy clears it.
        CoursePlayerLauncher.sCoursePlayerSoftReference = new WeakReference<>(this);
        mCoursePlayer = (CoursePlayer) findViewById(R.id.cp_course_player);
        // With no task the player is never opened; beforeCreate has already called finish in that
        // case.
        if (mDownloadTask == null) {
            return;
        }
        open();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops the fragment state saved under the support library's key, so fragments are not
        // restored when the activity is recreated.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);

        mPluginPath = getIntent().getExtras().getString(BK_PLUGIN_PATH);
        mScaleType = (ScaleType) getIntent().getExtras().getSerializable(BK_SCALE_TYPE);
        taskId = getIntent().getExtras().getLong(BK_DOWNLOAD_TASK_ID);
        mUserId = getIntent().getExtras().getString(BK_USER_ID);
        mDownloadTask = DownloadTaskDao.getTask(taskId);

        if (mDownloadTask == null) {
            Log.e("CoursePlayerActivity", "download task not found");
            finish();
        }

        // Resource info is read from repoExtraDataPlatformResource, falling back to
        // repoExtraDataDownloadResource when that is empty. Any exception finishes the activity.
        try {
            String repoExtraData = mDownloadTask.getRepositories().get(0).getExtraData();
            JSONObject jsonObject = new JSONObject(repoExtraData);
            String json = jsonObject.optString("repoExtraDataPlatformResource");
            if(TextUtils.isEmpty(json)) {
                json = jsonObject.optString("repoExtraDataDownloadResource");
            }
            final PlatformResource platformResource = DownloadHelper.getMapperInstance().readValue(json, PlatformResource.class);
            mResourceType = platformResource.getType();
            // Video types are held in landscape following the sensor; every other type lets the
            // sensor choose freely.
            if(mResourceType == ResourceType.VIDEO || mResourceType == ResourceType.NDR_VIDEO) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CoursePlayerActivity", "download task PlatformResource not found");
            finish();
        }
    }

    /**
     * Does nothing, because playback begins in open.
     */
    @Override
    public void start(Bundle arguments) {
    }

    @Override
    protected boolean isNeedSetOrientation() {
        // The orientation is requested from the resource type in beforeCreate instead.
        return false;
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        // Leaving full screen ends playback. Requests to enter full screen are ignored.
        if (!isFullScreen) {
            stop();
        }
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_course_player;
    }

    @Override
    public void onBackPressed() {
        // Back only stops the player; it does not call finish here.
        stop();
    }

    @Override
    public void stop() {
        // The field is nulled after stopping, so repeated stop calls do nothing.
        if (mCoursePlayer != null) {
            mCoursePlayer.stop();
            mCoursePlayer = null;
        }
    }

    @Override
    public void finishSilence() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoursePlayerLauncher.sCoursePlayerSoftReference = null;
    }

    @Override
    public Activity getActivity() {
        // Returns this activity, which open also passes to the player as its delegate.
        return this;
    }


}
