/*
 * Shows short toasts on the main thread. Each showShort posts to a main-looper Handler, cancels
 * the toast held through the weak reference and then shows a new one.
 */
package nd.sdp.elearning.feedback.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

public class ToastUtil {
    public ToastUtil() {
    }

    public static void cancel() {
        if (sWeakToast != null) {
            Toast toast = sWeakToast.get();
            if (toast != null) {
                toast.cancel();
                // The reference is cleared only when the toast was still reachable; an emptied
                // reference stays and is checked again on the next cancel.
                sWeakToast = null;
            }
        }

    }

    private static WeakReference<Toast> sWeakToast = null;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(int resId) {
        // The resource string is resolved on the calling thread with the application context.
        showShort(AppContextUtils.getContext().getString(resId));
    }

    public static void showShort(final CharSequence text) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.cancel();
                Toast toast = Toast.makeText(AppContextUtils.getContext(), text, Toast.LENGTH_SHORT);
                ToastUtil.sWeakToast = new WeakReference<Toast>(toast);
                toast.show();
            }
        });
    }
}
