/*
 * Pairs an optional server update request with a one-shot local reload for a single component.
 * beginCheck asks SystemLightUpdatePolicy whether a server check is due and, if so, starts the
 * update service through LightAppFactory. When the page is inside a container, it also runs
 * ReloadTask. That task looks up the cached component with the same id and type, builds a
 * LightAppComponent with its config when the loaded one is older, and passes it to the handler.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.config.LightConfigManager;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LightUpdatePolicyTask {

    private Context mContext;
    private LightComponent mCurrentLightComponent;

    private ReloadTask mReloadTask;

    public LightUpdatePolicyTask(Context context, LightComponent currentLightComponent, ILightAppUpdate ILightAppUpdate) {
        mReloadTask = new ReloadTask(context, currentLightComponent, ILightAppUpdate);
        mContext = context;
        mCurrentLightComponent = currentLightComponent;
    }


    /**
     * An AsyncTask can be executed only once, so calling beginCheck twice with isContained true
     * throws on the second execute.
     */
    public void beginCheck(boolean isContained) {
        String component_id = mCurrentLightComponent.getComponentId();
        SystemLightUpdatePolicy systemLightUpdatePolicy = new SystemLightUpdatePolicy(mContext);
        if (systemLightUpdatePolicy.needServerCheck(component_id)) {
            LightAppFactory.getInstance().updateLightComponent(mContext.getApplicationContext(), mCurrentLightComponent.getComponentId());
        }

        if (isContained) {
            // A fresh single-thread executor per call; shutdown right after submission still lets
            // the queued task run and then lets its thread end.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            try {
                mReloadTask.executeOnExecutor(executor);
            } finally {
                executor.shutdown();
            }
        }
    }

    /**
     * cancel(true) may interrupt a running doInBackground, and AsyncTask then skips onPostExecute,
     * so no reload reaches the handler.
     */
    public void cancel() {
        if (!mReloadTask.isCancelled()) {
            mReloadTask.cancel(true);
        }
    }

    /**
     * True only after onPostExecute or onCancelled has run; a task never executed stays PENDING.
     */
    public boolean isFinished() {
        return mReloadTask.getStatus() == AsyncTask.Status.FINISHED;
    }

    private class ReloadTask extends AsyncTask<Void, Void, LightAppComponent> {
        private Context mContext;
        private LightComponent mLoadedLightComponent;
        private ILightAppUpdate mHandler;
        /**
         * Counts runs in progress: 0 before start, 1 from onPreExecute until onPostExecute.
         */
        private int count;

        private ReloadTask(Context context, LightComponent loadedComponent, ILightAppUpdate handler) {
            mContext = context;
            mLoadedLightComponent = loadedComponent;
            mHandler = handler;
            count = 0;
        }

        @Override
        protected void onPreExecute() {
            // With count 0 the first start raises it to 1; a start seen with count already 1
            // cancels instead.
            if (count + 1 > 1) {
                cancel(false);
            } else {
                count++;
            }
        }

        @Override
        protected LightAppComponent doInBackground(Void... params) {
            // Runs off the main thread, so waiting here for the component list cannot block the
            // UI.
            LightComponent newerLightComponent = LightAppFactory.getInstance().getLightComponentList()
                    .getItem(mLoadedLightComponent.getComponentId(), mLoadedLightComponent.getType());
            if (mLoadedLightComponent.isOlder(newerLightComponent)) {
                LightConfig lightConfig = LightConfigManager.create(mContext, newerLightComponent);
                return new LightAppComponent(newerLightComponent, lightConfig);
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(LightAppComponent result) {
            if (mHandler != null && result != null) {
                mHandler.reload(result);
            }
            // Not reached when the task was cancelled, because AsyncTask calls onCancelled instead
            // of onPostExecute.
            count--;
        }
    }
}
