/*
 * Holds what a player needs about one resource: the course info, the resource, a start location,
 * and quality and type settings. These are passed in for online use, or rebuilt from a download
 * task's stored JSON for offline use. getDownloadTask returns the stored task offline and
 * otherwise looks one up by resource type and uuid. getDataManager creates a StudyDataManager on
 * first use and returns the same one afterwards.
 */
package com.nd.hy.android.lesson.core.player.provider;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.service.StudyDataManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源提供类
 * <p/>
 */
public class ResourceProvider implements Serializable {

    private PlatformResource mPlatformResource;
    private PlatformCourseInfo mPlatformCourseInfo;
    private StudyDataManager mDataManager;
    /**
     * -1 marks "no position"; the document reader applies only a location of 0 or more.
     */
    private long mLocation = -1;
    /**
     * This field and type stay -1 until their setters are called.
     */
    private int quality = -1;
    private int type = -1;
    private DownloadTask mDownloadTask;

    boolean isOffline = false;

    public ResourceProvider(PlatformCourseInfo courseInfo, PlatformResource resource, long location) {
        mPlatformResource = resource;
        mPlatformCourseInfo = courseInfo;
        mLocation = location;
    }

    public ResourceProvider(DownloadTask downloadTask) {
        isOffline = true;
        this.mDownloadTask = downloadTask;
        // Reads the extra data of the first repository, so the task must have at least one; that
        // JSON holds the course info and the resource as nested JSON strings under two keys, each
        // mapped with the shared Jackson mapper.
        String extraDataJson = downloadTask.getRepositories().get(0).getExtraData();
        try {
            JSONObject jsonObject = new JSONObject(extraDataJson);
            String courseInfoString = jsonObject.getString("repoExtraDataPlatformCourseInfo");
            mPlatformCourseInfo = DownloadHelper.getMapperInstance().readValue(courseInfoString, PlatformCourseInfo
                    .class);
            String resString = jsonObject.getString("repoExtraDataPlatformResource");
            mPlatformResource = DownloadHelper.getMapperInstance().readValue(resString, PlatformResource.class);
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

    public ResourceProvider(PlatformCourseInfo courseInfo, PlatformResource resource) {

        // -1 means no start location.
        this(courseInfo, resource, -1);
    }

    public StudyDataManager getDataManager() {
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

    public DownloadTask getDownloadTask() {
        if(isOffline()) {
            return mDownloadTask;
        }else {
            // Online, the task is not cached but looked up on each call by the resource type's
            // name and the resource uuid.
            return DownloadHelper.getDownloadTask(mPlatformResource.getType().toString(), mPlatformResource
                    .getUuid());
        }
    }

    public int getQuality() {
        return quality;
    }

    public int getType() {
        return type;
    }

    /**
     * 视频清晰度
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOffline(){
        return isOffline;
    }

    public long getLocation() {
        return mLocation;
    }

    public void setLocation(long location) {
        mLocation = location;
    }
}
