package com.nd.cloudatlas.vtrack;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cloudatlas.data.vtrack.RootViewEntity;
import com.nd.cloudatlas.data.vtrack.RootViewInfo;
import com.nd.cloudatlas.data.vtrack.SnapshotEntity;
import com.nd.cloudatlas.data.vtrack.ViewEntity;
import com.nd.cloudatlas.utils.SystemInfoUtil;
import com.nd.cloudatlas.vtrack.util.VTrackFileUtil;
import com.nd.cloudatlas.vtrack.util.VTrackLog;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 前台界面的快照: 控件树 + 截图(保存为本地文件)
 * <p>
 * 控件只能在主线程读取, 因此在主线程采集, 调用线程最多等待 SNAPSHOT_TIMEOUT_SECONDS 秒。
 */
class ViewSnapshot {

    private static final String LOGTAG = ViewSnapshot.class.getSimpleName();
    private static final int SNAPSHOT_TIMEOUT_SECONDS = 2;
    /**
     * 截图宽度不超过此值, 超出时按比例缩小
     */
    private static final int MAX_SCREENSHOT_WIDTH = 720;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 采集快照并以JSON数组写到输出流
     */
    void snapshots(EditState editState, OutputStream out) throws IOException {
        JSONArray array = new JSONArray();
        for (SnapshotEntity entity : snapshots(editState)) {
            array.put(entity.transformToJSONObject());
        }
        out.write(array.toString().getBytes("UTF-8"));
        out.flush();
    }

    List<SnapshotEntity> snapshots(final EditState editState) {
        FutureTask<List<SnapshotEntity>> task = new FutureTask<>(new Callable<List<SnapshotEntity>>() {
            @Override
            public List<SnapshotEntity> call() {
                List<SnapshotEntity> result = new ArrayList<>();
                for (Activity activity : editState.getAll()) {
                    RootViewInfo info = new RootViewInfo(activity.getClass().getCanonicalName(),
                            activity.getWindow().getDecorView().getRootView());
                    info.activityTitle = SystemInfoUtil.getActivityTitle(activity);
                    takeScreenshot(info);
                    result.add(toEntity(activity, info));
                }
                return result;
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mMainHandler.post(task);
        }
        try {
            return task.get(SNAPSHOT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            VTrackLog.e(LOGTAG, "snapshot failed", e);
            return new ArrayList<>();
        }
    }

    private void takeScreenshot(RootViewInfo info) {
        View rootView = info.rootView;
        int width = rootView.getWidth();
        int height = rootView.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        info.scale = width > MAX_SCREENSHOT_WIDTH ? MAX_SCREENSHOT_WIDTH * 1.0f / width : 1;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (width * info.scale)),
                Math.max(1, (int) (height * info.scale)), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(info.scale, info.scale);
        rootView.draw(canvas);
        info.screenshot = new CachedBitmap(bitmap);
    }

    private SnapshotEntity toEntity(Activity activity, RootViewInfo info) {
        SnapshotEntity entity = new SnapshotEntity();
        entity.setActivityName(info.activityName);
        entity.setActivityTitle(info.activityTitle);
        entity.setScale(info.scale);
        RootViewEntity rootViewEntity = new RootViewEntity();
        rootViewEntity.setRootViewHash(System.identityHashCode(info.rootView));
        rootViewEntity.setRootView(toViewEntity(info.rootView, 0));
        entity.setRootViewEntity(rootViewEntity);
        if (info.screenshot != null) {
            entity.setImageHash(info.screenshot.getImageHash());
            File file = new File(VTrackFileUtil.getScreenshotDir(activity), info.screenshot.getImageHash() + ".png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(info.screenshot.toPng());
                entity.setLocalScreenshot(file.getAbsolutePath());
            } catch (IOException e) {
                VTrackLog.e(LOGTAG, "save screenshot failed", e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return entity;
    }

    private ViewEntity toViewEntity(View view, int index) {
        ViewEntity entity = new ViewEntity();
        entity.hashCode = System.identityHashCode(view);
        entity.viewClass = view.getClass().getCanonicalName();
        entity.id = view.getId();
        if (view.getId() != View.NO_ID) {
            try {
                entity.idName = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                entity.idName = null;
            }
        }
        entity.index = index;
        entity.contentDesc = view.getContentDescription() == null ? null : view.getContentDescription().toString();
        entity.tag = view.getTag() instanceof CharSequence ? view.getTag().toString() : null;
        entity.left = view.getLeft();
        entity.top = view.getTop();
        entity.width = view.getWidth();
        entity.height = view.getHeight();
        entity.visibility = view.getVisibility();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                entity.children.add(toViewEntity(group.getChildAt(i), i));
            }
        }
        return entity;
    }
}
