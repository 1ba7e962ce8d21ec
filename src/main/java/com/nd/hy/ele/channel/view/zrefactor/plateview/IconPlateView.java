/*
 * Icon plate binder whose row has a title bar and a nested RecyclerView of icons. Its holder
 * implements the AbsIconViewHolder hooks, which are called with the section title, the visibility
 * to apply, a layout manager and the list of items. The items are displayed by a
 * RefactorIconViewAdapter built with the binder's click listener and UI type.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;

import java.util.List;

public class IconPlateView extends AbsIconPlateView {

    public IconPlateView(OnGoPageClickListener listener, String type) {
        super(listener, type);
    }

    public IconPlateView() {
        super();
    }

    @Override
    public AbsIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_refactor_channel_icon_view, parent, false);
        return new IconViewHolder(root);
    }

    public class IconViewHolder extends AbsIconViewHolder {

        RecyclerView mRecyclerView;
        LinearLayout mLlTitle;
        TextView mTvTitle;
        LinearLayout mLlRvConcent;
        View mSpView;

        public IconViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.rv_channel_icon);
            mLlTitle = itemView.findViewById(R.id.ll_title);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mSpView = itemView.findViewById(R.id.sp_view);
            mLlRvConcent = itemView.findViewById(R.id.ll_rv_concent);
            // With focus and nested scrolling turned off, the inner list does not take focus or
            // scroll gestures, so the outer list scrolls as one.
            mRecyclerView.setFocusableInTouchMode(false);
            mRecyclerView.setNestedScrollingEnabled(false);
        }

        @Override
        public void setTitleRightView(final SectionDataList channelSectionDataItem) {

        }

        @Override
        public void setTitle(boolean isShowTitle, CharSequence title) {
            if (isShowTitle) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(title);
            } else {
                mTvTitle.setVisibility(View.GONE);
            }

        }

        @Override
        public void setAllVisibility(int visibility) {

            mRecyclerView.setVisibility(visibility);
            mLlTitle.setVisibility(visibility);
            mLlRvConcent.setVisibility(visibility);
            mSpView.setVisibility(visibility);
        }

        @Override
        public void setRvLayoutManager(RecyclerView.LayoutManager layoutManager) {
            mRecyclerView.setLayoutManager(layoutManager);
        }

        @Override
        public void setRvAdapter(List<SectionDataList> mSectionDataLists, boolean isHorizontal, int displayType) {
            RefactorIconViewAdapter refactorIconViewAdapter = new RefactorIconViewAdapter(mOnGoPageClickListener, mUiType);
            refactorIconViewAdapter.setData(mSectionDataLists);
            refactorIconViewAdapter.setIsHorizontal(isHorizontal);
            refactorIconViewAdapter.setDisplayType(displayType);
            mRecyclerView.setAdapter(refactorIconViewAdapter);
        }
    }

}
