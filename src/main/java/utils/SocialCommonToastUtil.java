/*
 * Shows a toast built from a custom layout, placed at the bottom center and raised by a dimension
 * resource. The resource-id overload resolves the string and delegates. A null context does
 * nothing, and errors from inflating or filling the view are printed and swallowed.
 */
package utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commonResource.R;

/**
 *  <pre>
 *      title : Toast通用样式类
 *   </pre>
 */

public class SocialCommonToastUtil {
    /**
     * 显示Toast
     *
     * @param context    上下文
     * @param textToShow 要显示的内容
     */
    public static void display(final Context context, final String textToShow) {

        if (context != null) {
            try {
                // Inflated without a parent, because the view is handed to the Toast with setView.
                View layout = LayoutInflater.from(context).inflate(R.layout.social_common_toast_view, null);

                TextView textView = null;
                textView = (TextView) layout.findViewById(R.id.tv_toast_text);
                textView.setText(textToShow);

                Toast toast = new Toast(context);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                        context.getResources().getDimensionPixelOffset(R.dimen.social_common_toast_bottom_margin));
                toast.setView(layout);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Toast
     *
     * @param context  上下文
     * @param resIdStr 要显示的R.string.xxx资源Id
     */
    public static void display(final Context context, final int resIdStr) {
        if (context != null) {
            // getString runs outside the other overload's try block, so an unknown resource id
            // throws to the caller.
            display(context, context.getString(resIdStr));
        }
    }

}
