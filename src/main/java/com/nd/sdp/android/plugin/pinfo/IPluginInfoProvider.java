package com.nd.sdp.android.plugin.pinfo;

/**
 * The host's source of plugin descriptions (set by the host at start; nothing in this app reads
 * it yet).
 */
public interface IPluginInfoProvider {
}
