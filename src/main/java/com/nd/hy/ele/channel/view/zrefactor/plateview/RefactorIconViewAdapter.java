/*
 * Inflates the icon item layout and returns a holder that implements setName, setIcon and
 * setLayoutParams for AbsRefactorIconViewAdapter. The holder shows or hides a name and an icon
 * loaded with Glide, and can fix the item's width to a share of the screen.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;

public class RefactorIconViewAdapter extends AbsRefactorIconViewAdapter {

    public RefactorIconViewAdapter(OnGoPageClickListener onGoPageClickListener, String bizInfo) {
        super(onGoPageClickListener, bizInfo);
    }

    @Override
    public AbsRefactorIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.el_channel_zfactor_icon_item_view, parent, false);
        return new ViewHolder(childView);
    }


    class ViewHolder extends AbsRefactorIconViewHolder {

        ImageView mTvIcon;

        TextView mTvName;

        LinearLayout mllRoot, mllItem;

        public ViewHolder(View itemView) {
            super(itemView);

            this.mTvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);

            this.mTvName = (TextView) itemView.findViewById(R.id.tv_name);

            this.mllRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            this.mllItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void setName(boolean isShow, CharSequence content, int viewType) {
            if (isShow) {
                mTvName.setVisibility(View.VISIBLE);
                mTvName.setText(content);
                // View type 3 adds a 17dp gap above the name, gives the name a selector background
                // and clears the root's background.
                if(viewType == 3){
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvName.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dip2px(itemView.getContext(), 17);
                    mTvName.setLayoutParams(layoutParams);

                    mTvName.setBackgroundResource(R.drawable.el_channel_zrefactor_bg_common_selector);
                    mllRoot.setBackgroundDrawable(null);
                }
            } else {
                mTvName.setVisibility(View.GONE);
            }
        }

        @Override
        public void setIcon(boolean isShow, String content, int viewType) {
            if (isShow) {
                mTvIcon.setVisibility(View.VISIBLE);
                // The default navigation drawable shows while the image loads or when no image
                // arrives.
                Glide.with(itemView.getContext()).load(content)
                        .placeholder(R.drawable.el_channel_navi_default)
                        .into(mTvIcon);
            } else {
                mTvIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void setLayoutParams(boolean b) {
            if(b){
                ViewGroup.LayoutParams layoutParams = mllRoot.getLayoutParams();
                int screenWidth = DensityUtil.getWith(itemView.getContext());
                // Multiplying before dividing keeps integer math from turning 10/45 into 0, so the
                // root gets 2/9 of the width left after 20dp, about four and a half items.
                // Example: if getWith returns 1080 and dip2px returns 60, then (1080 - 60) * 10 /
                // 45 = 226 px.
                layoutParams.width = (screenWidth - DensityUtil.dip2px(itemView.getContext(), 20)) * 10/45;
                mllRoot.setLayoutParams(layoutParams);
            }
        }
    }

}
