/*
 * Shows short toasts from any thread by posting the work to the main looper. Only the most recent
 * toast is remembered, and it is cancelled before a new one appears. cancel and the posted
 * runnable share the static weak reference to that toast.
 */
package nd.sdp.elearning.autoform.uitl;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

/**
 * Desc 简单封装了下Toast
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so the posted runnables build and show toasts on the UI thread
     * even when showShort is called from a background thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Holds the last shown toast weakly, so this class does not keep it alive once the system is
     * done with it. This field is the state that cancel and showShort share.
     */
    private static WeakReference<Toast> sWeakToast;

    public static void cancel() {
        if (sWeakToast != null) {
            Toast oldToast = sWeakToast.get();
            // The reference is cleared only when the toast is still reachable. Once it has been
            // collected, the stale wrapper is left in place until the next show replaces it.
            if (null != oldToast) {
                oldToast.cancel();
                sWeakToast = null;
            }
        }
    }

    public static void showShort(int textRes) {
        // The string is resolved on the calling thread, before anything is posted.
        showShort(AppContextUtils.getContext().getString(textRes));
    }

    public static void showShort(final CharSequence text) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The previous toast is cancelled first, so rapid repeated calls replace each
                // other instead of queuing up one after another.
                cancel();
                Toast toast = Toast.makeText(AppContextUtils.getContext(), text, Toast.LENGTH_SHORT);
                // The reference is stored before show so that the next call can cancel this toast.
                sWeakToast = new WeakReference<Toast>(toast);
                toast.show();
            }
        });
    }
}
