/*
 * Runs on the crawler's HandlerThread and does the work behind each posted message code. A
 * snapshot message builds a SnapshotRequest from the current EditState. It uploads each activity's
 * local screenshot, sets the remote path, and passes the JSON to CloudAtlasImpl; any missing piece
 * stops the send. Binding messages maintain mBindingEventSet: a full list replaces the set, while
 * an editor list is merged in. After either change, the whole set is rebuilt into per-activity
 * ViewVisitor lists and stored in EditState. The set is private and used only from handleMessage
 * paths, so only this looper's thread touches it.
 */
package com.nd.cloudatlas.vtrack;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.nd.cloudatlas.CloudAtlasImpl;
import com.nd.cloudatlas.CollectedDataUploader;
import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.data.vtrack.PathElement;
import com.nd.cloudatlas.data.vtrack.SnapshotEntity;
import com.nd.cloudatlas.data.vtrack.SnapshotRequest;
import com.nd.cloudatlas.data.vtrack.ViewEventType;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.AppInfoResolver;
import com.nd.cloudatlas.utils.CommonUtils;
import com.nd.cloudatlas.utils.Constant;
import com.nd.cloudatlas.vtrack.util.VTrackLog;
import com.nd.cloudatlas.vtrack.visitor.AddAccessibilityEventVisitor;
import com.nd.cloudatlas.vtrack.visitor.ViewVisitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 根据接入的数据采集数据相关任务的处理类
 */
class ViewCrawlerHandler extends Handler {

    private static final String LOGTAG = ViewCrawlerHandler.class.getSimpleName();

    private ViewCrawler mViewCrawler;

    /**
     * Volatile because it is written on this thread and read from the caller's thread through
     * isCapturingSnapshot.
     */
    private volatile boolean mCapturingSnapshot;
    /**
     * Membership follows BindingEvent's equals and hashCode, so equal events collapse into one
     * entry.
     */
    private final Set<BindingEvent> mBindingEventSet;

    ViewCrawlerHandler(ViewCrawler viewCrawler, Looper looper) {
        super(looper);
        mViewCrawler = viewCrawler;
        mBindingEventSet = new HashSet<>();
        mCapturingSnapshot = false;
    }

    /**
     * Lets ViewCrawler skip posting a new capture while one is running.
     */
    public boolean isCapturingSnapshot() {
        return mCapturingSnapshot;
    }

