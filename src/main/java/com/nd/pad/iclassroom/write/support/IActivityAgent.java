package com.nd.pad.iclassroom.write.support;

import android.view.View;

/**
 * The activity-like lifecycle that BasicActivity gives its subclasses.
 */
public interface IActivityAgent {

    int getLayoutId();

    void initData(String data);

    void onCreate(String data);

    void onLayoutComplete(String data);

    void onDestroy();

    View findViewById(int resId);
}
