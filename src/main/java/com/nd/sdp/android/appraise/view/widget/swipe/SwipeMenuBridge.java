package com.nd.sdp.android.appraise.view.widget.swipe;

/**
 * 点击菜单项时交给监听者：哪一侧、哪个 item、菜单里第几项，以及关闭菜单
 */
public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView mRecyclerView;
    private final int mDirection;
    private final int mAdapterPosition;
    private final int mPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int direction, int adapterPosition, int position) {
        mRecyclerView = recyclerView;
        mDirection = direction;
        mAdapterPosition = adapterPosition;
        mPosition = position;
    }

    public void closeMenu() {
        mRecyclerView.closeMenu();
    }

    /**
     * {@link SwipeMenu#LEFT_DIRECTION} 或 {@link SwipeMenu#RIGHT_DIRECTION}
     */
    public int getDirection() {
        return mDirection;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    public int getPosition() {
        return mPosition;
    }
}
