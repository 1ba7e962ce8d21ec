/*
 * Backs a data-bound account input whose behaviour is picked by an input mode: mobile number,
 * email, either one, org code with an organisation selector, or a "101" account. The Builder fills
 * a Params object, and init uses it to set the hint, the keyboard type, region-code visibility and
 * the organisation lookup. Each text change strips spaces, re-runs isContentEnable and reports the
 * result to the OnEnableChangedListener. chooseMobileRegion and chooseOrg start picker activities
 * whose results come back through onResult with request codes 2 and 3. The MldController-only
 * constructor sets no Params and only hides the view.
 */
package com.nd.sdp.uc.nduc.model;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.Org;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 输入手机号码或者邮箱
 */
public class MobileOrEmailInputModel extends BaseModel implements IViewStubDataBindingAdapterItem {

    private static final String TAG = MobileOrEmailInputModel.class.getSimpleName();

    /** 输入模式，输入手机号 */
    public static final int INPUT_MODE_MOBILE = 1;
    /** 输入模式，输入邮箱 */
    public static final int INPUT_MODE_EMAIL = 1 << 1;
    /** 输入模式，输入手机号或者邮箱 */
    public static final int INPUT_MODE_MIXED = 1 << 1 | 1;
    /** 输入模式，输入组织代码 */
    public static final int INPUT_MODE_ORG_USER_CODE = 1 << 2;
    /** 输入模式，输入101账号 */
    public static final int INPUT_MODE_ACCOUNT_101 = 1 << 2 | 1;

    /** 手机号国家地区代码 */
    private CommonViewParams mVpMobileRegionCode = new CommonViewParams();
    /**
     * State of the organisation selector; its text holds the chosen org name, which org-code mode
     * requires to be non-empty, and it is enabled only when no fixed org code is configured or the
     * lookup fails.
     */
    private CommonViewParams mVpOrgSelector = new CommonViewParams();
    /** 账号输入框 */
    private CommonViewParams mVpInput = new CommonViewParams();
    /** 是否能见, 0 可见，8 隐藏*/
    private ObservableInt mVisibility = new ObservableInt();

    /** 输入框输入内容监听, 用于通知内容是否可用 */
    private TextWatcherAdapter mInputTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of the bound input field.
            int length = s.length();
            if (length > 0 ) {
                String input = s.toString();
                // Replacing the whole Editable with a space-free copy fires this watcher again, so
                // returning here leaves the enable check to that nested call; for example "138
                // 0013" becomes "1380013" and is validated on the second pass.
                if (input.contains(" ")) {
                    s.replace(0, length, input.replaceAll(" ", ""));
                    return;
                }
            }

            notifyEnableChangedListener(isContentEnable());
            // In mixed mode with regions enabled, the region code appears only for all-digit input
            // of at least 4 characters: "1380" shows it, while "138" or "a1380" hide it, and
            // INVISIBLE keeps its layout space.
            if (mP.inputMode == INPUT_MODE_MIXED && openInternationalization()) {
                boolean numbers = ValidatorUtil.isNumbers(s);
                setMobileRegionViewsVisibility(numbers && s.length() >= 4 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };
    /**
     * Only forwards focus changes to the listener given to the Builder, if there is one.
     */
    private View.OnFocusChangeListener mInputFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mP.onFocusChangeListener != null) {
                mP.onFocusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    };
    /**
     * Params from the Builder; set in init, and every method that reads mP.inputMode or its
     * listeners depends on it.
     */
    private Params mP;
    /** 邮箱后缀 */
    private String mEmailSuffix;
    /** 是否开启国际化服务 */
    private boolean mOpenInternationalization;
    /**
     * Created lazily by getOrgSelectorTextWatcher.
     */
    private TextWatcherAdapter mOrgSelectorTextWatcher;
    /**
     * Set either by the configured-org lookup or by the organisation picker result.
     */
    private String mOrgCode;
    /**
     * Stays 0 until an organisation lookup or pick succeeds.
     */
    private long mOrgId;

    /**
     * Instantiates a new Mobile or email input model.
     *
     * @param mldController the mld controller
     */
    public MobileOrEmailInputModel(MldController mldController) {
        super(mldController);

        // The hidden model starts out GONE and never runs init.
        mVisibility.set(View.GONE);
    }

    /**
     * Instantiates a new Mobile or email input model.
     *
     * @param p the p
     */
    public MobileOrEmailInputModel(Params p) {
        super(p.mldController);
        // Builds the view state for the chosen mode right away.
        init(p);
    }

    /**
     * Does nothing when no enable listener was given to the Builder.
     */
    private void notifyEnableChangedListener(boolean enabled) {
        if (mP.onEnableChangedListener != null) {
            mP.onEnableChangedListener.onEnableChanged(enabled);
        }
    }

