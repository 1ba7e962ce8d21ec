/*
 * Shows a dialog whose content area holds an icon, a message and a text input, with Cancel and OK
 * buttons that both only dismiss it. inflateContentAreaView builds the layout, binds the three
 * views and registers the buttons, and onStart then hides the message when its text is empty. The
 * getters read the bound views, so before inflation they return null.
 */
package com.nd.module_popup.widget.dialog.standard.exts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_popup.R;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;

/**
 * 带icon的标准对话框。
 * <p>
 * 主要内容：icon + 提示文字
 *
 */
public class NDMessageTipDialog extends NDStandardDialog
{

    private ViewGroup mMsgTipContentView;

    private ImageView mIvIcon;
    private EditText mEtInput;

    public NDMessageTipDialog( Context context )
    {
        super( context );
    }

    @Override
    protected void inflateContentAreaView( final FrameLayout contentAreaView )
    {
        final String strCancel = getContext().getResources().getString( R.string.common_popup_simple_dialog_cancel );
        final String strOk = getContext().getResources().getString( R.string.common_popup_simple_dialog_ok );
        // Inflated without a parent, then added with match-parent width and wrap-content height,
        // so the tip block fills the width and grows with its text.
        mMsgTipContentView = ( LinearLayout ) View.inflate( getContext(), R.layout.common_popup_dialog_message_tip, null );
        contentAreaView.addView( mMsgTipContentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );

        mIvIcon = ( ImageView ) mMsgTipContentView.findViewById( R.id.iv_icon );
        // Binding the inherited content text field to this layout's message view lets the
        // empty-text hiding in onStart and getContent act on it.
        mRawContentTextView = ( TextView ) mMsgTipContentView.findViewById( R.id.tv_message );
        mEtInput = ( EditText ) mMsgTipContentView.findViewById( R.id.et_input );

        // 添加两个按钮
        addButtonInternal( new NDDialogButtonConfig( strCancel )
        {

            public void onDialogButtonClick( final NDAbstractDialog dialog, final NDDialogButton dialogButton )
            {
                NDMessageTipDialog.this.dismiss();
            }
        } );
        // OK only dismisses, just like Cancel, and neither button reads the input, so callers
        // fetch typed text through getInputed or getEditorView.
        addButtonInternal( new NDDialogButtonConfig( strOk )
        {

            public void onDialogButtonClick( final NDAbstractDialog dialog, final NDDialogButton dialogButton )
            {
                NDMessageTipDialog.this.dismiss();
            }
        } );
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // 内容区的TextView若文本内容为空，隐藏它
        hideTextViewIfEmpty( mRawContentTextView );
    }


    public Drawable getIconImage()
    {
        return mIvIcon != null ? mIvIcon.getDrawable() : null;
    }

    public void setIconImage( final Drawable bitmap )
    {
        // Visibility is forced on with every call, even for a null drawable, so the icon area
        // stays shown once set.
        mIvIcon.setImageDrawable( bitmap );
        mIvIcon.setVisibility( View.VISIBLE );
    }

    public ImageView getIconImageView()
    {
        return mIvIcon;
    }

    public String getContent()
    {
        return mRawContentTextView != null ? mRawContentTextView.getText().toString() : null;
    }

    public EditText getEditorView()
    {
        return mEtInput;
    }

    public String getInputed()
    {
        // Returns the current input text as a String, or null when no input view was bound.
        return mEtInput != null ? mEtInput.getText().toString() : null;
    }
}
