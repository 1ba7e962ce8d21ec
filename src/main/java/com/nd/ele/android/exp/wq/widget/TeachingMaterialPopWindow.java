package com.nd.ele.android.exp.wq.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.wq.R;

import java.util.List;

/**
 * 教材选择下拉框：每行一本教材，点击的行的 tag 为其在列表中的下标（Integer），当前教材选中显示
 */
public class TeachingMaterialPopWindow extends PopupWindow {

    private Context mContext;
    private LinearLayout mLlContainer;

    public TeachingMaterialPopWindow(Context context) {
        super(context);
        mContext = context;
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        setContentView(mLlContainer);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    /**
     * 生成教材列表；clickListener 收到的 view 的 tag 为教材下标，点击后关闭下拉框
     */
    public void init(List<TagStat> materials, int currentIndex, final View.OnClickListener clickListener) {
        mLlContainer.removeAllViews();
        if (materials == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < materials.size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.ele_exp_wq_teaching_material_item, mLlContainer, false);
            item.setText(materials.get(i).getTagName());
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            mLlContainer.addView(item);
        }
        setCurrentIndex(currentIndex);
    }

    public void setCurrentIndex(int currentIndex) {
        for (int i = 0; i < mLlContainer.getChildCount(); i++) {
            mLlContainer.getChildAt(i).setSelected(i == currentIndex);
        }
    }
}
