/*
 * Asks every key-value data provider registered under the upload-check filter whether uploads to a
 * group are allowed, and reports one combined CheckAllowUploadInfo to the view. The query runs on
 * an io thread and the result arrives on the main thread. Only one check is live at a time: a new
 * checkUpload call or quit unsubscribes the previous one. On success the view gets
 * onCheckUploadSucs; if the provider lookup throws, it gets onCheckUploadFaild.
 */
package com.nd.anroid.im.groupshare.ui.collection.presenter;

import android.text.TextUtils;

import com.nd.anroid.im.groupshare.ui.collection.item.CheckAllowUploadInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检查是否允许上传Presenter
 */

public class CheckUploadPresenter implements ICheckUploadPresenter {

    private IView mView;

    private Subscription mCheckUploadSub;

    public CheckUploadPresenter(IView view) {
        mView = view;
    }

    @Override
    public void checkUpload(final long gid) {

        // Unsubscribes any check still running, so an older request cannot deliver its result
        // after this one starts.
        if (mCheckUploadSub != null) {
            mCheckUploadSub.unsubscribe();
        }

        mCheckUploadSub = Observable.create(new Observable.OnSubscribe<CheckAllowUploadInfo>() {
            @Override
            public void call(Subscriber<? super CheckAllowUploadInfo> subscriber) {

                CheckAllowUploadInfo info = new CheckAllowUploadInfo();
                // Starts as allowed, so with no providers, only empty answers, or only unparsable
                // JSON, the upload is permitted.
                info.allowUpload = true;
                info.unallowTip = null;

                JSONObject json = new JSONObject();
                try {
                    // Each provider receives the query as a JSON string, for example {"gid":123}.
                    json.put("gid", gid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String filterInfo = json.toString();

                String filter = "com.nd.social.im.group_share.upload_check.filter";
                List<IKvDataProvider> checkUploadUrl = AppFactory.instance().getIApfData().getDataCenter()
                        .queryKvProviderByFilter(filter);
                if (checkUploadUrl != null) {
                    for (IKvDataProvider provider : checkUploadUrl) {
                        String value = provider.getString(filterInfo);
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }

                        try {
                            JSONObject data1 = new JSONObject(value);
                            boolean isAllowUpload = data1.optBoolean("isAllowUpload");
                            String unallowTip = data1.optString("unallowTip");
                            // The first refusal wins and stops the loop. An answer without
                            // isAllowUpload also counts as a refusal, because optBoolean returns
                            // false for a missing key. A missing unallowTip becomes an empty
                            // string, since optString returns "" in that case.
                            if (!isAllowUpload) {
                                info.allowUpload = false;
                                info.unallowTip = unallowTip;
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                subscriber.onNext(info);
                subscriber.onCompleted();
            }
        })
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckAllowUploadInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Reached when the provider lookup or a provider call throws. JSON parse
                        // errors are caught inside the loop and never get here.
                        mView.onCheckUploadFaild(e);
                    }

                    @Override
                    public void onNext(CheckAllowUploadInfo info) {
                        mView.onCheckUploadSucs(info);
                    }
                });

    }

    @Override
    public void quit() {
        // Unsubscribing the pending check keeps the view from receiving a result after the screen
        // is done with it.
        if (mCheckUploadSub != null) {
            mCheckUploadSub.unsubscribe();
        }
    }
}
