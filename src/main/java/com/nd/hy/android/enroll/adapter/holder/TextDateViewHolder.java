/*
 * Binds a date form item whose value is an ISO date string: the string is converted with TimeUtil
 * and shown in a short format. Tapping the field opens EnrollDateDialogFragment through
 * EnrollDialogUtil. The chosen date string is stored back on the item and announced with a sticky
 * event_form_item_change event.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.dialogfragment.EnrollDateDialogFragment;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.utils.EnrollDialogUtil;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.enroll.utils.TimeUtil;

import java.util.Date;

public class TextDateViewHolder extends ViewHolder {

    private TextView mName;
    private TextView mValue;
    /**
     * Must be a FragmentActivity, because openPick casts it to get the support fragment manager.
     */
    private Context mContext;

    public TextDateViewHolder(View itemView, Context context) {
        super(itemView);
        mName = (TextView) itemView.findViewById(R.id.e_enroll_name);
        mValue = (TextView) itemView.findViewById(R.id.e_enroll_value);
        mContext = context;
    }

    @Override
    public void populate(final EnrollFormItem enrollFormItem, int position, boolean isJustShow) {
        // A disabled view delivers no clicks, so in read-only mode the listener below never opens
        // the picker.
        if (isJustShow) {
            mValue.setEnabled(false);
        } else {
            mValue.setEnabled(true);
        }
        String valueStr = (String) enrollFormItem.getValue();
        String tipStr = enrollFormItem.getTips();
        mName.setText(enrollFormItem.getName());
        if (valueStr != null) {
            // The raw ISO value stays in the item; only the displayed text is reformatted.
            Date date = TimeUtil.isoToDate(valueStr);
            mValue.setText(TimeUtil.timeToSimpleStr(date));
        } else {
            mValue.setText("");
        }
        if (!EnrollStringUtil.isEmpty(tipStr) && !isJustShow) {
            mValue.setHint(tipStr);
        } else {
            mValue.setHint("");
        }
        // The listener is reattached on every bind so that it captures the current item.
        mValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPick(enrollFormItem);
            }
        });
    }

    private void openPick(final EnrollFormItem enrollFormItem) {
        // The dialog is created through a builder and shown under EnrollDateDialogFragment.TAG.
        // The builder reads the item's value when it runs, so the dialog opens on the latest
        // stored date.
        EnrollDialogUtil.safeShowDialogFragment(
                ((FragmentActivity) mContext).getSupportFragmentManager(),
                new EnrollDialogUtil.IDialogBuilder<EnrollDateDialogFragment>() {
                    @Override
                    public EnrollDateDialogFragment build() {
                        String value = (String) enrollFormItem.getValue();
                        EnrollDateDialogFragment dialogFragment = new EnrollDateDialogFragment();
                        dialogFragment.setmValue(value);
                        dialogFragment.setOnDateChangeListener(new EnrollDateDialogFragment.OnDateChangeListener() {
                            @Override
                            public void OnDateChange(String dateString) {
                                // The string from the dialog is stored as it is, and the sticky
                                // event lets other parts of the form react to the change.
                                enrollFormItem.setValue(dateString);
                                EventBus.postEventSticky("event_form_item_change", enrollFormItem);
                            }
                        });
                        return dialogFragment;
                    }
                }, EnrollDateDialogFragment.TAG);
    }
}
