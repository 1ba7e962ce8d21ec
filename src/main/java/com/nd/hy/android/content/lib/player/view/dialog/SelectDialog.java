/*
 * Shows a confirmation prompt with a message and two buttons. newInstance builds it and stores the
 * message in the arguments under the "content" key. afterCreate looks up the views, puts the
 * content text into the message view and wires both buttons to this class's click handler. Only
 * the right button calls the registered OnConfirmListener, and either button dismisses the dialog.
 */
package com.nd.hy.android.content.lib.player.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.R;
import com.nd.hy.android.content.lib.player.base.BaseDialogFragment;

/**
 * 提示确认弹窗
 */
public class SelectDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = SelectDialog.class.getSimpleName();

    /**
     * The key named here is the same one newInstance writes into the arguments bundle.
     */
    @Restore("content")
    private String content;

    /**
     * Optional; while it is null, pressing the right button only dismisses the dialog.
     */
    private OnConfirmListener onConfirmListener;
    // 左边
    private Button mBtnLeft;
    // 右边
    private Button mBtnRight;
    // 提示内容
    private TextView mContent;

    public static SelectDialog newInstance(String content) {
        SelectDialog dialog = new SelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style value 2 matches DialogFragment.STYLE_NO_FRAME.
        setStyle(2, R.style.EleResDisCustomDlg);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.ElContentLibPlayerDialogWindowAnimFade;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_content_lib_player_dialog_receive_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        bindListener();
    }

    /**
     * Must run after the layout exists, since the views are resolved through findViewCall; a null
     * content leaves the message view empty.
     */
    public void initView() {
        mBtnLeft = (Button) findViewCall(R.id.btn_left);
        mContent = (TextView) findViewCall(R.id.tv_content);
        mBtnRight = (Button) findViewCall(R.id.btn_right);
        mContent.setText(content);
    }

    public void bindListener() {
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on any view other than the right button, which here means the left one, skips
        // the callback, but dismiss runs in every case.
        int i = v.getId();
        if (i == R.id.btn_right) {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Ln.d("ReceiveConfirmDialog"  ,"onDismiss");
    }

    /**
     * 弹窗回调接口
     */
    public interface OnConfirmListener {
        /**
         * 弹窗确定
         */
        void onConfirm();
    }
}
