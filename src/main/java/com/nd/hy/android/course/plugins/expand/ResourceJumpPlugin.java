/*
 * Reads launch extras (location, resource_id, courseId, auto_play) from the hosting Activity's
 * intent, then uses each catalog update to choose and open a resource in this course.
 * onCatalogUpdate stores the catalog and resolves a target through getJumpResource: an explicit
 * resource id first, otherwise the last-studied resource, or the first resource when auto-play was
 * requested. It sends one study-record refresh, and on the first update opens the target: videos
 * go to the course play plugin, other types go through CourseEnrollUtil. While resumed it also
 * handles open-resource events for the same course by searching a flattened copy of the catalog
 * tree.
 */
package com.nd.hy.android.course.plugins.expand;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.video.tools.PluginUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResourceJumpPlugin extends AbsCsPlugin {

    private PlatformCatalog mPlatformCatalog;
    /**
     * Set on the first catalog update so the study-record refresh bridge call is made only once
     * per plugin instance.
     */
    private boolean mCatalogReady = false;
    /**
     * Comes from auto_play; it also lets getJumpResource fall back to the first resource, and is
     * cleared once playback is scheduled.
     */
    private boolean mNeedPlay = false;
    /**
     * Kept as text and parsed only when a resource is opened; a non-numeric value leaves the
     * parsed location at -1.
     */
    private String mLocation = "-1";
    /**
     * Guards the open-on-first-update logic so that later catalog refreshes never reopen a
     * resource.
     */
    private boolean hasShow = false;
    private String mResourceId;
    private String mCourseId;

    public ResourceJumpPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        // Requires the expander's context to be an Activity, since its intent extras are cast and
        // read here.
        Bundle bundle = ((Activity) getExpander().getContext()).getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("location")) {
                mLocation = bundle.getString("location");
            }
            if (bundle.containsKey("resource_id")) {
                mResourceId = bundle.getString("resource_id");
            }
            if (bundle.containsKey("courseId")) {
                mCourseId = bundle.getString("courseId");
            }
            if (bundle.containsKey("auto_play")) {
                mNeedPlay = bundle.getBoolean("auto_play");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receivers are active only between onResume and onPause, so open-resource events are
        // handled only while the page is in front.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {
        super.onCatalogUpdate(platformCatalog);
        mPlatformCatalog = platformCatalog;
        PlatformResource platformResource = getJumpResource();
        if (!mCatalogReady) {
            mCatalogReady = true;
            // The resolved resource may be null here, for example when no continue resource
            // exists, and is still passed to the bridge.
            MethodBridge.call("com.nd.hy.android.platform.course.OnRefreshStudyRecord", platformResource, false);
        }
        //首次加载到最新数据后
        if (hasShow) {
            // Later updates only keep mPlatformCatalog current for event lookups.
            return;
        }
        hasShow = true;

        // An explicit resource id takes priority over auto-play; a null lookup means the id is not
        // in this course's catalog.
        if (!TextUtils.isEmpty(mResourceId)) {
            if (platformResource == null) {
                ToastUtil.showShort(R.string.e_course_res_delete);
            } else {
                // Example: location "30" on a VIDEO becomes 30000 through getResourceWithLocation,
                // and "abc" is logged and becomes -1, or -1000 for a video.
                long location = -1L;
                try {
                    location = Long.parseLong(mLocation);
                } catch (NumberFormatException e) {
                    Log.e(ResourceJumpPlugin.class.getName(), e.toString());
                }
                PlatformResourceWithLocation platformResourceWithLocation = getResourceWithLocation(platformResource, location);

                if (platformResourceWithLocation.getPlatformResource().getType() == ResourceType.VIDEO ||
                        platformResourceWithLocation.getPlatformResource().getType() == ResourceType.NDR_VIDEO) {
                    // If the play plugin is not registered under this id, the video is silently
                    // not shown.
                    Plugin plugin = PluginUtil.getPlugin(getAppId(), "@+id/course_resource_play_plugin");
                    if (null != plugin){
                        CourseResourcePlayPlugin resourcePlayPlugin = (CourseResourcePlayPlugin)plugin;
                        resourcePlayPlugin.showResource(platformResourceWithLocation);
                    }
                }else {
                    CourseEnrollUtil.openResourceWithLocationIfCan(getContext(), getPlatformCourseInfo(), platformResourceWithLocation);
                }
            }
        } else {
            // 课程课中跳转并播放视频
            if (mNeedPlay) {
                mNeedPlay = false;
                // A null resource is filtered out so nothing opens; otherwise opening waits 600 ms
                // and then runs on the main thread, and any error is ignored.
                Observable.just(platformResource)
                        .filter(new Func1<PlatformResource, Boolean>() {
                            @Override
                            public Boolean call(PlatformResource platformResource) {
                                return platformResource != null;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .delay(600, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<PlatformResource>() {
                                    @Override
                                    public void call(PlatformResource platformResource) {
                                        CourseEnrollUtil.openResourceIfCan(getContext(), getPlatformCourseInfo(), platformResource);
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
            }
        }
    }

    // 获取跳转指定位置的资源
    private PlatformResource getJumpResource() {
        // 资源指定
        if (getExpander().getContext() instanceof Activity) {
            Bundle bundle = ((Activity) getExpander().getContext()).getIntent().getExtras();
            if (bundle != null && bundle.containsKey("resource_id")) {
                String resourceId = bundle.getString("resource_id");
                return findResource(mCourseId, resourceId);
            }
        }
        // 继续学习及开始学习
        if (getPlatformCatalog() == null) {
            return null;
        }
        ExtendData extData = getPlatformCatalog().getExtData();
        //取开始学习/继续学习资源
        PlatformResource continueRes = extData.get("courseCatalog_last_study_resource", PlatformResource.class);
        PlatformResource startRes = extData.get("courseCatalog_first_study_resource", PlatformResource.class);
        PlatformResource resourceToShow = null;
        // 继续学习
        if (continueRes != null) {
            resourceToShow = continueRes;
        } else {
            //开始学习
            if (mNeedPlay && startRes != null) {
                resourceToShow = startRes;
            }
        }
        return resourceToShow;
    }

    /**
     * Events for other courses are ignored; a matching one is cleared from the sticky store so it
     * is not delivered again, then opened.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.FindAndOpenResourceWithId")
    private void openResourceWithLocation(OpenResourceInfo openResourceInfo) {
        if (!mCourseId.equals(openResourceInfo.getCourseId())) {
            return;
        }
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.FindAndOpenResourceWithId");
        openResourceWithLocation(openResourceInfo.getCourseId(), openResourceInfo.getResourceId(), openResourceInfo.getLocation());
    }

    /**
     * Flattens the catalog tree depth first, with each catalog's own resources ahead of each
     * child's and its descendants'; returns null only for a null catalog.
     */
    private List<PlatformResource> convertToListResource(PlatformCatalog platformCatalog) {
        if (platformCatalog == null) {
            return null;
        }
        List<PlatformResource> resources = new ArrayList<>();

        List<PlatformResource> resourceList = platformCatalog.getResources();
        if (resourceList != null) {
            addAllResources(resources, resourceList);
        }

        List<PlatformCatalog> subCatalogs = platformCatalog.getChildren();
        if (subCatalogs != null) {
            for (PlatformCatalog subCatalog : subCatalogs) {
                resourceList = subCatalog.getResources();
                if (resourceList != null) {
                    addAllResources(resources, resourceList);
                }
                // Child resources are already added above, so this recursion adds them again;
                // addAllResources drops those duplicates.
                List<PlatformResource> subResources = convertToListResource(subCatalog);
                if (subResources != null) {
                    addAllResources(resources, subResources);
                }
            }
        }

        return resources;
    }

    /**
     * add all platformResource not yet in the list to the list
     */
    private void addAllResources(List<PlatformResource> resources, List<PlatformResource> platformResources) {
        if (platformResources != null) {
            for (PlatformResource platformResource : platformResources) {
                // Duplicate detection uses PlatformResource.equals, and the first occurrence keeps
                // its place in the order.
                if (!resources.contains(platformResource)) {
                    resources.add(platformResource);
                }
            }
        }
    }

    /**
     * Returns null on a course mismatch, an empty id, no catalog yet, or no match; otherwise the
     * first resource with that id, scaled as in getResourceWithLocation.
     */
    private PlatformResourceWithLocation findResourceWithLocation(String courseId, String resourceId, long location) {
        if (!mCourseId.equals(courseId) || TextUtils.isEmpty(resourceId) || mPlatformCatalog == null) {
            return null;
        }

        List<PlatformResource> resources = convertToListResource(mPlatformCatalog);
        if (resources == null) {//避免空指针异常
            return null;

        }

        for (PlatformResource platformResource : resources) {
            if (resourceId.equals(platformResource.getResourceId())) {
                // The initial location 0 is always overwritten by the switch below.
                PlatformResourceWithLocation platformResourceWithLocation = new PlatformResourceWithLocation(mCourseId, platformResource, 0);
                switch (platformResource.getType()) {
                    case VIDEO:
                    case NDR_VIDEO:
                        platformResourceWithLocation.setLocation(location * 1000);
                        break;
                    default:
                        platformResourceWithLocation.setLocation(location);
                        break;
                }
                return platformResourceWithLocation;
            }
        }
        return null;
    }

    private PlatformResourceWithLocation getResourceWithLocation(PlatformResource platformResource, long location) {
        // Video types (VIDEO, NDR_VIDEO) get the location multiplied by 1000; every other type
        // keeps it unchanged; platformResource must be non-null.
        PlatformResourceWithLocation platformResourceWithLocation = new PlatformResourceWithLocation(mCourseId, platformResource, 0);
        switch (platformResource.getType()) {
            case VIDEO:
            case NDR_VIDEO:
                platformResourceWithLocation.setLocation(location * 1000);
                break;
            default:
                platformResourceWithLocation.setLocation(location);
                break;
        }
        return platformResourceWithLocation;
    }

    private PlatformResource findResource(String courseId, String resourceId) {
        // TextUtils.equals accepts null ids, so two null course ids count as the same course.
        if (!TextUtils.equals(mCourseId, courseId) || TextUtils.isEmpty(resourceId) || mPlatformCatalog == null) {
            return null;
        }

        List<PlatformResource> resources = convertToListResource(mPlatformCatalog);
        if (resources == null) {//避免空指针异常
            return null;
        }

        for (PlatformResource platformResource : resources) {
            if (resourceId.equals(platformResource.getResourceId())) {
                return platformResource;
            }
        }
        return null;
    }

    private void openResourceWithLocation(String courseId, String resourceId, long location) {

        PlatformResourceWithLocation platformResourceWithLocation = findResourceWithLocation(courseId, resourceId, location);
        if (platformResourceWithLocation == null) {
            // The "resource deleted" toast covers every null case of the lookup, not only a
            // missing resource.
            ToastUtil.showShort(R.string.e_course_res_delete);
            return;
        }

        CourseEnrollUtil.openResourceWithLocationIfCan(getContext(), getPlatformCourseInfo(), platformResourceWithLocation);
    }

}
