/*
 * Both error hooks toast the message of a ShowToastException and pass the error on to the
 * expander's onCourseError. They differ only in what they return: false for course errors and true
 * for catalog errors.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.util.Log;

import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.data.exception.ShowToastException;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public class ErrorHandlerPlugin extends AbsCsPlugin {

    public ErrorHandlerPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public boolean onBeforeCourseError(Throwable error) {
        Log.d("course-sdk", "onBeforeCourseError");
        showToast(error);
        getExpander().onCourseError(error);
        return false;
    }

    @Override
    public boolean onBeforeCatalogError(Throwable error) {
        Log.d("course-sdk", "onBeforeCatalogError");
        showToast(error);
        getExpander().onCourseError(error);
        // 这里要return true
        return true;
    }

    private void showToast(Throwable e) {
        // Only ShowToastException messages are toasted; other errors are forwarded without a
        // toast.
        if (e instanceof ShowToastException) {
            try {
                showMessage(e.getMessage());
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }
}
