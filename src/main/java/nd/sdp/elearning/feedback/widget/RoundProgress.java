/*
 * Creates a waiting dialog with a transparent, dimmed style, shows it at once and returns it so
 * the caller can dismiss it when the work finishes. The dialog's window is widened to the full
 * display width before it is shown.
 */
package nd.sdp.elearning.feedback.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import nd.sdp.elearning.feedback.R;

/**
 * <p>Description: 圆形的等待提示框</p>
 */
public class RoundProgress {

    RoundProgress() {
    }

    /***
     * 显示等待提示框
     * @param context 上下文
     * @return 提示框
     */
    public static Dialog show(Context context){
        //对话框
        final Dialog mWaitingDialog = new Dialog(context, R.style.feedback_transparent_dim_dialog);
        // The back key can cancel the dialog, but a tap outside it cannot, so a stray touch does
        // not hide the progress.
        mWaitingDialog.setCancelable(true);
        mWaitingDialog.setCanceledOnTouchOutside(false);
        mWaitingDialog.setContentView(R.layout.feedback_widget_round_progress);

        //设置窗口大小
        WindowManager.LayoutParams lp = mWaitingDialog.getWindow().getAttributes();
        // The width is set to the screen width in pixels. The height stays as the style and layout
        // give it.
        lp.width = mWaitingDialog.getContext().getResources().getDisplayMetrics().widthPixels;
        mWaitingDialog.getWindow().setAttributes(lp);
        mWaitingDialog.show();

        return mWaitingDialog;
    }
}
