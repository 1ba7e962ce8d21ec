/*
 * Backs a verification-code sending screen that subclasses configure through protected setters:
 * progress, subtitle, tip, complete-button text, switch labels and one of the init methods that
 * builds the MobileOrEmailInputModel. The layout then reads these values through the public
 * getters, and the button's enabled state is held in an ObservableBoolean for data binding. A
 * result with request code 1 and RESULT_OK stores the returned identify code and calls
 * onIdentifyCodeCallback, which by default forwards to onComplete. It also builds a hotline entry
 * for a bottom sheet that opens a confirm dialog and then the phone dialer.
 */
package com.nd.sdp.uc.nduc.view.sendverificationcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.commons.util.logger.Logger;

public class SendVerificationCodeViewModel extends BaseViewModel {
    private static final String TAG = SendVerificationCodeViewModel.class.getSimpleName();
    /**
     * Agreement module created at field initialization with the MLD controller and false as its
     * second argument; getAmLogin exposes it to the layout.
     */
    private AMLogin amLogin = new AMLogin(getMldController(), false);

    private CharSequence switchTextBottom;

    private String mIdentifyCode;

    private int mProgress;
    private int mMaxProgress;

    private CharSequence switchText;

    private MobileOrEmailInputModel mInputModel;

    private int tip;

    private ObservableBoolean completeEnableOb = new ObservableBoolean(false);

    private int completeTextId;

    private int subtitleId;

    @Override
    public int getLayoutId() {
        return R.layout.nduc_fragment_send_verification_code;
    }

    protected void showAgreement(boolean showCb) {
        // Makes the agreement visible and resets its checkbox to unchecked before initializing it,
        // so the user has to tick it again each time this is called.
        amLogin.getVisibility().set(View.VISIBLE);
        amLogin.getVpAgreement().getChecked().set(false);
        amLogin.initAgreement();
    }

    protected void initProgressBar(int progress, int maxProgress) {
        // Stored only for getProgress and getMaxProgress to feed the layout's progress bar.
        mProgress = progress;
        mMaxProgress = maxProgress;
    }

    protected void setSubtitleText(int textId){
        subtitleId = textId;
    }

    protected void setTipText(int textId){
        // Holds a string resource id; getTip resolves it only when positive, so the default 0
        // yields empty text.
        tip = textId;
    }

    protected String getMobile() {
        // getMobile and getEmail both return the input model's account text. All the input
        // accessors need one of the init methods to have built mInputModel first.
        return mInputModel.getAccount();
    }

    protected String getEmail() {
        return mInputModel.getAccount();
    }

    protected String getMobileRegionCode() {
        return mInputModel.getMobileRegionCode();
    }

    protected void setCompleteText(int textId) {
        this.completeTextId = textId;
    }

    public void setCompleteEnabled(boolean enabled) {
        completeEnableOb.set(enabled);
    }

    protected void setSwitchText(CharSequence text){
        switchText = text;
    }
    protected void setSwitchTextBottom(CharSequence text){
        switchTextBottom = text;
    }
    protected void clearInput(){
        mInputModel.clearInput();
    }

    protected void initMobileOrEmailInputModelWithMobile(String account, String regionCode, OnEnableChangedListener listener, int hintId) {
        // Builds a new input model with input mode 1, the given region code, prefilled account and
        // hint id, replacing any earlier model. The listener receives the model's enable changes.
        mInputModel = MobileOrEmailInputModel.Builder.create(getMldController())
                .withInputMode(1)
                .withMobileRegionCode(regionCode)
                .withInput(account)
                .withHintId(hintId)
                .setOnEnableChangedListener(listener)
                .build();
    }

    protected void initMobileOrEmailInputModel(int mode, OnEnableChangedListener listener) {
        // Delegates with an empty account and an empty region code.
        initMobileOrEmailInputModel(mode, listener, "","");
    }

    protected void initMobileOrEmailInputModel(int mode, OnEnableChangedListener listener, String account, String regionCode) {
        mInputModel = MobileOrEmailInputModel.Builder.create(getMldController())
                .withInputMode(mode)
                .withMobileRegionCode(regionCode)
                .withInput(account)
                .setOnEnableChangedListener(listener)
                .build();
    }

    protected void initMobileOrEmailInputModelWithEmail(String account, OnEnableChangedListener listener, int hintId) {
        // Builds with input mode 2 and no region code; the rest is set up as in the mobile
        // variant.
        mInputModel = MobileOrEmailInputModel.Builder.create(getMldController())
                .withInputMode(2)
                .withInput(account)
                .withHintId(hintId)
                .setOnEnableChangedListener(listener)
                .build();
    }

    protected void showConsumerHotlineDialog(String hotline) {

        DialogMldHandler dialogMldHandler = DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_important_tip)
                .withMsg(String.format(getResources().getString(R.string.nduc_reset_password_people_representations_tip), hotline))
                .withPositiveButton(R.string.nduc_reset_password_people_representations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in. Any
                            // exception from starting it, such as no app handling the intent, is
                            // logged rather than propagated.
                            Intent oIntent = new Intent(Intent.ACTION_DIAL);
                            Uri oUri = Uri.parse("tel:" + hotline);
                            oIntent.setData(oUri);
                            startActivity(oIntent);
                        } catch (Exception e) {
                            Logger.w(TAG, e.getMessage());
                        }
                    }

                })
                .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build();
        showDialog(dialogMldHandler);
    }


    protected String getIdentifyCode() {
        return mIdentifyCode;
    }

    /**
     * 获取hotline选项
     *
     * @param hotline 热线
     * @return item信息
     */
    protected Pair<String, OnBottomSheelDialogItemClickListener> getHotlineItem(String hotline) {
        // Pairs the localized label with a listener; choosing the item opens the hotline confirm
        // dialog for the same number.
        return Pair.create(getResources().getString(R.string.nduc_reset_password_people_verification),
                new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        showConsumerHotlineDialog(hotline);
                    }
                });
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle result) {
        // Only request code 1 with RESULT_OK and a non-null bundle is handled; any other result
        // leaves the stored identify code unchanged. A missing "identify_code" key stores null.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && result != null) {

            mIdentifyCode = result.getString("identify_code");
            onIdentifyCodeCallback();
        }
    }

    /**
     * Called right after the identify code is stored; here it simply continues to onComplete.
     */
    protected void onIdentifyCodeCallback() {
        onComplete();
    }


    /**
     * Does nothing in this class, and neither do onSwitch and onSwitchBottom.
     */
    public void onComplete() {

    }

    public void onSwitch(){

    }

    public void onSwitchBottom() {

    }

    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public MobileOrEmailInputModel getMobileOrEmailInputModel() {
        return mInputModel;
    }

    public CharSequence getSwitchText() {
        return switchText;
    }

    public CharSequence getSwitchTextBottom() {
        return switchTextBottom;
    }

    public IViewStubDataBindingAdapterItem getInputItem() {
        return mInputModel;
    }

    public AMLogin getAmLogin() {
        return amLogin;
    }

    public int getSubtitleId(){
        return subtitleId;
    }

    public CharSequence getTip() {
        // For example, tip 0 gives "" without a resource lookup, while a positive id is resolved
        // through ResourceUtil.
        return tip > 0 ? ResourceUtil.getString(tip) : "";
    }

    public int getCompleteTextId() {
        return completeTextId;
    }

    public ObservableBoolean getCompleteEnableOb() {
        return completeEnableOb;
    }


    /**
     * 是否为注册页面
     *
     * @return 默认不是
     */
    public boolean isRegisterPage(){
        // Returns false in this class.
        return false;
    }
}
