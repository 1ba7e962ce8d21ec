/*
 * Hosts the photo picker for a caller identified by a UUID, using the request code and picker
 * config the caller passes to launch. The picker is started only on first creation. When it
 * returns under that request code, an OK result is posted on the event bus with the id attached,
 * and the activity then finishes whatever the result.
 */
package com.nd.ele.android.exp.core.extra.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

import java.util.UUID;

public class ExpPhotoPickerDelegateActivity extends BaseCoreCompatActivity {
    private static final String REQUEST_CODE = "request_code";
    private static final String PICKER_CONFIG = "picker_config";
    private static final String ID = "id";

    /**
     * Used both to start the picker and to recognise its result; a result under any other code
     * leaves the activity open.
     */
    @Restore(REQUEST_CODE)
    private int mPickerPhotoRequestCode;

    @Restore(PICKER_CONFIG)
    private PickerConfig mPickerConfig;

    @Restore(ID)
    private UUID mId;

    public static void launch(Context context, UUID id, int requestCode, PickerConfig pickerConfig) {
        Intent intent = new Intent(context, ExpPhotoPickerDelegateActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(PICKER_CONFIG, pickerConfig);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_delegate;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Skipped on recreation, so a second picker is not started.
        if (savedInstanceState == null) {
            PhotoPickerManger.startPhotoPicker(this, mPickerPhotoRequestCode, mPickerConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mPickerPhotoRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.postEvent("ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO", new ExpActivityResult(mId, data));
            }
            finish();
        }
    }
}
