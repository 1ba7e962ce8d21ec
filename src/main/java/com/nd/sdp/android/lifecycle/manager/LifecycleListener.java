package com.nd.sdp.android.lifecycle.manager;

import android.os.Bundle;

/**
 * Told about the life of an Activity or Fragment.
 */
public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
