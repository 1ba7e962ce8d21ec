/*
 * Adapts the lesson data stores to the StudyClientApi contract. Each public method looks up a
 * store by course id, usually with the current user id from UCManagerUtil, and picks one of its
 * streams. It then maps each emitted data model into a platform model, mostly through
 * MapPlatformUtil. Methods named get or request read the store's network() stream, while bind and
 * query variants read query() or bind(), so the caller chooses the source by choosing the method.
 * Course pk lists chain a catalog emission into a pk fetch and combine the two.
 */
package com.nd.hy.android.lesson.service;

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
import com.nd.hy.android.lesson.core.service.StudyClientApi;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.CourseActionRule;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
import com.nd.hy.android.lesson.data.model.CourseResourceVo;
import com.nd.hy.android.lesson.data.model.CourseUrl;
import com.nd.hy.android.lesson.data.model.CourseVR;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.VideoInfoVo;
import com.nd.hy.android.lesson.data.model.VideoUrlVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.store.CourseActionRuleStore;
import com.nd.hy.android.lesson.data.store.CourseCatalogStore;
import com.nd.hy.android.lesson.data.store.CourseKnowledgeResourceStore;
import com.nd.hy.android.lesson.data.store.CourseKnowledgeStore;
import com.nd.hy.android.lesson.data.store.CoursePanoramaResourceStore;
import com.nd.hy.android.lesson.data.store.CoursePkStore;
import com.nd.hy.android.lesson.data.store.CoursePluginStore;
import com.nd.hy.android.lesson.data.store.CourseResourceStore;
import com.nd.hy.android.lesson.data.store.CourseUrlStore;
import com.nd.hy.android.lesson.data.store.CourseVRStore;
import com.nd.hy.android.lesson.data.store.DocumentInfoVoStore;
import com.nd.hy.android.lesson.data.store.VideoInfoVoStore;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Has no instance fields: every call builds its own store lookups, so nothing carries over between
 * calls or into the parcelled form.
 */
public class ECourseService implements StudyClientApi {


    @Override
    public Observable<PlatformActionRule> requestActionRule(String businessCourseId) {

        // The user id is read at call time and passed with the course id to the store lookup;
        // queryActionRule uses the same arguments and differs only in reading query() instead of
        // network().
        final CourseActionRuleStore courseActionRuleStore = CourseActionRuleStore.get(businessCourseId, UCManagerUtil.getUserId());

        // Null rules are turned into null platform rules by mapActionRule instead of reaching
        // MapPlatformUtil.
        return mapActionRule(courseActionRuleStore.network());
    }

    @Override
    public Observable<PlatformActionRule> queryActionRule(String businessCourseId) {

        final CourseActionRuleStore courseActionRuleStore = CourseActionRuleStore.get(businessCourseId, UCManagerUtil.getUserId());

        return mapActionRule(courseActionRuleStore.query());
    }

    @Override
    public Observable<PanoramaResource> getPanoramaResource(String businessCourseId, final String panoramaId) {

        final CoursePanoramaResourceStore coursePanoramaResourceStore = CoursePanoramaResourceStore.get(businessCourseId, panoramaId);

        // A null data model maps to a null result rather than throwing. The data model shares its
        // simple name with the core PanoramaResource, hence the fully qualified source type here.
        return coursePanoramaResourceStore.network().map(new Func1<com.nd.hy.android.lesson.data.model.PanoramaResource, PanoramaResource>() {
            @Override
            public PanoramaResource call(com.nd.hy.android.lesson.data.model.PanoramaResource data) {
                if (data == null) {
                    return null;
                } else {
                    // Copies every field the core model takes here one by one, from id through
                    // update time; a field added to both models must also be added to this list or
                    // it arrives unset.
                    PanoramaResource pr = new PanoramaResource();
                    pr.setId(data.getId());
                    pr.setTitle(data.getTitle());
                    pr.setDescription(data.getDescription());
                    pr.setLanguage(data.getLanguage());
                    pr.setPriview(data.getPriview());
                    pr.setType(data.getType());
                    pr.setSize(data.getSize());
                    pr.setUrls(data.getUrls());
                    pr.setCreateTime(data.getCreateTime());
                    pr.setUpdateTime(data.getUpdateTime());
                    return pr;
                }
            }
        });
    }

