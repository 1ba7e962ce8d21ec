/*
 * Drives the organisation-plus-user-code input: a switch item shows the chosen organisation and
 * the account item takes the user code. initSwitchItem picks the organisation by precedence: a
 * configured single org code looked up remotely, else the first stored org record, else a one-off
 * remote query for the only real org, else the org cached in GlobalConfigData. Remote results
 * arrive on the main thread, fill mOrgId, mOrgCode and mOrgName, push an OrgRecord into the
 * observable field and clear or set mGetOnlyRealOrgInfoError. onSwitch retries initSwitchItem
 * after a failed lookup, otherwise opens the org chooser and applies its result the same way.
 */
package com.nd.sdp.uc.nduc.model.accountinput;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.nd.sdp.uc.nduc.GlobalConfigData;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 企业用户码解决方案
 *
 */

public class AIMOrgUserCode extends AccountInputModule {

    private static final String TAG = AIMOrgUserCode.class.getSimpleName();

    private Params2 mP;
    private ObservableField<OrgRecord> mOrgRecordObservable = new ObservableField<>();
    private long mOrgId;
    private String mOrgCode;
    private String mOrgName;

    private Subscription mGetOnlyRealOrgInfosSubscription;
    /**
     * Set when a remote org lookup fails and cleared on success; onSwitch reads it to retry
     * initialisation instead of opening the chooser.
     */
    private boolean mGetOnlyRealOrgInfoError;

