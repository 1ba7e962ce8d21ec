/*
 * A debug screen whose buttons each build and show a new special dialog, either as a bare default
 * instance or through the builder. The builder calls set a style index, content image, action
 * button text, an optional countdown and an optional click listener, then show the dialog. No
 * state is kept between clicks, so every press creates a fresh dialog.
 */
package com.nd.module_popup.debug.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.module_popup.debug.base.BtnListTestActivity;
import com.nd.module_popup.widget.dialog.special.NDSpecialDialog;
import com.nd.module_popup.widget.dialog.special.NDSpecialDialogBuilder;
import com.nd.module_popup.widget.toast.NDToastManager;

public class NDSpecialDialogTestActivity extends BtnListTestActivity {

    public NDSpecialDialogTestActivity() {
        super();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NDSpecialDialogTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupViews() {
        final Context context = this;
        // The constructor is used with no configuration, so this shows whatever the dialog
        // displays by default.
        createButton(this, "NDSpecialDialog").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDSpecialDialog(context).show();
            }
        });

        createButton(this, "NDSpecialDialog 活动类").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Style 0 with a content image and action text; 2000 is passed to countdown before
                // show.
                new NDSpecialDialogBuilder(context).style(0)
                        .contentImage("dentry://20f991fe-cffe-47e8-a31f-245ead42dfee")
                        .actionButtonText("Go !")
                        .countdown(2000)
                        .show();
            }
        });

        // Like the previous case but with no contentImage call, so the dialog is shown with no
        // content image set, and 2500 is passed to countdown.
        createButton(this, "NDSpecialDialog 活动类2").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDSpecialDialogBuilder(context).style(0)
                        .actionButtonText("Go !")
                        .countdown(2500)
                        .show();
            }
        });

        // Style 0 with an image but no countdown call, so the countdown stays at the builder's
        // default.
        createButton(this, "NDSpecialDialog 活动类3").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDSpecialDialogBuilder(context).style(0)
                        .contentImage("dentry://3b2def05-86ac-46f2-aec3-20ca94a8b706")
                        .actionButtonText("Go !")
                        .show();
            }
        });

        // Style 1 reuses the same image reference as the style 2 case below, so only the style
        // index and button text differ between them.
        createButton(this, "NDSpecialDialog 宣传类").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new NDSpecialDialogBuilder(context).style(1)
                        .contentImage("dentry://18a97394-57d8-4fb4-b176-2e77c927981d")
                        .actionButtonText("我知道了")
                        .show();
            }
        });

        createButton(this, "NDSpecialDialog 签到类").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Style 2 with a listener. Only the close callback dismisses the dialog. Content
                // and action clicks just toast and leave it open, so the dialog stays up until the
                // close button is pressed.
                new NDSpecialDialogBuilder(context).style(2)
                        .contentImage("dentry://18a97394-57d8-4fb4-b176-2e77c927981d")
                        .actionButtonText("签到")
                        .onDialogClickListener(new NDSpecialDialog.OnDialogClickListener() {
                            @Override
                            public void onContentClicked(NDSpecialDialog dialog) {
                                NDToastManager.showToast(context, "onContentClicked");
                            }

                            @Override
                            public void onCloseButtonClicked(NDSpecialDialog dialog) {
                                dialog.dismiss();
                                NDToastManager.showToast(context, "onCloseButtonClicked");
                            }

                            @Override
                            public void onActionButtonClicked(NDSpecialDialog dialog) {
                                NDToastManager.showToast(context, "onActionButtonClicked");
                            }
                        })
                        .show();
            }
        });
    }
}
