/*
 * Binds a mobile-number row of the enroll form: a phone field, plus a verification-code field when
 * the item requires a code. Tapping the code button sends the typed number through the enroll
 * gateway and, on success, starts a 60-second countdown that keeps the button disabled. The
 * countdown subscription and both text watchers are stored on the holder, so each populate call
 * can cancel a countdown left from the previous item and swap the watchers before new ones are
 * attached. Typed text is written back into the bound EnrollFormItem only while the item view's
 * tag still equals the bound position.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.depend.EnrollServiceManager;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.model.PhoneCode;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.enroll.utils.ToastUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MobileViewHolder extends ViewHolder {

    private TextView mName;
    private EditText mValue;
    private TextView mShowValue;
    private EditText mCodeValue;
    private RelativeLayout mRlCode;
    private Button btnCode;
    /**
     * Countdown started by CountDown; populate unsubscribes it when the holder is rebound so one
     * item's timer does not keep driving the button of another.
     */
    private Subscription mCountDownSubscription;
    /**
     * Both watchers are kept so the next populate can detach them; otherwise each rebind would add
     * another listener and older items would keep receiving edits.
     */
    private TextWatcher mValueWatcher;
    private TextWatcher mCodeWatcher;

    public MobileViewHolder(View itemView, final String unitId) {
        super(itemView);
        mName = (TextView) itemView.findViewById(R.id.e_enroll_name);
        mValue = (EditText) itemView.findViewById(R.id.e_enroll_value);
        mShowValue = (TextView) itemView.findViewById(R.id.e_enroll_show_value);
        mCodeValue = (EditText) itemView.findViewById(R.id.e_enroll_code_value);
        mRlCode = (RelativeLayout) itemView.findViewById(R.id.rl_code);
        btnCode = (Button) itemView.findViewById(R.id.bt_enroll_code);
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as no number, but the untrimmed text is what gets
                // sent in the PhoneCode.
                if (0 < mValue.getText().toString().trim().length()) {
                    // Results are observed on the main thread because both callbacks touch the UI:
                    // a success of any string value starts the countdown, and a failure shows the
                    // throwable's message as a toast.
                    EnrollServiceManager.INSTANCE.getEnrollGateway().getVerificationCode(new PhoneCode(mValue.getText().toString()), unitId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    CountDown();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtil.showSignToast(throwable.getMessage());
                                }
                            });
                } else {
                    ToastUtil.showSignToast(R.string.e_enroll_not_filled_phone);
                }

            }
        });
    }

    /**
     * Disables the button and relabels it once per second until the countdown completes.
     */
    private void CountDown() {
        btnCode.setEnabled(false);
        // interval(0, 1s) emits 0 at once and then 1, 2, ... each second; take(61) stops after
        // 0..60, and the map turns these into 60, 59, ... 0. For example, after three seconds the
        // tick is 3 and the label shows 57.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return 60 - aLong.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    // Runs after the 61st tick, roughly sixty seconds after the start, and
                    // restores the button to its clickable, enabled state with its original label.
                    @Override
                    public void onCompleted() {
                        btnCode.setClickable(true);
                        btnCode.setEnabled(true);
                        btnCode.setText(R.string.e_enroll_get_phone_code);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The remaining seconds are formatted into the retry label as a string
                        // argument.
                        btnCode.setText(AppContextUtil.getString(R.string.e_enroll_get_code_retry, integer + ""));

                    }
                });
    }

    @Override
    public void populate(final EnrollFormItem enrollFormItem, final int position, boolean isJustShow) {
        // A countdown still running from an earlier bind is cancelled and the button reset by
        // hand, because unsubscribing does not trigger onCompleted.
        if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
            mCountDownSubscription.unsubscribe();
            btnCode.setClickable(true);
            btnCode.setEnabled(true);
            btnCode.setText(R.string.e_enroll_get_phone_code);
        }
        View view;
        // Read-only rows show the value in a plain TextView and hide the EditText; editable rows
        // do the reverse, so view points at whichever one is visible.
        if (isJustShow) {
            view = mShowValue;
            mShowValue.setVisibility(View.VISIBLE);
            mValue.setVisibility(View.GONE);
        } else {
            view = mValue;
            mShowValue.setVisibility(View.GONE);
            mValue.setVisibility(View.VISIBLE);
        }
        // The item's value must be a String or null here; the cast fails for any other type.
        String valueStr = (String) enrollFormItem.getValue();
        String tipStr = enrollFormItem.getTips();
        mName.setText(enrollFormItem.getName());
        if (valueStr != null) {
            ((TextView) view).setText(valueStr);
        } else {
            ((TextView) view).setText("");
        }
        // The hint is only shown in editable mode; read-only rows always get an empty hint.
        if (!EnrollStringUtil.isEmpty(tipStr) && !isJustShow) {
            ((TextView) view).setHint(tipStr);
        } else {
            ((TextView) view).setHint("");
        }

        if (mValueWatcher != null) {
            mValue.removeTextChangedListener(mValueWatcher);
        }
        mValueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The item view's tag must hold an Integer. When it no longer matches the position
                // captured at bind time, the edit is not written back.
                if ((Integer) itemView.getTag() == position) {
                    String value = editable.toString();
                    // Blank or whitespace-only text clears the value to null; anything else is
                    // stored exactly as typed, spaces included.
                    if (value.trim().length() > 0) {
                        enrollFormItem.setValue(value);
                    } else {
                        enrollFormItem.setValue(null);
                    }
                }
            }
        };
        mValue.addTextChangedListener(mValueWatcher);

        // The old code watcher is removed whether or not this item needs a code, so a row that
        // hides the code field stops writing codes.
        if (mCodeWatcher != null) {
            mCodeValue.removeTextChangedListener(mCodeWatcher);
        }
        if (enrollFormItem.isNeedCode()) {
            mRlCode.setVisibility(View.VISIBLE);
            mCodeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if ((Integer) itemView.getTag() == position) {
                        String value = editable.toString();
                        // An empty code, as judged by EnrollStringUtil.isEmpty, is stored as null
                        // rather than as an empty string.
                        if (EnrollStringUtil.isEmpty(value)) {
                            enrollFormItem.setPhoneCode(null);
                        } else {
                            enrollFormItem.setPhoneCode(value);
                        }
                    }
                }
            };
            mCodeValue.addTextChangedListener(mCodeWatcher);
        } else {
            mRlCode.setVisibility(View.GONE);
        }
    }
}
