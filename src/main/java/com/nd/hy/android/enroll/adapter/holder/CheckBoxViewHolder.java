/*
 * Binds a multi-select row of the enroll form: it shows the field name, the chosen values joined
 * into one line and a hint, and a tap on the row opens the change screen for this item through
 * StartActivityUtil, passing on the view-only flag.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.enroll.utils.StartActivityUtil;

import java.util.List;

/**
 * 类描述：多选框
 *
 */

public class CheckBoxViewHolder extends ViewHolder {

    private TextView mName;
    private TextView mTvValue;

    public CheckBoxViewHolder(View itemView) {
        super(itemView);
        mName = (TextView) itemView.findViewById(R.id.e_enroll_name);
        mTvValue = (TextView) itemView.findViewById(R.id.e_enroll_value);
    }

    @Override
    public void populate(final EnrollFormItem enrollFormItem, int position, final boolean isJustShow) {
        List<String> list = (List<String>) enrollFormItem.getValue();
        String tips = enrollFormItem.getTips(); //显示的提示文字
        mName.setText(enrollFormItem.getName());
        // Values are joined with a slash and none after the last, so ["A", "B", "C"] shows as
        // "A/B/C"; an empty list and a null value both leave the text empty.
        if (list != null) {
            int size = list.size();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < size; i++) {
                buffer.append(list.get(i));
                if (i != size - 1) {
                    buffer.append("/");
                }
            }
            mTvValue.setText(buffer.toString());
        } else {
            mTvValue.setText("");
        }
        if (EnrollStringUtil.isEmpty(tips) || isJustShow) { //文本提示不存在情况或者只做查看
            mTvValue.setHint("");
        }else {
            mTvValue.setHint(tips);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every populate call, so a recycled row always opens
                // the item it was last bound to.
                StartActivityUtil.gotoEnrollCheckBoxChange(itemView.getContext(), enrollFormItem,isJustShow);
            }
        });

    }
}
