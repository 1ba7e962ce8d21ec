/*
 * Inflates the ele_vt_temp_d card layout and binds a TempDModel into it for a RecyclerView.
 * buildViewHolder calls build and wraps the view in a Holder that caches its child views. On each
 * bind, populateView hides each optional text that is null or empty. A periodic exam swaps the
 * score for a tip. Click and long-click listeners are then reinstalled to capture the current
 * model. Clicks route with a tenant for the model's project or send the item command as an event.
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
import com.nd.sdp.android.view.template.vm.TempDModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

public class TempDViewBuilder implements ITempViewBuilder {
    /**
     * Read once from TypeIdCounter.genIdForType() when this class is initialized.
     */
    public static final int VIEW_TYPE_TEMP_D = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ele_vt_temp_d, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        private TextView mTvTitle;
        private ImageView mIvCover;
        private TextView mTvStatus;
        private TextView mTvDuration;
        private TextView mTvScore;
        private TextView mTvEndTime;
        private TextView mTvPeriodTip;

        public Holder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvDuration = itemView.findViewById(R.id.tv_duration);
            mTvScore = itemView.findViewById(R.id.tv_score);
            mTvEndTime = itemView.findViewById(R.id.tv_end_time);
            mTvPeriodTip = itemView.findViewById(R.id.tv_periodic_exam_tip);
        }

        @Override
        public void populateView(TempViewModel vm) {
            // A model of another type returns early, leaving the views as the previous bind set
            // them.
            if (!(vm instanceof TempDModel)) return;
            final TempDModel modelD = (TempDModel) vm;
            //标题
            mTvTitle.setText(modelD.getTitle());
            //封面
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelD.getCover()))
                    .placeholder(R.drawable.ele_vt_img_default_1)
                    .into(mIvCover);


            //状态
            if (TextUtils.isEmpty(modelD.getStatus())) {
                // Status, duration and end time each hide when TextUtils.isEmpty reports null or
                // "", and otherwise show the text.
                mTvStatus.setVisibility(View.GONE);
            } else {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(modelD.getStatus());
            }

            if (TextUtils.isEmpty(modelD.getDuration())) {
                mTvDuration.setVisibility(View.GONE);
            } else {
                mTvDuration.setVisibility(View.VISIBLE);
                mTvDuration.setText(modelD.getDuration());
            }

            if (TextUtils.isEmpty(modelD.getEndTime())) {
                mTvEndTime.setVisibility(View.GONE);
            } else {
                mTvEndTime.setVisibility(View.VISIBLE);
                mTvEndTime.setText(modelD.getEndTime());
                // Without an icon id every drawable is cleared, so an icon left by an earlier item
                // on this reused holder disappears.
                if (modelD.getEndTimeIcon() != 0) {
                    mTvEndTime.setCompoundDrawablesWithIntrinsicBounds(modelD.getEndTimeIcon(), 0, 0, 0);
                } else {
                    mTvEndTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            // A periodic exam shows the tip and hides the score even when one exists. Otherwise
            // the tip is hidden and the score appears only when non-empty. For example, score "80"
            // is shown on a regular exam but not on a periodic one.
            if (modelD.isPeriodicExam()) {
                mTvPeriodTip.setVisibility(View.VISIBLE);
                mTvScore.setVisibility(View.GONE);
            } else {
                mTvPeriodTip.setVisibility(View.GONE);
                if (TextUtils.isEmpty(modelD.getScore())) {
                    mTvScore.setVisibility(View.GONE);
                } else {
                    mTvScore.setVisibility(View.VISIBLE);
                    mTvScore.setText(modelD.getScore());
                }
            }

            //点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching project routes the command with a TenantInfo holding the project
                    // id between two empty strings. Otherwise the command is sent from the tapped
                    // view's context.
                    if (modelD.isShouldSwitchProject()) {
                        TenantInfo tenantInfo = new TenantInfo("", modelD.getmProjectId(), "");
                        EleAppFactory.getInstance().goRoutePage(modelD.getItemClickCmd(), tenantInfo);

                    } else {
                        Event.CMD.send(view.getContext(), modelD.getItemClickCmd());
                    }

                }
            });

            //长按点击
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a long-click command, false leaves the long press unconsumed;
                    // otherwise the command is sent and true marks it handled.
                    if (TextUtils.isEmpty(modelD.getItemLongClickCmd())) {
                        return false;
                    }

                    Event.CMD.send(v.getContext(), modelD.getItemLongClickCmd());
                    return true;
                }
            });
        }
    }
}