    @Override
    public Observable<PlatformCatalogVo> getChapterCatalog(String businessCourseId) {
        // Login state is passed to the lookup together with the ids, so the same course can be
        // requested with different login states.
        final CourseCatalogStore courseCatalogStore = CourseCatalogStore.get(businessCourseId, UCManagerUtil.getUserId(), UCManagerUtil.isUserLogin());

        return courseCatalogStore.network().map(new Func1<CourseCatalogVo, PlatformCatalogVo>() {
            @Override
            public PlatformCatalogVo call(CourseCatalogVo courseCatalogVo) {
                // The whole catalog is converted in one step by MapPlatformUtil; this method adds
                // no filtering of its own.
                return MapPlatformUtil.mapPlatformCatalog(courseCatalogVo);
            }
        });

    }

    @Override
    public Observable<PlatformCatalogVo> bindChapterCatalog(String businessCourseId) {
        final CourseCatalogStore courseCatalogStore = CourseCatalogStore.get(businessCourseId, UCManagerUtil.getUserId(), UCManagerUtil.isUserLogin());

        return courseCatalogStore.query().map(new Func1<CourseCatalogVo, PlatformCatalogVo>() {
            @Override
            public PlatformCatalogVo call(CourseCatalogVo courseCatalogVo) {
                return MapPlatformUtil.mapPlatformCatalog(courseCatalogVo);
            }
        });

    }

    @Override
    public Observable<List<PlatformCoursePk>> getCoursePks(final String businessCourseId) {
        final CourseCatalogStore courseCatalogStore = CourseCatalogStore.get(businessCourseId, UCManagerUtil.getUserId(), UCManagerUtil.isUserLogin());
        // The anonymous classes below can only capture effectively final locals, so a one-element
        // array carries the catalog from the flatMap step to the map step. Each call gets its own
        // array.
        final CourseCatalogVo[] courseCatalogVos = new CourseCatalogVo[1];
        // The catalog is fetched first and each emitted catalog triggers a pk request for the same
        // course and user. The pk list alone flows downstream, and the catalog is parked in the
        // array slot.
        return courseCatalogStore.network().flatMap(new Func1<CourseCatalogVo, Observable<List<BusinessCoursePk>>>() {
            @Override
            public Observable<List<BusinessCoursePk>> call(CourseCatalogVo courseCatalogVo) {
                courseCatalogVos[0] = courseCatalogVo;
                final CoursePkStore coursePkStore = CoursePkStore.get(businessCourseId, UCManagerUtil.getUserId());
                return coursePkStore.network();
            }
        }).map(new Func1<List<BusinessCoursePk>, List<PlatformCoursePk>>() {
            @Override
            public List<PlatformCoursePk> call(List<BusinessCoursePk> businessCoursePks) {

                // Each pk list is combined with whatever catalog is in the slot when the list
                // arrives. With one catalog emission followed by one pk list, that is the catalog
                // that triggered the pk request.
                return MapPlatformUtil.mapPlatformCoursePks(courseCatalogVos[0], businessCoursePks);
            }
        });

    }

    @Override
    public Observable<List<PlatformCoursePk>> bindCoursePks(final String businessCourseId) {
        final CourseCatalogStore courseCatalogStore = CourseCatalogStore.get(businessCourseId, UCManagerUtil.getUserId(), UCManagerUtil.isUserLogin());
        final CourseCatalogVo[] courseCatalogVos = new CourseCatalogVo[1];
        // Same chain as getCoursePks but over the query() streams of both stores; every catalog
        // emission starts a new pk query and overwrites the shared slot.
        return courseCatalogStore.query().flatMap(new Func1<CourseCatalogVo, Observable<List<BusinessCoursePk>>>() {
            @Override
            public Observable<List<BusinessCoursePk>> call(CourseCatalogVo courseCatalogVo) {
                courseCatalogVos[0] = courseCatalogVo;
                final CoursePkStore coursePkStore = CoursePkStore.get(businessCourseId, UCManagerUtil.getUserId());
                return coursePkStore.query();
            }
        }).map(new Func1<List<BusinessCoursePk>, List<PlatformCoursePk>>() {
            @Override
            public List<PlatformCoursePk> call(List<BusinessCoursePk> businessCoursePks) {

                // Pairs the pk list with the catalog most recently stored in the slot.
                return MapPlatformUtil.mapPlatformCoursePks(courseCatalogVos[0], businessCoursePks);
            }
        });
    }

