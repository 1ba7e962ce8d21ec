/*
 * Hosts the image viewer for a caller identified by a UUID. launch passes the id and the viewer
 * config as extras, and afterCreate opens the viewer. When the viewer returns OK, onActivityResult
 * posts the result with the id on the event bus and then finishes, so the subscriber can tell
 * which request it answers.
 */
package com.nd.ele.android.exp.core.extra.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.image.viewer.ImageConfig;
import com.nd.hy.android.image.viewer.ImageViewerActivity;

import java.util.UUID;

public class ExpImageViewDelegateActivity extends BaseCoreCompatActivity {
    private static final String IMAGE_VIEW_CONFIG = "image_view_config";
    private static final String ID = "id";

    /**
     * Restored under the same key that launch uses for its extra.
     */
    @Restore(IMAGE_VIEW_CONFIG)
    private ImageConfig mImageConfig;

    @Restore(ID)
    private UUID mId;

    public static void launch(Context context, UUID id, ImageConfig imageConfig) {
        Intent intent = new Intent(context, ExpImageViewDelegateActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(IMAGE_VIEW_CONFIG, imageConfig);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_delegate;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // A recreated activity skips this, so the viewer is not opened a second time.
        if (savedInstanceState == null) {
            ImageViewerActivity.launch(this, mImageConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8192: request code of the image viewer
        if (requestCode == 8192) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.postEvent("ele.exp.core.VIEW_IMAGE_DELETE", new ExpActivityResult(mId, data));
            }
            // Finishes after any viewer result, cancellation included, so nothing is left on
            // screen.
            finish();
        }
    }
}
