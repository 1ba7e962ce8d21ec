/*
 * Drives a status text and an operation button for a course shown as a single resource. Course and
 * catalog updates are cached in fields and hide the plugin. Errors show the failure state only
 * while either piece of data is still missing from the expander. Tapping the status text asks,
 * through MethodBridge, for whichever data is absent. Tapping the button posts an open event for
 * the held resource when one is set.
 */
package com.nd.hy.android.lesson.core.expand.plugins;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 单资源显示插件
 * 
 */
public class CsSingleResPlugin extends AbsCsPlugin implements View.OnClickListener {

	PlatformCourseInfo mPlatformCourseInfo;
	@SuppressWarnings("unused")
	PlatformChapterTree mPlatformCatalog;
	PlatformResource mPlatformResource;
	boolean mIsSingleResource;

	// UI
	Button mBtnPlay;
	TextView mTvState;

	public CsSingleResPlugin(PluginContext pluginContext, PluginEntry entry) {
		super(pluginContext, entry);
	}

	@Override
	public void onCreated() {
		super.onCreated();
		// Starts hidden; each course or catalog update keeps it hidden through showContent.
		hide();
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
		hide();
	}

	/**
	 * Hides both views instead of showing an error text; it needs onBindView to have bound them
	 * first.
	 */
	private void showLoadingFail() {
		mBtnPlay.setVisibility(View.GONE);
		mTvState.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_state) {
			// Checks the expander rather than the cached fields, so only missing data is
			// requested, and one tap may send both requests.
			if (getPlatformCourseInfo() == null) {
				MethodBridge.call("com.nd.hy.android.platform.course.RequestCourseInfo");
			}
			if (getPlatformCatalog() == null) {
				MethodBridge.call("com.nd.hy.android.platform.course.RequestCatalog");
			}
			// 重新请求显示
			mTvState.setText(R.string.ele_lesson_request_loading);
		}
		else if (view.getId() == R.id.btn_operation) {
			// The two checks are independent: analytics needs course info, while opening needs a
			// held resource.
			if (mPlatformCourseInfo != null) {
				CourseAnalyticsUtil.ele2CourseStartClick(mPlatformCourseInfo.getCourseId());
			}
			if (mPlatformResource != null) {
				openPlatformResource(mPlatformResource);
			}
		}
	}

	@Override
	public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
		super.onCourseUpdate(platformCourseInfo);
		this.mPlatformCourseInfo = platformCourseInfo;
		showContent();
	}

	@Override
	public void onCourseError(Throwable throwable) {
		super.onCourseError(throwable);
		// An error for either request shows the failure state only if course info or catalog is
		// still null; once both are loaded, errors leave the view as it is.
		if (getPlatformCourseInfo() == null || getPlatformCatalog() == null) {
			showLoadingFail();
		}
	}

	@Override
	public void onCatalogUpdate(PlatformChapterTree platformCatalog) {
		super.onCatalogUpdate(platformCatalog);
		this.mPlatformCatalog = platformCatalog;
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
