/*
 * Lets the user pick one option of a form item from a radio list and returns the choice through
 * the event bus. The form item and a view-only flag come from the host activity's intent. setView
 * builds one radio button per string in the item's extra "options", adds a divider after each, and
 * checks the button whose text equals the current value. Confirm copies the checked text into the
 * item, posts it sticky as event_form_item_change and closes the activity; in view-only mode
 * confirm is hidden and the buttons are disabled.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;

import java.util.List;
import java.util.Map;

public class EnrollRadioChangeFragment extends BaseEnrollFragment {

    private EnrollHeaderView mEhvHead;
    private RadioGroup mRBmain;
    private EnrollFormItem mEnrollFormItem;
    private boolean isJustShow;
    /**
     * Option i gets view id ID_START + i, so the third option gets 12; confirm finds the checked
     * button by this id.
     */
    private static final int ID_START = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_fragment_radio_change;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
        setView();
    }

    /**
     * The intent must carry both key_form_Item and is_just_show, and the flag is unboxed directly.
     */
    private void initData() {
        Bundle bundle = getActivity().getIntent()
                                     .getExtras();
        mEnrollFormItem = (EnrollFormItem) bundle.get("key_form_Item");

        isJustShow = (Boolean) bundle.get("is_just_show");
    }

    private void initView() {

        mEhvHead = (EnrollHeaderView) findViewCall(R.id.e_enroll_head);
        mRBmain = findViewCall(R.id.e_enroll_rg_main);
    }

    private void initListener() {
        mEhvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        mEhvHead.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dividers are plain Views, not radio buttons, so a checked id can only belong to
                // an option. With nothing checked the id is -1, findViewById returns null, and the
                // value is cleared.
                int id = mRBmain.getCheckedRadioButtonId();

                RadioButton rdButton = (RadioButton) mRBmain.findViewById(id);

                if (rdButton != null) {
                    String checkItem = rdButton.getText()
                                               .toString();
                    // The stored value is the button label, which is the option string itself.
                    mEnrollFormItem.setValue(checkItem);
                }else{
                    mEnrollFormItem.setValue(null);
                }

                EventBus.postEventSticky("event_form_item_change", mEnrollFormItem);
                getActivity().finish();
            }
        });


    }

    private void setView() {
        mEhvHead.setTitle(mEnrollFormItem.getName());
        mEhvHead.setRightRes(R.drawable.general_top_icon_confirm, getString(R.string.e_enroll_confirm_sure));

        if (isJustShow) {
            mEhvHead.setRightVisibility(View.GONE);
        }
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        Map<String, Object> extra = mEnrollFormItem.getExtra();
        String defualtValue = (String) mEnrollFormItem.getValue();
        // extra must hold a List of String under "options"; the current value is compared with
        // equals, so only an exact text match is pre-checked.
        List<String> options = (List<String>) extra.get("options");
        int size = options.size();

        for (int i = 0; i < size; i++) {
            String chang = options.get(i);
            RadioButton rb = null;
            if(getActivity()!=null &&FontSetUtil.isEnable(getActivity().getTheme())){
                rb = (RadioButton) inflater.inflate(R.layout.e_enroll_radio_button, mRBmain, false);
            }else {
                rb = (RadioButton) inflater.inflate(R.layout.e_enroll_radio_button_old, mRBmain, false);
            }
            int id = ID_START +i;
            rb.setId(id);
            rb.setText(chang);
            if(isJustShow){
                rb.setEnabled(false);
            }
            mRBmain.addView(rb);
            // 选项之间的分隔线
            View view = new View(context);
            // One pixel high and full width, added to the group after each option.
            view.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(context.getResources().getColor(R.color.color8));
            mRBmain.addView(view);

            if(defualtValue!=null && defualtValue.equals(chang)){
                // check runs after addView, so the button is already in the group when it is
                // selected.
                mRBmain.check(id);
            }

        }

    }
}