    @Override
    public Observable<BusinessCoursePluginConfig> getPluginConfig(String businessCourseId, int type) {

        // Returned as the store emits it, with no mapping; the int type is passed straight into
        // the store lookup with the course id.
        return CoursePluginStore.get(businessCourseId, type).network();
    }

    @Override
    public Observable<List<PlatformKnowledgeVo>> bindKnowledge(String businessCourseId) {
        // The user id and login state are read at call time, as for the catalog. The bind variant
        // reads query() while getKnowledge reads network().
        CourseKnowledgeStore courseKnowledgeStore = CourseKnowledgeStore.get(businessCourseId, UCManagerUtil.getUserId(), UCManagerUtil.isUserLogin());
        return courseKnowledgeStore.query().map(new Func1<List<CourseKnowledgeVo>, List<PlatformKnowledgeVo>>() {
            @Override
            public List<PlatformKnowledgeVo> call(List<CourseKnowledgeVo> courseKnowledgeVos) {
                // The whole knowledge list is converted in one call, so any ordering or filtering
                // is whatever MapPlatformUtil applies.
                return MapPlatformUtil.mapToPlatformKnowledgeVoList(courseKnowledgeVos);
            }
        });
    }

    @Override
    public Observable<List<PlatformKnowledgeVo>> getKnowledge(String businessCourseId) {
        CourseKnowledgeStore courseKnowledgeStore = CourseKnowledgeStore.get(businessCourseId, UCManagerUtil.getUserId(), UCManagerUtil.isUserLogin());
        return courseKnowledgeStore.network().map(new Func1<List<CourseKnowledgeVo>, List<PlatformKnowledgeVo>>() {
            @Override
            public List<PlatformKnowledgeVo> call(List<CourseKnowledgeVo> courseKnowledgeVos) {
                return MapPlatformUtil.mapToPlatformKnowledgeVoList(courseKnowledgeVos);
            }
        });
    }

    @Override
    public Observable<List<PlatformResourceVo>> getResourcesByLesson(String businessCourseId, String lessonId) {
        // The lesson id narrows the lookup to one lesson's resources; the get and query variants
        // share this key.
        final CourseResourceStore courseResourceStore = CourseResourceStore.get(businessCourseId, lessonId, UCManagerUtil.getUserId());

        return courseResourceStore.network().map(new Func1<List<CourseResourceVo>, List<PlatformResourceVo>>() {
            @Override
            public List<PlatformResourceVo> call(List<CourseResourceVo> courseResourceVos) {
                return MapPlatformUtil.mapPlatformResourceVoList(courseResourceVos);
            }
        });
    }

    @Override
    public Observable<List<PlatformResourceVo>> queryResourcesByLesson(String businessCourseId, String lessonId) {
        final CourseResourceStore courseResourceStore = CourseResourceStore.get(businessCourseId, lessonId, UCManagerUtil.getUserId());

        return courseResourceStore.query().map(new Func1<List<CourseResourceVo>, List<PlatformResourceVo>>() {
            @Override
            public List<PlatformResourceVo> call(List<CourseResourceVo> courseResourceVos) {
                return MapPlatformUtil.mapPlatformResourceVoList(courseResourceVos);
            }

        });
    }

    @Override
    public Observable<List<PlatformResourceVo>> getResourceByKnowledge(String businessCourseId, String lessonId, String knowledgeId) {
        // The user id here comes from the UC client's UCManagerUtil, named in full, not from the
        // lesson utils class imported above. The knowledge id is the extra lookup key.
        CourseKnowledgeResourceStore courseKnowledgeResourceStore =
                CourseKnowledgeResourceStore.get(businessCourseId, lessonId, com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId(), knowledgeId);
        return courseKnowledgeResourceStore.network().map(new Func1<List<CourseKnowledgeResourceVo>, List<PlatformResourceVo>>() {
            @Override
            public List<PlatformResourceVo> call(List<CourseKnowledgeResourceVo> courseKnowledgeResourceVos) {
                // Knowledge resource lists go through the same MapPlatformUtil method name as
                // lesson resource lists, so both produce the same platform resource type.
                return MapPlatformUtil.mapPlatformResourceVoList(courseKnowledgeResourceVos);
            }
        });
    }

