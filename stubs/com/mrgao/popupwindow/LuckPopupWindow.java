// Stand-in for com.mrgao.popupwindow.LuckPopupWindow (a jitpack-only library): a list of text rows shown at the bottom of the screen.
package com.mrgao.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mrgao.popupwindow.beans.PopupItemData;

import java.util.ArrayList;
import java.util.List;

public class LuckPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(PopupItemData item, int index);
    }

    private final Context mContext;
    private final LinearLayout mContent;
    private final List<PopupItemData> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public LuckPopupWindow(Context context) {
        super(context);
        mContext = context;
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.WHITE);
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setData(List<PopupItemData> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mContent.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                mContext.getResources().getDisplayMetrics());
        for (int i = 0; i < mData.size(); i++) {
            final PopupItemData item = mData.get(i);
            final int index = i;
            TextView row = new TextView(mContext);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setText(item.getData());
            row.setTextColor(item.getTextColor());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(item, index);
                    }
                }
            });
            mContent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void showInBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
