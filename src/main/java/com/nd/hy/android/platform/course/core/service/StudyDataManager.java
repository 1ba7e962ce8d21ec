/*
 * Course data manager that forwards each request to the StudyClientApi returned by getApi() from
 * BaseManager and returns its Observable unchanged. It is Parcelable by way of Java serialization:
 * writeToParcel stores the whole object with writeSerializable, and CREATOR reads it back and
 * casts it. Everything it holds must therefore be serializable for a parcel round trip to succeed.
 */
package com.nd.hy.android.platform.course.core.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.PanoramaResource;
import com.nd.hy.android.platform.course.core.model.resource.UrlResource;
import com.nd.hy.android.platform.course.core.model.resource.VRResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;

import java.io.Serializable;

import rx.Observable;

public class StudyDataManager extends BaseManager implements Parcelable, Serializable {

    /**
     * CREATOR is the field Android looks up to rebuild the object from a parcel; its read must
     * mirror writeToParcel.
     */
    public static final Parcelable.Creator<StudyDataManager> CREATOR = new Parcelable.Creator<StudyDataManager>() {
        public StudyDataManager createFromParcel(Parcel source) {
            // The cast assumes the parcel holds a StudyDataManager written by writeToParcel; the
            // result is a new deserialized copy, not the original instance.
            return (StudyDataManager) source.readSerializable();
        }

        public StudyDataManager[] newArray(int size) {
            return new StudyDataManager[size];
        }
    };


    /**
     * Each method adds no logic of its own, so errors, threading and caching come entirely from
     * the injected api.
     */
    public Observable<PlatformCourseInfo> bindCourseInfo(String courseId) {
        return getApi().bindCourseInfo(courseId);
    }

    public Observable<PlatformCatalog> bindRootCatalog(String courseId, String orgId) {
        return getApi().bindRootCatalog(courseId, orgId);
    }

    public Observable<CourseInfo> getCourseInfo(String courseId) {
        return getApi().getCourseInfo(courseId);
    }

    public Observable<PlatformCatalog> getRootCatalog(String courseId, String orgId) {
        return getApi().getRootCatalog(courseId, orgId);
    }

    public Observable<VideoResource> getVideo(String courseId, String resId, boolean isOrg, ResourceType type) {
        return getApi().getVideo(courseId, resId, isOrg, type);
    }

    public Observable<DocumentResource> getDocument(String courseId, String resId, boolean isOrg, ResourceType type) {
        return getApi().getDocument(courseId, resId, isOrg, type);
    }

    public Observable<UrlResource> getUrl(String courseId, String resId) {
        return getApi().getUrl(courseId, resId);
    }

    public Observable<VRResource> getVR(String courseId, String resId) {
        return getApi().getVR(courseId, resId);
    }

    public Observable<PlatformActionRule> requestActionRule(String courseId) {
        return getApi().requestActionRule(courseId);
    }

    public Observable<PlatformActionRule> queryActionRule(String courseId) {
        return getApi().queryActionRule(courseId);
    }

    public Observable<PanoramaResource> getPanoramaResource(String courseId, String resourceId){
        return getApi().getPanoramaResource(courseId, resourceId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are ignored; writing this as a Serializable is what lets CREATOR restore it with
        // readSerializable.
        dest.writeSerializable(this);
    }
}
