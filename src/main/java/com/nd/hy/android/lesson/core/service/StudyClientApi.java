package com.nd.hy.android.lesson.core.service;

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
import com.nd.hy.android.lesson.data.model.VideoUrlVo;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

/**
 * The data a course study page asks for (course, catalog, knowledge, resources, plugins, PKs),
 * whatever platform serves it. Extends Serializable and Parcelable so implementations can be put
 * into an Intent or Bundle.
 */
public interface StudyClientApi extends Serializable, Parcelable {

    Observable<PlatformActionRule> requestActionRule(String businessCourseId);

    Observable<PlatformActionRule> queryActionRule(String businessCourseId);

    Observable<PanoramaResource> getPanoramaResource(String businessCourseId, String panoramaId);

    Observable<PlatformCatalogVo> getChapterCatalog(String businessCourseId);

    Observable<PlatformCatalogVo> bindChapterCatalog(String businessCourseId);

    Observable<List<PlatformCoursePk>> getCoursePks(String businessCourseId);

    Observable<List<PlatformCoursePk>> bindCoursePks(String businessCourseId);

    Observable<BusinessCoursePluginConfig> getPluginConfig(String businessCourseId, int type);

    Observable<List<PlatformKnowledgeVo>> bindKnowledge(String businessCourseId);

    Observable<List<PlatformKnowledgeVo>> getKnowledge(String businessCourseId);

    Observable<List<PlatformResourceVo>> getResourcesByLesson(String businessCourseId, String lessonId);

    Observable<List<PlatformResourceVo>> queryResourcesByLesson(String businessCourseId, String lessonId);

    Observable<List<PlatformResourceVo>> getResourceByKnowledge(String businessCourseId, String lessonId, String knowledgeId);

    Observable<List<PlatformResourceVo>> queryResourceByKnowledge(String businessCourseId, String lessonId, String knowledgeId);

    Observable<PlatformCourseInfo> getCourseInfo(String businessCourseId);

    Observable<VideoResource> getVideo(String businessCourseId, String videoId, boolean isWifi, ResourceType type, String lessonId, int videoPrincipal,int secryPrincipal);

    Observable<List<VideoUrlVo>> getVideoUrl(String businessCourseId, String videoId, int videoPrincipal, int secryPrincipal);

    Observable<DocumentResource> getDocument(String businessCourseId, String documentId, boolean isWifi, ResourceType type);

    Observable<UrlResource> getUrl(String businessCourseId, String resourceId);

    Observable<VRResource> getVR(String businessCourseId, String resourceId);

    Observable<PlatformCourseInfo> bindCourseInfo(String businessCourseId);

}
