package com.nd.sdp.android.rncommon.module.switchview;

/**
 * The Android switch ("AndroidSwitch"): React Native's switch view with its value, enabled and
 * tint properties and change event. Registered by CommonReactPackage, it takes the place of the
 * manager of the same name.
 */
public class ReactSwitchManager extends com.facebook.react.views.switchview.ReactSwitchManager {
}
