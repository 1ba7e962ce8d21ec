package com.nd.component.devtool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nd.component.R;
import com.nd.component.devtool.fragment.FragLazyComTrackSummary;

/**
 * 开发工具中以 Fragment 展示的页面的宿主，首个页面由 KeyFirstFragmentTag 指定
 */
public class DevToolFragmentActivity extends AppCompatActivity {

    public static final String KEY_FIRST_FRAGMENT_TAG = "KeyFirstFragmentTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincomponent_activity_devtool_fragment);
        if (savedInstanceState != null) {
            return;
        }
        String tag = getIntent().getStringExtra(KEY_FIRST_FRAGMENT_TAG);
        Fragment fragment = null;
        if (FragLazyComTrackSummary.TAG.equals(tag)) {
            fragment = new FragLazyComTrackSummary();
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.dev_tool_container, fragment, tag)
                    .commit();
        }
    }
}
