/*
 * Declares the floating-window operations the bridge exposes. Windows are addressed by title,
 * activity filters by a tag plus activity names, and one check reports whether the backing library
 * is present.
 */
package com.nd.sdp.android.floatview.bridge;

import android.app.Application;

import com.nd.sdp.android.interfloatview.FloatParams;

public interface IFloatBridgeManager {
    void registerFloatWindow(Application application);

    void unRegisterFloatWindow(Application application);

    void createFloatView(FloatParams params);

    boolean isShowFloat(String title);

    void dismissFloatView(String title);

    void showFloatView(String title);

    void hideFloatView(String title);

    void addFilterActivity(String tag, String... activity);

    void removeFilterActivity(String tag, String... activity);

    boolean isHaveDependFloatAar();

}
