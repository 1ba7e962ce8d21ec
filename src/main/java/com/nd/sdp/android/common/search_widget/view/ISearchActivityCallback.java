package com.nd.sdp.android.common.search_widget.view;

import android.content.Intent;

/**
 * 搜索页生命周期回调
 */
public interface ISearchActivityCallback {

    void onSearchActivityCreate();

    void onSearchActivityStart();

    void onSearchActivityResume();

    void onSearchActivityStop();

    void onSearchActivityPause();

    void onSearchActivityDestroy();

    void onSearchActivityResult(int requestCode, int resultCode, Intent data);
}