    private AIMOrgUserCode(Params2 p) {
        super(p.mldController);
        mP = p;

        // The switch is shown first because initSwitchItem may hide it again when a single org
        // code is configured.
        setSwitchItemVisibility(View.VISIBLE);
        setSwitchItemHint(R.string.nduc_please_select_org);
        initSwitchItem();

        setAccountItemHintId(R.string.nduc_please_input_org_code);
        setAccountItemInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void initSwitchItem() {
        String onlyOrgCode = ConfigPropertyHelper.getOnlyOrgCode();

        if (TextUtils.isEmpty(onlyOrgCode)) {
            // Only the first stored record is used; its name, id and code are copied so the
            // getters work before any user choice, and the edit control is shown because history
            // exists.
            List<OrgRecord> orgRecords = PreferencesConfig.getInstance(AppContextUtils.getContext()).getOrgRecords();
            if (!CollectionUtils.isEmpty(orgRecords)) {
                OrgRecord orgRecord = orgRecords.get(0);
                setSwitchItemTextString(orgRecord.getOrgName());
                mOrgId = orgRecord.getOrgId();
                mOrgCode = orgRecord.getOrgCode();
                mOrgName = orgRecord.getOrgName();

                setSwitchItemEnable(true);
                setSwitchItemEditVisibility(View.VISIBLE);
            } else {
                // This flag is only read in this class; while it is false, each construction
                // without history issues a new remote query.
                if (!GlobalConfigData.sHasCheckedOnlyOrg) {
                    // The switch stays disabled until the query answers; a single returned org
                    // keeps it disabled, while a null org or an error re-enables it.
                    setSwitchItemEnable(false);

                    // 这种情况下，一定会通过接口去获取数据
                    // 而这种情况下，没有历史记录的，一定不需要显示编辑框
                    setSwitchItemEditVisibility(View.GONE);

                    mGetOnlyRealOrgInfosSubscription = RemoteDataHelper.getOnlyRealOrgInfosObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Org>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Setting the flag makes the next onSwitch call rerun this
                                    // whole initialisation as a retry.
                                    e.printStackTrace();
                                    setSwitchItemEnable(true);
                                    mGetOnlyRealOrgInfoError = true;
                                }

                                @Override
                                public void onNext(Org org) {
                                    mGetOnlyRealOrgInfoError = false;
                                    // A null org means the user must choose one, so no record is
                                    // added and the id, code and name keep their current values.
                                    if (null == org) {
                                        setSwitchItemEnable(true);
                                        setSwitchItemEditVisibility(View.GONE);
                                    } else {
                                        mOrgId = org.getOrgId();
                                        mOrgName = org.getOrgName();
                                        mOrgCode = org.getOrgCode();
                                        setSwitchItemTextString(mOrgName);
                                        addNewOrgRecord(new OrgRecord(mOrgId, mOrgName, mOrgCode));
                                    }
                                }
                            });
                } else {
                    // The cached org is applied without a network call, and the switch is disabled
                    // so it cannot be changed.
                    if (null != GlobalConfigData.sOnlyRealOrg) {
                        setSwitchItemEnable(false);

                        mOrgId = GlobalConfigData.sOnlyRealOrg.getOrgId();
                        mOrgName = GlobalConfigData.sOnlyRealOrg.getOrgName();
                        mOrgCode = GlobalConfigData.sOnlyRealOrg.getOrgCode();
                        setSwitchItemTextString(mOrgName);
                    } else {
                        setSwitchItemEnable(true);
                        setSwitchItemEditVisibility(View.GONE);
                    }
                }
            }
        } else {
            // The configured code is kept as a fallback: if the lookup fails, mOrgCode and the
            // switch text still hold it while mOrgId and mOrgName stay unchanged.
            mOrgCode = onlyOrgCode;

            setSwitchItemTextString(onlyOrgCode);

            // With a configured org the switch is hidden and disabled; it reappears, enabled, only
            // if the lookup below fails.
            setSwitchItemVisibility(View.GONE);
            setSwitchItemEnable(false);

            RemoteDataHelper.orgPublicInfoObservable("org_code", onlyOrgCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                        @Override
                        public void call(Org org) {
                            mGetOnlyRealOrgInfoError = false;
                            // Server values replace the configured code, so getOrgCode then
                            // returns the code from the response.
                            mOrgId = org.getOrgId();
                            mOrgName = org.getOrgName();
                            mOrgCode = org.getOrgCode();
                            setSwitchItemTextString(mOrgName);
                            addNewOrgRecord(new OrgRecord(mOrgId, mOrgName, mOrgCode));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mGetOnlyRealOrgInfoError = true;
                            Logger.w(TAG, "获取组织信息失败，显示");
                            setSwitchItemVisibility(View.VISIBLE);
                            setSwitchItemEnable(true);
                        }
                    });
        }
    }

    @Override
    public void onSwitch() {
        // After a failed lookup a switch click reloads instead of showing the chooser; a
        // successful reload clears the flag and restores the chooser.
        if (mGetOnlyRealOrgInfoError) {
            initSwitchItem();
        } else {
            // The chooser is asked to hide the join type and to list disabled orgs; request code 3
            // tags this launch.
            Bundle bundle = new Bundle();
            bundle.putBoolean("showJoinType", false);
            bundle.putBoolean("showDisabledOrg", true);
            OnResultListener mOnResultHandler = new OnResultListener() {

                @Override
                public void onResult(int requestCode, int resultCode, Bundle data) {
                    // Only an OK result carrying a serializable "org" entry changes state; a
                    // cancelled choice leaves the current org untouched.
                    if (resultCode == Activity.RESULT_OK) {
                        if (null != data) {
                            Org org = (Org) data.getSerializable("org");
                            if (null != org) {
                                mOrgCode = org.getOrgCode();
                                mOrgName = org.getOrgName();
                                mOrgId = org.getOrgId();

                                OrgRecord orgRecord = new OrgRecord(mOrgId, mOrgName, mOrgCode);
                                addNewOrgRecord(orgRecord);

                                // The edit control is revealed once an org is picked, covering the
                                // paths where initialisation hid it.
                                if (getVpSwitchItemEdit().getVisibility().get() != View.VISIBLE) {
                                    setSwitchItemEditVisibility(View.VISIBLE);
                                }

                                setSwitchItemTextString(mOrgName);
                            } else {
                                Logger.w(TAG, "选择的Org为空，数据异常！");
                            }
                        }
                    }
                }

            };

            getMldController().startActivityForResult(3,
                    NdUcChooseOrgActivity.class,
                    bundle, mOnResultHandler);
        }
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public String getOrgName() {
        return mOrgName;
    }

    @Override
    protected void onSwitchTextChanged(Editable s) {
        if (mP.onOrgSelectItemTextChangeListener != null) {
            mP.onOrgSelectItemTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    protected void onAccountTextChanged(Editable s) {
        if (mP.onAccountTextChangeListener != null) {
            mP.onAccountTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    protected void onAccountItemFocusChanged(boolean focus) {
        if (mP.onFocusChangeListener != null) {
            // No View is available, so the listener receives null and must rely only on the focus
            // flag.
            mP.onFocusChangeListener.onFocusChange(null, focus);
        }
    }

    private static class Params2 {
        private MldController mldController;
        private TextWatcherAdapter onOrgSelectItemTextChangeListener;
        private TextWatcherAdapter onAccountTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;
    }

    /**
     * Writing null first means observers receive a null change before each record and must skip
     * it.
     */
    private void addNewOrgRecord(OrgRecord orgRecord) {
        mOrgRecordObservable.set(null);
        mOrgRecordObservable.set(orgRecord);
    }

    @Override
    public ObservableField<OrgRecord> getOrgRecord() {
        return mOrgRecordObservable;
    }

    /**
     * Each call returns a new callback that copies a chosen record's name, id and code into this
     * module.
     */
    @Override
    public Action1<OrgRecord> getOrgRecordAction1() {
        return new Action1<OrgRecord>() {
            @Override
            public void call(OrgRecord orgRecord) {
                onOrgRecordSelected(orgRecord);
            }
        };
    }

    /**
     * Only the fields change; the switch text and the observable record are left as they were.
     */
    private void onOrgRecordSelected(OrgRecord orgRecord) {
        mOrgName = orgRecord.getOrgName();
        mOrgId = orgRecord.getOrgId();
        mOrgCode = orgRecord.getOrgCode();
    }

    /**
     * build() passes this same Params2 to the module, which keeps it, so listener setters called
     * afterwards affect the built module.
     */
    public static class Builder {

        private Params2 mP;

        private Builder(MldController mldController) {
            mP = new Params2();
            mP.mldController = mldController;
        }

        public static Builder create(MldController mldController) {
            return new Builder(mldController);
        }

        public Builder setOnAccountTextChangeListener(TextWatcherAdapter listener) {
            mP.onAccountTextChangeListener = listener;
            return this;
        }

        public Builder setOnOrgSelectItemTextChangeListener(TextWatcherAdapter listener) {
            mP.onOrgSelectItemTextChangeListener = listener;
            return this;
        }

        public Builder setOnFocusChangeListener(View.OnFocusChangeListener listener) {
            mP.onFocusChangeListener = listener;
            return this;
        }

        public AIMOrgUserCode build() {
            return new AIMOrgUserCode(mP);
        }

    }

}