    /**
     * Setting false and then true makes the bound flag change even if it was already true, so
     * observers see a fresh focus request.
     */
    private void resetFocus() {
        mVpInput.getRequestFocus().set(false);
        mVpInput.getRequestFocus().set(true);
    }

    private void init(Params params) {
        mP = params;

        // Only the mobile, email and mixed modes call readConfig, so in the other modes the email
        // suffix stays null and internationalization stays false.
        switch (mP.inputMode) {
            case INPUT_MODE_MIXED:
                readConfig();
                // When regions are enabled the region code starts INVISIBLE and the text watcher
                // shows it later; with regions off it is GONE.
                setMobileRegionViewsVisibility(openInternationalization() ? View.INVISIBLE : View.GONE);
                setMobileRegionNameAndCode(mP.mobileRegionCode);
                // mP is already assigned, so the enable check that setInput may trigger can read
                // the mode safely.
                setInput(mP.input);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                setHint(R.string.nduc_please_input_mobile_or_email);
                break;
            case INPUT_MODE_MOBILE:
                readConfig();
                // The region code is set before the input so that the enable check inside setInput
                // validates the number against it.
                setMobileRegionNameAndCode(mP.mobileRegionCode);
                setInput(mP.input);
                setMobileRegionNameAndCode(mP.mobileRegionCode);
                setInputType(InputType.TYPE_CLASS_NUMBER);

                // The mobile hint is applied only while the current hint still equals nduc_empty.
                if (mVpInput.getHint().get() == R.string.nduc_empty) {
                    setHint(R.string.nduc_input_mobile_number);
                }

                if (openInternationalization()) {
                    setMobileRegionViewsVisibility(View.VISIBLE);
                } else {
                    setMobileRegionViewsVisibility(View.GONE);
                }

                break;
            case INPUT_MODE_EMAIL:
                readConfig();
                setInput(mP.input);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                setHint(R.string.nduc_input_email);
                setMobileRegionViewsVisibility(View.GONE);
                break;
            // No config is read and no preset input is applied in this mode.
            case INPUT_MODE_ACCOUNT_101:
                setHint(R.string.nduc_please_input_account_101);
                setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case INPUT_MODE_ORG_USER_CODE:
                setHint(R.string.nduc_please_input_org_code);
                setInputType(InputType.TYPE_CLASS_TEXT);
                // Shown at once; initOrgSelector decides whether the user can change it.
                mVpOrgSelector.getVisibility().set(View.VISIBLE);
                initOrgSelector();
                break;
            default:
                break;
        }
    }

    /**
     * With no configured single org code, the user picks an organisation. Otherwise the public org
     * info is fetched and its name is shown without enabling the selector.
     */
    private void initOrgSelector() {
        mOrgCode = ConfigPropertyHelper.getOnlyOrgCode();
        if (TextUtils.isEmpty(mOrgCode)) {
            mVpOrgSelector.getEnabled().set(true);
            return;
        }
        // The lookup runs on the IO scheduler and the results are handled on the main thread, so
        // the observable fields change on the UI thread; if it fails, the selector is enabled so
        // the user can pick by hand.
        RemoteDataHelper.orgPublicInfoObservable("org_code", mOrgCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Org>() {
                    @Override
                    public void call(Org o) {
                        mOrgId = o.getOrgId();
                        mVpOrgSelector.getTextString().set(o.getOrgName());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.w(TAG, "获取组织信息失败，显示");
                        mVpOrgSelector.getEnabled().set(true);
                    }
                });
    }