    @Override
    public Observable<List<PlatformResourceVo>> queryResourceByKnowledge(String businessCourseId, String lessonId, String knowledgeId) {
        CourseKnowledgeResourceStore courseKnowledgeResourceStore =
                CourseKnowledgeResourceStore.get(businessCourseId, lessonId, com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId(), knowledgeId);
        return courseKnowledgeResourceStore.query().map(new Func1<List<CourseKnowledgeResourceVo>, List<PlatformResourceVo>>() {
            @Override
            public List<PlatformResourceVo> call(List<CourseKnowledgeResourceVo> courseKnowledgeResourceVos) {
                return MapPlatformUtil.mapPlatformResourceVoList(courseKnowledgeResourceVos);
            }
        });
    }

    @Override
    public Observable<PlatformCourseInfo> getCourseInfo(final String businessCourseId) {
        final BusinessCourseStore businessCourseStore = BusinessCourseStore.get(businessCourseId, UCManagerUtil.getUserId());

        return businessCourseStore.network().map(new Func1<CourseVo, PlatformCourseInfo>() {
            @Override
            public PlatformCourseInfo call(CourseVo courseVo) {
                // The requested course id is passed into the mapping alongside the fetched course.
                return MapPlatformUtil.mapPlatformCourseVo(courseVo, businessCourseId);
            }
        });
    }

    @Override
    public Observable<VideoResource> getVideo(final String businessCourseId, final String videoId,
                                              boolean isWifi, ResourceType type, final String lessonId,
                                              final int videoPrincipal,final int secryPrincipal) {
        // Only LESSON_VIDEO is fetched. Any other type, for example LESSON_DOCUMENT, returns
        // Observable.just(null), which emits one null item and completes, so subscribers must
        // handle a null video.
        if (type == ResourceType.LESSON_VIDEO) {
            final VideoInfoVoStore videoInfoVoStore =
                    VideoInfoVoStore.get(businessCourseId, videoId, UCManagerUtil.getUserId(), lessonId, videoPrincipal, secryPrincipal);

            // The lesson id and both principal values are used twice: as lookup keys for the store
            // and again when building the VideoResource.
            return getObservableVideoResource(videoInfoVoStore.network(), businessCourseId, videoId, lessonId, videoPrincipal, secryPrincipal);
        }

        return Observable.just(null);
    }

    @Override
    public Observable<List<VideoUrlVo>> getVideoUrl(final String businessCourseId, final String videoId, final int videoPrincipal, final int secryPrincipal) {

        final VideoInfoVoStore videoInfoVoStore =
                VideoInfoVoStore.get(businessCourseId, videoId, UCManagerUtil.getUserId(),null, videoPrincipal, secryPrincipal);
        return videoInfoVoStore.networkUrl();
    }

    @Override
    public Observable<DocumentResource> getDocument(String businessCourseId, String documentId, boolean isWifi, ResourceType type) {
        // Mirrors getVideo: only LESSON_DOCUMENT is fetched, and every other type yields a single
        // null item.
        if (type == ResourceType.LESSON_DOCUMENT) {
            final DocumentInfoVoStore documentInfoVoStore = DocumentInfoVoStore.get(businessCourseId, documentId, UCManagerUtil.getUserId());

            return getObservableDocumentResource(documentInfoVoStore.network(), documentId);
        }

        return Observable.just(null);
    }

    @Override
    public Observable<UrlResource> getUrl(String businessCourseId, String resourceId) {
        // The store is looked up by course and resource id only, with no user id.
        return CourseUrlStore.get(businessCourseId, resourceId).network().map(new Func1<CourseUrl, UrlResource>() {
            @Override
            public UrlResource call(CourseUrl courseUrl) {
                return MapPlatformUtil.mapUrlResource(courseUrl);
            }
        });

    }

