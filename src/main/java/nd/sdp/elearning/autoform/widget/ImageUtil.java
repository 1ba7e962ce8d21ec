/*
 * Opens a dimmed dialog that shows one image loaded by URL with Glide, sized to five sixths of the
 * screen width and one third of its height. The dialog closes on back, on a tap outside, or on the
 * exit text.
 */
package nd.sdp.elearning.autoform.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import nd.sdp.elearning.autoform.R;

/**
 * 图片处理相关工具类
 */
public class ImageUtil {

    /**
     * 显示大图
     *
     * @param context  上下文
     * @param imageUrl 图片地址
     */
    public static void showImage(Context context, String imageUrl) {
        final Dialog dialog = new Dialog(context, R.style.autoform_transparent_dim_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.autoform_widget_showimage);

        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_showimg);
        TextView tv_exit = dialog.findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        int screenWidth = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = dialog.getContext().getResources().getDisplayMetrics().heightPixels;

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // 设置dialog的大小
        attributes.width = screenWidth * 5 / 6;
        // Integer math, e.g. a 1080 x 1920 px screen gives a 900 x 640 px dialog.
        attributes.height = screenHeight / 3;
        dialog.getWindow().setAttributes(attributes);

        // Glide loads asynchronously, so the dialog can appear before the image does;
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk for repeat
        // views.
        Glide.with(context)
                .load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        dialog.show();

    }
}
