/*
 * Keeps the text of an account input field for a data-bound list item and tells a caller-supplied
 * callback whether that text is non-empty. It reports once during construction, but only when a
 * preset value is given. After that it reports on every edit through the text watcher it hands
 * out.
 */
package com.nd.sdp.uc.nduc.binding.vs;

import android.text.Editable;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;

import rx.functions.Action1;

/**
 * Binding ViewStub 101账号输入框
 */
public class ItemVsAccount101Input extends ItemViewStubImp {
    private static final String TAG = ItemVsAccount101Input.class.getSimpleName();
    private final ObservableField<String> mAccount101 = new ObservableField<>();
    private Action1<Boolean> mOnEnableStateChangeAction;

    public ItemVsAccount101Input(String account101,Action1<Boolean> onEnableStateChangeAction) {
        super(0);
        mAccount101.set(account101);
        if (!TextUtils.isEmpty(account101)) {
            // A non-empty preset reports true here; an empty or null preset sends nothing, so the
            // caller keeps whatever initial state it already had.
            onEnableStateChangeAction.call(true);
        }
        this.mOnEnableStateChangeAction = onEnableStateChangeAction;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_acocunt_101_input;
    }

    public ObservableField<String> getAccount101() {
        return mAccount101;
    }

    public TextWatcherAdapter getOrgUserCodeTextWatcher() {
        return new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text reports true and a cleared field reports false, so the
                // callback follows each edit.
                mOnEnableStateChangeAction.call(!TextUtils.isEmpty(s));
            }
        };
    }
}
