package com.nd.sdp.android.plugin.capability;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;

import java.util.List;

/**
 * Takes the descriptions of the plugins the app knows.
 */
public interface IPluginInfoRegister {
    boolean registerNDPluginInfo(List<NDPluginInfo> pluginInfoList);
}
