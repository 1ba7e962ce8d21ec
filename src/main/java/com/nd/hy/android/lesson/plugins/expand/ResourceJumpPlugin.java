/*
 * The plugin reads jump parameters from the launching Activity's intent extras in its constructor.
 * On the first catalog update it triggers a study-record refresh with a stub resource built from
 * resource_id, and if auto_play was set it opens a resource once, 600 ms later on the main thread.
 * When resource_id is given, that resource opens at the parsed location; otherwise the stub is
 * opened. While resumed, it also receives an event asking it to open a resource in the same course
 * at a location. Opening looks the id up in the catalog, converts the location for video types,
 * and posts an open event followed by a list-scroll event.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.OpenResourceInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 外层页面跳转资源插件
 * <p>
 * 外层页面带参数：
 * <ul>
 * <li>{@code location} String——播放位置</li>
 * <li>{@code resource_id} String——要播放资源的Id</li>
 * <li>{@code courseId} String——所播放资源所在的课程Id</li>
 * <li>{@code auto_play} boolean——是否自动播放 {@code resource_id}</li>
 * </ul>
 * </p>
 */

public class ResourceJumpPlugin extends AbsCsPlugin {


    /**
     * The latest catalog; null until onCatalogUpdate, and opening by location does nothing while
     * it is null.
     */
    private PlatformChapterTree mPlatformCatalog;
    /**
     * Makes the study-record refresh happen only on the first catalog update.
     */
    private boolean mCatalogReady = false;
    /**
     * Cleared on the first catalog update that sees it set, so later updates never replay the
     * auto-play.
     */
    private boolean mNeedPlay = false;
    /**
     * The default "-1" parses to -1 when the extras carry no location.
     */
    private String mLocation = "-1";
    private String mResourceId;
    private String mCourseId;

