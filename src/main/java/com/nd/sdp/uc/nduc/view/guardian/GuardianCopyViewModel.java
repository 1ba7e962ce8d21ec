/*
 * Lets the user pick one existing guardian to copy onto the current account. A "person" account is
 * offered a list of organisation guardians, and an "org" account is offered its single personal
 * guardian. The static bundle builders fix the account type and guardian data. onCreate reads
 * them, sets the tip and title texts and loads one branch into mData, which the recycler model
 * shows. Ticking an item goes through mOnCheckedChangeAction, which keeps at most one item in
 * mCheckedGuardian. onComplete sends that item's id to the copy call chosen by account type and
 * returns RESULT_OK when it completes.
 */
package com.nd.sdp.uc.nduc.view.guardian;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.binding.other.ItemGuardian;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.RecyclerViewModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 一致监护
 */
public class GuardianCopyViewModel extends BaseViewModel {

    private static final int LAYOUT_ID = R.layout.nduc_fragment_guardian_copy;
    private static final String TAG = GuardianCopyViewModel.class.getSimpleName();

    private CommonViewParams mVpTip = new CommonViewParams();
    private CommonViewParams mVpAccountTitle = new CommonViewParams();
    private RecyclerViewModel mRecyclerViewModel;

    private List<IDataBindingAdapterItem> mData = new ArrayList<>();
    private ObservableField<ItemGuardian> mCheckedGuardian = new ObservableField<>();
    private String mAccountType;

