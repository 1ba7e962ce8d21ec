/*
 * Icon plate binder whose row has a title, a "more" text to its right and a RecyclerView of icons.
 * The icons are shown through RefactorIconViewAdapterX. Its holder fills the same
 * AbsIconViewHolder hooks as IconPlateView. In addition, it can show a clickable "more" entry that
 * opens a section item through RefactorCommUtils.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;

import java.util.List;

public class IconPlateViewX extends AbsIconPlateView {
    public IconPlateViewX(OnGoPageClickListener listener, String type) {
        super(listener, type);
    }

    public IconPlateViewX() {
        super();
    }

    @Override
    public AbsIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.el_channel_refactor_channel_icon_view_x,
                        parent,
                        false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends AbsIconViewHolder {

        private TextView mTvTitle;
        private TextView mTvMore;
        private RecyclerView mRv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvMore = itemView.findViewById(R.id.tv_more);
            mRv = itemView.findViewById(R.id.rv);
            // With focus and nested scrolling turned off, the outer list handles scrolling for
            // this inner list.
            mRv.setFocusableInTouchMode(false);
            mRv.setNestedScrollingEnabled(false);
        }

        @Override
        public void setAllVisibility(int visibility) {
            mRv.setVisibility(visibility);
            mTvTitle.setVisibility(visibility);
            mTvMore.setVisibility(View.GONE);
        }

        @Override
        public void setTitle(boolean isShowTitle, CharSequence title) {
            if (isShowTitle) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(title);
            } else {
                mTvTitle.setVisibility(View.GONE);
                // Hiding the title also hides the "more" text, even if setTitleRightView showed it
                // earlier.
                mTvMore.setVisibility(View.GONE);
            }

        }

        @Override
        public void setTitleRightView(final SectionDataList sectionDataItem) {

            if (sectionDataItem != null) {
                mTvMore.setVisibility(View.VISIBLE);
                mTvMore.setText(sectionDataItem.getTitle());
                mTvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, a tap does nothing. Otherwise the item is opened with
                        // the source label "IconView" and the binder's UI type.
                        if (mOnGoPageClickListener != null) {
                            RefactorCommUtils.onSectionDataClick(itemView.getContext(),
                                    sectionDataItem,
                                    mOnGoPageClickListener,
                                    "IconView",
                                    mUiType);
                        }
                    }
                });
            } else {
                mTvMore.setVisibility(View.GONE);
            }

        }

        @Override
        public void setRvLayoutManager(RecyclerView.LayoutManager layoutManager) {
            mRv.setLayoutManager(layoutManager);
        }

        @Override
        public void setRvAdapter(List<SectionDataList> mSectionDataLists, boolean isHorizontal, int displayType) {
            RefactorIconViewAdapterX refactorIconViewAdapter = new RefactorIconViewAdapterX(mOnGoPageClickListener, mUiType);
            refactorIconViewAdapter.setData(mSectionDataLists);
            refactorIconViewAdapter.setIsHorizontal(isHorizontal);
            refactorIconViewAdapter.setDisplayType(displayType);
            mRv.setAdapter(refactorIconViewAdapter);
        }
    }

}
