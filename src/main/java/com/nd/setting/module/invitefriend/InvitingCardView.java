package com.nd.setting.module.invitefriend;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 邀请卡片: 应用名称与邀请二维码, 保存图片时整张卡片作为图片
 */
public class InvitingCardView extends LinearLayout {

    private final ImageView mQrCodeView;

    public InvitingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        TextView appName = new TextView(context);
        appName.setGravity(Gravity.CENTER);
        appName.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        addView(appName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int size = (int) (200 * context.getResources().getDisplayMetrics().density);
        mQrCodeView = new ImageView(context);
        LayoutParams lp = new LayoutParams(size, size);
        lp.topMargin = padding;
        addView(mQrCodeView, lp);
    }

    public void setQrCodeImage(Bitmap bitmap) {
        mQrCodeView.setImageBitmap(bitmap);
    }
}
