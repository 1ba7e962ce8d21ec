package com.nd.sdp.module.bridge.module;

import android.graphics.RectF;
import android.view.View;

import com.nd.sdp.module.bridge.model.JsScreenShotInfo;

import org.json.JSONArray;

import java.util.List;

/**
 * 桥上 H5 请求里需要宿主界面完成的部分：截图、保存文件、消息框、输入法和事件
 */
public interface INativeBusinessHelper {
    void setBridge(IModuleJsBridge bridge);

    boolean isStylusInput();

    void notifyCurrentInputArea(RectF rectF, int duration);

    void triggerInputMethodPopup(int change);

    void onEvent(String eventName, String json);

    /**
     * 截图，返回截图文件路径；异步完成时返回 null，结果经 sendScreenShotCallback 发回
     */
    String screenShot(JsScreenShotInfo screenShotInfo, int hThumbnail, int vThumbnail, int top, int left);

    void sendScreenShotCallback(String taskId, String path);

    void saveFiles(String taskId, JSONArray data);

    void sendSaveFileCallback(String taskId, List<String> result);

    void showH5MessageBoxDialog(String message, String[] buttonText, boolean[] btnIsConfirm, View.OnClickListener[] listeners, String imgUrl);

    void showH5MessageBoxToast(String message, long timeout, boolean isLeft, boolean isRight, boolean isTop, boolean isBottom);

    void hideH5MessageBox();

    void onDestroy();
}
