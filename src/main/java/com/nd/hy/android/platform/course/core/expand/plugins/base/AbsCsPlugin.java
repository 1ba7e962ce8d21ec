/*
 * Base for course study plugins: it ties the plugin frame to the CourseStudyExpander held in the
 * plugin context and gives every listener hook a default. Course info, catalog, configuration,
 * size and position are all read from that expander on each call. Opening and downloading
 * resources are sent as event bus events carrying the resource. The plugin's view is kept through
 * onBindView, and findViewById depends on that view.
 */
package com.nd.hy.android.platform.course.core.expand.plugins.base;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.listener.OnStudyTabItemChangeListener;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import java.lang.ref.SoftReference;

public class AbsCsPlugin extends Plugin implements OnPlatformDataListener, OnResourceListener, OnStudyTabItemChangeListener {
    /**
     * Held through a SoftReference, so getView returns null before onBindView runs or once the
     * view has been cleared.
     */
    private SoftReference<View> mView;

    public AbsCsPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    public CourseStudyExpander getExpander() {
        // Casts whatever the plugin context holds; every expander-based helper in this class
        // depends on it being a CourseStudyExpander.
        return (CourseStudyExpander) getPluginContext().get();
    }

    public final int getAppWidth() {
        return getExpander().getWidth();
    }

    public final int getAppHeight() {
        return getExpander().getHeight();
    }

    public final int[] getLocationOnScreen() {
        return getExpander().getLocationOnScreen();
    }

    public View getView() {
        return mView == null ? null : mView.get();
    }

    public PlatformCourseInfo getPlatformCourseInfo() {
        return getExpander().getPlatformCourseInfo();
    }

    public PlatformCatalog getPlatformCatalog() {
        return getExpander().getPlatformCatalog();
    }

    public final CourseStudyConfiguration getConfiguration(){
        return getExpander().getConfiguration();
    }

    public final void finish() {
        getExpander().finish();
    }

    public final void openPlatformResource(PlatformResource platformResource) {
        // Posts an event with the resource rather than opening it here; whatever subscribes to
        // this event name does the opening.
        EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", platformResource);
    }

    public final void downloadPlatformResource(PlatformResource platformResource) {
        EventBus.postEvent("com.nd.hy.android.platform.course.OnDownloadResource", platformResource);
    }

    @Override
    public void onBindView(View view) {
        // findViewById needs this to have run and the view to still be reachable.
        mView = new SoftReference<>(view);
    }

    public <T> T findViewById(int id) {
        // Unchecked cast to the caller's expected type, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return (T) getView().findViewById(id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Default back handling also finishes the whole expander; CsNetworkPlugin overrides this
        // without calling super.
        finish();
    }

    protected void showMessage(CharSequence msg) {
        ToastUtil.showShort(msg);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }

    @Override
    public void onResourceAction(Action action, PlatformResource resource) {

    }

    @Override
    public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
        // The default answer is true; CsNetworkPlugin returns false when it takes the action over
        // to show its prompt.
        return true;
    }

    @Override
    public void onPlayerScreenSizeChanged(boolean isFullScreen) {

    }

    @Override
    public void onCatalogUpdate(PlatformCatalog catalog) {

    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo courseInfo) {

    }

    @Override
    public void onCourseError(Throwable error) {

    }

    @Override
    public void onCatalogError(Throwable error) {

    }

    @Override
    public void onStudyTabChanged(StudyTabItem currentStudyTabItem) {

    }

    @Override
    public boolean onBeforeCatalogError(Throwable error) {
        // Both error pre-hooks answer false by default.
        return false;
    }

    @Override
    public boolean onBeforeCourseError(Throwable error) {
        return false;
    }

    @Override
    public void onRecordResource(PlatformResource resource) {

    }

    protected FragmentManager getFragmentManager() {
        FragmentManager fm = null;
        // A NullPointerException on the way to the fragment manager, such as when the context
        // holds no expander, becomes a null result, so callers must handle null.
        try {
            fm = getExpander().getFragmentManager();
        } catch (NullPointerException e) {
            return null;
        }
        return fm;
    }
}
