/*
 * Makes sure a cyclic local remind exists for the floating button, scheduled by a cron expression
 * read from properties. addLocalRemind registers the singleton business, fetches it back by code
 * and loads all existing reminds in a background command. Only when none exist does it add a
 * cyclic remind starting now, then it notifies the caller's Callback on the main thread. mBusiness
 * caches the looked-up business until release clears it, and mCallback holds the latest callback
 * passed in.
 */
package com.nd.sdp.android.floatingbtn;

import android.content.Context;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalRemind;
import com.nd.sdp.android.floatingbtn.util.PropertiesUtils;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 本地闹铃业务，处理本地闹铃的业务注册，没有闹铃时添加循环提醒
 *
 */

public class LocalRemindBusiness {
    private static final String TAG = "LocalRemindBusiness";

    /**
     * Business returned by RemindManager for BUSINESS_CODE; kept across calls and cleared by
     * release.
     */
    private FloatingBtnLocalBusiness mBusiness;
    private Callback mCallback;

    /**
     * Called only after a cyclic remind was added; not called when reminds already exist or the
     * add fails.
     */
    public interface Callback{
        void onAddCyclicRemind(Context context);
    }

    public void addLocalRemind(final Context context, Callback callback) {
        mCallback = callback;
        String cron = PropertiesUtils.getFloatingBtnRemindTime();
        Logger.i(TAG, "cron表达式" + cron);

        //获取通知业务对象
        RemindManager.getInstance().registerBussiness(FloatingBtnLocalBusiness.getInstance());
        // Looks the business up only when none is cached, so repeated calls reuse the first
        // result.
        if (mBusiness == null) {
            mBusiness = (FloatingBtnLocalBusiness) RemindManager.getInstance().getAlarmBusiness(FloatingBtnLocalBusiness.BUSINESS_CODE);
        }

        // Without a business there is no remind list to query, so the method stops here.
        if (mBusiness == null) {
            Logger.i(TAG, "IM SDK本地闹铃为空");
            return;
        }

        // A final local copy lets the callback keep using the business even if release clears
        // mBusiness meanwhile.
        final FloatingBtnLocalBusiness business = mBusiness;
        getAllRemindAsync(business, new StarCallBack<List<ILocalRemind>>() {
            @Override
            public void onSuccess(List<ILocalRemind> iLocalReminds) {
                // A null list counts the same as an empty one; any existing remind skips creation,
                // so repeated calls do not stack cyclic reminds.
                if (iLocalReminds == null || iLocalReminds.size() < 1) {
                    // Adds the remind on the io scheduler and delivers results on the main thread.
                    business.getRemindList()
                            .addCyclicRemind(AppFactory.instance().getIApfApplication().getApplicationContext(), cron, System.currentTimeMillis())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ILocalRemind>() {
                                @Override
                                public void onCompleted() {
                                    // mCallback is read at completion, so a later addLocalRemind
                                    // call with another callback changes who is notified.
                                    if (mCallback != null) {
                                        mCallback.onAddCyclicRemind(context);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failure is only logged; the callback is not invoked.
                                    Logger.e(TAG, "添加循环提醒失败: " + e);
                                }

                                @Override
                                public void onNext(ILocalRemind remind) {

                                }
                            });
                }
            }
        });

    }

    /**
     * The next addLocalRemind will look the business up again from RemindManager.
     */
    public void release() {
        if (mBusiness != null) {
            mBusiness = null;
        }
    }

    /**
     * Runs the synchronous remind-list query through StarCommandHelper and hands its result to
     * back.
     */
    private void getAllRemindAsync(final FloatingBtnLocalBusiness business, StarCallBack<List<ILocalRemind>> back) {
        StarCommandHelper.doCommand(new StarRequest<List<ILocalRemind>>() {

            @Override
            public List<ILocalRemind> execute() throws Exception {
                return business.getRemindList().getAllRemindsSync();
            }
        }, back);
    }
}
