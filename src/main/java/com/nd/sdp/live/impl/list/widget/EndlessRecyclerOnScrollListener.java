package com.nd.sdp.live.impl.list.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.sdp.live.impl.base.pullrefresh.EndOnScrollListener;

/**
 * 列表滑到底部自动加载更多，页码从 1 开始递增，刷新时调用 resetState 回到起点。
 */
public abstract class EndlessRecyclerOnScrollListener extends EndOnScrollListener {

    public EndlessRecyclerOnScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager);
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    public EndlessRecyclerOnScrollListener(StaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
    }
}
