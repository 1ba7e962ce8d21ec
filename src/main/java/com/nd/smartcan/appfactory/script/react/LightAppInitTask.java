/*
 * Builds a LightAppComponent for a page URI off the main thread and hands it to a listener on the
 * main thread. doInBackground parses the URI, finds the plugin's component and creates its config
 * from the held context; onPostExecute then passes a non-null result to the listener.
 */
package com.nd.smartcan.appfactory.script.react;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.config.LightConfigManager;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.lang.ref.WeakReference;

public class LightAppInitTask extends AsyncTask<Void, Void, LightAppComponent> {

    /**
     * Held weakly so a pending task does not keep the context alive; get() may return null by the
     * time doInBackground runs, and that null is passed straight to the config factory.
     */
    private WeakReference<Context> mWeakContext;
    private String mStrUri;
    private LightAppInitListener mLightAppInitListener;

    public interface LightAppInitListener {
        void onAppInit(LightAppComponent lightAppComponent);
    }

    public LightAppInitTask(Context context, String uri, LightAppInitListener listener) {
        this.mWeakContext = new WeakReference<Context>(context);
        this.mStrUri = uri;
        this.mLightAppInitListener = listener;
    }

    @Override
    protected LightAppComponent doInBackground(Void... params) {
        PageUri pageUri = new PageUri(mStrUri);
        LightAppComponent lightAppComponent = null;
        //初始化项目内component
        LightComponent lc = LightAppFactory.getInstance().getLightComponentList().getItem(pageUri.getPlugin(), 1);
        LightConfig config = LightConfigManager.create(mWeakContext.get(), lc);
        lightAppComponent = new LightAppComponent(lc, config);
        return lightAppComponent;
    }

    @Override
    protected void onPostExecute(LightAppComponent o) {
        if (o != null) {
            mLightAppInitListener.onAppInit(o);
        }
    }
}
