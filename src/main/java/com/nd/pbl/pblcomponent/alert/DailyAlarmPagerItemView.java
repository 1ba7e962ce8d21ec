/*
 * Builds the alarm dialog page for the daily reminder and wires its three buttons: one stops the
 * alarm for today, one defers it, and one stops it and opens the daily page. Stopping unregisters
 * the alarm event, finishes a running alarm on the io scheduler, removes it from the dialog
 * manager and hides the view. Opening the page first registers a lifecycle callback that re-shows
 * the dialog manager once the activity it tracked is destroyed, then unregisters itself. Results
 * of the asynchronous calls go to EmptySubscriber, which only reports errors.
 */
package com.nd.pbl.pblcomponent.alert;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.PblEnv2;
import com.nd.smartcan.appfactory.AppFactory;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The layout and all three click targets come from the ids used below, so a layout without them
 * would fail in initView.
 */
public class DailyAlarmPagerItemView extends AlarmPagerItemView_Base implements View.OnClickListener {

    public DailyAlarmPagerItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.starapp_life_alert_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        // All three buttons share this view as listener, and onClick dispatches on the view id.
        findViewById(R.id.no_remind).setOnClickListener(this);
        findViewById(R.id.remind_later).setOnClickListener(this);
        findViewById(R.id.go_page).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.no_remind) {
            stopToday();
        } else if (vId == R.id.remind_later) {
            // Deferring only drops the alarm from the dialog manager; unlike stopToday it neither
            // unregisters the event nor hides the view, so the alarm can fire again.
            AlarmDialogManager.INSTANCE.removeAlarm(mAlarm);
            // Only running alarms can be deferred; the value passed is 10 * 60 = 600, and any
            // other alarm type is just removed from the dialog.
            if (mAlarm instanceof IRecvRunningAlarm) {
                ((IRecvRunningAlarm) mAlarm).remindMeLater(getContext(), 10 * 60)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber());
            }
        } else if (vId == R.id.go_page) {
            stopToday();
            // A new callback is created on each click, and it starts tracking from the next
            // activity created after registration.
            ActivityLifecycleCallback callback = new ActivityLifecycleCallback();
            Application app = (Application) getContext().getApplicationContext();
            app.unregisterActivityLifecycleCallbacks(callback);
            app.registerActivityLifecycleCallbacks(callback);
            // Navigation happens after registration so the activity this call opens is the one the
            // callback records.
            AppFactory.instance().goPage(getContext(), PblEnv2.getInstance().getDailyPage());
        }
    }

    private void stopToday() {
        // A local copy keeps the null check and every later call on the same alarm reference.
        BaseReceiveAlarm alarm = mAlarm;
        if (alarm == null) {
            return;
        }
        AlarmEventFactory.INSTANCE.unregisterAlarm(getContext(), alarm);
        if (alarm instanceof IRecvRunningAlarm) {
            ((IRecvRunningAlarm) alarm).finish()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptySubscriber());
        }
        // The alarm is removed from the dialog manager only after its event is unregistered, and
        // the view is hidden last.
        AlarmDialogManager.INSTANCE.removeAlarm(alarm);
        doHide();
    }

    private static class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        /**
         * Held weakly so the callback does not keep the recorded activity alive.
         */
        private WeakReference<Activity> wActivity;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only the first activity created after registration is recorded; later creations are
            // ignored.
            if (wActivity == null) {
                wActivity = new WeakReference<>(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroy events that arrive before any creation was recorded are ignored.
            if (wActivity == null) {
                return;
            }
            Activity otherActivity = wActivity.get();
            // Returns while the recorded activity is alive and is not the one being destroyed; if
            // the reference was already cleared, the callback proceeds as if the recorded activity
            // had been destroyed.
            if (otherActivity != null && otherActivity != activity) {
                return;
            }
            //此时表明是跳转页面后触发的
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            // Unregistering first makes this re-show happen at most once per callback.
            AlarmDialogManager.INSTANCE.show(activity.getApplicationContext());
        }
    }

}
