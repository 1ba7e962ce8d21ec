/*
 * Keeps reference-counted, per-session listeners for network changes that restart uploads left in
 * the network-error state. registerHandler and unregisterHandler share a static map keyed by
 * session, with null stored under a fixed all-sessions key. The first registration for a key
 * creates and subscribes a handler, later ones only raise its count, and a count reaching zero
 * unsubscribes and removes it. On any state but NOWAY the handler defers a NetStateRetryQuery on
 * an IO thread and subscribes a NetStateRetryAction to it.
 */
package com.nd.hy.android.cs.wrap;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.commons.util.net.OnNetStateChangedListener;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.cs.wrap.model.UploadTask_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NetStateHandler implements OnNetStateChangedListener {

  private String mSession;
  private AtomicInteger mRefNumber;

  private final static String EMPTY_SESSION = "__all";

  /**
   * Holds at most one handler per session key.
   */
  private final static HashMap<String, NetStateHandler> sHandlerMap = new HashMap
      <String, NetStateHandler>();

  private BaseModelQueriable<UploadTask> mQueriable;

  public NetStateHandler(String session) {
    this.mSession = session;
    this.mRefNumber = new AtomicInteger(1);
  }

  public static void registerHandler(String session) {
    if (session == null) {
      session = EMPTY_SESSION;
    }
    NetStateHandler handler = sHandlerMap.get(session);
    if (handler == null) {
      handler = new NetStateHandler(session);
      sHandlerMap.put(session, handler);
      NetStateManager.registerNetStateChangedListener(handler);
    } else {
      handler.mRefNumber.addAndGet(1);
    }
  }

  public static void unregisterHandler(String session) {
    String key;
    if (session == null) {
      key = EMPTY_SESSION;
    } else {
      key = session;
    }
    NetStateHandler handler = sHandlerMap.get(key);
    // Unregistering a key that has no handler does nothing.
    if (handler != null) {
      int ref = handler.mRefNumber.addAndGet(-1);
      if (ref <= 0) {
        NetStateManager.unRegisterNetStateChangedListener(handler);
        sHandlerMap.remove(key);
      }
    }
  }

  @Override
  public void onNetStateChange(final NetStateManager.NetState netState) {
    if (netState == NetStateManager.NetState.NOWAY) {
      return;
    }
    // The query is built on the first usable network change and reused by later ones.
    prepareQueriable();
    Observable.defer(NetStateRetryQuery.create(this))
        .subscribeOn(Schedulers.io())
        .subscribe(NetStateRetryAction.create());
  }

  static Observable queryRetryTasks(NetStateHandler handler) {
    return Observable.from(handler.mQueriable.queryList());
  }

  static void restartUpload(UploadTask task) {
    // Uses the id-only constructor, so a row with this id must already exist; the upload takes its
    // file and path from that row.
    new UploadAsyncTask(task.getTaskId()).execute();
  }

  private void prepareQueriable() {
    if (mQueriable == null) {
      // 状态 5：网络异常的任务
      mQueriable = where(new Select().from(UploadTask.class).where(UploadTask_Table.mState.eq
          (5)), mSession);
    }
  }

  private static Where<UploadTask> where(Where<UploadTask> queriable, String session) {
    // The all-sessions key and an empty session both add no session filter, so network-error tasks
    // of every session are retried.
    if (EMPTY_SESSION.equals(session) || TextUtils.isEmpty(session)) {
      return queriable;
    }
    return queriable.and(UploadTask_Table.session.eq(session));
  }


}
