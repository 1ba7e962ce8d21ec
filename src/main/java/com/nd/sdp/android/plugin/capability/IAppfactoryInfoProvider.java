package com.nd.sdp.android.plugin.capability;

/**
 * What the app factory host tells its plugins about itself (set by the host at start; nothing in
 * this app reads it yet).
 */
public interface IAppfactoryInfoProvider {
}
