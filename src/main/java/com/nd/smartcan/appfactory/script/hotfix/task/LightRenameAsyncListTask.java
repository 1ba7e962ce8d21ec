/*
 * Installs each staged update by running a RenameTask for its component directly on the background
 * thread, one item at a time. doInBackground always reports true, so the outcome shows only in the
 * lists RenameTask updates.
 */
package com.nd.smartcan.appfactory.script.hotfix.task;

import android.content.Context;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;

import java.lang.ref.WeakReference;
import java.util.List;

public class LightRenameAsyncListTask extends NotifyableAsyncListTask<LightUpdatingComponent, Boolean> {

    private WeakReference<Context> mWeakReference;
    public LightRenameAsyncListTask(Context context,List<LightUpdatingComponent> itemList) {
        super(itemList);
        mWeakReference = new WeakReference<Context>(context);
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Boolean doInBackground(LightUpdatingComponent item) {
        // The shared weak reference is passed on, not the Context itself.
        RenameTask renameTask = new RenameTask(mWeakReference,item.getComponentId(),item.getType());
        renameTask.run();
        return true;
    }

    @Override
    public void finish(LightUpdatingComponent item, Boolean result) {
    }
}
