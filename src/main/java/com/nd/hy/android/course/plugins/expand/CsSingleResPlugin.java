/*
 * Shows a play button for courses made of a single resource, driven by course-info and catalog
 * updates. Each update stores its data and reruns showContent. showContent does nothing until both
 * have arrived; it then shows or hides the plugin and picks the catalog's first resource to play.
 * Tapping the state text re-requests missing data, and tapping the button logs an analytics play
 * click and opens that resource. Load errors hide both views while either piece of data is still
 * absent.
 */
package com.nd.hy.android.course.plugins.expand;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 课程单资源插件
 */
public class CsSingleResPlugin extends AbsCsPlugin implements View.OnClickListener {

    Button mBtnPlay;
    TextView mTvState;
    PlatformResource mPlatformResource;
    PlatformCourseInfo mPlatformCourseInfo;
    PlatformCatalog mPlatformCatalog;
    /**
     * Cached in showContent so that showLoadingFail knows whether the single-resource views are in
     * use.
     */
    boolean mIsSingleResource;

    public CsSingleResPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Returns at once unless both the course info and the catalog have already been delivered.
        showContent();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mTvState = (TextView) view.findViewById(R.id.tv_state);
        mBtnPlay = (Button) view.findViewById(R.id.btn_operation);
        mTvState.setOnClickListener(this);
        mBtnPlay.setOnClickListener(this);
    }

    private void showContent() {
        // Both pieces are needed: the single-resource flag comes from the course info and the
        // resource comes from the catalog.
        if (mPlatformCourseInfo == null || mPlatformCatalog == null) {
            return;
        }
        mIsSingleResource = getPlatformCourseInfo().isSingleResource();
        // The plugin is visible only when the course is single-resource and the configuration
        // enables that mode; otherwise it hides and stops here.
        if (mIsSingleResource && getConfiguration().isEnableSingleResource()) {
            show();
        } else {
            hide();
            return;
        }
        if (!mIsSingleResource
                || mPlatformCatalog.getResources() == null
                || mPlatformCatalog.getResources().isEmpty()) {
            // A missing or empty resource list leaves an error in the state text, which the user
            // can tap to retry.
            mTvState.setText(R.string.ele_cs_single_resource_error);
            return;
        }
        // Only the first catalog resource is used.
        mPlatformResource = mPlatformCatalog.getResources().get(0);
        if (mTvState != null && mPlatformResource != null) {
            // The button background level follows the resource type, so the button's look reflects
            // that type.
            mBtnPlay.getBackground().setLevel(mPlatformResource.getType().getResLevel());
        }
        mTvState.setVisibility(View.GONE);
        mBtnPlay.setVisibility(View.VISIBLE);
    }

    private void showLoadingFail() {
        // Both views are hidden only in single-resource mode.
        if (mIsSingleResource) {
            mBtnPlay.setVisibility(View.GONE);
            mTvState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_state) {
            // Re-requests the data still missing (or a catalog without a playable resource), then
            // shows a waiting message until the updates arrive.
            if (getPlatformCourseInfo() == null) {// 重新加载课程信息如果本地获取不到，重新网络请求
                EventBus.postEvent("com.nd.hy.android.platform.course.requestInfo");
            }
            if (getPlatformCatalog() == null || mPlatformResource == null) {
                MethodBridge.call("com.nd.hy.android.platform.course.RequestCatalog");
            }
            mTvState.setText(R.string.ele_cs_loading_wait);
        } else if (v.getId() == R.id.btn_operation) {
            // Nothing happens until both the course info and a resource are known.
            if (mPlatformCourseInfo == null || mPlatformResource == null) {
                return;
            }
            CourseMobileLearningPlatformAnalyticsUtil.playClick(mPlatformCourseInfo.getCourseId(),
                    mPlatformCourseInfo.getTitle(),
                    mPlatformResource.getResourceId(),
                    mPlatformResource.getTitle());
            // The analytics click is logged before the open attempt, so it is recorded whatever
            // the open does.
            CourseEnrollUtil.openResourceIfCan(getContext(), mPlatformCourseInfo, mPlatformResource);
        }
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        mPlatformCourseInfo = platformCourseInfo;
        showContent();
    }

    @Override
    public void onCourseError(Throwable throwable) {
        super.onCourseError(throwable);
        // The error is acted on only while data is still missing; when both course info and
        // catalog are present, the current view is kept.
        if (getPlatformCourseInfo() == null || getPlatformCatalog() == null) {
            showLoadingFail();
        }
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {
        super.onCatalogUpdate(platformCatalog);
        mPlatformCatalog = platformCatalog;
        showContent();
    }

    @Override
    public void onCatalogError(Throwable throwable) {
        super.onCatalogError(throwable);
        if (getPlatformCourseInfo() == null || getPlatformCatalog() == null) {
            showLoadingFail();
        }
    }

}
