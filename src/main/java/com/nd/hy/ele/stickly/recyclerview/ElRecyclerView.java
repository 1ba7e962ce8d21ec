package com.nd.hy.ele.stickly.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表每滚动一段就把这段距离告诉 interfaceMovDistance（布局时 0 距离的回调不算滚动）
 */
public class ElRecyclerView extends RecyclerView {

    private interfaceMovDistance mInterfaceMovDistance;

    public interface interfaceMovDistance {
        void interfaceMovDistance(int dx, int dy);
    }

    public ElRecyclerView(Context context) {
        super(context);
    }

    public ElRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ElRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterfaceMovDistance(interfaceMovDistance movDistance) {
        mInterfaceMovDistance = movDistance;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mInterfaceMovDistance != null && (dx != 0 || dy != 0)) {
            mInterfaceMovDistance.interfaceMovDistance(dx, dy);
        }
    }
}
