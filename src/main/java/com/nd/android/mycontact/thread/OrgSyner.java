/*
 * Runs a manual organization-tree sync for the current user and reports the outcome to registered
 * observers. synOrg starts the work on the io scheduler, delivers results on the Android main
 * thread and keeps the Subscription as the "running" flag. On success observers get
 * onSynEnd(true). On failure they get onSynErr and then onSynEnd(false). At most one sync is in
 * flight unless the caller asks to cancel the last one.
 */
package com.nd.android.mycontact.thread;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Vector;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用来手动同步组织结构树
 *
 */
public class OrgSyner {

    public interface OnOrgSynObserver {
        public void onSynEnd(boolean result);

        public void onSynErr(Exception e);
    }

    private static OrgSyner mInstance;

    public static OrgSyner getInstance() {
        if (mInstance == null) {
            synchronized (OrgSyner.class) {
                if (mInstance == null) {
                    mInstance = new OrgSyner();
                }
            }
        }
        return mInstance;
    }

    /**
     * Vector makes add, remove and contains synchronized, and registerOnOrgSynObserver skips an
     * observer that is already present.
     */
    private Vector<OnOrgSynObserver> mOnOrgSynObservers = new Vector<OnOrgSynObserver>();

    public void registerOnOrgSynObserver(OnOrgSynObserver onOrgSynObserver) {
        if (mOnOrgSynObservers.contains(onOrgSynObserver))
            return;
        mOnOrgSynObservers.add(onOrgSynObserver);
    }

    public void unregisterOnOrgSynObserver(OnOrgSynObserver onOrgSynObserver) {
        mOnOrgSynObservers.remove(onOrgSynObserver);
    }

    private OrgSyner() {

    }

    /**
     * Non-null while a sync is in flight, cleared by the completion or error callback, and this is
     * what isSyning reports.
     */
    private Subscription mSynOrgSubscription;

    /**
     * Tries getUser() first and falls back to getUserInfo(); any exception is logged and treated
     * as null, so null means neither path gave an organization.
     */
    private Organization getOrganization() {
        Organization org = null;
        try {
            org = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getMessage() != null) {
                Logger.w(OrgSyner.class, "UCManager.getInstance().getCurrentUser().getUser().getOrganization() error:"
                        + e.getMessage());
            } else {
                Logger.w(OrgSyner.class, "UCManager.getInstance().getCurrentUser().getUser().getOrganization() error:"
                        + null);
            }
            org = null;
        }
        if (org == null) {
            try {
                org = UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization();
            } catch (Exception e) {
                e.printStackTrace();
                if (e.getMessage() != null) {
                    Logger.w(OrgSyner.class, "UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization() error:" + e.getMessage());
                } else {
                    Logger.w(OrgSyner.class, "UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization() error:" + null);
                }
                org = null;
            }
        }
        return org;
    }

    public boolean isSyning() {
        return mSynOrgSubscription != null;
    }

    /**
     * With cancelLast true the running sync is unsubscribed and a fresh one starts; with false a
     * call during a running sync does nothing.
     */
    public void synOrg(boolean cancelLast) {
        if (cancelLast) {
            if (mSynOrgSubscription != null) {
                mSynOrgSubscription.unsubscribe();
                mSynOrgSubscription = null;
            }
        }
        if (mSynOrgSubscription != null)
            return;
        mSynOrgSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                Organization org = getOrganization();
                // Without an organization the stream completes with no onNext, so observers get
                // neither onSynEnd nor onSynErr.
                if (org == null) {
                    subscriber.onCompleted();
                    return;
                }
                try {
                    org.setLocal(true);
                    org.triggerSynchronize();
                    // The null item only signals success to the first subscriber callback.
                    subscriber.onNext(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Void v) -> {
            onSynEnd(true);
        }, (Throwable e) -> {
            // Observers are told onSynErr first, then onSynEnd(false).
            onSynErr((Exception) e);
            onSynEnd(false);
            mSynOrgSubscription = null;
        }, () -> {
            mSynOrgSubscription = null;
        });
    }

    private void onSynEnd(boolean result) {
        // Iterates a snapshot array, so an observer may unregister itself from inside onSynEnd.
        for (OnOrgSynObserver o : mOnOrgSynObservers.toArray(new OnOrgSynObserver[0])) {
            o.onSynEnd(result);
        }
    }

    private void onSynErr(Exception e) {
        for (OnOrgSynObserver o : mOnOrgSynObservers) {
            o.onSynErr(e);
        }
    }
}
