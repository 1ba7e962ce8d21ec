/*
 * Writes buffered performance events from the data-collection pipeline into the local ApfEventBean
 * table. Each save call first empties the buffer when running outside the main process and creates
 * the DAO on first use. Until each cleanup reports deleted rows, it also removes rows from other
 * app versions and trims stored sessions to five. It then drains the deque, converts each event
 * into a row stamped with this instance's session tag and version, and inserts the batch. A
 * "not_save_tag" event stops saving for this instance until onDestroy, and only the first
 * "startApp" event is kept.
 */
package com.nd.smartcan.appfactory.defaultfactorybusiness;

import android.content.Context;
import android.util.Log;

import com.nd.android.smartcan.datacollection.EventSave;
import com.nd.android.smartcan.datacollection.help.EventInfo;
import com.nd.sdp.module.improc.ImProcUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Deque;
import java.util.LinkedList;

/**
 * 性能事件保存类
 */
public class PerformanceEventSave implements IPerformSave, EventSave {

    private static final String TAG = PerformanceEventSave.class.getName();

    /**
     * Created lazily on the first save call.
     */
    private ApfEventBeanOrmDao mOrmDao = null;

    /**
     * Fixed per instance as "appfactory_per@@" plus the construction time in milliseconds, and
     * written into ua of every saved row.
     */
    private String currentTag;
    private Context mContext;
    private String mVersionName;
    /**
     * 是否停止入库。
     */
    private boolean noSave = false;
    /**
     * Each flag becomes true only when its cleanup deletes at least one row, so a cleanup that
     * finds nothing is retried on every save.
     */
    private boolean deleteOldVersion = false;
    private boolean deleteOverData = false;
    /**
     * Set by the first startApp event so later ones are dropped.
     */
    private Boolean oneLaunchRecordHaveEnd = false;
    private String mainProcName;

    public PerformanceEventSave(Context context) {
        currentTag = "appfactory_per@@" + System.currentTimeMillis();
        mContext = context.getApplicationContext();
        // On Android the main process is named after the package by default, so this is the name
        // events are filtered against.
        mainProcName = mContext.getPackageName();
    }

    public void onDestroy() {
        // Clears the stop flag, so events reaching a later save call are persisted again.
        noSave = false;
    }

    @Override
    public void save(Deque<EventInfo> mPendingPostBuff) {
        //过滤掉主进程外事件
        String procName = ImProcUtils.getCurrentProcessName(mContext);
        // A null process name on either side skips the filter. When the buffer is cleared here,
        // the cleanup steps below still run.
        if (mainProcName != null && procName != null && !mainProcName.equals(procName) && mPendingPostBuff != null) {
            mPendingPostBuff.clear();
        }

        if (mOrmDao == null) {
            mOrmDao = new ApfEventBeanOrmDao();
        }

        //清除其他版本的信息。
        if (!deleteOldVersion) {
            // mVersionName is read only while this cleanup is pending; after it succeeds, the last
            // value read keeps being stamped on new rows.
            mVersionName = PerformanceUtils.getVersionName(mContext);
            if (mVersionName != null && mVersionName.trim().length() > 0) {
                deleteOldVersion = PerformanceUtils.deleteOldVersionData(mOrmDao, mVersionName);
            }
        }
        //清除日志。并保留5条数据。
        if (!deleteOverData) {
            final int retainCount = 5;
            // cleanPreData deletes every row of all but the last five BEGIN sessions in ua order.
            deleteOverData = PerformanceUtils.cleanPreData(mOrmDao, retainCount);
        }

        if (mPendingPostBuff != null) {

            mPendingPostBuff.size();

            // Checked after the cleanups, so they still run. The buffer is left undrained when
            // saving is stopped.
            if (noSave) {
                return;
            }

            if (!mPendingPostBuff.isEmpty()) {
                LinkedList<ApfEventBean> saveList = new LinkedList<ApfEventBean>();
                EventInfo mEventInfo = null;
                // Drains the deque. The stop marker breaks out, leaving later events in the deque,
                // while events taken before it are still inserted.
                while (!mPendingPostBuff.isEmpty()) {
                    mEventInfo = mPendingPostBuff.poll();

                    if (mEventInfo != null) {
                        if ("not_save_tag".equals(mEventInfo.getEventName())) {
                            noSave = true;
                            Log.d("PerformanceEventSave", "--------------发现不在采集性能日志标志-------------");
                            break;
                        } else if ("startApp".equals(mEventInfo.getEventName())) {
                            if (oneLaunchRecordHaveEnd) {
                                continue;
                            } else {
                                oneLaunchRecordHaveEnd = true;
                            }
                        }
                    } else {
                        continue;
                    }

                    ApfEventBean tEventBean = new ApfEventBean();
                    tEventBean.setEventName(mEventInfo.getEventName());
                    tEventBean.setTraceName(mEventInfo.getTraceName());
                    tEventBean.setType(mEventInfo.getType());
                    tEventBean.setExtendInfo(mEventInfo.getExtendInfo());
                    tEventBean.setCurrentTimeMillis(mEventInfo.getCurrentTimeMillis());
                    tEventBean.setUa(currentTag);
                    tEventBean.setVersionName(mVersionName);
                    // This event opens a session: marking it BEGIN with upload time "0" makes it
                    // visible to getBootList and getUnUploadListGroupByUa.
                    if ("app_life_timeend_provider".equals(mEventInfo.getEventName())) {
                        tEventBean.setProcess(ApfEventBean.BEGIN);
                        tEventBean.setUploadTime(ApfEventBean.DEFAULT_UPLOAD_TIME);
                    } else if ("startApp".equals(mEventInfo.getEventName())) {
                        tEventBean.setProcess(ApfEventBean.END);
                    }

                    saveList.add(tEventBean);
                }

                // Events were already polled, so on an insert failure the batch is only logged and
                // then lost.
                try {
                    if (!saveList.isEmpty()) {
                        mOrmDao.insert(saveList, true);
                    }
                } catch (Exception e) {
                    Logger.w("PerformanceEventSave", "消息插入数据库异常" + e.getMessage());
                }
            }
        } else {
            Logger.w(TAG, "mPendingPostBuff == null");
        }
    }

    @Override
    public String getCurrentTag() {
        return currentTag;
    }
}