    public ResourceJumpPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);

        // The expander's context must be an Activity here; the cast fails otherwise.
        Bundle bundle = ((Activity) getExpander().getContext()).getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("location")) {
                mLocation = bundle.getString("location");
            }
            mResourceId = bundle.getString("resource_id");
            mCourseId = bundle.getString("courseId");
            if (bundle.containsKey("auto_play")) {
                mNeedPlay = bundle.getBoolean("auto_play");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The annotated receiver method below gets events only between onResume and onPause.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onCatalogUpdate(PlatformChapterTree platformCatalog) {
        super.onCatalogUpdate(platformCatalog);

        mPlatformCatalog = platformCatalog;

        // Rebuilt from intent extras on each update; it is null when no resource_id extra exists.
        final PlatformResource jumpResource = getJumpResource();

        if (!mCatalogReady) {
            mCatalogReady = true;
            // The stub resource, possibly null, is passed with false.
            MethodBridge.call("com.nd.hy.android.platform.course.OnRefreshStudyRecord", jumpResource, false);
        }

        if (mNeedPlay) {
            // Reset before scheduling, so a second catalog update cannot start a second open.
            mNeedPlay = false;

            if (!TextUtils.isEmpty(mResourceId)) {
                long location = -1;
                try {
                    // Seconds are parsed from text, e.g. "90" gives 90; unparsable text is logged
                    // and leaves -1.
                    location = Long.valueOf(mLocation);
                } catch (NumberFormatException e) {
                    Log.e(ResourceJumpPlugin.class.getName(), e.toString());
                }
                // The open is delayed 600 ms on an IO-scheduled stream and then delivered on the
                // main thread.
                Observable.just(new OpenResourceInfo(mCourseId, mResourceId, location))
                          .filter(new Func1<OpenResourceInfo, Boolean>() {
                              @Override
                              public Boolean call(OpenResourceInfo openResourceInfo) {
                                  return openResourceInfo != null;
                              }
                          })
                          .subscribeOn(Schedulers.io())
                          .delay(600, TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<OpenResourceInfo>() {
                                         @Override
                                         public void call(final OpenResourceInfo openResourceInfo) {
                                             openResourceWithLocation(openResourceInfo.getCourseId(),
                                                     openResourceInfo.getResourceId(),
                                                     openResourceInfo.getLocation());
                                         }
                                     },
                                     new Action1<Throwable>() {
                                         // Errors from the delayed open are swallowed.
                                         @Override
                                         public void call(Throwable throwable) {
                                         }
                                     });
            } else {
                // Used when resource_id is empty or missing; the filter drops a null stub, so then
                // nothing opens.
                Observable.just(jumpResource)
                          .filter(new Func1<PlatformResource, Boolean>() {
                              @Override
                              public Boolean call(PlatformResource platformResource) {
                                  return platformResource != null;
                              }
                          })
                          .subscribeOn(Schedulers.io())
                          .delay(600, TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<PlatformResource>() {
                                         @Override
                                         public void call(final PlatformResource platformResource) {
                                             openPlatformResource(platformResource);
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

    /**
     * Builds a stub with only the uuid set from resource_id. It returns null when the context is
     * not an Activity, there are no extras, or the key is absent.
     */
    private PlatformResource getJumpResource() {
        if (getExpander().getContext() instanceof Activity) {
            Bundle bundle = ((Activity) getExpander().getContext()).getIntent().getExtras();
            if (bundle != null && bundle.containsKey("resource_id")) {
                String resId = bundle.getString("resource_id");
                PlatformResource resource = new PlatformResource();
                resource.setUuid(resId);
                return resource;
            }
        }
        return null;
    }

    /**
     * 跳转到指定资源并传入参数
     *
     * @param info {link OpenResourceInfo}
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.FindAndOpenResourceWithId")
    private void openResourceWithLocation(OpenResourceInfo info) {
        // Events for other courses are ignored and their sticky event is left in place.
        if (!mCourseId.equals(info.getCourseId())) {
            return;
        }
        //接收之后立即清除粘性事件
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.FindAndOpenResourceWithId");
        openResourceWithLocation(info.getCourseId(), info.getResourceId(), info.getLocation());
    }

    /**
     * 跳转到指定资源并传入参数
     *
     * @param courseId   课程 Id
     * @param resourceId 资源 Id
     * @param location   播放位置
     */
    private void openResourceWithLocation(String courseId, String resourceId, long location) {
        // A no-op unless the course matches, the resource id is non-empty and the catalog has
        // arrived.
        if (mCourseId.equals(courseId) && !TextUtils.isEmpty(resourceId) && mPlatformCatalog != null) {
            HashSet<PlatformResourceVo> resVoHashSet = mPlatformCatalog.getAllResources();
            if (resVoHashSet == null) {
                return;
            }
            PlatformResourceVo vo = null;
            // A linear scan for the first catalog entry whose resourceId equals the requested id;
            // a missing id means nothing is posted.
            for (PlatformResourceVo resVo : resVoHashSet) {
                if (resourceId.equals(resVo.getResourceId())) {
                    vo = resVo;
                    break;
                }
            }
            if (vo != null) {
                final PlatformResource resource = ResTransformUtil.mapToResource(vo);
                // The 0 here is replaced by the switch below.
                PlatformResourceWithLocation extra = new PlatformResourceWithLocation(mCourseId, resource, 0);

                // Video locations are scaled from seconds to milliseconds, e.g. 90 becomes 90000
                // and -1 becomes -1000; other types keep the value unchanged.
                switch (resource.getType()) {
                    case LESSON_NDR_VIDEO:
                    case LESSON_VIDEO:  //视频类资源的位置转成毫秒
                        extra.setLocation(location * 1000);
                        break;
                    default:
                        extra.setLocation(location);
                        break;
                }

                // The open event goes out first; the scroll event then carries the matched catalog
                // entry under "resource".
                EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResourceWithLocation", extra);

                MapScriptable map = new MapScriptable();
                map.put("resource", vo);
                EventBus.postEvent("com.nd.hy.android.platform.course.ListViewScrollToPosition", map);
            }
        }
    }

}
