/*
 * Static entry point that initializes the data transfer layer and database, starts uploads and
 * exposes queries over stored upload tasks. Watching a session registers a NetStateHandler for it,
 * and each watch is balanced by an unwatch with the same session so that handler's reference count
 * can return to zero. The deprecated listener API shares one FlowContentObserver counted by
 * sObserverWatchCount: the first watch registers it and the last release unregisters it.
 */
package com.nd.hy.android.cs.wrap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.hy.android.cs.wrap.base.ContextUtil;
import com.nd.hy.android.cs.wrap.db.CsDatabaseHelper;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.cs.wrap.model.UploadTask_Table;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.sqlbrite.SqlBrite;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;

public class CsWrapperManager {

  private static final String TAG = "CsWrapperManager";
  public static boolean hasInit;
  public static FlowContentObserver sObserver = new FlowContentObserver();
  private static int sObserverWatchCount;



  /** 初始化 */
  public static void init(Context context) {
    // Repeat calls are skipped only while the stored context is still set; if it has been cleared,
    // everything is initialized again.
    if (hasInit && ContextUtil.getContext() != null) {
      return;
    }
    AppContextUtils.init(context);
    ContextUtil.setContext(context);
    initDataLayer(context);
    CsDatabaseHelper.init();
    // Set last, so an exception from any earlier step leaves hasInit false and init can run again.
    hasInit = true;
  }

  /**
   * 重新设置内容服务的基础URL
   *
   * @param originalUrl 内容服务的基础URL
   */
  public static void resetContentBaseUrl(String originalUrl) {
    CsManager.setContentBaseUrl(originalUrl);
  }

  private static void initDataLayer(Context context) {
    DataTransferConfiguration configuration = new DataTransferConfiguration.Builder(context).handler(new Handler
        (Looper.getMainLooper())).build();
    DataTransfer.getInstance().init(configuration);
  }

  public static List<UploadTask> queryUploadTasks(String behaviorId) {
    return generateUploadTaskQuery(behaviorId).queryList();
  }


  /**
   * No longer supported
   *
   * @see #watchUploadTasks(String)
   */
  @Deprecated
  public static void watchUploadTask(final FlowContentObserver.OnModelStateChangedListener listener, String session) {
    NetStateHandler.registerHandler(session);
    // Post-increment means only the watcher that finds the count at 0 registers the observer for
    // UploadTask changes.
    if (sObserverWatchCount++ == 0) {
      sObserver.registerForContentChanges(ContextUtil.getContext(), UploadTask.class);
    }
    sObserver.addModelChangeListener(listener);
  }

  /**
   * No longer supported
   */
  @Deprecated
  public static void unwatchUploadTask(FlowContentObserver.OnModelStateChangedListener listener) {
    sObserver.removeModelChangeListener(listener);
    releaseObserver();
    // Null releases the handler stored under the all-sessions key, the same key a null session is
    // registered under.
    NetStateHandler.unregisterHandler(null);
  }

  /**
   * No longer supported
   */
  @Deprecated
  public static void unwatchUploadTask(FlowContentObserver.OnModelStateChangedListener listener, String behaviorId) {
    sObserver.removeModelChangeListener(listener);
    releaseObserver();
    NetStateHandler.unregisterHandler(behaviorId);
  }

  /**
   * @param session 指定 {@link UploadTask#session} 的值，如果为null则订阅所有
   */
  public static Observable<List<UploadTask>> watchUploadTasks(String session) {

    // Each call adds one reference to this session's NetStateHandler, so stopping the observation
    // needs a matching unwatchUploadTasks with the same session.
    NetStateHandler.registerHandler(session);
    String sql = generateUploadTaskQuery(session).toString();
    // The SQL comes from generateUploadTaskQuery and runs against the UploadTask table of
    // CswDatabase; a null or empty session selects every task.
    return DbflowBrite.Query.from("CswDatabase", "UploadTask", UploadTask.class)
        .sql(sql)
        .queryModels();
  }

  private static void releaseObserver() {
    // The positive check keeps a surplus release from taking the count below zero or unregistering
    // the observer twice.
    if (sObserverWatchCount > 0 && --sObserverWatchCount == 0) {
      sObserver.unregisterForContentChanges(ContextUtil.getContext());
    }
  }

  public static void unwatchUploadTasks(String session) {

    // Only drops one reference on the session's handler; null maps to the same all-sessions key
    // that registerHandler uses.
    NetStateHandler.unregisterHandler(session);
  }

  private static BaseModelQueriable<UploadTask> generateUploadTaskQuery(String session) {
    From<UploadTask> from = SQLite.select().from(UploadTask.class);
    // Null and empty sessions both add no filter.
    if (!TextUtils.isEmpty(session)) {
      return from.where(UploadTask_Table.session.eq(session));
    }
    return from;
  }

  private static Observable<SqlBrite.Query> watchUploadQuery(String session) {
    String sql = generateUploadTaskQuery(session).toString();
    return CsDatabaseHelper.getDatabase()
        .createQuery("UploadTask", sql);
  }

  /**
   * 删除所有上传任务
   */
  public static void cleanTasks() {
    SQLite.delete(UploadTask.class).execute();
  }

  public static void putUploadTask(CsContext csContext, String uuid, String localFile) {
    // uuid becomes the task id: if a row with that id already exists, the stored task is resumed
    // and csContext and localFile are not used.
    UploadAsyncTask asyncUpload = new UploadAsyncTask(uuid, csContext, localFile);
    asyncUpload.execute();
  }


  public interface OnStateChangedListener {

    public void onChanged(List<UploadTask> models);
  }

}
