package com.nd.cloudatlas.vtrack;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nd.cloudatlas.vtrack.visitor.ViewVisitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 前台界面及其事件绑定: 界面恢复时加入, 暂停时移除; 绑定按界面类名分组, 应用到该界面的控件树上
 */
public class EditState {

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final List<Activity> mActivities = new ArrayList<>();
    private final Map<String, List<ViewVisitor>> mEdits = new HashMap<>();

    /**
     * 在主线程调用
     */
    public synchronized void add(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
        applyEdits(activity);
    }

    /**
     * 在主线程调用
     */
    public synchronized void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 整体替换事件绑定, 旧的绑定先清理; 在主线程应用到当前界面
     */
    public void setEdits(Map<String, List<ViewVisitor>> edits) {
        final List<ViewVisitor> old = new ArrayList<>();
        synchronized (this) {
            for (List<ViewVisitor> visitors : mEdits.values()) {
                old.addAll(visitors);
            }
            mEdits.clear();
            if (edits != null) {
                mEdits.putAll(edits);
            }
        }
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ViewVisitor visitor : old) {
                    visitor.cleanup();
                }
                List<Activity> activities;
                synchronized (EditState.this) {
                    activities = new ArrayList<>(mActivities);
                }
                for (Activity activity : activities) {
                    applyEdits(activity);
                }
            }
        });
    }

    /**
     * 当前在前台的界面
     */
    public synchronized List<Activity> getAll() {
        return new ArrayList<>(mActivities);
    }

    private void applyEdits(Activity activity) {
        List<ViewVisitor> visitors;
        synchronized (this) {
            List<ViewVisitor> list = mEdits.get(activity.getClass().getCanonicalName());
            visitors = list == null ? null : new ArrayList<>(list);
        }
        if (visitors == null) {
            return;
        }
        View rootView = activity.getWindow().getDecorView().getRootView();
        for (ViewVisitor visitor : visitors) {
            visitor.visit(rootView);
        }
    }
}
