/*
 * Collects loader implementations through QcLoaderManager, then notifies a Handler by sending it
 * message what. Stop, config sync and system check are all rejected with an Observable error that
 * names the class and the operation.
 */
package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.QcLoaderManager;
import com.nd.pluto.apm.net.resp.QueryStateResp;

import rx.Observable;

public class IdleState extends ApmState {
    @Override
    public void initQcManager(int what, Handler target) {
        // Collection is kept off the main thread. On the main looper it is handed to a new thread;
        // on any other thread it runs inline. The handler hears back only after collection has
        // finished.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            NewQCManagerThread thread = new NewQCManagerThread(what, target);
            thread.start(); //在主线程中时,改到后台线程执行
        } else {
            QcLoaderManager.Instance.collectAllLoaderImps();
            Message message = target.obtainMessage(what);
            target.sendMessage(message);
        }
    }

    protected class NewQCManagerThread extends Thread {
        private Handler handler;
        private int code;

        public NewQCManagerThread(int what, Handler handler) {
            super();
            // Runs at the highest thread priority so the handler's wait for the message is as
            // short as possible.
            setPriority(MAX_PRIORITY);
            this.handler = handler;
            this.code = what;
        }

        public void run() {
            super.run();
            QcLoaderManager.Instance.collectAllLoaderImps();
            Message message = handler.obtainMessage(code);
            handler.sendMessage(message);
        }
    }

    @Override
    public Observable<Void> stop() {
        // Subscribers reach onError rather than completing; for an IdleState instance the message
        // reads "IdleState stop : No need for this operation".
        return Observable.error(new Exception(getClass().getSimpleName()
                + " stop : " + "No need for this operation"));
    }

    @Override
    public Observable<Void> syncConfig() {
        return Observable.error(new Exception(getClass().getSimpleName()
                + " syncConfig : " + "No need for this operation"));
    }

    @Override
    public Observable<QueryStateResp> checkSystem(Context context, PlutoApmConfig config) {
        return Observable.error(new Exception(getClass().getSimpleName()
                + " checkSystem : " + "No need for this operation"));
    }
}
