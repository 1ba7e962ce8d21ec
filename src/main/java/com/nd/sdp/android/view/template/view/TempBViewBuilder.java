/*
 * Inflates the ele_vt_temp_b card layout and binds a TempBModel into it for a RecyclerView.
 * buildViewHolder calls build and wraps the view in a Holder that caches the child views;
 * populateView fills them on every bind. Title, description, user count and duration are set
 * whether or not they are empty, and only the experience label toggles visibility. A tap either
 * routes with a tenant for the model's project or sends the item command as an event.
 */
package com.nd.sdp.android.view.template.view;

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
import com.nd.sdp.android.view.template.vm.TempBModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

public class TempBViewBuilder implements ITempViewBuilder {

    /**
     * Read once from TypeIdCounter.genIdForType() when this class is initialized.
     */
    public static final int VIEW_TYPE_TEMP_B = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ele_vt_temp_b, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        private ImageView mIvCover;
        private TextView mTvExperience;
        private TextView mTvTitle;
        private TextView mTvDescription;
        private TextView mTvUserCount;
        private TextView mTvHour;

        public Holder(View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvExperience = itemView.findViewById(R.id.tv_experience);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDescription = itemView.findViewById(R.id.tv_description);
            mTvUserCount = itemView.findViewById(R.id.tv_user_count);
            mTvHour = itemView.findViewById(R.id.tv_hour);
        }

        @Override
        public void populateView(TempViewModel vm) {
            // A model of another type leaves every view as the last bind set it.
            if (!(vm instanceof TempBModel)) return;
            final TempBModel modelB = (TempBModel) vm;
            //封面
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelB.getCover()))
                    .placeholder(R.drawable.ele_vt_img_default_1)
                    .into(mIvCover);

            //体验
            if (modelB.isExperience()) {
                // Set in both branches so a reused holder does not keep the label state of a
                // previous item.
                mTvExperience.setVisibility(View.VISIBLE);
            } else {
                mTvExperience.setVisibility(View.GONE);
            }
            //标题
            mTvTitle.setText(modelB.getTitle());
            //描述
            mTvDescription.setText(modelB.getDescription());
            //用户数
            mTvUserCount.setText(modelB.getUserCount());
            // An icon id of 0 stands for none given, so the default user icon goes on the left.
            // Both branches set an icon, which replaces whatever a reused holder showed.
            if (modelB.getUserCountIcon() != 0) {
                mTvUserCount.setCompoundDrawablesWithIntrinsicBounds(modelB.getUserCountIcon(), 0, 0, 0);
            } else {
                mTvUserCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ele_vt_ic_user, 0, 0, 0);
            }
            //时长
            mTvHour.setText(modelB.getHour());
            // Same rule for the duration: 0 falls back to the default hour icon on the left.
            if (modelB.getHourIcon() != 0) {
                mTvHour.setCompoundDrawablesWithIntrinsicBounds(modelB.getHourIcon(), 0, 0, 0);
            } else {
                mTvHour.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ele_vt_ic_hour, 0, 0, 0);
            }

            //点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching project routes the command with a TenantInfo holding the project
                    // id between two empty strings. Otherwise the command is sent from the tapped
                    // view's context.
                    if (modelB.isShouldSwitchProject()) {
                        TenantInfo tenantInfo = new TenantInfo("", modelB.getmProjectId(), "");
                        EleAppFactory.getInstance().goRoutePage(modelB.getItemClickCmd(), tenantInfo);

                    } else {
                        Event.CMD.send(view.getContext(), modelB.getItemClickCmd());
                    }

                }
            });
        }
    }
}
