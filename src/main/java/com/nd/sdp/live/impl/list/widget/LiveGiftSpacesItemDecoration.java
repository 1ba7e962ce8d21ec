package com.nd.sdp.live.impl.list.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 礼物消费/收益列表项之间的间距（1dp）。
 */
public class LiveGiftSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public LiveGiftSpacesItemDecoration(Context context) {
        this.space = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
