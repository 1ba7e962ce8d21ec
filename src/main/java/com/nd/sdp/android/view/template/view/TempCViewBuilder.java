/*
 * Inflates the ele_vt_temp_c card layout and binds a TempCModel into it for a RecyclerView.
 * buildViewHolder calls build and wraps the view in a Holder that caches its child views. On each
 * bind, populateView loads the cover with the second default image as placeholder. It hides each
 * optional text that is null or empty and shows the rest. It then installs click and long-click
 * listeners that capture the current model. Clicks route with a tenant for the model's project, or
 * send the item command as an event.
 */
package com.nd.sdp.android.view.template.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.view.template.ITempViewHolder;
import com.nd.sdp.android.view.template.R;
import com.nd.sdp.android.view.template.TypeIdCounter;
import com.nd.sdp.android.view.template.event.Event;
import com.nd.sdp.android.view.template.vm.TempCModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

public class TempCViewBuilder implements ITempViewBuilder {
    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ele_vt_temp_c, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    /**
     * Read once from TypeIdCounter.genIdForType() when this class is initialized.
     */
    public static final int VIEW_TYPE_TEMP_C = TypeIdCounter.genIdForType();

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        private TextView mTvTitle;
        private ImageView mIvCover;
        private TextView mTvStatus;
        private TextView mTvScore;
        private TextView mTvEndTime;
        private TextView mTvUserCount;

        public Holder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvScore = itemView.findViewById(R.id.tv_score);
            mTvEndTime = itemView.findViewById(R.id.tv_end_time);
            mTvUserCount = itemView.findViewById(R.id.tv_user_count);
        }

        @Override
        public void populateView(TempViewModel vm) {
            // A model of another type returns early, leaving the views as the previous bind set
            // them.
            if (!(vm instanceof TempCModel)) return;
            // Final so the listeners below can capture it; they are replaced on every bind.
            final TempCModel modelC = (TempCModel) vm;
            //标题
            mTvTitle.setText(modelC.getTitle());
            //封面
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelC.getCover()))
                    .placeholder(R.drawable.ele_vt_img_default_2)
                    .into(mIvCover);
            //状态
            if (TextUtils.isEmpty(modelC.getStatus())) {
                // Status, score, end time and user count share one rule. TextUtils.isEmpty treats
                // null and "" alike and hides the view; any other text makes it visible and sets
                // it.
                mTvStatus.setVisibility(View.GONE);
            } else {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(modelC.getStatus());
            }

            if (TextUtils.isEmpty(modelC.getScore())) {
                mTvScore.setVisibility(View.GONE);
            } else {
                mTvScore.setVisibility(View.VISIBLE);
                mTvScore.setText(modelC.getScore());
            }

            if (TextUtils.isEmpty(modelC.getEndTime())) {
                mTvEndTime.setVisibility(View.GONE);
            } else {
                mTvEndTime.setVisibility(View.VISIBLE);
                mTvEndTime.setText(modelC.getEndTime());
                // Without an icon id the drawables are cleared to none, so an icon from an earlier
                // item cannot stay; user count, by contrast, falls back to a default icon.
                if (modelC.getEndTimeIcon() != 0) {
                    mTvEndTime.setCompoundDrawablesWithIntrinsicBounds(modelC.getEndTimeIcon(), 0, 0, 0);
                } else {
                    mTvEndTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            if (TextUtils.isEmpty(modelC.getUserCount())) {
                mTvUserCount.setVisibility(View.GONE);
            } else {
                mTvUserCount.setVisibility(View.VISIBLE);
                mTvUserCount.setText(modelC.getUserCount());
                // 0 means no icon was supplied and selects the default user icon at the left.
                if (modelC.getUserCountIcon() != 0) {
                    mTvUserCount.setCompoundDrawablesWithIntrinsicBounds(modelC.getUserCountIcon(), 0, 0, 0);
                } else {
                    mTvUserCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ele_vt_ic_user, 0, 0, 0);
                }
            }

            //点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching project routes the command with a TenantInfo holding the project
                    // id between two empty strings. Otherwise the command is sent from the tapped
                    // view's context.
                    if (modelC.isShouldSwitchProject()) {
                        TenantInfo tenantInfo = new TenantInfo("", modelC.getmProjectId(), "");
                        EleAppFactory.getInstance().goRoutePage(modelC.getItemClickCmd(), tenantInfo);

                    } else {
                        Event.CMD.send(view.getContext(), modelC.getItemClickCmd());
                    }

                }
            });

            //长按点击
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a long-click command, false leaves the long press unconsumed;
                    // otherwise the command is sent and true marks it handled.
                    if (TextUtils.isEmpty(modelC.getItemLongClickCmd())) {
                        return false;
                    }

                    Event.CMD.send(v.getContext(), modelC.getItemLongClickCmd());
                    return true;
                }
            });
        }
    }
}
