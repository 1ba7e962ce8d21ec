/*
 * Backs a set-password screen. The password field's text watcher runs the UC SDK's checkPsw on
 * each change and maps the result's bit flags to two rule indicators: length with no spaces, and
 * character composition. It also drives the enabled state of the complete button. On create, a
 * delayed focus request is sent by incrementing an observable counter. Subclasses set progress,
 * subtitle, tip and button text, read the entered password through getPsw, and receive the
 * identify code from a result with request code 1.
 */
package com.nd.sdp.uc.nduc.view.setpassword;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.agreement.AMBindPersonAccount;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.PswCheckResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SetPasswordViewModel extends BaseViewModel {
    private int mProgress;
    private int mMaxProgress;
    /**
     * Default tip resource, used until a subclass calls setTipId.
     */
    private int tipId = R.string.nduc_spvm_tip;
    private int subtitleId;
    private ObservableField<String> pswOb = new ObservableField<>();
    private ObservableBoolean lengthCorrectOb = new ObservableBoolean(false);
    private ObservableBoolean composeCorrectOb = new ObservableBoolean(false);
    /**
     * The rule hints stay hidden until the field holds text.
     */
    private ObservableInt pswInputTip = new ObservableInt(View.GONE);
    private ObservableBoolean completeEnableOb = new ObservableBoolean(false);

    private int completeTextId;

    private String mIdentifyCode;

    /**
     * Used as a counter: each increment is a new value, so observers are notified even for
     * repeated requests, since ObservableInt only notifies on a changed value.
     */
    private ObservableInt requestFocusOb = new ObservableInt();

    private LoginCheckModel mLoginCheckModel;

    @Override
    public int getLayoutId() {
        return R.layout.nduc_fragment_set_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The increment runs through CommonUtils.callDelay instead of immediately during onCreate.
        CommonUtils.INSTANCE.callDelay(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // 请求密码输入框聚焦
                requestFocusOb.set(requestFocusOb.get() + 1);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle result) {
        // Stores the identify code only for request code 1 with RESULT_OK and a non-null bundle;
        // nothing else is triggered.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && result != null) {
            mIdentifyCode = result.getString("identify_code");
        }
    }

    protected void setTipId(int tipId){
        this.tipId = tipId;
    }

    protected void initProgressBar(int progress, int maxProgress){
        mProgress = progress;
        mMaxProgress = maxProgress;
    }

    protected void setSubtitleText(int textId){
        subtitleId = textId;
    }

    protected String getPsw() {
        return pswOb.get();
    }

    protected void setCompleteText(int textId){
        this.completeTextId = textId;
    }

    protected void showAgreementDialog(AgreementModule.OnShowAgreementDialogListener l){
        AMBindPersonAccount amBindPersonAccount = new AMBindPersonAccount(getMldController());
        amBindPersonAccount.showAgreementDialog(l);
    }

    public void onComplete() {

    }
    public LoginCheckModel getLoginCheckModel(){
        // Created lazily on first access and reused afterwards.
        if(mLoginCheckModel == null){
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    protected String getIdentifyCode(){
        return mIdentifyCode;
    }

    protected boolean isAccountContainPsw(String account, String psw){
        // A null or empty account gives false; otherwise it is a substring test, so account
        // "user123" with password "123" gives true.
        if(TextUtils.isEmpty(account)){
            return false;
        }
        return account.contains(psw);
    }

    private TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Empty input hides the hints and disables the button, but leaves the last rule flags
            // as they were.
            if (TextUtils.isEmpty(s)) {
                pswInputTip.set(View.GONE);
                completeEnableOb.set(false);
                return;
            }
            pswInputTip.set(View.VISIBLE);
            String psw = s.toString();
            // The result is a bit mask in which each failed rule sets its own code bit. For
            // example, only the LENGTH_ERROR bit set gives lengthCorrect false and composeCorrect
            // true, so the button is disabled; a result of 0 passes both.
            int res = NdUc.getIOtherManager().checkPsw(psw, null);
            boolean lengthCorrect = ((res & PswCheckResult.LENGTH_ERROR.getCode()) == 0)
                    && ((res & PswCheckResult.CONTAIN_SPACE_ERROR.getCode()) == 0);
            boolean composeCorrect = (res & PswCheckResult.CHAT_RANGER_ERROR.getCode()) == 0;
            lengthCorrectOb.set(lengthCorrect);

            composeCorrectOb.set(composeCorrect);
            completeEnableOb.set(lengthCorrect && composeCorrect);
        }
    };

    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public int getSubtitleId() {
        return subtitleId;
    }

    public ObservableField<String> getPswOb() {
        return pswOb;
    }

    public TextWatcherAdapter getTextWatcherAdapter() {
        return textWatcherAdapter;
    }

    public ObservableBoolean getLengthCorrectOb() {
        return lengthCorrectOb;
    }

    /**
     * Replaces the observable instance. The watcher writes to whichever instance the field holds
     * when it runs, so bindings must obtain the new one through the getter.
     */
    public void setLengthCorrectOb(ObservableBoolean lengthCorrectOb) {
        this.lengthCorrectOb = lengthCorrectOb;
    }

    public ObservableBoolean getComposeCorrectOb() {
        return composeCorrectOb;
    }

    public void setComposeCorrectOb(ObservableBoolean composeCorrectOb) {
        this.composeCorrectOb = composeCorrectOb;
    }

    public ObservableInt getPswInputTip() {
        return pswInputTip;
    }

    public ObservableBoolean getCompleteEnableOb() {
        return completeEnableOb;
    }

    public int getCompleteTextId() {
        return completeTextId;
    }

    public ObservableInt getRequestFocusOb() {
        return requestFocusOb;
    }

    public String getTip(){
        // Resolves the current tipId, either the default or one set through setTipId, to text on
        // each call.
        return ResourceUtil.getString(tipId);
    }
}
