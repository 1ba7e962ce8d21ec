/*
 * Backs a data-bound item with an organization user-code field and an organization picker, through
 * observable fields that the layout binds to. The organization comes first from the constructor
 * arguments. If those are missing it comes from a configured fixed code looked up remotely, then
 * from the first saved record, then from a remote lookup of the user's single organization. Remote
 * lookups run on an IO thread and deliver on the main thread. A failed lookup sets a flag, so the
 * next onSelectOrg call retries the lookup instead of opening the chooser. Each change to the user
 * code or to the organization code ends in onEnableStateChange, which reports whether both are
 * present.
 */
package com.nd.sdp.uc.nduc.binding.vs;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.uc.nduc.GlobalConfigData;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Binding ViewStub 组织码输入框
 */
public class ItemVsOrgUserAccountInput extends ItemViewStubImp {
    private static final String TAG = ItemVsOrgUserAccountInput.class.getSimpleName();
    private final ObservableField<String> mOrgUserCode = new ObservableField<>();
    private final ObservableField<String> mOrgName = new ObservableField<>();
    /**
     * False while the single-organization lookup is pending or while a cached organization is
     * shown; set true when a lookup answers or fails.
     */
    private final ObservableBoolean mOrgNameEnable = new ObservableBoolean();
    /**
     * Set to GONE only when a fixed organization code is configured, which hides the picker.
     */
    private final ObservableInt selectOrgVisibilityOb = new ObservableInt(View.VISIBLE);
    /**
     * Visible once an organization is known from the arguments, a saved record or the chooser;
     * GONE when no single organization exists.
     */
    private final ObservableInt mModifyVisibility = new ObservableInt(View.GONE);
    /**
     * Published when an organization arrives from the remote single-organization lookup or from
     * the chooser.
     */
    private final ObservableField<OrgRecord> mOrgRecordObservable = new ObservableField<>();
    private final MldController mMldController;
    private Action1<Boolean> mOnEnableStateChangeAction;
    /**
     * Stays null until an organization is resolved, which keeps the enable check false.
     */
    private String mOrgCode;
    /**
     * Set by the outcome of the last remote lookup; onSelectOrg reads it to decide between
     * retrying and opening the chooser.
     */
    private boolean mGetOnlyRealOrgInfoError;

    public ItemVsOrgUserAccountInput(MldController mldController,
                                     String orgAcount, String orgName, String orgCode, Action1<Boolean> onTextChangeAction) {
        super(0);
        mMldController = mldController;

        if (!TextUtils.isEmpty(orgAcount)) {
            mOrgUserCode.set(orgAcount);
        }

        // The arguments are used only when name and code are both present; a name without a code
        // falls back to initOrgName.
        if (!TextUtils.isEmpty(orgName) && !TextUtils.isEmpty(orgCode)) {
            mOrgName.set(orgName);
            mOrgCode = orgCode;
            mOrgNameEnable.set(true);
            mModifyVisibility.set(View.VISIBLE);
        } else {
            initOrgName();
        }

        mOnEnableStateChangeAction = onTextChangeAction;
        // Runs after the callback is stored. For example, with user code "abc" and no organization
        // code yet it reports false; a later async result reports again through setOrgInfo.
        onEnableStateChange();
    }


