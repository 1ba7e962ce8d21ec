/*
 * Abstract view model for an account input row that holds the observable view parameters for the
 * account field, a switch field with its edit variant, and a mobile-region field. Bound views
 * attach the text watchers and the focus listener it exposes. Those listeners forward each event
 * into empty protected hooks that subclasses override. Subclasses push state back through the
 * protected setters, which write into the same observable parameters the getters hand to the
 * views.
 */
package com.nd.sdp.uc.nduc.model;

import android.text.Editable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.mld.MldController;

import rx.functions.Action1;

/**
 * 账号输入View Model
 */
public abstract class AccountInputModule extends ItemViewStubImp {
    private static final String TAG = AccountInputModule.class.getSimpleName();

    private MldController controller;
    /**
     * Each CommonViewParams bundles the observable state one view binds to; the getters return
     * these same instances, so the setters below change what the bound view shows.
     */
    private CommonViewParams mVpSwitchItem = new CommonViewParams();
    private CommonViewParams mVpSwitchItemEdit = new CommonViewParams();
    private CommonViewParams mVpAccountItem = new CommonViewParams();
    private CommonViewParams mVpMobileRegionItem = new CommonViewParams();
    /**
     * Strips every space from the account text before a subclass sees it; empty text skips the
     * check and goes straight to the hook.
     */
    private TextWatcherAdapter mAccountTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            if (length > 0) {
                String str = s.toString();
                // Example: pasting "ab c" replaces the whole text with "abc", and the nested call
                // then finds no space and reaches the hook.
                if (str.contains(" ")) {
                    // replacing the text triggers this watcher again with the cleaned text
                    s.replace(0, length, str.replaceAll(" ", ""));
                    // Returning here means the hook fires once, from the nested call with the
                    // space-free text, and never with the text that still held spaces.
                    return;
                }
            }
            onAccountTextChanged(s);
        }

    };
    /**
     * Passes every change of the switch field unchanged to onSwitchTextChanged.
     */
    private TextWatcherAdapter mSwitchTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            onSwitchTextChanged(s);
        }
    };

    /**
     * Forwards focus changes of the account field to onAccountItemFocusChanged.
     */
    private View.OnFocusChangeListener mOnAccountItemFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onAccountItemFocusChanged(hasFocus);
        }
    };


    public AccountInputModule(MldController controller) {
        super(0);
        this.controller = controller;
    }

    public MldController getMldController() {
        return controller;
    }

    /**
     * Defaults to the global config flag; as a protected method a subclass can override it to
     * decide region selection itself.
     */
    protected boolean openMobileRegion(){
        return ConfigPropertyHelper.openMobileRegion();
    }

    /**
     * The empty hooks here and below are the extension points: the watchers and focus listener
     * above call them, and subclasses override them to react.
     */
    protected void onSwitchTextChanged(Editable s) {

    }

    protected void onAccountTextChanged(Editable s) {

    }

    protected void onAccountItemFocusChanged(boolean hasFocus) {

    }

    public void onSelectMobileRegion() {

    }

    /**
     * Default has no credential, so callers must handle null unless a subclass overrides this.
     */
    public String getLoginCredential() {
        return null;
    }

    public void onSwitch() {

    }

    protected void setMobileRegionItemVisibility(int visibility) {
        mVpMobileRegionItem.getVisibility().set(visibility);
    }

    protected void setMobileRegionItemTextString(String textStr) {
        mVpMobileRegionItem.getTextString().set(textStr);
    }

    protected void setAccountItemTextString(String textStr) {
        mVpAccountItem.getTextString().set(textStr);
    }

    protected void setAccountItemInputType(int inputType) {
        mVpAccountItem.getInputType().set(inputType);
    }

    protected void setAccountItemHintId(int hintId) {
        mVpAccountItem.getHint().set(hintId);
    }

    /**
     * ObservableField only notifies when the value changes, so setting the opposite value first
     * forces bound views to see a fresh change even when the flag already equals isFocus.
     */
    protected void setAccountItemFocus(boolean isFocus) {
        mVpAccountItem.getRequestFocus().set(!isFocus);
        mVpAccountItem.getRequestFocus().set(isFocus);
    }

    protected void setSwitchItemVisibility(int visibility) {
        mVpSwitchItem.getVisibility().set(visibility);
    }

    protected void setSwitchItemEditVisibility(int visibility){
        mVpSwitchItemEdit.getVisibility().set(visibility);
    }

    protected void setSwitchItemEnable(boolean enable) {
        mVpSwitchItem.getEnabled().set(enable);
    }

    protected void setSwitchItemTextString(String textStr) {
        mVpSwitchItem.getTextString().set(textStr);
    }

    protected void setSwitchItemHint(int hintId) {
        mVpSwitchItem.getHint().set(hintId);
    }

    /**
     * Reads the account text from the bound observable, not from the view, so it reflects the last
     * value set into that field.
     */
    public String getAccount() {
        return mVpAccountItem.getTextString().get();
    }

    public void requestAccountItemFocus() {
        setAccountItemFocus(true);
    }

    public CommonViewParams getVpSwitchItem() {
        return mVpSwitchItem;
    }

    public CommonViewParams getVpAccountItem() {
        return mVpAccountItem;
    }

    public CommonViewParams getVpMobileRegionItem() {
        return mVpMobileRegionItem;
    }

    public TextWatcherAdapter getSwitchTextWatcher() {
        return mSwitchTextWatcher;
    }

    public TextWatcherAdapter getAccountTextWatcher() {
        return mAccountTextWatcher;
    }

    public View.OnFocusChangeListener getOnAccountItemFocusChangeListener() {
        return mOnAccountItemFocusChangeListener;
    }

    public CommonViewParams getVpSwitchItemEdit() {
        return mVpSwitchItemEdit;
    }

    public String getEmailSuffix(){
        return "11111";
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    /**
     * Both defaults offer no organization record; callers must handle null unless a subclass
     * overrides them.
     */
    public ObservableField<OrgRecord> getOrgRecord(){
        return null;
    }

    public Action1<OrgRecord> getOrgRecordAction1(){
        return null;
    }


}