    /**
     * An "org" bundle carries one guardian, so onCreate takes the initPersonGuardian branch.
     */
    public static Bundle createStartBundleByOrg(Guardian guardian) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withAccountType("org")
                .withGuardian(guardian)
                .build();
    }

    /**
     * A "person" bundle carries a guardian list, so onCreate takes the initOrgGuardianList branch.
     */
    public static Bundle createStartBundleByPerson(ArrayList<Guardian> guardianList) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withAccountType("person")
                .withGuardianList(guardianList)
                .build();
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);

        // The recycler model is built over the mData list itself. Later loads must change that
        // same list in place (clear and add) rather than replace it, or the view keeps showing the
        // old list.
        mRecyclerViewModel = RecyclerViewModel.Builder.create().build(getMldController(), mData);
        mAccountType = BundleHelper.createByBundle(getBundle()).getAccountType();
        // The texts are crossed on purpose by type: a person account is shown the organisation
        // list title, and an org account is shown the person list title.
        if (TextUtils.equals(mAccountType, "person")) {
            mVpTip.getText().set(R.string.nduc_guardian_copy_person_tip);
            mVpAccountTitle.getText().set(R.string.nduc_guardian_copy_org_list_title);

            initOrgGuardianList();
        } else if (TextUtils.equals(mAccountType, "org")) {
            mVpTip.getText().set(R.string.nduc_guardian_copy_org_tip);
            mVpAccountTitle.getText().set(R.string.nduc_guardian_copy_person_list_title);

            initPersonGuardian();
        } else {
            // With any other type nothing is loaded, so the list stays empty; the toolbar is still
            // set up below.
            Logger.w(TAG, "类型错误！");
        }

        GuardianController.INSTANCE.initToolbar(this);
    }

    private void initOrgGuardianList() {
        BundleHelper helper = BundleHelper.createByBundle(getBundle());
        final ArrayList<Guardian> guardianList = helper.getGuardianList();
        // Each guardian's organisation id is turned into a string, because the query below takes
        // string ids under the "org_id" key.
        List<String> orgIdList = new ArrayList<>();
        for(Guardian guardian : guardianList) {
            orgIdList.add(String.valueOf(guardian.getOrgId()));
        }

        showLoadingDialog();
        // zip pairs the single organisation lookup result with the guardian list, so the combiner
        // runs once with both.
        Observable.zip(
                RemoteDataHelper.orgPublicInfoObservable("org_id", orgIdList),
                Observable.just(guardianList), new Func2<List<Org>, ArrayList<Guardian>, List<ItemGuardian>>() {
                    @Override
                    public List<ItemGuardian> call(List<Org> orgList, ArrayList<Guardian> guardianList) {
                        // An empty or null organisation result is raised as an error. It is not an
                        // NdUcSdkException, so onError shows the generic unknown-reason message.
                        if (orgList == null || orgList.size() == 0) {
                            throw new IllegalArgumentException("获取组织信息异常！");
                        }

                        List<ItemGuardian> data = new ArrayList<>();
                        for (int i = 0, size = guardianList.size(); i < size; i++) {
                            Guardian g = guardianList.get(i);

                            // Only guardians with status 1 are kept, each labelled with the name
                            // of the organisation whose id matches. A guardian whose organisation
                            // is missing from the response, or has an empty name, is dropped.
                            // Example: guardians A (status 1, org 5), B (status 0, org 6) and C
                            // (status 1, org 7), with orgs returned only for 5 named "X". The
                            // result is one item, A labelled "X".
                            if (g.getGuardianStatus() == 1) {
                                String tip = "";
                                for (Org o : orgList) {
                                    if (o.getOrgId() == g.getOrgId()) {
                                        tip = o.getOrgName();
                                        break;
                                    }
                                }
                                if (!TextUtils.isEmpty(tip)) {
                                    // The item id is the guardian's user id; onComplete later
                                    // sends this id to the organisation-guardian copy call.
                                    long id = g.getUserId();
                                    data.add(new ItemGuardian(id, g, tip, mOnCheckedChangeAction));
                                }
                            }
                        }
                        return data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ItemGuardian>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // The message starts as unknown reason. ErrorCodeUtil may replace it only
                        // when the error is an SDK exception carrying an error code, and the
                        // default is passed in as its fallback.
                        int resId = R.string.nduc_request_fail_unknown_reason;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            resId = ErrorCodeUtil.getMessageId(errorCode, resId);
                        }
                        toast(resId);
                    }

                    @Override
                    public void onNext(List<ItemGuardian> item) {
                        // The list content is replaced, not extended, so a repeated load never
                        // duplicates rows.
                        mData.clear();
                        mData.addAll(item);
                        mRecyclerViewModel.notifyDataSetChanged();
                    }
                });
    }

    private void initPersonGuardian() {
        BundleHelper helper = BundleHelper.createByBundle(getBundle());
        Guardian guardian = helper.getGuardian();

        showLoadingDialog();
        // The single guardian is mapped to one item. Its label is the nick name, else the real
        // name, else the account id appended to an empty string. Example: no nick name and no real
        // name with account id 42 gives the label "42".
        Observable.just(guardian).map(new Func1<Guardian, ItemGuardian>() {
            @Override
            public ItemGuardian call(Guardian guardian) {
                String tip = "";
                if (!TextUtils.isEmpty(guardian.getNickName())) {
                    tip = guardian.getNickName();
                } else if (!TextUtils.isEmpty(guardian.getRealName())) {
                    tip = guardian.getRealName();
                } else {
                    tip += guardian.getAccountId();
                }

                // Here the item id is the account id; onComplete sends it to the person-guardian
                // copy call.
                return new ItemGuardian(guardian.getAccountId(), guardian, tip, mOnCheckedChangeAction);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemGuardian>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int resId = R.string.nduc_request_fail_unknown_reason;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            resId = ErrorCodeUtil.getMessageId(errorCode, resId);
                        }
                        toast(resId);
                    }

                    @Override
                    public void onNext(ItemGuardian item) {
                        // One item replaces whatever the list held before.
                        mData.clear();
                        mData.add(item);
                        mRecyclerViewModel.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Switches to the adult-state check, passing the same account type and marking that a guardian
     * already exists.
     */
    public void onRebindGuardian() {
        getMldController().switchFragment(GuardianCheckAdultStateViewModel.class,
                ParamsHelper.Companion.create()
                        .setAccountType(mAccountType)
                        .setGuardianExist(true)
                        .buildBundle());
    }

    /**
     * A guardian must be checked before this runs, because the chosen item's id is read without a
     * null check. The copy direction mirrors the branch that loaded the list.
     */
    public void onComplete() {
        showLoadingDialog();
        Observable.just(mAccountType).flatMap(new Func1<String, Observable<?>>() {
            @Override
            public Observable<?> call(String accountType) {
                // An org account copies the person guardian it was shown; a person account copies
                // the chosen organisation guardian.
                if (TextUtils.equals(accountType, "org")) {
                    return RemoteDataHelper.copyPersonGuardianObservable(mCheckedGuardian.get().getId());
                } else if (TextUtils.equals(accountType, "person")) {
                    return RemoteDataHelper.copyOrgGuardianObservable(mCheckedGuardian.get().getId());
                } else {
                    // Any other account type fails at once, which ends in the generic failure
                    // toast.
                    return Observable.error(new IllegalArgumentException());
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                        // RESULT_OK is set only when the copy stream completes. Emitted values are
                        // ignored in onNext.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int resId = R.string.nduc_request_fail_unknown_reason;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            resId = ErrorCodeUtil.getMessageId(errorCode, resId);
                        }
                        toast(resId);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Keeps single selection by comparing item identity; the checked flag passed in is not read.
     * Tapping the checked item unchecks it and clears the selection. Tapping another item unchecks
     * the previous one, checks the new one and stores it. Example: A checked, tap B gives B
     * checked; tap B again gives nothing checked.
     */
    private Action2<ItemGuardian, Boolean> mOnCheckedChangeAction = new Action2<ItemGuardian, Boolean>() {
        @Override
        public void call(ItemGuardian id, Boolean checked) {
            ItemGuardian last = mCheckedGuardian.get();
            if (last == id) {
                last.getChecked().set(false);
                mCheckedGuardian.set(null);
            } else {
                if (last != null) {
                    last.getChecked().set(false);
                }
                id.getChecked().set(true);
                mCheckedGuardian.set(id);
            }
        }
    };

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public CommonViewParams getVpTip() {
        return mVpTip;
    }

    public RecyclerViewModel getRecyclerViewModel() {
        return mRecyclerViewModel;
    }

    public ObservableField<ItemGuardian> getCheckedGuardian() {
        return mCheckedGuardian;
    }

    public CommonViewParams getVpAccountTitle() {
        return mVpAccountTitle;
    }
}
