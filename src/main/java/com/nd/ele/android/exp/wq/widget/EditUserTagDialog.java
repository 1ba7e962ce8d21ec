/*
 * A dialog for entering a user tag value, used both to add a tag and to edit one. newInstance
 * stores the tag info, title, hint and edit hint as arguments. afterCreate calls initData to pull
 * out the existing tag, then fills the views from it. On accept, the result goes out through
 * EventBus rather than a callback: an edit event carrying the old tag id when a tag was present,
 * otherwise an add event.
 */
package com.nd.ele.android.exp.wq.widget;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment;
import com.nd.ele.android.exp.wq.model.UserTagInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class EditUserTagDialog extends BaseWqDialogFragment {
    public static final String TAG = EditUserTagDialog.class.getName();

    private static final String USER_TAG_INFO = "user_tag_info";
    private static final String TITLE = "title";
    private static final String HINT = "hint";
    private static final String EDIT_HINT = "edit_hint";
    /**
     * Applied as an InputFilter after the prefilled text is set, so it limits later typing; an
     * existing value longer than 10 characters is not cut.
     */
    private static final int MAX_LENGTH = 10;
    @Restore(USER_TAG_INFO)
    private UserTagInfo mUserTagInfo;
    @Restore(TITLE)
    private String mTitle;
    @Restore(HINT)
    private String mHint;
    @Restore(EDIT_HINT)
    private String mEditHint;
    private UserTag mOldUserTag;

    /**
     * A userTagInfo whose getUserTag() returns null selects add mode; a non-null tag selects edit
     * mode.
     */
    public static EditUserTagDialog newInstance(String title, String hint, UserTagInfo userTagInfo, String editHint) {

        return FragmentBuilder.create(new EditUserTagDialog())
                .putSerializable(USER_TAG_INFO, userTagInfo)
                .putString(TITLE, title)
                .putString(HINT, hint)
                .putString(EDIT_HINT, editHint)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_dialog_edit_text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to come before the dialog is created, which is why it is in onCreate rather
        // than afterCreate.
        setStyle(STYLE_NORMAL, R.style.EleExpWqCatalogueDialog);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Must run before the prefill below, which reads mOldUserTag.
        initData();
        ((TextView) findView(R.id.tv_title)).setText(mTitle);
        TextView tvHint = (TextView) findView(R.id.tv_hint);
        // An empty hint hides the hint row with GONE, so it takes no space.
        if (!TextUtils.isEmpty(mHint)) {
            tvHint.setText(mHint);
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
        final EditText editText = (EditText) findView(R.id.et_edit);
        if (null != mOldUserTag) {
            String tagValue = mOldUserTag.getTagValue();
            // An empty stored value is not written, so the edit hint can still show in the empty
            // field.
            if (!TextUtils.isEmpty(tagValue)) {
                editText.setText(tagValue);
            }
        }
        if (!TextUtils.isEmpty(mEditHint)) {
            editText.setHint(mEditHint);
        }
        // Puts the cursor after any prefilled text; with no text it sits at 0.
        editText.setSelection(editText.getText().toString().length());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        ((TextView) findView(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findView(R.id.tv_accept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the text is still read through the captured
                // final editText afterwards.
                dismiss();
                if (null != mOldUserTag) {
                    UserTag userTag = new UserTag();
                    // The new UserTag carries only the old id and the new value; no other fields
                    // of the old tag are copied.
                    userTag.setUserTagId(mOldUserTag.getUserTagId());
                    userTag.setTagValue(editText.getText().toString());
                    EventBus.postEvent("ele_exp_wq_event_edit_user_tag", new UserTagInfo(mUserTagInfo.getTagType(), userTag));
                } else {
                    UserTag userTag = new UserTag();
                    userTag.setTagValue(editText.getText().toString());
                    // The add event carries no tag id, only the entered value and the tag type.
                    EventBus.postEvent("ele_exp_wq_event_add_user_tag", new UserTagInfo(mUserTagInfo.getTagType(), userTag));
                }
            }
        });
    }

    /**
     * Leaves mOldUserTag null when no tag info was passed.
     */
    private void initData() {
        if (null != mUserTagInfo) {
            mOldUserTag = mUserTagInfo.getUserTag();
        }

    }

}
