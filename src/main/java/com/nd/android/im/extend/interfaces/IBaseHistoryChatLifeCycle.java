/*
 * Callbacks a history-chat screen fires at each lifecycle stage, each passed that screen's
 * context. There are also hooks to add options-menu entries and to handle a selected entry.
 */
package com.nd.android.im.extend.interfaces;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.nd.android.im.extend.interfaces.context.IBaseHistoryChatContext;

public interface IBaseHistoryChatLifeCycle {
    void onCreate(IBaseHistoryChatContext context);
    void onResume(IBaseHistoryChatContext context);
    void onPause(IBaseHistoryChatContext context);
    void onDestroy(IBaseHistoryChatContext context);

    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);
    boolean onOptionsItemSelected(MenuItem item);
}
