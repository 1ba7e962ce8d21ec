/*
 * Gives no-op bodies for the ISearchActivityCallback methods, so a callback registered through
 * ISearchHandler.addSearchActivityCallback can override only the lifecycle or result hooks it
 * needs.
 */
package com.nd.sdp.android.common.search_widget.view;

import android.content.Intent;

public class SearchActivityCallbackAdapter implements ISearchActivityCallback {

    @Override
    public void onSearchActivityCreate() {

    }

    @Override
    public void onSearchActivityStart() {

    }

    @Override
    public void onSearchActivityResume() {

    }

    @Override
    public void onSearchActivityStop() {

    }

    @Override
    public void onSearchActivityPause() {

    }

    @Override
    public void onSearchActivityDestroy() {

    }

    @Override
    public void onSearchActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
