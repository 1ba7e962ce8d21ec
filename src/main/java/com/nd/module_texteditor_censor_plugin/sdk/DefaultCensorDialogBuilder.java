/*
 * Builds, without showing, a standard dialog that shows a warning with a continue button and a
 * cancel button. Continue first runs the optional action and then dismisses; cancel only
 * dismisses.
 */
package com.nd.module_texteditor_censor_plugin.sdk;

import android.content.Context;

import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.module_texteditor_censor_plugin.R;

/**
 * 敏感词被替换时弹出的提示框的Builder
 */

public class DefaultCensorDialogBuilder {
    /**
     * Only the static factory is used, so the class is never instantiated.
     */
    private DefaultCensorDialogBuilder() {
    }

    /**
     * The caller must show the returned dialog, and the continue action runs on the thread that
     * handles the button click.
     */
    public static NDStandardDialog censorReplaceDialog(Context context, String warningContent, final Runnable runWhenContinue) {
        return new NDStandardDialogBuilder(context)
                .content(warningContent)
                .addButton(new NDDialogButtonConfig(R.string.modult_texteditor_censor_plugin_continue) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton btn) {
                        // A null action is allowed, and continue then acts exactly like cancel.
                        if (runWhenContinue != null) {
                            runWhenContinue.run();
                        }
                        dialog.dismiss();
                    }
                })
                .addButton(new NDDialogButtonConfig(R.string.modult_texteditor_censor_plugin_cancel) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton btn) {
                        dialog.dismiss();
                    }
                }).build();
    }
}
