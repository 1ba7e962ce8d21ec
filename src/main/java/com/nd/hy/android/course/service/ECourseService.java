/*
 * Implements StudyClientApi by loading course data from per-type stores and converting each store
 * model into the platform model the caller expects. Most getters take a store observable (network,
 * query or bind) and add a map step; a null store item maps to a null emission instead of an
 * error. The bind variants capture the user id at call time and defer building the store
 * observable until subscription. They then drop any emitted item whose user or course no longer
 * matches. The service is Parcelable: it writes itself with writeSerializable and is read back
 * with readSerializable and a cast.
 */
package com.nd.hy.android.course.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseDoc;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseUrl;
import com.nd.hy.android.elearning.course.data.model.CourseVR;
import com.nd.hy.android.elearning.course.data.model.CourseVideo;
import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.PanoramaResource;
import com.nd.hy.android.platform.course.core.model.resource.UrlResource;
import com.nd.hy.android.platform.course.core.model.resource.VRResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.service.StudyClientApi;
import com.nd.hy.android.platform.course.core.service.store.CourseActionRuleStore;
import com.nd.hy.android.platform.course.core.service.store.CourseCatalogStore;
import com.nd.hy.android.platform.course.core.service.store.CourseDocStore;
import com.nd.hy.android.platform.course.core.service.store.CourseInfoStore;
import com.nd.hy.android.platform.course.core.service.store.CoursePanoramaResourceStore;
import com.nd.hy.android.platform.course.core.service.store.CourseUrlStore;
import com.nd.hy.android.platform.course.core.service.store.CourseVRStore;
import com.nd.hy.android.platform.course.core.service.store.CourseVideoStore;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MapPlatformUtil;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Desc: e课程Api实现
 */
public class ECourseService implements StudyClientApi {

    @Override
    public Observable<PlatformActionRule> requestActionRule(String courseId) {
        // Uses the store's network() call, while queryActionRule below uses query(); both key the
        // store by course id and current user id and share mapActionRule.
        return mapActionRule(CourseActionRuleStore.get(courseId, CourseUCManager.getUserId()).network());
    }

    @Override
    public Observable<PlatformActionRule> queryActionRule(String courseId) {
        return mapActionRule(CourseActionRuleStore.get(courseId, CourseUCManager.getUserId()).query());
    }

    @Override
    public Observable<PanoramaResource> getPanoramaResource(String courseId, String panoramaResId) {

        // The store model and the platform model share the simple name PanoramaResource, so the
        // store type is written fully qualified; fields are copied one by one, not through
        // MapPlatformUtil.
        return CoursePanoramaResourceStore.get(courseId, panoramaResId)
                .network()
                .map(new Func1<com.nd.hy.android.elearning.course.data.model.PanoramaResource,
                        PanoramaResource>() {
                    @Override
                    public PanoramaResource call(com.nd.hy.android.elearning
                            .course.data.model.PanoramaResource resource) {
                        // A null from the store becomes a null emission, matching the other
                        // getters.
                        if (resource == null) {
                            return null;
                        }
                        PanoramaResource result = new PanoramaResource();
                        result.setId(resource.getId());
                        result.setTitle(resource.getTitle());
                        result.setDescription(resource.getDescription());
                        result.setLanguage(resource.getLanguage());
                        result.setPriview(resource.getPriview());
                        result.setType(resource.getType());
                        result.setSize(resource.getSize());
                        result.setUrls(resource.getUrls());
                        result.setCreateTime(resource.getCreateTime());
                        result.setUpdateTime(resource.getUpdateTime());

                        return result;
                    }
                });
    }

    @Override
    public Observable<CourseInfo> getCourseInfo(String courseId) {
        // Unlike the other getters, this emits the store's CourseInfo without mapping it to a
        // platform type.
        return CourseInfoStore.get(courseId, CourseUCManager.getUserId()).network();
    }

