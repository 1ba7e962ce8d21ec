/*
 * Contract for the course data source: each method takes course and resource ids and returns an
 * RxJava Observable of the matching model. It covers course info, the root catalog, action rules,
 * and the video, document, URL, VR and panorama resources.
 */
package com.nd.hy.android.platform.course.core.service;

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

/**
 * Extending Serializable and Parcelable lets an implementation travel inside a parcel along with
 * the StudyDataManager that holds it, which writes itself with Java serialization.
 */
public interface StudyClientApi extends Serializable, Parcelable {

    Observable<PlatformCourseInfo> bindCourseInfo(String courseId);

    Observable<PlatformCatalog> bindRootCatalog(String courseId, String orgId);

    Observable<PlatformCatalog> getRootCatalog(String courseId, String orgId);

    /**
     * StudyDataManager passes the isOrg flag and the ResourceType through unchanged, so their
     * meaning is set by the implementation.
     */
    Observable<VideoResource> getVideo(String courseId, String resId, boolean isOrg, ResourceType type);

    Observable<DocumentResource> getDocument(String courseId, String resId, boolean isOrg, ResourceType type);

    Observable<UrlResource> getUrl(String courseId, String resId);

    Observable<VRResource> getVR(String courseId, String resId);

    Observable<PlatformActionRule> requestActionRule(String courseId);

    Observable<PlatformActionRule> queryActionRule(String courseId);

    Observable<CourseInfo> getCourseInfo(String courseId);

    Observable<PanoramaResource> getPanoramaResource(String courseId, String resourceId);

}
