/*
 * Inflates the "_x" icon item layout and returns a holder that shows or hides a name and an icon
 * loaded with Glide. The holder also toggles a spacer view by view type and can fix the width of
 * the whole item to a share of the screen.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;

public class RefactorIconViewAdapterX extends AbsRefactorIconViewAdapter {

    public RefactorIconViewAdapterX(OnGoPageClickListener onGoPageClickListener, String bizInfo) {
        super(onGoPageClickListener, bizInfo);
    }

    @Override
    public AbsRefactorIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.el_channel_zfactor_icon_item_view_x, parent, false);
        return new ViewHolder(childView);
    }


    class ViewHolder extends AbsRefactorIconViewHolder {

        ImageView mIvIcon;

        TextView mTvName;

        View mVSpace;


        public ViewHolder(View itemView) {
            super(itemView);

            this.mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);

            this.mTvName = (TextView) itemView.findViewById(R.id.tv_name);

            this.mVSpace = itemView.findViewById(R.id.v_space);


        }

        @Override
        public void setName(boolean isShow, CharSequence content, int viewType) {
            if (isShow) {
                mTvName.setVisibility(View.VISIBLE);
                mTvName.setText(content);
            } else {
                mTvName.setVisibility(View.GONE);
            }

            // The spacer is shown only for view type 2 and hidden for every other type, so a
            // reused holder always gets the state of its current type.
            if(viewType != 2){
                mVSpace.setVisibility(View.GONE);
            }else{
                mVSpace.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setIcon(boolean isShow, String content, int viewType) {
            if (isShow) {
                mIvIcon.setVisibility(View.VISIBLE);
                // The default navigation drawable shows while the image loads or when no image
                // arrives.
                Glide.with(itemView.getContext()).load(content)
                        .placeholder(R.drawable.el_channel_navi_default)
                        .into(mIvIcon);
            } else {
                mIvIcon.setVisibility(View.GONE);
            }

        }

        @Override
        public void setLayoutParams(boolean b) {
            if(b){
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                int screenWidth = DensityUtil.getWith(itemView.getContext());
                // Here the width goes on the whole item view and 30dp is reserved, and multiplying
                // before dividing keeps 10/45 from becoming 0. Example: if getWith returns 1080
                // and dip2px returns 90, then (1080 - 90) * 10 / 45 = 220 px.
                layoutParams.width = (screenWidth - DensityUtil.dip2px(itemView.getContext(), 30)) * 10/45;
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

}
