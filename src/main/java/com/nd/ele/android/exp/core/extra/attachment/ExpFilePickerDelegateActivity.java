package com.nd.ele.android.exp.core.extra.attachment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

import java.util.UUID;

/**
 * A pass-through screen like ExpPhotoPickerDelegateActivity: it opens the system file chooser with a
 * request code chosen by the caller and relays the picked files as a bus event.
 */
public class ExpFilePickerDelegateActivity extends BaseCoreCompatActivity {
    private static final String REQUEST_CODE = "request_code";
    private static final String ID = "id";

    @Restore(REQUEST_CODE)
    private int mPickerFileRequestCode;

    @Restore(ID)
    private UUID mId;

    public static void launch(Context context, UUID id, int requestCode) {
        Intent intent = new Intent(context, ExpFilePickerDelegateActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_delegate;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, null), mPickerFileRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both success and cancel close the screen. Only RESULT_OK posts the pick event.
        if (requestCode == mPickerFileRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.postEvent("ele.exp.core.ADD_ATTACHMENT_PICK_FILE", new ExpActivityResult(mId, data));
            }
            finish();
        }
    }
}
