package com.nd.module_popup.widget.toast.smart;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.module_popup.widget.toast.smart.core.NDSmartToastFramework;

/**
 * Shared state of the smart toasts: the settings and the manager that shows typed toasts.
 */
final class ToastDelegate {

    private static final ToastDelegate sInstance = new ToastDelegate();

    private final TypeToastSetting mTypeSetting = new TypeToastSetting();
    private final GlobalSetting mGlobalSetting = new GlobalSetting();
    private TypeShowManager mTypeShowManager;

    private ToastDelegate() {
    }

    static ToastDelegate get() {
        return sInstance;
    }

    synchronized TypeShowManager getTypeShowManager() {
        if (mTypeShowManager == null) {
            mTypeShowManager = new TypeShowManager();
            NDSmartToastFramework.addLeaveListener(new Runnable() {
                @Override
                public void run() {
                    if (mGlobalSetting.isDismissOnLeave() && isTypeShowing()) {
                        mTypeShowManager.dismiss();
                    }
                }
            });
        }
        return mTypeShowManager;
    }

    boolean isTypeShowing() {
        return mTypeShowManager != null && mTypeShowManager.isShowing();
    }

    ITypeToastSetting createTypeSetting() {
        return mTypeSetting;
    }

    IGlobalSetting createGlobalSetting() {
        return mGlobalSetting;
    }

    /**
     * Shows one toast at a time on the main thread; a new one replaces the showing one.
     */
    final class TypeShowManager {
        private static final int LONG_DURATION_MS = 3500;
        private static final int SHORT_DURATION_MS = 2000;

        private final Handler mHandler = new SafeHandler(new Handler(Looper.getMainLooper()));
        private Toast mToast;
        private boolean mShowing;

        private final Runnable mHideRunnable = new Runnable() {
            @Override
            public void run() {
                mShowing = false;
                mToast = null;
            }
        };

        void info(final CharSequence content, final int duration) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(content, duration);
                }
            });
        }

        private void show(CharSequence content, int duration) {
            Application app = NDSmartToastFramework.getApplication();
            if (app == null) {
                return;
            }
            dismiss();
            TextView view = new TextView(app);
            view.setText(content);
            view.setTextColor(0xffffffff);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, app.getResources().getDisplayMetrics());
            view.setPadding(padding, padding / 2, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(padding);
            background.setColor(mTypeSetting.getThemeColor() != 0 ? mTypeSetting.getThemeColor() : 0xcc000000);
            view.setBackground(background);

            mToast = new Toast(app);
            mToast.setView(view);
            mToast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
            mShowing = true;
            mHandler.postDelayed(mHideRunnable, duration == Toast.LENGTH_LONG ? LONG_DURATION_MS : SHORT_DURATION_MS);
        }

        boolean isShowing() {
            return mShowing;
        }

        void dismiss() {
            mHandler.removeCallbacks(mHideRunnable);
            if (mToast != null) {
                mToast.cancel();
            }
            mHideRunnable.run();
        }
    }
}
