/*
 * A bottom-anchored, full-width dialog with three log upload choices. The layout is inflated in
 * onCreate through init, and each button tap, a cancel and a dismiss are forwarded to the one
 * ClickListenerInterface given through setClickListener. That listener must be set before the
 * dialog is shown, because the button and cancel handlers call it without a null check. Only the
 * dismiss handler tolerates a missing listener.
 */
package com.nd.setting.module.log.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.elnerel.nd.social.settingui.R;

/**
 * 上传日志弹窗
 */
public class LogCommitDialog extends Dialog {

    private Button mTVUploadLatest;
    private Button mTVContinue;
    private Button mTVCancelUpload;

    /**
     * Kept for init, which runs later than the constructor. It is used there to inflate the layout
     * and to read the screen width.
     */
    private final Context mContext;

    public LogCommitDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void init() {
        // Inflated with a null parent, so the dialog's size comes from the window attributes set
        // at the end of init.
        View root = LayoutInflater.from(mContext).inflate(R.layout.setting_dialog_upload_log, null);
        setContentView(root);

        mTVUploadLatest = (Button) root.findViewById(R.id.tv_only_latest);
        mTVContinue = (Button) root.findViewById(R.id.tv_continue_upload);
        mTVCancelUpload = (Button) root.findViewById(R.id.tv_cancel_upload);

        // An outside touch cancels the dialog. That runs the cancel listener and then the dismiss
        // listener below.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Reached on a back press or an outside touch, a path separate from the three
                // buttons.
                clickListenerInterface.onCancelDialog();
            }
        });

        mTVUploadLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doUploadLatestLog();
            }
        });

        mTVContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doContinueUploadLog();
            }
        });

        mTVCancelUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doCancelUploadLog();
            }
        });
        // Runs on every dismissal, whether from a button handler, a cancel or any other dismiss
        // call.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(clickListenerInterface != null){
                    clickListenerInterface.onDismissDialog();
                }
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The full screen width in pixels, for example 1080 on a 1080x1920 screen, so the dialog
        // spans edge to edge.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // A fully transparent background replaces the default window frame, so only the inflated
        // layout shows.
        Drawable drawable = new ColorDrawable();
        drawable.setAlpha(0);
        getWindow().setBackgroundDrawable(drawable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because init runs here, the buttons and listeners exist only once the dialog is first
        // created, which happens at its first show.
        init();
    }

    //定义回调事件，用于dialog的点击事件
    public interface ClickListenerInterface {

        void doUploadLatestLog();

        void doContinueUploadLog();

        void doCancelUploadLog();

        void onCancelDialog();

        void onDismissDialog();
    }

    /**
     * The single receiver for all five callbacks. Each setClickListener call replaces it.
     */
    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
