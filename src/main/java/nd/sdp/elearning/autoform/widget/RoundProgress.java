/*
 * Shows a dimmed progress dialog at full screen width and returns it already shown, so the caller
 * must keep the reference and dismiss it. Back cancels it, but outside taps do not.
 */
package nd.sdp.elearning.autoform.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import nd.sdp.elearning.autoform.R;

public class RoundProgress {

    /**
     * Package-private constructor; callers use the static show only.
     */
    RoundProgress() {
    }

    public static Dialog show(Context context) {
        Dialog dialog = new Dialog(context, R.style.autoform_transparent_dim_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.autoform_widget_round_progress);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
        return dialog;
    }
}
