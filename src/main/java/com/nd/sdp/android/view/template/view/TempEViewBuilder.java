/*
 * Builds the list row for TempAModel items: build inflates the ele_vt_temp_e layout,
 * buildViewHolder wraps it in a Holder, and the adapter then calls populateView on that Holder
 * with each model to show. populateView fills the cover, title, first tag, ring progress, status
 * and two text lines, then installs click and long-click handlers bound to that model. Rows are
 * recycled, so each bind sets all of these views again and replaces both listeners.
 */
package com.nd.sdp.android.view.template.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nd.sdp.android.view.template.view.widget.RingPlayProgressBar;
import com.nd.sdp.android.view.template.vm.TempAModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

public class TempEViewBuilder implements ITempViewBuilder {

    /**
     * View type id for this row, taken once from TypeIdCounter when the class is loaded and shared
     * by every instance.
     */
    public static final int VIEW_TYPE_TEMP_E = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; parent is
        // still passed so the layout root's layout params take effect.
        return inflater.inflate(R.layout.ele_vt_temp_e, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    /**
     * Looks up its child views once in the constructor and rebinds them on each populateView call.
     */
    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {

        private ImageView mIvCover;
        private TextView mTvTitle;
        private TextView mTvTag;
        private LinearLayout mLlProgress;
        private RingPlayProgressBar mPbProgress;
        private TextView mTvStudyHour;
        private TextView mTvStatus;
        private TextView mTvDescBottom;

        public Holder(View itemView) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mTvTag = (TextView) itemView.findViewById(R.id.tv_type);
            mLlProgress = (LinearLayout) itemView.findViewById(R.id.ll_progress);
            mPbProgress = (RingPlayProgressBar) itemView.findViewById(R.id.rppb_progress);
            mTvStudyHour = (TextView) itemView.findViewById(R.id.tv_study_hour);
            mTvDescBottom = (TextView) itemView.findViewById(R.id.tv_last_record);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }

        @Override
        public void populateView(final TempViewModel model) {
            // A model of any other class returns at once, so the row keeps whatever the previous
            // bind put in it.
            if (!(model instanceof TempAModel)) {
                return;
            }

            // Each view below is set on every bind, and the action title falls back to an empty
            // string when null or empty, so a recycled row keeps nothing of the previous item; the
            // progress value goes to RingPlayProgressBar as a percent.
            final TempAModel modelA = (TempAModel) model;
            // 封面
            Glide.with(itemView.getContext())
                    .load(FixedEbpUrl.from(modelA.getCover()))
                    .placeholder(R.drawable.ele_vt_img_default_3)
                    .into(mIvCover);
            // 标题
            mTvTitle.setText(modelA.getTitle());

            // Only the first tag is shown; a null or empty tag list hides the tag view with GONE
            // so it takes no space.
            if (modelA.getTags() != null && !modelA.getTags().isEmpty()) {
                // 标签
                mTvTag.setVisibility(View.VISIBLE);
                mTvTag.setText(modelA.getTags().get(0));
            } else {
                mTvTag.setVisibility(View.GONE);
            }
            // 学习进度
            mPbProgress.setProgress(modelA.getProgress());
            // 状态描述
            mTvStatus.setText(modelA.getStatus());
            // 已学课时
            mTvStudyHour.setText(modelA.getDescBottom());
            // 最后一次学习记录描述
            mTvDescBottom.setText(TextUtils.isEmpty(modelA.getActionTitle()) ? "" : modelA.getActionTitle());

            // 处理点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                // The listeners capture this bind's modelA and are replaced on the next bind, so a
                // recycled row never fires an old item's command.
                @Override
                public void onClick(View v) {
                    // 需要切换项目时带上项目信息跳转
                    if (modelA.isShouldSwitchProject()) {
                        // Only the project id is filled in and the other two TenantInfo fields are
                        // empty strings; the route page then opens with the item's click command
                        // for that project.
                        TenantInfo tenantInfo = new TenantInfo("", modelA.getmProjectId(), "");
                        EleAppFactory.getInstance().goRoutePage(modelA.getItemClickCmd(), tenantInfo);
                    } else
                        Event.CMD.send(v.getContext(), modelA.getItemClickCmd());
                }
            });

            // 处理长按事件
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no long-click command, returning false leaves the long press
                    // unconsumed; otherwise the command is sent and true marks it handled.
                    if (TextUtils.isEmpty(modelA.getItemLongClickCmd())) {
                        return false;
                    }
                    Event.CMD.send(v.getContext(), modelA.getItemLongClickCmd());
                    return true;
                }
            });
        }
    }
}
