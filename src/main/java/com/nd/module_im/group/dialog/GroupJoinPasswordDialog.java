/*
 * Bottom-anchored, full-width dialog that collects a join password in a PasswordInputView and
 * reports it once the input reaches the view's required length. Showing it pops the soft keyboard
 * after a short delay; filling the input locks the delete key and, after 500 ms, hands the text to
 * the callback and cancels the dialog. Each time the input becomes full any pending timer is
 * replaced, detaching stops it, and every cancel hides the keyboard first.
 */
package com.nd.module_im.group.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nd.module_im.group.widget.PasswordInputView;

import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.group_joinpolicy.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 入群口令输入对话框
 */
public class GroupJoinPasswordDialog extends Dialog {
    private GroupJoinPsdCallback mGroupJoinPsdCallback;
    private PasswordInputView mPiv_group_psd_input;
    /**
     * Pending delayed-callback subscription; replaced each time the input becomes full, stopped on
     * detach.
     */
    private Subscription mTimerSub;

    public interface GroupJoinPsdCallback {
        /**
         * Receives the whole text of the input view at the moment the timer fires.
         */
        void callback(CharSequence last3Psd);
    }

    public GroupJoinPasswordDialog(Context context, GroupJoinPsdCallback groupJoinPsdCallback) {
        super(context, R.style.im_chat_dialog_style);
        mGroupJoinPsdCallback = groupJoinPsdCallback;

        // initView must run first, since initEvent attaches listeners to the view it finds.
        initView();
        initEvent();
    }

    @Override
    public void show() {
        // The keyboard request waits 300 ms after the window is shown and runs on the main thread;
        // SHOW_FORCED asks for the keyboard even though the user did not tap the field.
        super.show();

        //延迟显示软键盘
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .forEach(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mPiv_group_psd_input, InputMethodManager.SHOW_FORCED);
                    }
                });
    }

    private void initView() {
        setContentView(R.layout.im_chat_group_join_password_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width fills the screen and height wraps the content, so with bottom gravity and no decor
        // padding the dialog sits edge to edge at the bottom.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        mPiv_group_psd_input = (PasswordInputView) findViewById(R.id.piv_group_psd_input);
    }

    private void initEvent() {
        mPiv_group_psd_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int length = s.length();
                // Only the exact required length triggers, e.g. if the view asks for 6 characters
                // the sixth one starts the timer.
                if (length == mPiv_group_psd_input.getPasswordLength()) {//输入的长度为控件要求长度时 回调
                    //输入完成后拦截删除键
                    mPiv_group_psd_input.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                // Returning true consumes the delete key, so the full entry cannot
                                // be shortened; the listener stays for the rest of the dialog's
                                // life.
                                return true;
                            }
                            return false;
                        }
                    });
                    // Drops any earlier pending callback so at most one fires.
                    if (mTimerSub != null) {
                        mTimerSub.unsubscribe();
                    }
                    //延迟回调
                    mTimerSub = Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (mGroupJoinPsdCallback != null) {
                                        mGroupJoinPsdCallback.callback(mPiv_group_psd_input.getText().toString());
                                    }
                                    // cancel, overridden below, hides the keyboard and closes the
                                    // dialog after the callback has run.
                                    cancel();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending callback that would otherwise call cancel on a dialog no longer
        // attached.
        if (mTimerSub != null) {
            mTimerSub.unsubscribe();
        }
    }

    @Override
    public void cancel() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden while the input view still has its window token, before the
        // dialog closes.
        imm.hideSoftInputFromWindow(mPiv_group_psd_input.getWindowToken(), 0);
        super.cancel();
    }

}