    /**
     * 选中最近记录第一条；
     * 若无记录，获取用户只属的唯一组织
     */
    private void initOrgName() {

        // 获取配置的只属组织码
        String onlyOrgCode = ConfigPropertyHelper.getOnlyOrgCode();
        // An empty configured code means no organization is fixed, so saved records and the
        // single-organization lookup decide.
        if (TextUtils.isEmpty(onlyOrgCode)) {
            List<OrgRecord> orgRecords = PreferencesConfig.getInstance(AppContextUtils.getContext())
                    .getOrgRecords();
            if (!CollectionUtils.isEmpty(orgRecords)) {
                // This synchronous result is reported by the constructor's onEnableStateChange
                // call, which runs after initOrgName returns.
                OrgRecord orgRecord = orgRecords.get(0);
                mOrgName.set(orgRecord.getOrgName());
                mOrgCode = orgRecord.getOrgCode();
                mOrgNameEnable.set(true);
                mModifyVisibility.set(View.VISIBLE);
            } else {// 记录为空，获取只属唯一组织

                // The shared flag chooses between a fresh remote lookup and the organization
                // already held in GlobalConfigData.
                if (!GlobalConfigData.sHasCheckedOnlyOrg) {
                    mOrgNameEnable.set(false);
                    RemoteDataHelper.getOnlyRealOrgInfosObservable()
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Org>() {
                                           @Override
                                           public void call(Org onlyOrg) {
                                               mGetOnlyRealOrgInfoError = false;
                                               // A null result leaves mOrgCode unset, so the enable
                                               // check stays false until the user picks an
                                               // organization.
                                               if (onlyOrg == null) {// 没有只属唯一组织
                                                   mOrgNameEnable.set(true);
                                                   mModifyVisibility.set(View.GONE);
                                               } else {
                                                   mOrgNameEnable.set(true);
                                                   setOrgInfo(onlyOrg);
                                                   // The lookup's organization is also published as a
                                                   // record, the same way a choice from the chooser is.
                                                   mOrgRecordObservable.set(new OrgRecord(onlyOrg.getOrgId(), onlyOrg.getOrgName(), onlyOrg.getOrgCode()));
                                               }
                                           }

                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            mGetOnlyRealOrgInfoError = true;
                                            mOrgNameEnable.set(true);
                                        }
                                    });
                } else {
                    // sHasCheckedOnlyOrg is already true in this branch, so only the null check on
                    // the cached organization decides.
                    if (GlobalConfigData.sHasCheckedOnlyOrg && GlobalConfigData.sOnlyRealOrg != null) {
                        mOrgNameEnable.set(false);
                        // 使用已获取的只属唯一组织
                        setOrgInfo(GlobalConfigData.sOnlyRealOrg);
                    } else {// 没有只属唯一组织
                        mOrgNameEnable.set(true);
                        mModifyVisibility.set(View.GONE);
                    }
                }

            }
        } else {
            // 配置了只属组织码
            mOrgCode = onlyOrgCode;
            // The code stands in as the displayed name until the lookup replaces it. mOrgCode is
            // already set, so the enable check needs only the user code.
            mOrgName.set(onlyOrgCode);
            selectOrgVisibilityOb.set(View.GONE);

            //获取只属组织
            RemoteDataHelper.orgPublicInfoObservable("org_code", onlyOrgCode)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                                   @Override
                                   public void call(Org org) {
                                       mGetOnlyRealOrgInfoError = false;
                                       setOrgInfo(org);
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // 获取只属组织错误直接使用onlycode
                                    mGetOnlyRealOrgInfoError = true;
                                    Logger.w(TAG, "获取组织信息失败，显示");
                                    // On failure the code stays both the name and the code, and
                                    // the control is enabled so that tapping it retries through
                                    // onSelectOrg.
                                    mOrgNameEnable.set(true);
                                }
                            });
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_org_user_code_input;
    }

    public void onSelectOrg() {
        // A failed lookup is retried instead of opening the chooser, and the flag is cleared only
        // when a lookup succeeds.
        if (mGetOnlyRealOrgInfoError) {// 获取只属组织失败时重新获取
            initOrgName();
            return;
        }
        // Uses request code 3. Only a RESULT_OK reply whose bundle holds a non-null Serializable
        // under "org" is applied.
        mMldController.startActivityForResult(3,
                NdUcChooseOrgActivity.class, null, new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle data) {
                        if (resultCode != Activity.RESULT_OK || data == null) {
                            return;
                        }

                        Org org = (Org) data.getSerializable("org");
                        if (org == null) {
                            Logger.w(TAG, "选择的Org为空，数据异常！");
                            return;
                        }

                        setOrgInfo(org);
                        OrgRecord orgRecord = new OrgRecord(org.getOrgId(), org.getOrgName(), org.getOrgCode());
                        mOrgRecordObservable.set(orgRecord);

                        // A choice made in the chooser always shows the modify control, even when
                        // no single organization existed before.
                        if (mModifyVisibility.get() != View.VISIBLE) {
                            mModifyVisibility.set(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 设置组织信息
     */
    private void setOrgInfo(Org org) {
        // Code and name are updated together, then reported, so the callback sees the new code.
        mOrgCode = org.getOrgCode();
        mOrgName.set(org.getOrgName());
        onEnableStateChange();
    }

    private void onEnableStateChange() {
        if (mOnEnableStateChangeAction == null) {
            return;
        }

        // Reports true only when the user code and the organization code are both non-empty.
        mOnEnableStateChangeAction.call(!TextUtils.isEmpty(mOrgUserCode.get()) && !TextUtils.isEmpty(mOrgCode));
    }

    public ObservableField<String> getOrgUserCode() {
        return mOrgUserCode;
    }

    public ObservableField<String> getOrgName() {
        return mOrgName;
    }

    public ObservableBoolean getOrgNameEnable() {
        return mOrgNameEnable;
    }

    public ObservableField<OrgRecord> getOrgRecord() {
        return mOrgRecordObservable;
    }

    public ObservableInt getModifyVisibility() {
        return mModifyVisibility;
    }

    /**
     * Applies a record's name and code and reports the result; unlike the chooser path, it neither
     * publishes a record nor changes the modify visibility.
     */
    public Action1<OrgRecord> getOrgRecordAction() {
        return new Action1<OrgRecord>() {
            @Override
            public void call(OrgRecord orgRecord) {
                mOrgName.set(orgRecord.getOrgName());
                mOrgCode = orgRecord.getOrgCode();
                onEnableStateChange();
            }
        };
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public TextWatcherAdapter getOrgUserCodeTextWatcher() {
        return new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Ignores s and re-reads mOrgUserCode, so the result depends on the value held in
                // the bound field.
                onEnableStateChange();
            }
        };
    }

    public ObservableInt getSelectOrgVisibilityOb() {
        return selectOrgVisibilityOb;
    }
}
