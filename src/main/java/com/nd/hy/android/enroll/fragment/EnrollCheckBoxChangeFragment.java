/*
 * Activity screen for choosing, or just viewing, the values of a multi-choice form item. The item
 * and a view-only flag come from the activity's intent extras. Each option becomes an
 * EnrollCbItem, checked when its string is in the item's current value, and the list is shown
 * through EnrollCheckBoxIntermediary inside a header/footer adapter. Confirm collects the checked
 * values in option order, stores them on the item and posts it as a sticky
 * "event_form_item_change" event before finishing. Back finishes without posting, and view-only
 * mode hides the confirm button.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.adapter.intermediary.EnrollCheckBoxIntermediary;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollCbItem;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.view.EnrollHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnrollCheckBoxChangeFragment extends BaseEnrollFragment {

    private EnrollHeaderView            mEhvHead;
    private RecyclerView                mRvmain;

    private EnrollFormItem              mEnrollFormItem;
    private EnrollCheckBoxIntermediary  enrollCheckBoxIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private boolean isJustShow;

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_fragment_check_box_change;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initData must come first because setView dereferences mEnrollFormItem and isJustShow,
        // and initView must precede initListener and setView.
        initData();
        initView();
        initListener();
        setView();
    }

    private void initData() {
        Bundle extras = getActivity().getIntent().getExtras();
        mEnrollFormItem = (EnrollFormItem) extras.get("key_form_Item");
        // Both extras must be present in the launching intent; the flag is unboxed directly from
        // the Object returned by get.
        isJustShow = (Boolean) extras.get("is_just_show");
    }

    private void initView() {
        mEhvHead = (EnrollHeaderView) findViewCall(R.id.e_enroll_head);
        mRvmain = (RecyclerView) findViewCall(R.id.e_enroll_rv_main);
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
                // Reads the selection state from the same items list that setView handed to the
                // intermediary.
                List<EnrollCbItem> items = enrollCheckBoxIntermediary.getItems();
                List<String> selectedItem = new ArrayList<>();
                for (EnrollCbItem enrollCbItem : items) {
                    if (enrollCbItem.isSelected()) {
                        selectedItem.add(enrollCbItem.getValue());
                    }
                }
                // No selection is stored as null rather than an empty list. Both branches post the
                // same sticky event, so receivers get the updated item either way. For example,
                // with options [A, B, C] and B and C checked, the value becomes [B, C].
                if (selectedItem.isEmpty()) {
                    mEnrollFormItem.setValue(null);
                    EventBus.postEventSticky("event_form_item_change", mEnrollFormItem);
                } else {
                    mEnrollFormItem.setValue(selectedItem);
                    EventBus.postEventSticky("event_form_item_change", mEnrollFormItem);
                }
                getActivity().finish();
            }
        });
    }

    private void setView() {
        Context context = getContext();
        Map<String, Object> extra = mEnrollFormItem.getExtra();
        // The value is expected to be a List of strings or null; null just means nothing starts
        // checked.
        List<String> value = (List<String>) mEnrollFormItem.getValue();
        // The item's extra map must hold a non-null "options" list, because it is iterated
        // directly.
        List<String> options = (List<String>) extra.get("options");
        List<EnrollCbItem> items = new ArrayList<EnrollCbItem>();
        EnrollCbItem item;
        for (String str : options) {
            item = new EnrollCbItem();
            item.setValue(str);
            // For example, with value [B] and options [A, B], A starts unchecked and B starts
            // checked.
            boolean status = isSelected(value, str);
            item.setSelected(status);
            items.add(item);
        }

        mEhvHead.setTitle(mEnrollFormItem.getName());
        mEhvHead.setRightRes(R.drawable.general_top_icon_confirm, getString(R.string.e_enroll_confirm_sure));
        // View-only mode hides confirm, leaving back as the only way out, and the intermediary
        // receives the same flag.
        if (isJustShow) {
            mEhvHead.setRightVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        enrollCheckBoxIntermediary = new EnrollCheckBoxIntermediary(context, isJustShow);
        enrollCheckBoxIntermediary.setItems(items);
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(manager, enrollCheckBoxIntermediary);
        mRvmain.setLayoutManager(manager);
        mRvmain.setAdapter(mRecyclerViewHeaderFooterAdapter);
    }

    /**
     * A null list means nothing selected. Otherwise the method does a linear equals search, so
     * duplicates in the list do not matter.
     */
    private boolean isSelected(List<String> valueList, String value) {
        if (valueList == null) {
            return false;
        }
        for (String str : valueList) {
            if (str.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
