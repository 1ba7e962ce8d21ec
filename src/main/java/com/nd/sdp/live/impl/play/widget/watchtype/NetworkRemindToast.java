/*
 * Warns about a bad network with a centered, long-duration toast that uses a custom layout.
 * showRemind starts an RxJava timer that, on the main thread every 3 seconds, shows a second toast
 * created lazily from the application context. The timer keeps firing until dismissRemind or
 * destroy cancels it; destroy also drops the lazily created toast.
 */
package com.nd.sdp.live.impl.play.widget.watchtype;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.live.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NetworkRemindToast extends Toast {
    /**
     * A separate toast that the timer shows. It is created on the first tick and reused on later
     * ticks.
     */
    private NetworkRemindToast instance;
    private TextView tvMessage;
    private Subscription toastSubscription;

    public NetworkRemindToast(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.live_layout_network_remind_toast, null);
        tvMessage = view.findViewById(R.id.tv_message);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_LONG);
        setView(view);
    }

    /**
     * Needs the constructor's inflated view; resId is a string resource.
     */
    public void setMessageText(int resId) {
        tvMessage.setText(resId);
    }

    public void showRemind(Context context) {
        // Cancelling first means repeated calls leave only one timer running.
        unsubscribe();
        // interval waits 3 seconds before its first tick, so the first warning appears 3 seconds
        // after this call and then repeats every 3 seconds. Ticks are delivered on the main
        // thread, where the toast is shown.
        toastSubscription = Observable.interval(3, TimeUnit.SECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Long>() {
              @Override public void call(Long aLong) {
                  if (instance == null) {
                      instance = new NetworkRemindToast(context.getApplicationContext());
                  }
                  instance.setMessageText(R.string.ndl_zhubo_network_bad);
                  instance.show();
              }
          });
    }

    public void dismissRemind() {
        unsubscribe();
    }

    private void unsubscribe() {
        if (toastSubscription != null && !toastSubscription.isUnsubscribed()) {
            toastSubscription.unsubscribe();
        }
        // Clearing the reference makes any later unsubscribe call a no-op.
        toastSubscription = null;
    }

    public void destroy() {
        unsubscribe();
        // The next showRemind builds a fresh toast.
        instance = null;
    }
}