    void sendMessage(int msgWhat, Object obj) {
        // obj carries the binding list, or null for snapshot requests.
        sendMessage(obtainMessage(msgWhat, obj));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ViewCrawler.MSG_CAPTURE_SNAPSHOT:
                captureAndSendSnapshot();
                break;
            case ViewCrawler.MSG_HANDLE_BINDING_EVENTS:
                // The cast relies on ViewCrawler posting a List<BindingEvent> or null with this
                // code.
                List<BindingEvent> bindingEvents1 = (List<BindingEvent>) msg.obj;
                handleBindingEvents(bindingEvents1);
                break;
            case ViewCrawler.MSG_HANDLE_EDITOR_EVENTS:
                List<BindingEvent> bindingEvents2 = (List<BindingEvent>) msg.obj;
                handleEditorBindings(bindingEvents2);
                break;
            default:
                VTrackLog.w(LOGTAG, "未知的消息类型:" + msg.what);
                break;
        }
    }

    /**
     * 采集屏幕快照（截图 & UI布局信息）- Json流输出
     *
     * @param output 输出流
     */
    @SuppressWarnings({"ThrowableResultOfMethodCallIgnored"})
    private void captureSnapshot(ByteArrayOutputStream output) {
        VTrackLog.d(LOGTAG, "captureSnapshot");
        final long startTime = System.currentTimeMillis();
        OutputStreamWriter writer = new OutputStreamWriter(output);
        try {
            writer.write("{");
            writer.write("\"activities\":");
            writer.flush();
            final ViewSnapshot viewSnapshot = mViewCrawler.mSnapshot;
            viewSnapshot.snapshots(mViewCrawler.mEditState, output);
            final long endTime = System.currentTimeMillis();
            writer.write(",\"snapshot_time_millis\": ");
            writer.write(Long.toString(endTime - startTime));
            writer.write(",\"snapshot_time\": ");
            writer.write(Long.toString(endTime));
            writer.write(",\"app_id\": ");
            writer.write(JSONObject.quote(AppInfoResolver.getPackageName()));
            writer.write(",\"app_key\": ");
            writer.write(JSONObject.quote(CommonUtils.getAppKey(null)));
            writer.write(",\"app_version\": ");
            writer.write(JSONObject.quote(AppInfoResolver.getVersionName()));
            writer.write("}");
        } catch (final IOException e) {
            VTrackLog.e(LOGTAG, "Can't write snapshot request to server", e);
        } finally {
            try {
                writer.close();
            } catch (final IOException e) {
                VTrackLog.e(LOGTAG, "Can't close writer.", e);
            }
        }
    }

    /**
     * 获取屏幕快照 并发送至服务器
     */
    private void captureAndSendSnapshot() {
        try {
            // Set before capture so isCapturingSnapshot reports true through the whole upload; the
            // finally block clears it on every exit, including early returns and exceptions.
            mCapturingSnapshot = true;

            SnapshotRequest snapshotRequest = captureSnapshot();
            List<SnapshotEntity> activities = snapshotRequest.getActivities();
            // A null or empty capture means nothing is sent at all.
            if (activities == null || activities.isEmpty()) {
                LogProxy.e("获取屏幕视图快照失败, activities is empty");
                return;
            }

            // Any bad entry stops the whole request, so screenshots already uploaded for earlier
            // entries are never reported.
            for (SnapshotEntity snapshotEntity : activities) {
                if (snapshotEntity == null) {
                    LogProxy.e("获取屏幕视图快照失败, snapshotEntity is empty");
                    return;
                }
                if (TextUtils.isEmpty(snapshotEntity.getLocalScreenshot())) {
                    LogProxy.e("获取屏幕视图快照失败, localScreenshot is empty");
                    return;
                }
                // A synchronous upload that blocks only this handler thread, not the UI thread.
                final String csFilePath = CollectedDataUploader.uploadFileSync(snapshotEntity.getLocalScreenshot());
                if (TextUtils.isEmpty(csFilePath)) {
                    LogProxy.e("获取屏幕视图快照失败, csFilePath is empty");
                    return;
                }
                // Example: host "H" with returned path "/a.png" gives "Hv0.1/static/a.png".
                String absCsFilePath = String.format("%s%s/static%s",
                        Constant.sCsHost, "v0.1", csFilePath);
                LogProxy.d("uploadScreenshotToCsServer completed, absCsFilePath = " + absCsFilePath);
                snapshotEntity.setScreenshot(absCsFilePath);
            }

            // Reached only when every entry has had its remote screenshot path set.
            CloudAtlasImpl.vTrackSendSnapshot(snapshotRequest.transformToJSONObject().toString());
        } finally {
            mCapturingSnapshot = false;
        }
    }

    /**
     * 采集屏幕快照并组装成请求数据
     */
    @SuppressWarnings({"ThrowableResultOfMethodCallIgnored"})
    private SnapshotRequest captureSnapshot() {
        VTrackLog.d(LOGTAG, "captureSnapshot");
        final long startTime = System.currentTimeMillis();

        SnapshotRequest snapshotRequest = new SnapshotRequest();
        snapshotRequest.setAppId(AppInfoResolver.getPackageName());
        snapshotRequest.setAppVersion(AppInfoResolver.getVersionName());
        snapshotRequest.setAppKey(CommonUtils.getAppKey(null));

        final ViewSnapshot viewSnapshot = mViewCrawler.mSnapshot;
        // Walks the activities currently held in EditState; the caller treats a null or empty list
        // as failure.
        List<SnapshotEntity> snapshotEntityList = viewSnapshot.snapshots(mViewCrawler.mEditState);

        final long endTime = System.currentTimeMillis();
        snapshotRequest.setSnapshotTime(endTime);
        // Capture duration in milliseconds, narrowed to int; the snapshot time above is the end
        // time in epoch milliseconds.
        snapshotRequest.setSnapshotTimeMillis((int) (endTime - startTime));
        snapshotRequest.setActivities(snapshotEntityList);

        return snapshotRequest;
    }

    private void handleBindingEvents(List<BindingEvent> bindingEvents) {
        // A full binding list replaces the earlier set rather than merging; a null or empty list
        // clears it.
        mBindingEventSet.clear();
        final boolean bindingEventsIsEmpty = bindingEvents == null || bindingEvents.isEmpty();
        VTrackLog.d(LOGTAG, "处理绑定事件列表" + "," +
                "bindingEventsIsEmpty:" + bindingEventsIsEmpty);
        if (!bindingEventsIsEmpty) {
            mBindingEventSet.addAll(bindingEvents);
        }
        // Runs even when the set is empty, so EditState is then given an empty map.
        applyEventBindings();
    }

    /**
     * 按Activity名分组生成ViewVisitor，并设置到EditState
     */
    private void applyEventBindings() {
        VTrackLog.d(LOGTAG, "应用事件绑定数据,mBindingEventSet:" + mBindingEventSet.size());
        // Rebuilt from scratch on each call; events that share an activity name, including a null
        // name, land in one list.
        final Map<String, List<ViewVisitor>> editMap = new HashMap<>();
        for (BindingEvent bindingEvent : mBindingEventSet) {
            if (bindingEvent == null) {
                continue;
            }
            // Events with no path, or of a non-click type, come back as null after being logged
            // and are skipped.
            final ViewVisitor visitor = readEventBinding(bindingEvent, mViewCrawler.mOnEventListener);
            if (visitor == null) {
                continue;
            }
            final String activityName = bindingEvent.getActivityName();
            List<ViewVisitor> viewVisitorList;
            if (editMap.containsKey(activityName)) {
                viewVisitorList = editMap.get(activityName);
            } else {
                viewVisitorList = new ArrayList<>();
                editMap.put(activityName, viewVisitorList);
            }
            viewVisitorList.add(visitor);
        }
        mViewCrawler.mEditState.setEdits(editMap);
    }

    /**
     * 根据 BindingEvent 获取对应类型ViewVisitor.
     */
    private ViewVisitor readEventBinding(BindingEvent bindingEvent, OnEventListener eventTracker) {
        final String eventName = bindingEvent.getEventName();
        final String eventCode = bindingEvent.getEventCode();
        final String eventType = bindingEvent.getEventType();
        final List<PathElement> pathElementList = bindingEvent.getPath();
        if (pathElementList == null || pathElementList.isEmpty()) {
            VTrackLog.e(LOGTAG, "path of eventName '" + eventName + "', eventCode '" +
                    eventCode + "' is null or empty");
            return null;
        }
        // Only the click type yields a visitor; every other type is logged and ignored.
        if (ViewEventType.CLICK.getTypeName().equals(bindingEvent.getEventType())) {
            return new AddAccessibilityEventVisitor(bindingEvent, ViewEventType.CLICK, eventTracker);
        }
        VTrackLog.e(LOGTAG, "eventType '" + eventType + "' of" + " eventName '" +
                eventName + "', eventCode '" + eventCode + "' is incorrect");
        return null;
    }

    private void handleEditorBindings(List<BindingEvent> bindingEvents) {
        final boolean bindingEventsIsEmpty = bindingEvents == null || bindingEvents.size() <= 0;
        VTrackLog.d(LOGTAG, "处理新增的事件绑定数据" + "," +
                "bindingEventsIsEmpty:" + bindingEventsIsEmpty);
        if (bindingEventsIsEmpty) {
            return;
        }
        // If every incoming event is already present, the visitors are not rebuilt. Otherwise the
        // set is merged and rebuilt: {A, B} plus [B, C] becomes {A, B, C}.
        if (mBindingEventSet.containsAll(bindingEvents)) {
            VTrackLog.w(LOGTAG, "新增的事件绑定数据都已存在");
            return;
        }
        mBindingEventSet.addAll(bindingEvents);
        applyEventBindings();
    }

}