    @Override
    public Observable<PlatformCatalog> getRootCatalog(String courseId, final String selectedCatalogId) {
        return CourseCatalogStore.get(courseId, CourseUCManager.getUserId())
                .network()
                .map(new Func1<CourseCatalog, PlatformCatalog>() {

                    @Override
                    public PlatformCatalog call(CourseCatalog courseCatalog) {
                        if (courseCatalog != null) {
                            // Passes null as the second argument and the caller's
                            // selectedCatalogId, the same call bindRootCatalog makes.
                            return MapPlatformUtil.mapPlatformCatalog(courseCatalog, null, selectedCatalogId);
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<VideoResource> getVideo(final String courseId, final String videoId, boolean fromCache, ResourceType type) {
        // Only VIDEO and NDR_VIDEO reach the store; any other type emits a single null, e.g.
        // getVideo("c1", "v1", false, ResourceType.DOCUMENT) emits null without a request.
        if (type == ResourceType.VIDEO || type == ResourceType.NDR_VIDEO) {
            return getObservableVideoResource(CourseVideoStore.get(courseId, videoId, fromCache).network(), courseId, videoId);
        }
        return Observable.just(null);
    }

    @Override
    public Observable<DocumentResource> getDocument(final String courseId, final String documentId, boolean fromCache, ResourceType type) {
        // Only DOCUMENT and NDR_DOCUMENT reach the store; for every other type the result is a
        // single null emission.
        if (type == ResourceType.DOCUMENT || type == ResourceType.NDR_DOCUMENT) {
            return getObservableDocumentResource(CourseDocStore.get(courseId, documentId, fromCache).network(), documentId);
        }
        return Observable.just(null);
    }

    @Override
    public Observable<UrlResource> getUrl(String courseId, String urlId) {
        // Maps through MapPlatformUtil.mapUrlResource; a null CourseUrl becomes a null emission.
        return CourseUrlStore.get(courseId, urlId).network()
                .map(new Func1<CourseUrl, UrlResource>() {
                    @Override
                    public UrlResource call(CourseUrl courseUrl) {
                        if (courseUrl != null) {
                            return MapPlatformUtil.mapUrlResource(courseUrl);
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<VRResource> getVR(String courseId, String vrId) {
        // Same shape as getUrl, using the VR store and MapPlatformUtil.mapVRResource.
        return CourseVRStore.get(courseId, vrId).network()
                .map(new Func1<CourseVR, VRResource>() {
                    @Override
                    public VRResource call(CourseVR courseVR) {
                        if (courseVR != null) {
                            return MapPlatformUtil.mapVRResource(courseVR);
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<PlatformCourseInfo> bindCourseInfo(final String courseId) {
        // Captured when the method is called, so later emissions can be checked against the user
        // who asked for them.
        final String bindUserId = CourseUCManager.getUserId();
        // defer builds the store's bind observable at each subscription, not when bindCourseInfo
        // is called.
        return Observable.defer(new Func0<Observable<CourseInfo>>() {
            @Override
            public Observable<CourseInfo> call() {
                return CourseInfoStore.get(courseId, bindUserId).bind();
            }
        }).map(new Func1<CourseInfo, PlatformCourseInfo>() {
            @Override
            public PlatformCourseInfo call(CourseInfo courseInfo) {
                if (courseInfo != null) {
                    String userId = CourseUCManager.getUserId();
                    String currentCourseId = courseInfo.getId();
                    //操作有效性校验
                    if (bindUserId.equals(userId) && courseId.equals(currentCourseId)) {
                        return MapPlatformUtil.mapPlatformCourseInfo(courseInfo, courseId);
                    }
                }

                return null;
            }
        });
    }

    @Override
    public Observable<PlatformCatalog> bindRootCatalog(final String courseId, final String selectedCatalogId) {
        // Same pattern as bindCourseInfo, applied to the catalog store: user id captured now,
        // store observable deferred, mismatches mapped to null.
        final String bindUserId = CourseUCManager.getUserId();
        return Observable.defer(new Func0<Observable<CourseCatalog>>() {
            @Override
            public Observable<CourseCatalog> call() {
                return CourseCatalogStore.get(courseId, bindUserId).bind();
            }
        }).map(new Func1<CourseCatalog, PlatformCatalog>() {
            @Override
            public PlatformCatalog call(CourseCatalog courseCatalog) {
                if (courseCatalog != null) {
                    String userId = CourseUCManager.getUserId();
                    String currentId = courseCatalog.getId();
                    //操作有效性校验
                    if (bindUserId.equals(userId) && courseId.equals(currentId)) {
                        return MapPlatformUtil.mapPlatformCatalog(courseCatalog, null, selectedCatalogId);
                    }
                }

                return null;
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object is written as a Serializable; CREATOR reads it back with readSerializable and
        // casts it to ECourseService.
        dest.writeSerializable(this);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ECourseService> CREATOR = new Parcelable.Creator<ECourseService>() {
        @Override
        public ECourseService createFromParcel(Parcel source) {
            return (ECourseService) source.readSerializable();
        }

        @Override
        public ECourseService[] newArray(int size) {
            return new ECourseService[size];
        }
    };


    /**
     * Gives the mapper the requested courseId and videoId along with the store model.
     */
    private Observable<VideoResource> getObservableVideoResource(Observable<CourseVideo> videoObservable, final String courseId, final String videoId) {
        return videoObservable.map(new Func1<CourseVideo, VideoResource>() {
            @Override
            public VideoResource call(CourseVideo courseVideo) {
                if (courseVideo != null) {
                    return MapPlatformUtil.mapVideoResource(courseVideo, courseId, videoId);
                }

                return null;
            }
        });
    }

    /**
     * Shared by requestActionRule and queryActionRule; the two differ only in which store
     * observable comes in.
     */
    private Observable<PlatformActionRule> mapActionRule(Observable<CourseActionRule> actionRuleObservable) {
        return actionRuleObservable.map(new Func1<CourseActionRule, PlatformActionRule>() {
            @Override
            public PlatformActionRule call(CourseActionRule courseActionRule) {
                if (courseActionRule != null) {
                    return MapPlatformUtil.mapPlatformActionRule(courseActionRule);
                }

                return null;
            }
        });
    }

    /**
     * Only the document id goes to the mapper; the course id is not passed.
     */
    private Observable<DocumentResource> getObservableDocumentResource(Observable<CourseDoc> docObservable, final String docId) {
        return docObservable.map(new Func1<CourseDoc, DocumentResource>() {
            @Override
            public DocumentResource call(CourseDoc courseDoc) {
                if (courseDoc != null) {
                    return MapPlatformUtil.mapDocumentResource(courseDoc, docId);
                }

                return null;
            }
        });
    }
}