    @Override
    public Observable<VRResource> getVR(String businessCourseId, String resourceId) {
        // Like getUrl, the VR store is keyed by course and resource id only.
        final CourseVRStore courseVRStore = CourseVRStore.get(businessCourseId, resourceId);
        return courseVRStore.network().map(new Func1<CourseVR, VRResource>() {
            @Override
            public VRResource call(CourseVR courseVR) {
                return MapPlatformUtil.mapVRResource(courseVR);
            }
        });
    }

    @Override
    public Observable<PlatformCourseInfo> bindCourseInfo(final String businessCourseId) {
        // Captures the user id at the moment bindCourseInfo is called. Later emissions are checked
        // against this value, so a stream bound for one user does not deliver data after the
        // current user changes.
        final String bindUserId = UCManagerUtil.getUserId();
        // defer postpones the store lookup and bind() until subscription, so each subscriber gets
        // its own bound stream.
        return Observable.defer(new Func0<Observable<CourseVo>>() {
            @Override
            public Observable<CourseVo> call() {
                final BusinessCourseStore businessCourseStore = BusinessCourseStore.get(businessCourseId, bindUserId);
                return businessCourseStore.bind();
            }
        }).map(new Func1<CourseVo, PlatformCourseInfo>() {
            @Override
            public PlatformCourseInfo call(CourseVo courseVo) {

                if (courseVo != null) {
                    String userId = UCManagerUtil.getUserId();
                    String courseId = courseVo.getBusinessCourseId();

                    // Emits a mapped course only while the current user still equals the user
                    // captured at bind time and the emitted course id matches the requested one.
                    // Bound as user A, if the current user becomes B, the next emission maps to
                    // null.
                    if (bindUserId.equals(userId) && businessCourseId.equals(courseId)) {
                        return MapPlatformUtil.mapPlatformCourseVo(courseVo, businessCourseId);
                    }
                }
                // Null courses and mismatched user or course ids all fall through to a null
                // emission rather than an error, so the subscription stays alive.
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
        // Writes the whole service as a single Serializable value; because the class has no
        // fields, nothing but its type needs to survive the round trip.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ECourseService> CREATOR = new Parcelable.Creator<ECourseService>() {
        public ECourseService createFromParcel(final Parcel parcel) {
            // Reads back the serialized object written by writeToParcel and casts it; the two
            // methods must keep using the same serializable form.
            return (ECourseService) parcel.readSerializable();
        }

        public ECourseService[] newArray(final int size) {
            return new ECourseService[size];
        }
    };

    private Observable<VideoResource> getObservableVideoResource(Observable<VideoInfoVo> videoInfoVo, final String pId,
                                                                 final String videoId, final String lessonId, final int videoPrincipal,final int secryPrincipal) {
        // Turns a null VideoInfoVo into a null VideoResource. Otherwise it forwards the course,
        // video and lesson ids and both principals to the mapper, because the mapper needs them as
        // well as the fetched info.
        return videoInfoVo.map(new Func1<VideoInfoVo, VideoResource>() {
            @Override
            public VideoResource call(VideoInfoVo videoInfoVo) {
                return videoInfoVo == null ? null : MapPlatformUtil.mapVideoResource(videoInfoVo, pId, videoId, lessonId, videoPrincipal, secryPrincipal);
            }
        });
    }

    private Observable<PlatformActionRule> mapActionRule(Observable<CourseActionRule> courseActionRuleObservable) {
        return courseActionRuleObservable.map(new Func1<CourseActionRule, PlatformActionRule>() {
            @Override
            public PlatformActionRule call(CourseActionRule courseActionRule) {
                // The null check keeps MapPlatformUtil from receiving a null rule;
                // requestActionRule and queryActionRule both rely on this.
                return courseActionRule == null ? null : MapPlatformUtil.mapPlatformActionRule(courseActionRule);
            }
        });
    }

    private Observable<DocumentResource> getObservableDocumentResource(Observable<DocumentInfoVo> documentInfoVo, final String documentId) {
        return documentInfoVo.map(new Func1<DocumentInfoVo, DocumentResource>() {
            @Override
            public DocumentResource call(DocumentInfoVo documentInfoVo) {
                // A null DocumentInfoVo becomes a null DocumentResource. The requested document id
                // is passed to the mapper alongside the fetched info.
                return documentInfoVo == null ? null : MapPlatformUtil.mapDocumentResource(documentInfoVo, documentId);
            }
        });
    }

}
