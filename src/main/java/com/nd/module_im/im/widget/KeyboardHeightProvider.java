package com.nd.module_im.im.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.module_im.R;

/**
 * The keyboard height provider, this class uses a PopupWindow
 * to calculate the window height when the floating keyboard is opened and closed
 */
public class KeyboardHeightProvider extends PopupWindow {

    /** The tag for logging purposes */
    private final static String TAG = "sample_KeyboardHeightProvider";

    /** The keyboard height observer */
    private KeyboardHeightObserver observer;

    /** The cached landscape height of the keyboard */
    private int keyboardLandscapeHeight;

    /** The cached portrait height of the keyboard */
    private int keyboardPortraitHeight;

    /** The view that is used to calculate the keyboard height */
    private View popupView;

    /** The parent view */
    private View parentView;

    /** The activity instance */
    private Activity activity;

    /**
     * Amount by which the visible frame's bottom last exceeded the display height. For example, a
     * display y of 1920 and rect.bottom of 2000 gives 80, which is added to later portrait
     * heights.
     */
    private int lowHeight = 0;

    /**
     * Construct a new KeyboardHeightProvider
     *
     * @param activity The parent activity
     */
    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflator.inflate(R.layout.im_chat_layout_provider_keyboardheight, null, false);
        setContentView(popupView);

        // ADJUST_RESIZE makes the popup's window shrink when the keyboard opens, which is what the
        // height calculation measures.
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE | LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Lets the popup work alongside the input method even though it does not take focus.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        parentView = activity.findViewById(android.R.id.content);


        // Zero width keeps the popup invisible and out of the way of touches. Full height makes
        // its visible frame follow the window height.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    handleOnGlobalLayout();
                }
            }
        });
    }

    /**
     * Start the KeyboardHeightProvider, this must be called after the onResume of the Activity.
     * PopupWindows are not allowed to be registered before the onResume has finished
     * of the Activity.
     */
    public void start() {

        // Before the activity window is attached there is no token and showing would fail, so
        // start() does nothing and must be called again later.
        if (!isShowing() && parentView.getWindowToken() != null) {
            try {
                // A transparent background keeps the zero-width popup from drawing anything.
                setBackgroundDrawable(new ColorDrawable(0));
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Close the keyboard height provider,
     * this provider will not be used anymore.
     */
    public void close() {
        this.observer = null;
        dismiss();
    }

    /**
     * Set the keyboard height observer to this provider. The
     * observer will be notified when the keyboard height has changed.
     * For example when the keyboard is opened or closed.
     *
     * @param observer The observer to be added to this provider.
     */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /**
     * Get the screen orientation
     *
     * @return the screen orientation
     */
    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * Popup window itself is as big as the window of the Activity.
     * The keyboard can then be calculated by extracting the popup view bottom
     * from the activity window height.
     */
    private void handleOnGlobalLayout() {

        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getScreenOrientation();
        // For example, a display height of 1920 and a visible bottom of 1100 give a keyboard
        // height of 820.
        int keyboardHeight = screenSize.y - (rect.bottom);

        // A negative value means the frame reaches past the display size. The overshoot is kept
        // and this layout counts as keyboard closed.
        if (keyboardHeight < 0) {
            lowHeight = Math.abs(keyboardHeight);
            keyboardHeight = 0;
        }
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Only portrait adds the overshoot: a 700 keyboard with lowHeight 80 reports 780.
            this.keyboardPortraitHeight = keyboardHeight + lowHeight;
            notifyKeyboardHeightChanged(keyboardPortraitHeight, orientation);
        } else {
            this.keyboardLandscapeHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardLandscapeHeight, orientation);
        }
    }

    /**
     * 记录键盘打开和关闭广播发送时间,防止发送次数过于频繁
     */
    long lastSendTime = 0;

    private void notifyKeyboardHeightChanged(int height, int orientation) {

        // Any positive height counts as keyboard shown for the broadcast.
        if (height > 0) {
            sendKeyboardChangeBroadcast(activity.getApplicationContext(), true);
        } else {
            sendKeyboardChangeBroadcast(activity.getApplicationContext(), false);
        }

        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    private void sendKeyboardChangeBroadcast(Context context, boolean isShow) {
        // At most one broadcast goes out per 500 ms. A change inside that window is dropped, not
        // delayed, while the observer is still notified every time.
        if (System.currentTimeMillis() - lastSendTime > 500) {
            final Intent intent = new Intent();
            intent.setAction("com_nd_im_chatbottomview_keyboard");
            intent.putExtra("keyboard_visible", isShow);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            lastSendTime = System.currentTimeMillis();
        }
    }

    /**
     * No throttling here, unlike the keyboard broadcast.
     */
    public static void sendMorePanelChangeBroadcast(Context context, boolean isShow) {
        final Intent intent = new Intent();
        intent.setAction("com_nd_im_chatbottomview_more_panel");
        intent.putExtra("visible", isShow);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
