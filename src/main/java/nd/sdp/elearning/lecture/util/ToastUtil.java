/*
 * Shows short toasts from any thread by posting the work to a Handler on the main looper. Each
 * show first cancels the toast remembered in a static WeakReference, so the latest message
 * replaces the earlier one.
 */
package nd.sdp.elearning.lecture.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

/**
 * [toast 工具类]
 *
 */
public class ToastUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so that a finished toast can be garbage-collected; cancel clears the reference
     * only when the toast is still reachable.
     */
    private static WeakReference<Toast> sWeakToast;

    /**
     * Toast.cancel的封装
     */
    public static void cancel() {
        if (sWeakToast != null) {
            final Toast toast = sWeakToast.get();
            if (toast != null) {
                toast.cancel();
                sWeakToast = null;
            }
        }
    }

    /**
     * 短时间显示toast
     *
     * @param resId 显示的资源id
     */
    public static void showShort(final int resId) {
        // Resolves the string with the application context at call time, before the work is
        // posted.
        showShort(AppContextUtils.getContext().getString(resId));
    }

    /**
     * 短时间显示toast
     *
     * @param text 显示的内容
     */
    public static void showShort(final CharSequence text) {
        //Toast只能在UI线程中执行，post到HANDLER中执行
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                //每次调用cancel释放以前的Toast，防止Toast排队现象。
                cancel();

                Toast toast = Toast.makeText(AppContextUtils.getContext(), text, Toast.LENGTH_SHORT);
                sWeakToast = new WeakReference<>(toast);//用弱引用持有Toast
                toast.show();
            }
        });
    }

}
