/*
 * Base presenter for PK result screens that decides whether to offer sharing and builds the share
 * request. getShareSetting loads module settings on the io scheduler. It fetches the share link
 * only when sharing is enabled and the share dependency is present, and keeps that link in a
 * field. It then asks the subclass, on the UI scheduler, to show its share button.
 * handleClickShareBtn later reads the stored link, so it should run after getShareSetting has
 * delivered; before that the web link is simply left out of the request.
 */
package com.nd.ele.android.exp.pk.vp.result.base;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.ExamPlayerDependencyUtil;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public abstract class PkBaseResultPresenter  {
    public static final String TAG = "PkBaseResultPresenter";
    protected final DataLayer.PkGatewayService mPkGatewayService;
    protected final DataLayer.PkService mPkService;
    protected final BaseSchedulerProvider mSchedulerProvider;
    /**
     * Written from inside the share-link map step and read on click; stays null until that request
     * succeeds.
     */
    private PkShareLink mPkShareLink;
    protected CompositeSubscription mSubscriptions;

    public PkBaseResultPresenter(DataLayer dataLayer, BaseSchedulerProvider schedulerProvider) {
        mPkGatewayService = dataLayer.getPkGatewayService();
        mPkService = dataLayer.getPkService();
        mSchedulerProvider = schedulerProvider;
        mSubscriptions = new CompositeSubscription();
    }


    /**
     * Parses the answer time text as a decimal long, so "1500" gives 1500L. Null input and
     * unparsable text such as "15s" both give null, with a warning or an error logged, so callers
     * must handle a null result.
     */
    protected Long formatUserLatestAnswerTimeStr(String latestAnswerTimeStr) {
        if (latestAnswerTimeStr == null) {
            ExpLog.w("PkBaseResultPresenter#formatUserLatestAnswerTimeStr()", "latestAnswerTimeStr is null.");
            return null;
        }

        Long latestAnswerTime = null;
        try {
            latestAnswerTime = Long.valueOf(latestAnswerTimeStr);
        } catch (NumberFormatException e) {
            ExpLog.e("PkBaseResultPresenter#formatUserLatestAnswerTimeStr()", e.getMessage());
        }

        return latestAnswerTime;
    }


    protected void getShareSetting(final String pkId) {
        // A project id that is not an integer falls back to 0, so the settings request is still
        // sent.
        int projectId;
        try {
            projectId = Integer.valueOf(ElearningConfigs.getProjectId());
        } catch (NumberFormatException e) {
            projectId = 0;
            ExpLog.w(TAG, e.getMessage());
        }

        Subscription subscription = mPkGatewayService.getModuleSettings(projectId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<ModuleSettings, Observable<ModuleSettings>>() {
                    @Override
                    public Observable<ModuleSettings> call(final ModuleSettings moduleSettings) {
                        // When sharing is off, this emits null so the stream still finishes; the
                        // subscriber's isShowShare(null) check then returns false and no button
                        // appears.
                        if (isShowShare(moduleSettings)) {
                            return mPkService.getPkShareLink(pkId)
                                    .map(new Func1<PkShareLink, ModuleSettings>() {
                                        @Override
                                        public ModuleSettings call(PkShareLink pkShareLink) {
                                            // Stores the link as a side effect and passes the
                                            // settings through unchanged, so the subscriber tests
                                            // the same settings object.
                                            mPkShareLink = pkShareLink;
                                            return moduleSettings;
                                        }
                                    });
                        } else {
                            return Observable.just(null);
                        }
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ModuleSettings>() {
                               @Override
                               public void call(ModuleSettings ms) {
                                   if (isShowShare(ms)) {
                                       showShareBtn();
                                   }
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failure in either request is only logged; the share button
                                // then stays hidden.
                                ExpLog.w(TAG, throwable.getMessage());
                            }
                        });

        mSubscriptions.add(subscription);
    }


    protected abstract void showShareBtn();


    /**
     * Sharing needs all three conditions: non-null settings, the share type marked open, and the
     * share dependency available.
     */
    private boolean isShowShare(ModuleSettings moduleSettings) {
        return (moduleSettings != null && moduleSettings.isTypeStatusOpen("share")
                && ExamPlayerDependencyUtil.hasEleShareDependency());
    }

    protected void handleClickShareBtn(Context context, String pkId, String pkName) {
        MapScriptable scriptable = new MapScriptable();
        scriptable.put("shareTitle", context.getString(R.string.ele_exp_pk_share_info, pkName));
        scriptable.put("shareImgURL", "");
        scriptable.put("shareJumpCmpURL", PkGoPageHelper.generatePkPrepare(pkId));
        // The in-app jump URL is always built from pkId, while the web URL is added only once a
        // share link has been fetched.
        if (mPkShareLink != null) {
            scriptable.put("shareJumpWebURL", mPkShareLink.getWebLink());
        }
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", scriptable);
    }

}
