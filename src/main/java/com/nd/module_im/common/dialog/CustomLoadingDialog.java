/*
 * Builds and immediately shows a loading dialog whose content is an inflated layout with a
 * rotating icon and a line of text, so creating an instance is enough to put it on screen. The
 * remaining methods forward to the wrapped Dialog, letting callers change the text, show it again,
 * cancel or dismiss it, or observe dismissal.
 */
package com.nd.module_im.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;

public class CustomLoadingDialog {

	private Dialog dlg;
	private ImageView mIvLoadingIcon;
	private TextView mTvDialogContent;

	public CustomLoadingDialog(Context context, String content) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.im_chat_loading_progress_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_loading_dialog);
		mIvLoadingIcon = (ImageView) v.findViewById(R.id.iv_loading);
		mTvDialogContent = (TextView) v.findViewById(R.id.tv_loading_dialog_content);

		Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.im_chat_loading_dialog);
		mIvLoadingIcon.startAnimation(loadingAnimation);
		mTvDialogContent.setText(content);

		dlg = new Dialog(context, R.style.im_chat_MyDialog);
		// show() runs before setContentView, so the content is attached to a dialog that is
		// already displayed; the layout is sized to wrap its content rather than fill the window.
		dlg.show();
		dlg.setContentView(layout, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

	}
	public void setText(String str){
		mTvDialogContent.setText(str);
	}
	public void show(){
		dlg.show();
	}

	public void cancel(){
		dlg.cancel();
	}

	public void dismiss(){
		dlg.dismiss();
	}

	public void setCancelable(boolean isCanceled){
		dlg.setCancelable(isCanceled);
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener){
		dlg.setOnDismissListener(listener);
	}
}
