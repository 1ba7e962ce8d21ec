/*
 * Bundles what a player needs about one resource: its course info, the resource itself or a video,
 * a saved playback location and its download task. Online providers are built from course info
 * plus a resource or a video. The offline provider rebuilds the course info and resource from the
 * JSON stored with a download task. getDownloadTask returns the stored task when offline and
 * otherwise looks it up by the resource, so callers can check whether a local copy exists.
 */
package com.nd.hy.android.platform.course.core.player.provider;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.video.core.model.Video;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceProvider implements Serializable {

    private PlatformCourseInfo mPlatformCourseInfo;

    private PlatformResource mPlatformResource;

    private Video mVideo;

    private StudyDataManager mDataManager;

    private DownloadTask mDownloadTask;

    /**
     * Only the download-task constructor sets this, and nothing sets it back.
     */
    boolean isOffline = false;

    /**
     * -1 means no saved position; the document reader applies the location only when it is zero or
     * more.
     */
    private long mLocation = -1;

    public ResourceProvider(PlatformCourseInfo platformCourseInfo, PlatformResource platformResource, long location) {
        mPlatformResource = platformResource;
        mPlatformCourseInfo = platformCourseInfo;
        mLocation = location;
    }

    public ResourceProvider(PlatformCourseInfo platformCourseInfo, Video video, long location) {
        mVideo = video;
        mPlatformCourseInfo = platformCourseInfo;
        mLocation = location;
    }

    public ResourceProvider(DownloadTask downloadTask) {
        isOffline = true;
        mDownloadTask = downloadTask;
        try {
            // Only the first repository of the task is read, and its extra data must parse as a
            // JSON object.
            ResourceRepository resourceRepository = downloadTask.getRepositories().get(0);
            String repoExtraData = resourceRepository.getExtraData();
            JSONObject jsonObject = new JSONObject(repoExtraData);

            String coursInfo = jsonObject.optString("repoExtraDataPlatformCourseInfo");
            // 这里兼容下以前没有PlatformCourseInfo的情况
            if (TextUtils.isEmpty(coursInfo)) {
                // Older path: the course info is nested in the DownloadSetInfo extra data, under a
                // key equal to the simple class name "PlatformCourseInfo".
                String coursSetInfo = jsonObject.optString("repoExtraDataDownloadSetInfo");
                DownloadSetInfo downloadSetInfo = DownloadManagerHelper.getMapperInstance()
                        .readValue(coursSetInfo, DownloadSetInfo.class);

                JSONObject extra = new JSONObject(downloadSetInfo.getExtraData());
                coursInfo = extra.optString(PlatformCourseInfo.class.getSimpleName());
            }
            mPlatformCourseInfo = DownloadHelper.getMapperInstance().readValue(coursInfo, PlatformCourseInfo.class);

            String resource = jsonObject.optString("repoExtraDataPlatformResource");
            // 兼容下以前的存储字段
            if (TextUtils.isEmpty(resource)) {
                resource = jsonObject.optString("repoExtraDataDownloadResource");
            }
            mPlatformResource = DownloadHelper.getMapperInstance().readValue(resource, PlatformResource.class);

        } catch (JSONException e) {
            // Parse failures are only printed, so any field not yet assigned stays null; for
            // example, unparsable extra data leaves both the course info and the resource null.
            // mVideo is never set on this path.
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ResourceProvider(PlatformCourseInfo platformCourseInfo, PlatformResource platformResource) {
        // Uses -1 so that no location is known.
        this(platformCourseInfo, platformResource, -1);
    }

    public StudyDataManager getDataManager() {
        // Created lazily on first use and then reused for the life of this provider.
        if (mDataManager == null) {
            mDataManager = new StudyDataManager();
        }
        return mDataManager;
    }

    public PlatformCourseInfo getPlatformCourseInfo() {
        return mPlatformCourseInfo;
    }

    public PlatformResource getPlatformResource() {
        return mPlatformResource;
    }

    public Video getVideo() {
        return mVideo;
    }

    public DownloadTask getDownloadTask() {
        if (isOffline()) {
            return mDownloadTask;
        } else {
            if (mPlatformResource != null) {
                // In pad mode the task is looked up by resource type and uuid; otherwise the
                // shared task filter is used with a key made of the resource level, a comma and
                // the uuid, so level 2 and uuid "abc" give "2,abc".
                return CourseDeviceModeUtil.isPad() ? DownloadHelper.getDownloadTask(mPlatformResource.getType(),
                        mPlatformResource.getUuid()) : DownloadManagerHelper.getDownloadTask
                        (BaseCourseStudyActivity.downloadTaskFilter, mPlatformResource.getType().getResLevel() + ","
                                + mPlatformResource.getUuid());
            }
        }
        // Also reached by an online provider built from a video, where mPlatformResource is null.
        return null;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public long getLocation() {
        return mLocation;
    }

    public void setLocation(long location) {
        mLocation = location;
    }
}
