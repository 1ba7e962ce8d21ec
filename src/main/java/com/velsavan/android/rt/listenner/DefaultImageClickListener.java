/*
 * Shows a clicked image in a full-window dialog. The window is stretched to fill the screen with
 * no decor padding, Glide loads the image into the dialog's ImageView with an error drawable on
 * failure, and a tap on the layout closes the dialog.
 */
package com.velsavan.android.rt.listenner;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.velsavan.android.rt.R;
import com.velsavan.android.rt.RichTextView;

/**
 * 点击图片之后展示一个对话框可以浏览大图内容
 */
public class DefaultImageClickListener implements RichTextView.OnImageClickListener {
    private final Context mContext;

    public DefaultImageClickListener(Context c) {
        mContext = c;
    }

    @Override
    public void onImageClick(String imgUrl) {
        showImageDialog(mContext, imgUrl);
    }

    private void showImageDialog(final Context context, final String imageUrl) {
        // With a null context the click does nothing.
        if (context == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.RtvDialogTheme);
        Window window = dialog.getWindow();
        if (window != null) {
            // Zero decor padding plus MATCH_PARENT in both directions lets the content span the
            // whole window.
            if (window.getDecorView() != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        dialog.setContentView(R.layout.rtv_dialog_image_enlarge);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_content);

        // 加载大图，失败时显示错误图片
        Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.rtv_image_error)
                .into(imageView);

        // The listener sits on the whole layout, so a tap anywhere on it dismisses the dialog.
        RelativeLayout llLayout = (RelativeLayout) dialog.findViewById(R.id.ll_layout);
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
