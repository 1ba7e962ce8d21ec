/*
 * Logs course and catalog load errors and forwards both to the expander's onCourseError, so
 * listeners for course errors also receive catalog failures.
 */
package com.nd.hy.android.course.plugins.expand;

import android.util.Log;

import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 错误处理插件
 */
public class ErrorHandlerPlugin extends AbsCsPlugin {
    public ErrorHandlerPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public boolean onBeforeCourseError(Throwable throwable) {

        Log.d("course-sdk","onBeforeCourseError");
        getExpander().onCourseError(throwable);
        return false;
    }

    @Override
    public boolean onBeforeCatalogError(Throwable throwable) {
        Log.d("course-sdk","onBeforeCatalogError");
        getExpander().onCourseError(throwable);
        return true;
    }

    /**
     * Shows the throwable's message unless it is exactly 400 Bad Request; a null throwable raises
     * NullPointerException, which is caught and printed.
     */
    private void showToast(Throwable throwable){
        try {
            if(!"400 Bad Request".equals(throwable.getMessage())){
                showMessage(throwable.getMessage());
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
