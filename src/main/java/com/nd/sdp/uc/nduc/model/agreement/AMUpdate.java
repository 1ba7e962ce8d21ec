/*
 * Checks whether the current user's agreements changed since they were last read and, if so,
 * starts UcAgreementDialogActivity with an update message. It also records agreements as read,
 * both locally and on the server. showAgreementDialog compares a stored key, built from the user
 * id and each item's id and update time, with a fresh key. Only on a mismatch does it ask the
 * server for read records to decide on the dialog. setHaveReadAgreement stores the fresh key and
 * marks all items read on the server, so a later check with unchanged agreements stops at the key
 * comparison.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.ui.activity.UcAgreementDialogActivity;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 协议发生更新时弹窗提示的协议
 */
public class AMUpdate extends AgreementModule implements Serializable {
    private static final String TAG = AMUpdate.class.getSimpleName();

    /**
     * Spanned message set just before the dialog activity starts. Being static, it holds only the
     * latest message.
     */
    public static SpannableStringBuilder sMsg;

    public AMUpdate() {
        super(null);
    }

    public void showAgreementDialog() {
        RemoteDataHelper.getAgreementObservable(false)
                .flatMap(new Func1<Agreement, Observable<Agreement>>() {
                    @Override
                    public Observable<Agreement> call(final Agreement agreement) {
                        final String newKey = generateAgreementKey(agreement);
                        // An empty key means there are no agreement items or no current org user.
                        // Nothing is emitted, so no dialog opens.
                        if (TextUtils.isEmpty(newKey)) {
                            return Observable.empty();
                        }

                        String oldKey = PreferencesConfig.getInstance(getContext()).getAgreementReadKey();
                        // Equal keys mean the same user already saw the same ids and update times,
                        // so the server is not queried.
                        if (!TextUtils.equals(oldKey, newKey)) { // 本地保存，不管是否发生变更，只要组合key前后两次不发生变更，啥也不干
                            return RemoteDataHelper.getHaveReadAgreementDetailList()
                                    .flatMap(new Func1<List<? extends Agreement.AgreementDetail>, Observable<Agreement>>() {
                                        @Override
                                        public Observable<Agreement> call(List<? extends Agreement.AgreementDetail> agreementDetailList) {
                                            if (CollectionUtils.isEmpty(agreementDetailList)) { // 服务器没有任何已读记录，不弹框，直接设为已读
                                                // The key is saved before the server call, so the
                                                // next check stops at the key comparison even if
                                                // marking read fails.
                                                PreferencesConfig.getInstance(getContext()).setAgreementReadKey(newKey);
                                                return RemoteDataHelper.setAgreementDetailListHaveRead(agreement.getItems())
                                                        .flatMap(new Func1<Object, Observable<Agreement>>() {
                                                            @Override
                                                            public Observable<Agreement> call(Object o) {
                                                                return Observable.empty();
                                                            }
                                                        });
                                            } else {
                                                if (agreementDetailList.size() != agreement.getItems().size()) { // 协议数量不一致，弹框
                                                    return Observable.just(agreement);
                                                } else { // 否则比较单项协议的更新时间
                                                    // Indexes saved records by agreement id. A current
                                                    // item with no saved record, or with a newer update
                                                    // time, triggers the dialog. For example, saved
                                                    // (a,5),(b,7) against current (a,5),(b,9) gives 7 <
                                                    // 9 for b, so the agreement is emitted.
                                                    Map<Object, Agreement.AgreementDetail> map = new HashMap<>(agreementDetailList.size());
                                                    for (Agreement.AgreementDetail agreementDetail : agreementDetailList) {
                                                        map.put(agreementDetail.getAgId(), agreementDetail);
                                                    }

                                                    for (Agreement.AgreementDetail agreementDetail : agreement.getItems()) {
                                                        Agreement.AgreementDetail saved = map.get(agreementDetail.getAgId());
                                                        if (saved != null && saved.getUpdateTime() >= agreementDetail.getUpdateTime()) {
                                                            continue;
                                                        }

                                                        return Observable.just(agreement);
                                                    }

                                                    // Every item has been read at its current version,
                                                    // so there is no dialog. The local key is not
                                                    // updated on this path, so the server is asked again
                                                    // on the next check.
                                                    return Observable.empty();
                                                }
                                            }
                                        }
                                    });
                        }

                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Agreement>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored, so the check just ends without a dialog.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Agreement agreement) {
                        // Each emitted agreement starts the activity with the update-style
                        // message.
                        startDialogActivity(spanAgreementDialogMsg(agreement, R.string.nduc_agreement_dialog_msg_update));
                    }
                });
    }

    /**
     * 记录最新的协议读取记录，并将协议设为已读。
     */
    public void setHaveReadAgreement() {
        RemoteDataHelper.getAgreementObservable(true)
                .flatMap(new Func1<Agreement, Observable<?>>() {
                    @Override
                    public Observable<?> call(Agreement agreement) {
                        String agreementReadKey = generateAgreementKey(agreement);
                        // Written even when there are no items or no user, in which case
                        // generateAgreementKey returns an empty string and nothing is sent to the
                        // server.
                        PreferencesConfig.getInstance(getContext()).setAgreementReadKey(agreementReadKey);

                        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
                            return Observable.empty();
                        }

                        return RemoteDataHelper.setAgreementDetailListHaveRead(agreement.getItems());
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Logged only after the server call completes. The empty path, which sends
                        // nothing, also completes and logs success.
                        Logger.d(TAG, "协议设置已读成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w(TAG, "协议设置已读失败，" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    // 存放本地的read协议对应的字符串
    private String generateAgreementKey(Agreement agreement) {
        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
            return "";
        }

        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (currentUser == null) {
            return "";
        }

        // Appends the user id, then each item's id and update time in list order. For example,
        // user 100 with items (a,5),(b,7) gives "100a5b7", so any change to an id, a time, the
        // order or the user changes the key.
        List<Agreement.AgreementDetail> agreementDetailList = agreement.getItems();
        StringBuilder agreementReadKey = new StringBuilder();
        agreementReadKey.append(currentUser.getCurrentUserId());
        for (Agreement.AgreementDetail agreementDetail : agreementDetailList) {
            agreementReadKey.append(agreementDetail.getAgId());
            agreementReadKey.append(agreementDetail.getUpdateTime());
        }
        return agreementReadKey.toString();
    }

    private void startDialogActivity(SpannableStringBuilder msg) {
        Intent intent = new Intent(getContext(), UcAgreementDialogActivity.class);
        // Lets startActivity work from a non-Activity context, which Android otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // sMsg is assigned before startActivity, so it is already set when the new activity is
        // created; the message is not put in the Intent.
        sMsg = msg;
        getContext().startActivity(intent);
    }
}
