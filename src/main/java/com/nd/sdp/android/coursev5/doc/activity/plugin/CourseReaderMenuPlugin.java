/*
 * Fills the reader's menu container with a page fragment chosen from the document's play
 * configuration. Once the document has loaded, the reader arguments are stored. The
 * configuration's activity set, activity, project and course ids are turned into a component
 * string by AssistToolUtil. AppFactory resolves that string to a fragment, which replaces whatever
 * the menu container holds.
 */
package com.nd.sdp.android.coursev5.doc.activity.plugin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.doc.R;
import com.nd.sdp.android.coursev5.sdk.model.DocPlayConfig;
import com.nd.sdp.android.coursev5.sdk.util.AssistToolUtil;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

public class CourseReaderMenuPlugin extends ReaderPlugin {

    /**
     * Set only in onDocLoadingComplete; while it is null, showFragment does nothing.
     */
    private Bundle arguments;

    public CourseReaderMenuPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);
        // A null player or null arguments throws here; the exception is dropped, so no menu
        // fragment is shown.
        try {
            arguments = getReaderPlayer().getArguments();
            showFragment();
        } catch (NullPointerException e) {
        }

    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Unless arguments was already stored by a completed document load, the early return in
        // showFragment makes this call do nothing.
        showFragment();
    }

    private void showFragment() {

        if (arguments == null) {
            return;
        }

        // A missing configuration, a failed page lookup or a failed transaction all end in the
        // empty catch, leaving the container unchanged.
        try {
            DocPlayConfig docPlaybackResource = (DocPlayConfig) arguments.getSerializable(DocPlayConfig.class.getSimpleName());
            String cmp = AssistToolUtil.getCmp(docPlaybackResource.activitySetId,
                    docPlaybackResource.activityId, docPlaybackResource.projectId, docPlaybackResource.courseId);
            Fragment fragment = AppFactory.instance().getIApfPage().getFragment(getContext(), new PageUri(cmp));
            if (fragment != null) {
                FragmentManager fragmentManager = getReaderPlayer().getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes any fragment already in the container, so repeated calls leave
                // one menu fragment there.
                fragmentTransaction.replace(R.id.fr_reader_menu_container, fragment);
                // Allowing state loss lets the commit go through even after the host has saved its
                // state; the change may then be lost when that state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }

    }


}
