/*
 * Plays a downloaded course resource offline in a CoursePlayer view. beforeCreate reads the plugin
 * path, scale type, download task id and user id from the intent extras, loads the DownloadTask,
 * and takes the resource type from the first repository's extra-data JSON to pick the screen
 * orientation. afterCreate registers the activity in CoursePlayerLauncher's static weak reference,
 * finds the player view and calls open, which configures the player and hands it a
 * ResourceProvider built on the task. Back press and setFullScreen(false) go through stop, which
 * stops the player and drops it, and onDestroy clears the static reference.
 */
package com.nd.hy.android.lesson.core.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.widget.CoursePlayer;
import com.nd.hy.android.lesson.core.views.base.BaseCourseActivity;
import com.nd.hy.android.lesson.data.model.ResourceType;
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
     * Starts true and this class never assigns it again, so isFullScreen reports true unless a
     * subclass changes it.
     */
    protected boolean mIsFullScreen = true;
    private String mPluginPath;
    private ScaleType mScaleType;
    private long taskId;
    private CoursePlayer mCoursePlayer;
    private ResourceType mResourceType;
    private DownloadTask mDownloadTask;
    private String mUserId;

    private void open() {
        // Only the first repository is read; its extra data is a JSON object whose keys hold
        // further JSON strings for the course info and the resource.
        String json = mDownloadTask.getRepositories().get(0).getExtraData();
        mCoursePlayer.stop();
        mCoursePlayer.setDelegate(this);
        mCoursePlayer.setResourceType(mResourceType);

        try {
            // The value under this key is itself JSON, mapped into PlatformCourseInfo; a failure
            // here only loses the cover image and setup continues.
            json = new JSONObject(json).getString("repoExtraDataPlatformCourseInfo");
            PlatformCourseInfo info = DownloadHelper.getMapperInstance().readValue(json, PlatformCourseInfo.class);
            mCoursePlayer.setCover(info.getImageUrl());
        } catch (Exception e){
            e.printStackTrace();
        }
        mCoursePlayer.setOffline(true);
        mCoursePlayer.setPluginPath(mPluginPath);
        mCoursePlayer.setScaleType(mScaleType);
        mCoursePlayer.setUserId(mUserId);
        // With no plugin path from the intent, a default is chosen by type: both video types get
        // plt_vd_doc_and_exercise.xml, both document types get hy_rd_configuration.xml, and any
        // other type leaves it null.
        if(mPluginPath == null){
            if (mResourceType == ResourceType.LESSON_VIDEO || mResourceType == ResourceType.LESSON_NDR_VIDEO) {
                mPluginPath = "plt_vd_doc_and_exercise.xml";
            } else if (mResourceType == ResourceType.LESSON_DOCUMENT || mResourceType == ResourceType.LESSON_NDR_DOCUMENT) {
                mPluginPath = "hy_rd_configuration.xml";
            }
        }

        mCoursePlayer.setPluginPath(mPluginPath);
        // The player is readied and started before the resource provider is opened.
        mCoursePlayer.ready();
        mCoursePlayer.start();
        mCoursePlayer.open(new ResourceProvider(mDownloadTask));
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Set before the null check, so even an activity that is already finishing stays reachable
        // through the launcher until onDestroy clears it.
        CoursePlayerLauncher.sCoursePlayerSoftReference = new WeakReference<>(this);
        mCoursePlayer = (CoursePlayer) findViewById(R.id.cp_course_player);
        // Null when beforeCreate found no stored task for the id from the intent.
        if (mDownloadTask == null) {
            // The activity is already finishing; there is nothing to play.
            return;
        }
        open();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keep fragments from being restored along with the saved state.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        mPluginPath = getIntent().getExtras().getString(BK_PLUGIN_PATH);
        mScaleType =(ScaleType)getIntent().getExtras().getSerializable(BK_SCALE_TYPE);
        // getLong yields 0 when the extra is absent, and that 0 is then looked up as a task id.
        this.taskId = getIntent().getExtras().getLong(BK_DOWNLOAD_TASK_ID);
        this.mUserId = getIntent().getExtras().getString(BK_USER_ID);
        this.mDownloadTask = DownloadTaskDao.getTask(taskId);
        if (mDownloadTask == null) {
            Log.e(CoursePlayerActivity.class.getSimpleName(), "download task not found");
            finish();
        }
        try {
            String json = mDownloadTask.getRepositories().get(0).getExtraData();
            // The resource type read here feeds both the orientation below and the plugin and
            // player setup in open.
            json = new JSONObject(json).getString("repoExtraDataPlatformResource");
            PlatformResource resource = DownloadHelper.getMapperInstance().readValue(json, PlatformResource.class);
            this.mResourceType = resource.getType();
            if(mResourceType == ResourceType.LESSON_VIDEO || mResourceType == ResourceType.LESSON_NDR_VIDEO){
                // Video resources are locked to landscape, turning with the sensor; every other
                // type follows the sensor freely.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(CoursePlayerActivity.class.getSimpleName(), "download task PlatformResource not found");
            finish();
        }
    }

    @Override
    public void setFullScreen(boolean val) {
        // Only leaving full screen has an effect; passing true does nothing.
        if (!val) {
            stop();
        }
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_lesson_course_player;
    }

    @Override
    public void onBackPressed() {
        // Back press only stops the player; super is not called, so the activity itself is not
        // finished here.
        stop();
    }

    @Override
    public void stop() {
        // The null check makes repeated calls harmless: after the first call mCoursePlayer is null
        // and later calls do nothing.
        if(mCoursePlayer != null){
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
        // Clearing the launcher's reference on destroy keeps it from pointing at a dead activity.
        CoursePlayerLauncher.sCoursePlayerSoftReference = null;
    }

    @Override
    public void start(Bundle bundle) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
