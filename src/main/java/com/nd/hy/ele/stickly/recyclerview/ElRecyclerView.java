package com.nd.hy.ele.stickly.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 每次滚动把滚动的距离告诉 interfaceMovDistance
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
        if (mInterfaceMovDistance != null) {
            mInterfaceMovDistance.interfaceMovDistance(dx, dy);
        }
    }
}
