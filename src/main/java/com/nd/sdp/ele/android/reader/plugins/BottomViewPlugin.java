/*
 * Base class for reader plugins that provide a bottom bar view, plus a helper that finds and
 * builds the plugin registered as "@+id/reader_bottom" for an app id. onCreateView inflates the
 * entry's layout and binds it through onBindView, then onBindBottomView.
 */
package com.nd.sdp.ele.android.reader.plugins;

import android.view.LayoutInflater;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;

public abstract class BottomViewPlugin extends ReaderPlugin {

    public BottomViewPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the returned view itself.
        View view = inflater.inflate(getPluginEntry().layout, null);
        onBindView(view);
        onBindBottomView(view);
        return view;
    }

    protected abstract void onBindBottomView(View view);

    public static class BottomViewHelper{

        /**
         * True only when the player has its bottom bar enabled and a plugin with the bottom id is
         * registered.
         */
        public static boolean hasBottom(String appId) {
            ReaderPlayer readerPlayer = (ReaderPlayer) PluginServices.getInstance().getPluginApplication(appId).getPluginContext().get();
            boolean bottomEnabled = readerPlayer.isBottomEnabled();
            if(!bottomEnabled){
                return false;
            }
            Plugin bottom = readerPlayer.getPluginManager().getPlugin("@+id/reader_bottom");
            return bottom != null;
        }

        /**
         * Expects the bottom plugin to exist, as hasBottom checks; it builds a new view and then
         * calls onCreated, so the plugin's setup runs after its view exists.
         */
        public static View getBottomView(String appId){
            ReaderPlayer readerPlayer = (ReaderPlayer) PluginServices.getInstance().getPluginApplication(appId).getPluginContext().get();

            Plugin bottom = readerPlayer.getPluginManager().getPlugin("@+id/reader_bottom");
            View view = bottom.onCreateView(LayoutInflater.from(bottom.getPluginContext().getContext()));
            bottom.onCreated();
            return view;
        }
    }
}
