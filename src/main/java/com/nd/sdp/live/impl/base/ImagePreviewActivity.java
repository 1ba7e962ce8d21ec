/*
 * Full-screen activity that shows a single image loaded from a URL passed in the launching intent.
 * startThisActivity() builds that intent. initComponent() reads the URL and hands it with the
 * ImageView to the shared Universal Image Loader instance.
 */
package com.nd.sdp.live.impl.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.live.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePreviewActivity extends BaseFragmentActivity {

    public static final String KEY_URL = "KEY_URL";

    private String displayUrl;
    private ImageView image;

    @Override
    public int getLayoutResID() {
        return R.layout.live_base_image_preview;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The title text comes from the R.string.ndl_apply_title_submit resource.
        getSupportActionBar().setTitle(getResources().getString(R.string.ndl_apply_title_submit));
        image = (ImageView) findViewById(R.id.image);
        // Without the extra, displayUrl stays null and that null is still passed to
        // displayImage().
        if (getIntent().hasExtra(KEY_URL)) {
            displayUrl = getIntent().getStringExtra(KEY_URL);
        }
        ImageLoader.getInstance().displayImage(displayUrl, image);
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    /**
     * Callable from any Context, including the application context.
     */
    public static void startThisActivity(Context context, String url) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.KEY_URL, url);
        // An application context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it; Activity contexts skip the flag and
        // stay in the current task.
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
