/*
 * Full-screen numeric keypad that collects a password and reports it through PasswordViewManager.
 * The mode comes from the PAGE_TYPE extra: in Confirm mode the first complete entry is held in
 * mNewPassword, and the second must match it before success is reported. Any other mode reports
 * the first complete entry. Keypad taps go through PasswordInputHelper, which calls back
 * onInputFinish. Back, the close button and taps on the root view all share backFunDeal, which in
 * Confirm mode first returns to step one before it cancels.
 */
package com.nd.uc.auth2.gridpasswordview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.uc.auth2.impl.pwd.R;

public class SetPasswordActivity extends Activity implements PasswordInputHelper.OnPasswordInputFinishListener{

    private GridPasswordView mPassView = null;
    private TextView mPassTipTv = null;
    private GridView mPasswordInputPanel = null;
    private WalletInputPanelAdapter mInputPanelAdapter = null;
    private PasswordInputHelper passwordHelper = null;

    private String curPageType = null;//区分是密码设置页面还是密码确认页面 Password,Confirm
    private RelativeLayout rootView = null;
    private ImageButton mPassCloseBtn = null;
    /**
     * Null while waiting for the first entry; in Confirm mode it holds that entry until the second
     * is compared.
     */
    private String mNewPassword = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any setup failure is only printed, leaving the screen open and possibly without
        // listeners.
        try {

            // Set before setContentView so the window never shows without FLAG_SECURE, which keeps
            // the digits out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.auth2_set_password);

            Intent mIntent = getIntent();
            curPageType = mIntent.getStringExtra("PAGE_TYPE");
            initView();
            initEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        mPassView = (GridPasswordView) findViewById(R.id.module_wallet_gridpasswordview);
        // The activity is the finish listener, so a full-length entry lands in onInputFinish.
        passwordHelper = new PasswordInputHelper(mPassView, this);
        mPassTipTv =  (TextView) findViewById(R.id.module_wallet_setpassword_tip_tv);
        mPasswordInputPanel = (GridView) findViewById(R.id.module_wallet_setpay_numgrid);
        rootView =  (RelativeLayout) findViewById(R.id.module_wallet_setconfirm_pass_root_view);

        mInputPanelAdapter = new WalletInputPanelAdapter(SetPasswordActivity.this);
        mPasswordInputPanel.setAdapter(mInputPanelAdapter);
        mInputPanelAdapter.notifyDataSetChanged();

        // 关闭按钮
        mPassCloseBtn = (ImageButton) findViewById(R.id.module_wallet_password_left_close_imgbtn);
        mPassView.forceInputViewGetFocus();

        initPassTipTx();
    }

    private void initPassTipTx(){
        if(TextUtils.equals(curPageType, "Confirm")){
            mPassTipTv.setText(R.string.auth2_set_password);

        } else {
            mPassTipTv.setText(R.string.auth2_input_password);
        }
    }

    private void initEvent() {
        mPasswordInputPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With the adapter's 12 entries, positions 0 to 8 give digits 1 to 9 (position 4
                // adds 5), position 9 is the blank key and does nothing, position 10 adds 0, and
                // position 11 deletes.
                if (position == (mInputPanelAdapter.getCount() - 3)) {

                } else if (position == (mInputPanelAdapter.getCount() - 2)) {
                    passwordHelper.appendPassword(0);
                } else if (position == (mInputPanelAdapter.getCount() - 1)) {
                    passwordHelper.deletePassword();
                } else {
                    int newPassword = position + 1;
                    passwordHelper.appendPassword(newPassword);
                }
            }
        });

        // Tapping the surrounding area behaves exactly like back or close.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFunDeal();
            }
        });

        mPassCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFunDeal();
            }
        });
    }

    private void backFunDeal(){
        if(TextUtils.equals(curPageType, "Confirm")) {//确认

            // On step two in Confirm mode, the first back discards the stored entry and returns to
            // step one; only a back on step one cancels.
            if(mNewPassword == null){
                PasswordViewManager.getInstance().doPasswordCancle();//支付码设置取消
                close();
            }else{//第一次按返回之后清除相关数据
                mNewPassword = null;
                passwordHelper.clearPassword();
                mPassTipTv.setText(R.string.auth2_set_password);
            }
        } else {
            PasswordViewManager.getInstance().doPasswordCancle();//支付码设置取消
            close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the activity closes only after backFunDeal has reported a
        // cancel.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            backFunDeal();
            return true;
        }
        return super.onKeyDown(keyCode,event);  //其他情况仍调用父类方法
    }


    @Override
    public void onInputFinish(String password) {

        if(TextUtils.equals(curPageType, "Confirm")){//确认
            // Step one: store the entry, clear the cells and prompt for it again.
            if(mNewPassword == null){
                mNewPassword = password;
                passwordHelper.clearPassword();
                mPassTipTv.setText(R.string.auth2_set_password_again);
            }else{
                // A mismatch discards both entries and restarts at step one, so the user must type
                // the code twice more.
                if(!TextUtils.equals(mNewPassword, password)){
                    Toast.makeText(SetPasswordActivity.this, R.string.auth2_input_password_not_equal, Toast.LENGTH_SHORT).show();
                    mNewPassword = null;
                    mPassTipTv.setText(R.string.auth2_set_password);
                    passwordHelper.clearPassword();
                }else{
                    // The callback runs before finish, so the caller gets the password while this
                    // screen is still open.
                    PasswordViewManager.getInstance().doPasswordSuccess(password);//返回设置支付码成功
                    close();
                }
            }
        }else {
            PasswordViewManager.getInstance().doPasswordSuccess(password);//返回设置支付码成功
            close();
        }
    }

    @Override
    public void finish(){
        super.finish();
    }

    private void close(){
        finish();
    }
}
