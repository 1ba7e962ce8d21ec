/*
 * Gives course study plugins a common base. It supplies empty defaults for the platform data,
 * resource and study tab callbacks. Host queries go to the CourseStudyExpander held by the plugin
 * context. Course info, catalog, size and configuration are read from the expander on each call,
 * not cached. Opening and downloading a resource are posted as bus events by name for subscribers
 * to carry out. The bound view is held softly, so findViewById works only after onBindView and
 * while the view is still reachable.
 */
package com.nd.hy.android.lesson.core.expand.plugins.base;

import android.util.Log;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.listener.OnStudyTabItemChangeListener;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyConfiguration;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import java.lang.ref.SoftReference;

/**
 * 插件基类,暴露部分接口给插件实现,插件无需实现以下接口
 * <ul>
 * <li>{@link OnPlatformDataListener},插件基类实现方法,"批量接口"，可不理会{@link OnPlatformDataListener#onBeforeCourseError(Throwable)} </li>
 * <li>{@link OnResourceListener}</li>
 * <li>{@link OnStudyTabItemChangeListener}</li>
 * </ul>
 * 
 * 
 */
public class AbsCsPlugin extends Plugin implements OnPlatformDataListener, OnResourceListener, OnStudyTabItemChangeListener {

	/**
	 * A soft reference does not keep the view reachable on its own; once it is cleared, getView
	 * returns null.
	 */
	private SoftReference<View> mView;

	public AbsCsPlugin(PluginContext pluginContext, PluginEntry entry) {
		super(pluginContext, entry);
	}

	public CourseStudyExpander getExpander() {
		// Every helper below relies on this cast, so a context object that is not a
		// CourseStudyExpander fails with ClassCastException.
		return (CourseStudyExpander) getPluginContext().get();
	}
	/**
	 * 插件内容区域宽度
	 * 
	 * @return
	 */
	public final int getAppWidth() {
		return getExpander().getWidth();
	}
	/**
	 * 插件内容区域高度
	 * 
	 * @return
	 */
	public final int getAppHeight() {
		return getExpander().getHeight();
	}

	/**
	 * 左上角 先X坐标,后Y坐标
	 * 
	 * @return
	 */
	public final int[] getLocationOnScreen() {
		return getExpander().getLocationOnScreen();
	}

	public View getView() {
		if (mView != null) {
			return mView.get();
		}
		return null;
	}

	public PlatformCourseInfo getPlatformCourseInfo() {
		return getExpander().getPlatformCourseInfo();
	}

	public PlatformChapterTree getPlatformCatalog() {
		return getExpander().getPlatformCatalog();
	}

	/**
	 * 获取当前激活TabItem
	 * 
	 * @return
	 */
	public final StudyTabItem getStudyTabItem() {
		return getExpander().getStudyTabItem();
	}

	/**
	 * 配置信息
	 * 
	 * @return
	 */
	public final CourseStudyConfiguration getConfiguration() {
		return getExpander().getConfiguration();
	}

	/**
	 * 结束课程
	 */
	public final void finish() {
		getExpander().finish();
	}

	/**
	 * 当前状态是否为课程学习状态,考虑列表,网格切换<br/>
	 * 课程外,插件暂不需要
	 */
	public final boolean isStudyState() {
		return getExpander().isStudyState();
	}
	/**
	 * 平台总线指定资源打开操作
	 * 
	 * @param resource 平台资源
	 */
	public final void openPlatformResource(PlatformResource resource) {
		// Only posts the event; onBeforeResourceAction is not consulted here, so callers such as
		// the network prompt check it first.
		EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
	}

	/***
	 * 平台资源下载
	 * 
	 * @param resource 平台资源
	 */
	public final void downloadPlatformResource(PlatformResource resource) {
		EventBus.postEvent("com.nd.hy.android.platform.course.OnDownloadResource", resource);
	}

	@Override
	public void onBindView(View view) {
		// Each bind replaces the earlier reference, so only the latest view is used.
		mView = new SoftReference<View>(view);
	}

	@SuppressWarnings("unchecked")
	public <T> T findViewById(int viewId) {
		// The cast is unchecked, so a wrong target type fails at the caller's assignment; a null
		// view from getView throws NullPointerException.
		return (T) getView().findViewById(viewId);
	}

	/**
	 * 返回键
	 */
	public void onBackPressed() {
		// Logs under the CourseStudyActivity tag, then ends the course through the expander; a
		// subclass that only wants to close its own UI overrides this without calling super.
		super.onBackPressed();
		Log.e(CourseStudyActivity.class.getSimpleName(), "onBackPressed : " + getId());
		finish();
	}

	protected void showMessage(CharSequence charSequence) {
		ToastUtil.showShort(charSequence);
	}

	protected void showMessage(int stringResId) {
		ToastUtil.showShort(stringResId);
	}

	@Override
	public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {

	}

	@Override
	public void onCatalogUpdate(PlatformChapterTree platformCatalog) {

	}

	@Override
	public void onStudyTabChanged(StudyTabItem tabItem) {

	}

	@Override
	public void onPlayerScreenSizeChanged(boolean isFullScreen) {

	}

	@Override
	public boolean onBeforeCourseError(Throwable throwable) {
		// Both before-error hooks return false by default, and the matching error callbacks do
		// nothing, so a subclass overrides only what it handles.
		return false;
	}

	@Override
	public void onCourseError(Throwable throwable) {
	}

	@Override
	public boolean onBeforeCatalogError(Throwable throwable) {
		return false;
	}

	@Override
	public void onCatalogError(Throwable throwable) {

	}

	@Override
	public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
		// True lets every resource action go ahead; CsNetworkPlugin overrides this to hold actions
		// back on mobile data.
		return true;
	}

	@Override
	public void onResourceAction(Action action, PlatformResource resource) {

	}

	@Override
	public void onRecordResource(PlatformResource resource) {

	}

}
