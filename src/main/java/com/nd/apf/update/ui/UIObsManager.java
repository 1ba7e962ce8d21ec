/*
 * Keeps UI observers by tag in a ConcurrentHashMap and fans progress and state updates out to
 * them. Each notify call first copies the values into a new list, so observers added or removed
 * during delivery do not disturb the loop. Observers that are finishing activities are skipped;
 * progress also skips dialogs that are not showing, while state updates still reach them.
 */
package com.nd.apf.update.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.nd.apf.update.Constant;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UI 观察类
 */
public class UIObsManager {
    private static String TAG = UIObsManager.class.getSimpleName();
    /**
     * One observer per tag; the presenter uses activity.toString() as the tag.
     */
    private Map<String, IUIObserver> observerMap = new ConcurrentHashMap<>();

    /**
     * 添加一个IUIObserver观察者.
     *
     * @param tag      观察者标签.
     * @param listener IUIObserver对象.
     */
    public void addObserver(String tag, IUIObserver listener) {
        // Null listeners and empty tags are ignored, which also keeps nulls out of the
        // ConcurrentHashMap, since it rejects them.
        if (listener == null || TextUtils.isEmpty(tag)) {
            return;
        }
        if (!observerMap.containsKey(tag)) {
            Logger.i(TAG, "添加 IUIObserver tag = " + tag);
        } else {
            Logger.i(TAG, "tag = " + tag + " 已经存在，将其替换掉");
        }
        // Registering an existing tag replaces its observer rather than adding a second one.
        observerMap.put(tag, listener);
    }

    /**
     * 根据观察者标签移除观察者.
     *
     * @param tag 观察者标签.
     */
    public void removeObserver(String tag) {
        // Unknown or empty tags only produce a warning.
        if (TextUtils.isEmpty(tag) || !observerMap.containsKey(tag)) {
            Logger.w(TAG, "不存在 tag " + tag);
            return;
        }
        Logger.i(TAG, "移除 IUIObserver tag = " + tag);
        observerMap.remove(tag);
    }

    /**
     * 获取所有注册过的IUIObserver.
     *
     * @return IUIObserver列表。
     */
    public List<IUIObserver> getAllObservers() {
        return new ArrayList<IUIObserver>(observerMap.values());
    }

    /**
     * 移除所有的 IUIObserver.
     */

    public void removeAll() {
        if (observerMap != null) {
            observerMap.clear();
        }
    }

    /**
     * 通知所有观察者更新进度.
     *
     * @param progress 进度
     */
    public void notifyObsProgress(int progress) {
        List<IUIObserver> list = getAllObservers();
        if (list != null && !list.isEmpty()) {
            for (IUIObserver obs : list) {
                if (obs != null) {
                    // A finishing activity or a hidden dialog gets no callback, so views being
                    // torn down are not updated.
                    if (obs instanceof Activity && ((Activity) obs).isFinishing()) {
                        Logger.w(TAG, obs.toString() + "生命周期已结束");
                    } else if (obs instanceof Dialog && !((Dialog) obs).isShowing()) {
                        Logger.w(TAG, obs.toString() + "生命周期已结束");
                    } else {
                        obs.updateProgress(progress);
                    }
                }
            }
        }
    }

    public void notifyObsStatus(Constant.UpdateState state, Map<String, Object> params) {
        List<IUIObserver> list = getAllObservers();
        if (list != null && !list.isEmpty()) {
            for (IUIObserver obs : list) {
                if (obs != null) {
                    // Unlike progress delivery, only the finishing-activity check applies here.
                    if (obs instanceof Activity && ((Activity) obs).isFinishing()) {
                        Logger.w(TAG, obs.toString() + "生命周期已结束");
                    } else {
                        obs.updateUIState(state, params);
                    }
                }
            }
        }
    }
}
