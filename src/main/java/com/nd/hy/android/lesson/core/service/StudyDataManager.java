/*
 * Gives callers one object for loading course data. Every query method forwards its arguments
 * unchanged to the same-named StudyClientApi method injected by BaseManager and returns that
 * Observable, adding no caching, threading or error handling. The class is both Serializable and
 * Parcelable, and the parcel form is Java serialization of the whole object. Because BaseManager
 * is not Serializable, its injected mApi field is not written; on deserialization Java runs
 * BaseManager's no-argument constructor, which injects a fresh StudyClientApi.
 */
package com.nd.hy.android.lesson.core.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.lesson.core.model.PlatformActionRule;
import com.nd.hy.android.lesson.core.model.PlatformCatalogVo;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformCoursePk;
import com.nd.hy.android.lesson.core.model.PlatformKnowledgeVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.model.resource.PanoramaResource;
import com.nd.hy.android.lesson.core.model.resource.UrlResource;
import com.nd.hy.android.lesson.core.model.resource.VRResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.ResourceType;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public class StudyDataManager extends BaseManager implements Parcelable, Serializable {

    /**
     * Reads back the object written by writeToParcel; the single readSerializable call matches the
     * single writeSerializable call.
     */
    public static final Parcelable.Creator<StudyDataManager> CREATOR = new Parcelable.Creator<StudyDataManager>() {
        @Override
        public StudyDataManager createFromParcel(Parcel source) {
            // The cast holds only for parcels produced by writeToParcel, which stores this object
            // itself as the one serializable value.
            return (StudyDataManager) source.readSerializable();
        }

        @Override
        public StudyDataManager[] newArray(int size) {
            return new StudyDataManager[size];
        }
    };

    /**
     * The bind, get and query variants call different StudyClientApi methods; any difference
     * between them lies in that interface, not here.
     */
    public Observable<PlatformCatalogVo> bindChapterCatalog(String courseId) {
        return getApi().bindChapterCatalog(courseId);
    }

    public Observable<PlatformCatalogVo> getChapterCatalog(String courseId) {
        return getApi().getChapterCatalog(courseId);
    }

    public Observable<List<PlatformCoursePk>> bindCoursePks(String courseId) {
        return getApi().bindCoursePks(courseId);
    }

    public Observable<List<PlatformCoursePk>> getCoursePks(String courseId) {
        return getApi().getCoursePks(courseId);
    }

    public Observable<List<PlatformKnowledgeVo>> bindKnowledge(String courseId) {
        return getApi().bindKnowledge(courseId);
    }

    public Observable<List<PlatformKnowledgeVo>> getKnowledge(String courseId) {
        return getApi().getKnowledge(courseId);
    }

    public Observable<List<PlatformResourceVo>> getResourcesByLesson(String courseId, String lessonId) {
        return getApi().getResourcesByLesson(courseId, lessonId);
    }

    public Observable<List<PlatformResourceVo>> queryResourcesByLesson(String courseId, String lessonId) {
        return getApi().queryResourcesByLesson(courseId, lessonId);
    }

    public Observable<List<PlatformResourceVo>> getResourceByKnowledge(String courseId, String knowledgeId, String type) {
        return getApi().getResourceByKnowledge(courseId, knowledgeId, type);
    }

    public Observable<List<PlatformResourceVo>> queryResourceByKnowledge(String courseId, String knowledgeId, String type) {
        return getApi().queryResourceByKnowledge(courseId, knowledgeId, type);
    }

    public Observable<PlatformCourseInfo> bindCourseInfo(String courseId) {
        return getApi().bindCourseInfo(courseId);
    }

    public Observable<PlatformCourseInfo> getCourseInfo(String courseId) {
        return getApi().getCourseInfo(courseId);
    }

    /**
     * Arguments are passed in the same order, including the offline flag, network and the two time
     * values.
     */
    public Observable<VideoResource> getVideo(String courseId, String resourceId, boolean isOffline, ResourceType resourceType, String network, int iCurrentTime, int iDefaultTime) {
        return getApi().getVideo(courseId, resourceId, isOffline, resourceType, network, iCurrentTime, iDefaultTime);
    }

    public Observable<DocumentResource> getDocument(String courseId, String resourceId, boolean isOffline, ResourceType resourceType) {
        return getApi().getDocument(courseId, resourceId, isOffline, resourceType);
    }

    public Observable<UrlResource> getUrl(String courseId, String resourceId) {
        return getApi().getUrl(courseId, resourceId);
    }

    public Observable<VRResource> getVR(String courseId, String resourceId) {
        return getApi().getVR(courseId, resourceId);
    }

    public Observable<PlatformActionRule> requestActionRule(String courseId) {
        return getApi().requestActionRule(courseId);
    }

    public Observable<PlatformActionRule> queryActionRule(String courseId) {
        return getApi().queryActionRule(courseId);
    }

    public Observable<PanoramaResource> getPanoramaResource(String courseId, String resourceId) {
        return getApi().getPanoramaResource(courseId, resourceId);
    }

    public Observable<BusinessCoursePluginConfig> getPluginConfig(String courseId, int bizType){
        return getApi().getPluginConfig(courseId, bizType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the correct flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole manager through Java serialization, so every serializable field a
        // subclass adds must itself be serializable for this to succeed.
        dest.writeSerializable(this);
    }
}
