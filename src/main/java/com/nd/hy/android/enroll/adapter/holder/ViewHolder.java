/*
 * Base holder for form rows: it handles the parts every row shares, which are the required-mark
 * icon, the divider below the row and the position tag, then hands off to the subclass's populate.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.model.EnrollFormItem;

/**
 * 自定义RecyclerView.ViewHolder
 * <p>用于处理公用数据</p>
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvMust;
    private View mbottomLine;

    public ViewHolder(View itemView) {
        super(itemView);
        mbottomLine = itemView.findViewById(R.id.e_enroll_bottom_line);
        mIvMust = itemView.findViewById(R.id.iv_enroll_must);
    }

    public void basePopulate(EnrollFormItem enrollFormItem, int position, boolean isLast, boolean isJustShow) {
        // INVISIBLE hides the last row's divider but keeps its space.
        mbottomLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        if (enrollFormItem.isRequired()) {
            mIvMust.setVisibility(View.VISIBLE);
        } else {
            mIvMust.setVisibility(View.GONE);
        }
        // The tag is set before populate so that listeners created there can compare their
        // captured position with it.
        itemView.setTag(position);
        populate(enrollFormItem, position, isJustShow);
    }

    /**
     * 绑定数据
     *
     * @param enrollFormItem 当前表单项
     * @param position       当前位置
     */
    public abstract void populate(EnrollFormItem enrollFormItem, int position, boolean isJustShow);
}
