/*
 * Entry screen of the popup debug tools, opened through the "test" page of CommonPopupComponent.
 * Its buttons open the dialog, snackbar and toast test screens, run CommonUtils.px2dip on sample
 * pixel sizes, show a MaterialDialog with positive and neutral buttons, or build a two-button
 * NDStandardDialogBuilder dialog. Each dialog button's behaviour is an override in an anonymous
 * NDDialogButtonConfig built from a string resource id.
 */
package com.nd.module_popup.debug;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_popup.debug.base.BtnListTestActivity;
import com.nd.module_popup.debug.dialog.NDDialogTestActivity;
import com.nd.module_popup.util.CommonUtils;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;

public class TestMainActivity extends BtnListTestActivity {
    @Override
    public void setupViews() {
        // Kept in a final local so the anonymous listeners can reach the activity.
        final Context context = this;

        createButton(this, "NDDialog").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NDDialogTestActivity.launch(context);
            }
        });

        createButton(this, "SnackBar").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnackBarActivity.start(context);
            }
        });

        createButton(this, "NDToast").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NDToastTestActivity.launch(context);
            }
        });

        createButton(this, "px2dp").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.px2dip(context, 16);
                CommonUtils.px2dip(context, 24);
                CommonUtils.px2dip(context, 32);
                CommonUtils.px2dip(context, 48);
                CommonUtils.px2dip(context, 72);
                CommonUtils.px2dip(context, 160);
                CommonUtils.px2dip(context, 540);

            }
        });

        createButton(this, "MD").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .title("Title11111111111111111111")
                        .content("Content111111111111111111")
                        .positiveText("positive")
                        .neutralText("neutral")
                        .show();
            }
        });

        createButton(this, "测试").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog asks whether to give up editing the ad details; each button's click
                // callback receives the dialog and the button that was pressed.
                new NDStandardDialogBuilder(context)
                        .title("提醒")
                        .content("确定放弃编辑广告详情？")
                        .addButton(new NDDialogButtonConfig(android.R.string.ok) {
                            @Override
                            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                // finish() closes this whole test screen, not only the dialog,
                                // whereas the cancel button below only dismisses the dialog.
                                finish();
                            }
                        })
                        .addButton(new NDDialogButtonConfig(android.R.string.cancel) {
                            @Override
                            public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }
}