    /**
     * Returns the displayed organisation name, which is filled by the lookup or the picker.
     */
    public String getOrgName() {
        return mVpOrgSelector.getTextString().get();
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public long getOrgId() {
        return mOrgId;
    }

    private void setInputType(final int inputType) {
        mVpInput.getInputType().set(inputType);
    }

    /**
     * get orgSelectorTextWatcher
     */
    public TextWatcherAdapter getOrgSelectorTextWatcher() {
        // In org-code mode, whether input is accepted depends on the selector text too, so
        // selector edits must also re-run the enable check.
        if (mOrgSelectorTextWatcher == null) {
            mOrgSelectorTextWatcher = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    notifyEnableChangedListener(isContentEnable());
                }
            };
        }
        return mOrgSelectorTextWatcher;
    }

    /**
     * Fallback chain: the given code, then the default from RegionCodeUtil, then "+86".
     */
    private void setMobileRegionNameAndCode(String regionCode) {
        if (TextUtils.isEmpty(regionCode)){
            regionCode = RegionCodeUtil.getRegionCodeStr();
            if (TextUtils.isEmpty(regionCode)) {
                regionCode = "+86";
            }
        }
        mVpMobileRegionCode.getTextString().set(regionCode);
    }

    private void setMobileRegionViewsVisibility(int visibility) {
        mVpMobileRegionCode.getVisibility().set(visibility);
    }

    /**
     * Caches the config values that the mixed, mobile and email checks use.
     */
    private void readConfig() {
        mEmailSuffix = ConfigPropertyHelper.getEmailSuffix();
        mOpenInternationalization = ConfigPropertyHelper.openMobileRegion();
    }

    /**
     * Choose mobile region.
     */
    public void chooseMobileRegion() {
        // Drops rapid repeat taps, so the region picker cannot be opened twice at once.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        // Request code 2 is matched in onResult.
        startActivityForResult(2, UcChooseRegionCodeActivity.class,
                null, this);
    }

    /**
     * Choose org.
     */
    public void chooseOrg() {
        // Request code 3 is matched in onResult.
        startActivityForResult(3, NdUcChooseOrgActivity.class, null, this);
    }

    @Override
    public void onResult(final int requestCode, final int resultCode, final Bundle bundle) {
        // A region result is accepted only with RESULT_OK, a bundle, a positive code and a
        // non-empty display name. The stored text is the formatted code from RegionCodeUtil, and
        // the enable state is rechecked because mobile validity depends on the region.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && bundle != null) {
                int regionCode = bundle.getInt("RegionCode", 0);
                String regionDisplayName = bundle.getString("RegionDisplayName");
                if (regionCode > 0 && !TextUtils.isEmpty(regionDisplayName)) {
                    mVpMobileRegionCode.getTextString().set(RegionCodeUtil.getRegionCodeStr(regionCode));
                    notifyEnableChangedListener(isContentEnable());
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && bundle != null) {
                // A missing "org" entry is logged and ignored, which leaves the previous org code,
                // name and id in place.
                Org org = (Org) bundle.getSerializable("org");
                if (org == null) {
                    Logger.w(TAG, "选择的Org为空，数据异常！");
                    return;
                }
                mOrgCode = org.getOrgCode();
                mVpOrgSelector.getTextString().set(org.getOrgName());
                mOrgId = org.getOrgId();
            }
        }
    }

    /**
     * Gets vp mobile region code.
     *
     * @return the vp mobile region code
     */
    public CommonViewParams getVpMobileRegionCode() {
        return mVpMobileRegionCode;
    }

    /**
     * Gets vp org selector.
     *
     * @return the vp org selector
     */
    public CommonViewParams getVpOrgSelector() {
        return mVpOrgSelector;
    }

    /**
     * Gets vp input.
     *
     * @return the vp input
     */
    public CommonViewParams getVpInput() {
        return mVpInput;
    }

    /**
     * Gets input text watcher.
     *
     * @return the input text watcher
     */
    public TextWatcherAdapter getInputTextWatcher() {
        return mInputTextWatcher;
    }

    public View.OnFocusChangeListener getInputFocusChangeListener() {
        return mInputFocusChangeListener;
    }

    /**
     * Gets email suffix.
     *
     * @return the email suffix
     */
    public String getEmailSuffix() {
        return mEmailSuffix;
    }

    /**
     * Open internationalization boolean.
     *
     * @return the boolean
     */
    public boolean openInternationalization() {
        return mOpenInternationalization;
    }

    /**
     * 获取当前输入的手机号或者邮箱.
     *
     * @return the account
     */
    public String getAccount() {
        // Returns the raw bound text, which the watcher has already stripped of spaces.
        return mVpInput.getTextString().get();
    }

    /**
     * Gets mobile region code.
     *
     * @return the mobile region code
     */
    public String getMobileRegionCode() {
        return mVpMobileRegionCode.getTextString().get();
    }

    /**
     * setFocus
     */
    public void setFocus() {
        // Same false-then-true toggle as resetFocus, so a repeat call still asks for focus.
        mVpInput.getRequestFocus().set(false);
        mVpInput.getRequestFocus().set(true);
    }

    /**
     * Is content able boolean.
     *
     * @return the boolean
     */
    public boolean isContentEnable() {
        // Empty or null input is never accepted, whatever the mode.
        String input = mVpInput.getTextString().get();
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        switch (mP.inputMode) {
            case INPUT_MODE_MOBILE:
                return isMobile(input);

            case INPUT_MODE_EMAIL:
                return isEmail(input);

            case INPUT_MODE_MIXED:
                if (ValidatorUtil.isNumbers(input)) {
                    return isMobile(input);
                }

                return isEmail(input);
            case INPUT_MODE_ACCOUNT_101:
                // Rejects anything that is a valid mobile number, so a phone number cannot pass as
                // a 101 account.
                return !ValidatorUtil.isValidMobile(input) && ValidatorUtil.isValidAccount101(input);
            case INPUT_MODE_ORG_USER_CODE:
                return !TextUtils.isEmpty(input) && !TextUtils.isEmpty(mVpOrgSelector.getTextString().get());
            default:
                return false;
        }
    }

    /**
     * Validity depends on the internationalization flag and the region text currently shown.
     */
    private boolean isMobile(final String input) {
        return ValidatorUtil.isValidMobile(input,
                mOpenInternationalization, mVpMobileRegionCode.getTextString().get());
    }

    private boolean  isEmail(final String input) {
        if (input.contains("@")) {
            String[] strings = input.split("@");
            if (strings.length != 2 || TextUtils.isEmpty(strings[0])) {
                return false;
            }
            return ValidatorUtil.isEmailSuffix(strings[1]);
        }

        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_include_mobile_or_email_input;
    }

    @Override
    public ObservableInt getVisibility() {
        // Recreates a hidden state if the field is ever null.
        if (null == mVisibility) {
            mVisibility = new ObservableInt();
            mVisibility.set(View.GONE);
        }

        return mVisibility;
    }

    /**
     * 设置默认Hint文字
     */
    public void setHint(int resId) {
        // A positive hintId from the Builder overrides every mode's default hint; with the default
        // 0, resId is used.
        if (mP.hintId <= 0) {
            mVpInput.getHint().set(resId);
        } else {
            mVpInput.getHint().set(mP.hintId);
        }
    }

    /**
     * Only non-empty preset input triggers an enable notification; an empty preset leaves the
     * listener untouched.
     */
    private void setInput(String input) {
        mVpInput.getTextString().set(input);
        if (!TextUtils.isEmpty(input)) {
            notifyEnableChangedListener(isContentEnable());
        }
    }

    /**
     * clearInput
     **/
    public void clearInput() {
        // Sends no enable notification itself.
        mVpInput.getTextString().set("");
    }

    /**
     * The type Builder.
     */
    public static class Builder {

        /**
         * Filled in by the fluent setters and handed to the model by build().
         */
        private Params mP;

        private Builder(MldController mldController) {
            mP = new Params();
            mP.mldController = mldController;
        }

        /**
         * Create builder.
         *
         * @param mldController the mld controller
         * @return the builder
         */
        public static Builder create(MldController mldController) {
            return new Builder(mldController);
        }

        /**
         * Build gone model mobile or email input model.
         *
         * @param mldController the mld controller
         * @return the mobile or email input model
         */
        public static MobileOrEmailInputModel buildGoneModel(MldController mldController) {
            // Builds a hidden model without Params.
            return new MobileOrEmailInputModel(mldController);
        }

        /**
         * With input builder.
         *
         * @param input the input
         * @return the builder
         */
        public Builder withInput(String input) {
            mP.input = input;
            return this;
        }

        /**
         * With mobile region code builder.
         *
         * @param mobileRegionCode the mobile region code
         * @return the builder
         */
        public Builder withMobileRegionCode(String mobileRegionCode) {
            mP.mobileRegionCode = mobileRegionCode;
            return this;
        }

        /**
         * With mobile or email input type
         * @param inputType
         * @return
         */
        public Builder withInputMode(int inputType) {
            // Values other than the INPUT_MODE constants hit the default branches, so init
            // configures nothing and isContentEnable returns false.
            mP.inputMode = inputType;
            return this;
        }

        /**
         * With on enable changed listener builder.
         *
         * @param onEnableChangedListener the on enable changed listener
         * @return the builder
         */
        public Builder setOnEnableChangedListener(OnEnableChangedListener onEnableChangedListener) {
            mP.onEnableChangedListener = onEnableChangedListener;
            return this;
        }

        /**
         * With on focus change listener builder.
         *
         * @param onFocusChangeListener the on focus change listener
         * @return the builder
         */
        public Builder setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
            mP.onFocusChangeListener = onFocusChangeListener;
            return this;
        }

        /**
         * With hint id builder.
         *
         * @param hintId the hint id
         * @return the builder
         */
        public Builder withHintId(int hintId) {
            // Values of 0 or below mean the mode's default hint is kept.
            mP.hintId = hintId;
            return this;
        }

        /**
         * Build mobile or email input model.
         *
         * @return the mobile or email input model
         */
        public MobileOrEmailInputModel build() {
            // Configuration happens in the constructor, so each setter must be called before
            // build.
            return new MobileOrEmailInputModel(mP);
        }
    }

    /**
     * Carries the Builder settings; the model keeps this object as mP.
     */
    private static class Params {

        private MldController mldController;
        private String input;
        private String mobileRegionCode;
        private int inputMode;
        private OnEnableChangedListener onEnableChangedListener;
        private View.OnFocusChangeListener onFocusChangeListener;
        private int hintId;
        private boolean checkUnregisteredMobile;
        private boolean checkUnregisteredEmail;
    }
}
