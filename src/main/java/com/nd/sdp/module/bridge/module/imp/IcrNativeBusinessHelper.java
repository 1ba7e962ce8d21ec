/*
 * Holds the native side of the bridge for one Activity. It turns native results (screenshots,
 * saved files, input method changes, input area requests) into named ModuleJsEvent payloads sent
 * through the attached IModuleJsBridge. It also shows and hides the single H5 message box dialog
 * and toast on the UI thread. setBridge must be called before any event can reach JavaScript;
 * until then events are dropped. onDestroy hides the UI and detaches both the bridge and the
 * Activity.
 */
package com.nd.sdp.module.bridge.module.imp;

import android.app.Activity;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.nd.sdp.android.module.bridge.R;
import com.nd.sdp.module.bridge.Constants;
import com.nd.sdp.module.bridge.model.JsScreenShotInfo;
import com.nd.sdp.module.bridge.module.IModuleJsBridge;
import com.nd.sdp.module.bridge.module.INativeBusinessHelper;
import com.nd.sdp.module.bridge.module.ModuleJsEvent;
import com.nd.sdp.module.bridge.utils.ImageCacheUtil;
import com.nd.sdp.module.bridge.utils.LogUtils;
import com.nd.sdp.module.bridge.utils.SaveFilesTask;
import com.nd.sdp.module.bridge.view.ExpandDialog;
import com.nd.sdp.module.bridge.view.ToastPopupWindow;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply onEvent, screenShot and notifyCurrentInputArea.
 */
public abstract class IcrNativeBusinessHelper implements INativeBusinessHelper {

    private static final String TAG = Constants.TAG;

    /**
     * Stays null if the constructor got null, and becomes null after onDestroy; the UI methods
     * return early in both cases.
     */
    private Activity mActivity;
    private IModuleJsBridge mBridge;
    private boolean isStylusInput = false;
    /**
     * Created once and kept for reuse across shows; it is reset on hide.
     */
    private ExpandDialog mH5MessageBoxDialog;
    /**
     * Unlike the dialog, it is dropped on hide and built again on the next show.
     */
    private ToastPopupWindow mH5MessageBoxToast;

    public IcrNativeBusinessHelper(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivity = activity;
        // The image cache is set up with the application context, not with the Activity.
        ImageCacheUtil.init(activity.getApplicationContext());
    }

    @Override
    public void setBridge(IModuleJsBridge bridge) {
        mBridge = bridge;
    }

    @Override
    public abstract void onEvent(String eventName, String json);

    @Override
    public abstract String screenShot(JsScreenShotInfo screenShotInfo, int hThumbnail, int vThumbnail, int top, int left);

