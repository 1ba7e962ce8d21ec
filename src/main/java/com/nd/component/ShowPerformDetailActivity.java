/*
 * Shows the detail strings passed in the "strings" intent extra as a plain list. The adapter is
 * bound to mStrings in onCreate, and onResume refills that list from the intent. The skin created
 * in onCreate is released in onDestroy.
 */
package com.nd.component;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.nd.android.skin.Skin;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;

public class ShowPerformDetailActivity extends ListActivity {
    private static final String TAG = "ShowPerformDetailActivity";
    ArrayList<String> mStrings = new ArrayList<>();
    private Skin mSkin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSkin = Skin.create(this);

        // The adapter wraps mStrings directly, so onResume must change that same list and then
        // notify the adapter.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.maincomponent_showperform_item, android.R.id.text1, mStrings);
        setListAdapter(listAdapter);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() == null){
            return;
        }
        ArrayList<String> strings = getIntent().getStringArrayListExtra("strings");
        // A missing or empty extra leaves the list as it was.
        if (strings == null || strings.isEmpty()) {
            return;
        }
        mStrings.clear();
        mStrings.addAll(strings);
        ((ArrayAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the skin created in onCreate before the activity is torn down.
        mSkin.destory();
        super.onDestroy();
    }
}