    @Override
    public void sendScreenShotCallback(String taskId, String path) {
        // The payload has the shape {"taskId": ..., "file": path}. It is sent only when a bridge
        // is attached.
        JSONObject data = new JSONObject();
        try {
            data.put("taskId", taskId);
            data.put("file", path);
            if (mBridge != null) {
                mBridge.triggerEvent(ModuleJsEvent.ScreenShotCallback.getEventName(), data);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "screenShotCallback error:\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public abstract void notifyCurrentInputArea(RectF rectF, int duration);


    @Override
    public void hideH5MessageBox() {
        if (mActivity == null) {
            return;
        }
        // Dialog and toast calls must run on the UI thread. When this is already the UI thread,
        // runOnUiThread runs the block at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mH5MessageBoxDialog != null && mH5MessageBoxDialog.isShowing()) {
                    mH5MessageBoxDialog.dismiss();
                    // The dialog is reset after dismiss, so its old text and buttons don't carry
                    // over to the next show.
                    mH5MessageBoxDialog.reset();
                }
                if (mH5MessageBoxToast != null && mH5MessageBoxToast.isShowing()) {
                    mH5MessageBoxToast.dismiss();
                    mH5MessageBoxToast = null;
                }
            }
        });
    }

    @Override
    public void showH5MessageBoxDialog(String message, String[] buttonText, boolean[] btnIsConfirm, View.OnClickListener[] listeners, String imgUrl) {
        if (mActivity == null) {
            return;
        }
        // btnIsConfirm must have at least one element, because index 0 is read without a check.
        // Only the first two colours are filled; for example {true, false} gives the confirm
        // colour and then the cancel colour.
        int[] btnColor = new int[btnIsConfirm.length];
        // 第一个按钮颜色
        btnColor[0] = mActivity.getResources().getColor(btnIsConfirm[0] ? R.color.module_bridge_exit_app_confirm_btn_color : R.color.module_bridge_exit_app_cancel_btn_color);
        // 第二个按钮颜色
        if (btnIsConfirm.length > 1) {
            btnColor[1] = mActivity.getResources().getColor(btnIsConfirm[1] ? R.color.module_bridge_exit_app_confirm_btn_color : R.color.module_bridge_exit_app_cancel_btn_color);
        }
        showBaseH5MessageBoxDialog(message, buttonText, btnColor, listeners, imgUrl);
    }

    /**
     * Private and called only after the caller has checked mActivity. It is synchronized, so
     * concurrent shows queue their hide and show blocks in pairs.
     */
    private synchronized void showBaseH5MessageBoxDialog(final String message, final String[] buttonText, final int[] btnTextColors, final View.OnClickListener[] listeners, final String imgUrl) {
        // Posted before the show block, so on the UI thread the old box is always hidden before
        // the dialog is filled again.
        hideH5MessageBox();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mH5MessageBoxDialog == null) {
                    mH5MessageBoxDialog = new ExpandDialog(mActivity);
                }
                mH5MessageBoxDialog.setText4Message(message);
                mH5MessageBoxDialog.setImageUrl(imgUrl);

                // With null buttonText no buttons are set, and the dialog keeps the state it had
                // after reset. listeners and btnTextColors must be at least as long as the used
                // part of buttonText; entries past the second are ignored.
                if (buttonText != null) {
                    mH5MessageBoxDialog.setText4Button1(buttonText[0], btnTextColors[0]);
                    mH5MessageBoxDialog.setOnClickListener4Button1(listeners[0]);
                    if (buttonText.length > 1) {
                        mH5MessageBoxDialog.setText4Button2(buttonText[1], btnTextColors[1]);
                        mH5MessageBoxDialog.setOnClickListener4Button2(listeners[1]);
                    }
                }
                mH5MessageBoxDialog.show();
            }
        });
    }

    @Override
    public void showH5MessageBoxToast(final String message, final long timeout, final boolean isLeft, final boolean isRight, final boolean isTop, final boolean isBottom) {
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because onDestroy may clear mActivity between posting this block
                // and running it.
                if (mActivity == null) {
                    return;
                }
                // Runs inline on the UI thread here, so the old toast is already dismissed and
                // nulled when a new one is created below.
                hideH5MessageBox();
                if (mH5MessageBoxToast == null) {
                    mH5MessageBoxToast = new ToastPopupWindow(mActivity);
                }
                mH5MessageBoxToast.setTitle(message);
                // A timeout of 0 or less turns auto-dismiss off, and the toast then stays until it
                // is hidden. For example, 3000 dismisses it automatically.
                mH5MessageBoxToast.setAutoDismiss(timeout > 0);
                mH5MessageBoxToast.setAutoDismissTime(timeout);
                mH5MessageBoxToast.setCenterInParent(true);
                mH5MessageBoxToast.setLayoutAlignParentLeft(isLeft);
                mH5MessageBoxToast.setLayoutAlignParentRight(isRight);
                mH5MessageBoxToast.setLayoutAlignParentTop(isTop);
                mH5MessageBoxToast.setLayoutAlignParentBottom(isBottom);
                try {
                    mH5MessageBoxToast.showAtScreen(mActivity);
                } catch (Exception e) {
                    LogUtils.e(TAG, "Toast\u5f39\u7a97\u5931\u8d25\uff0c\u8c03\u7528\u592a\u65e9\u4e86");
                }
            }
        });
    }

    @Override
    public void saveFiles(String taskId, JSONArray data) {
        // SaveFilesTask runs asynchronously, and its callback forwards the result list to
        // sendSaveFileCallback.
        new SaveFilesTask(taskId, data, new SaveFilesTask.ISaveFileCallback() {
            @Override
            public void saveFileCallback(String taskId, List<String> result) {
                sendSaveFileCallback(taskId, result);
            }
        }).execute();
    }

    @Override
    public void sendSaveFileCallback(String taskId, List<String> result) {
        LogUtils.d(TAG, "saveFileCallback taskId:" + taskId);
        JSONObject data = new JSONObject();
        try {
            data.put("taskId", taskId);

            JSONArray arr = new JSONArray();
            // result must not be null; an empty list sends an empty "files" array.
            for (String item : result) {
                arr.put(item);
            }
            data.put("files", arr);

            if (mBridge != null) {
                mBridge.triggerEvent(ModuleJsEvent.SaveFileCallback.getEventName(), data);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "SaveFileCallback error:\n");
        }
    }

    @Override
    public void triggerInputMethodPopup(int change) {
        JSONObject data = new JSONObject();
        try {
            data.put("change", change);
        } catch (JSONException e) {
            LogUtils.e(TAG, "triggerInputMethodPopup error:\n" + Log.getStackTraceString(e));
        }
        // The event is sent even if the put failed, in which case the payload is empty.
        if (mBridge != null) {
            mBridge.triggerEvent(ModuleJsEvent.InputMethod.getEventName(), data);
        }
    }

    /**
     * Fires the GetCurrentInputArea event with an empty payload.
     */
    public void getCurrentInputArea() {
        JSONObject data = new JSONObject();
        if (mBridge != null) {
            mBridge.triggerEvent(ModuleJsEvent.GetCurrentInputArea.getEventName(), data);
        }
    }

    /**
     * Only stores the flag, which isStylusInput later reports.
     */
    public void setIsStylusInput(boolean isInput){
        isStylusInput = isInput;
    }

    @Override
    public boolean isStylusInput() {
        return  isStylusInput;
    }

    @Override
    public void onDestroy() {
        // Hides first, while mActivity is still set, because hideH5MessageBox returns early once
        // it is null.
        hideH5MessageBox();
        if (mBridge != null) {
            // Detaches this helper so the bridge no longer refers to it, before both references
            // are cleared.
            mBridge.setNativeBusinessHelper(null);
        }
        mBridge = null;
        mActivity = null;
    }
}
