/*
 * Inflates the ele_vt_temp_a card layout and binds a TempAModel into it for a RecyclerView list.
 * buildViewHolder calls build and wraps the view in a Holder, which looks up its child views once.
 * populateView then copies the model into those views on every bind. Holders are reused, so each
 * optional part is shown or hidden on every bind, and the item, action-panel and long-click
 * listeners are replaced so they read the current model. A click either opens a route page with a
 * tenant built from the model's project id, or sends a command through Event.CMD.
 */
package com.nd.sdp.android.view.template.view;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.nd.sdp.android.view.template.view.widget.RingProgressBar;
import com.nd.sdp.android.view.template.vm.TempAModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

public class TempAViewBuilder implements ITempViewBuilder {

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent lets the root get layout params suited to the list. False leaves
        // attaching the view to RecyclerView, which adds item views itself.
        return inflater.inflate(R.layout.ele_vt_temp_a, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    /**
     * Read once from TypeIdCounter.genIdForType() when this class is initialized.
     */
    public static final int VIEW_TYPE_TEMP_A = TypeIdCounter.genIdForType();

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        private TextView mTvTitle;
        private ImageView mIvCover;
        private TextView mTvExperience;
        private LinearLayout mLlTags;
        private TextView mTvTag;
        private ProgressBar mPbProgress;
        private TextView mTvDescBottom;
        private TextView mTvStatus;
        private RelativeLayout mRlActionPanel;
        private TextView mTvActionTitle;
        private TextView mTvAction;
        private RelativeLayout mRlStarPanel;
        private RingProgressBar mRpbProgress;
        private TextView mTvStar;
        private TextView mTvTopRightText;

        public Holder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvExperience = itemView.findViewById(R.id.tv_experience);
            mLlTags = itemView.findViewById(R.id.ll_tags);
            mTvTag = itemView.findViewById(R.id.tv_tag);
            mPbProgress = itemView.findViewById(R.id.pb_progress);
            mTvDescBottom = itemView.findViewById(R.id.tv_desc_bottom);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mRlActionPanel = itemView.findViewById(R.id.rl_action_container);
            mTvActionTitle = itemView.findViewById(R.id.tv_action_title);
            mTvAction = itemView.findViewById(R.id.tv_action);
            mRlStarPanel = itemView.findViewById(R.id.rl_start);
            mRpbProgress = itemView.findViewById(R.id.rpb_start);
            mTvStar = itemView.findViewById(R.id.tv_start);
            mTvTopRightText = itemView.findViewById(R.id.tv_top_right_text);
        }

        @Override
        public void populateView(TempViewModel vm) {
            // A model of any other type returns without touching the views, so the holder keeps
            // whatever the previous bind showed.
            if (!(vm instanceof TempAModel)) return;
            // Final so the anonymous listeners below can capture it; since every bind installs new
            // listeners, they always act on the latest model.
            final TempAModel modelA = (TempAModel) vm;
            //封面图
            Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelA.getCover()))
                    .placeholder(R.drawable.ele_vt_img_default_1)
                    .into(mIvCover);

            //体验
            if (modelA.isExperience()) {
                mTvExperience.setVisibility(View.VISIBLE);
            } else {
                mTvExperience.setVisibility(View.GONE);
            }
            //标题
            mTvTitle.setText(modelA.getTitle());
            //标签
            if (modelA.getTags() != null && !modelA.getTags().isEmpty()) {
                mLlTags.setVisibility(View.VISIBLE);
                // Only the first tag is shown, so tags ["A", "B"] display "A"; a null or empty
                // list hides the whole tag row.
                mTvTag.setText(modelA.getTags().get(0));
            } else {
                mLlTags.setVisibility(View.GONE);
            }

            //是否需要隐藏标签背景
            if (modelA.isTagBgInvisible()) {
                // Resource 0 removes the background. Both branches set background, color and size,
                // so a reused holder never keeps the tag style of an earlier item.
                mTvTag.setBackgroundResource(0);
                mTvTag.setTextColor(itemView.getContext().getResources().getColor(R.color.ele_vt_gray999));
                mTvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                mTvTag.setBackgroundResource(R.drawable.ele_vt_bg_tag);
                mTvTag.setTextColor(itemView.getContext().getResources().getColor(R.color.ele_vt_primary));
                mTvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }

            //进度条
            mPbProgress.setProgress(modelA.getProgress());
            mTvDescBottom.setText(modelA.getDescBottom());
            //状态
            mTvStatus.setText(modelA.getStatus());
            //动作面板
            if (TextUtils.isEmpty(modelA.getAction())) {
                // TextUtils.isEmpty treats null and "" alike, so either one hides the panel;
                // title, text and icon are written only while it is visible.
                mRlActionPanel.setVisibility(View.GONE);
            } else {
                mRlActionPanel.setVisibility(View.VISIBLE);
                mTvActionTitle.setText(TextUtils.isEmpty(modelA.getActionTitle()) ? "" : modelA.getActionTitle());
                mTvAction.setText(modelA.getAction());
                // An icon id of 0 means none was supplied, so the default continue icon is placed
                // at the right of the action text instead.
                if (modelA.getActionIcon() != 0) {
                    mTvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, modelA.getActionIcon(), 0);
                } else {
                    mTvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ele_vt_ic_continue, 0);
                }
            }
            //整个条目点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the model asks to switch project, the item command is routed through
                    // EleAppFactory with a TenantInfo carrying the project id between two empty
                    // strings. Otherwise the command is sent from the clicked view's context.
                    if (modelA.isShouldSwitchProject()) {
                        TenantInfo tenantInfo = new TenantInfo("", modelA.getmProjectId(), "");
                        EleAppFactory.getInstance().goRoutePage(modelA.getItemClickCmd(), tenantInfo);
                    } else {
                        Event.CMD.send(view.getContext(), modelA.getItemClickCmd());
                    }

                }
            });

            //动作面板点击
            mRlActionPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the item click, but with the continue command; having its
                    // own listener makes the panel clickable, so taps on it land here rather than
                    // on the item listener.
                    if (modelA.isShouldSwitchProject()) {
                        TenantInfo tenantInfo = new TenantInfo("", modelA.getmProjectId(), "");
                        EleAppFactory.getInstance().goRoutePage(modelA.getContinueClickCmd(), tenantInfo);
                    } else {
                        Event.CMD.send(v.getContext(), modelA.getContinueClickCmd());
                    }
                }
            });

            //长按点击
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no long-click command, false leaves the long press unconsumed;
                    // otherwise the command is sent and true marks it handled.
                    if (TextUtils.isEmpty(modelA.getItemLongClickCmd())) {
                        return false;
                    }

                    Event.CMD.send(v.getContext(), modelA.getItemLongClickCmd());
                    return true;
                }
            });

            //星标面板
            if (modelA.isTaskMode()) {
                mRlStarPanel.setVisibility(View.VISIBLE);
                // Integer percentage guarded against a zero total: 3 of 8 tasks gives 300 / 8 =
                // 37, and a total of 0 gives 0 instead of dividing by zero.
                mRpbProgress.setPerCent(modelA.getTotalTask() == 0 ? 0 : modelA.getCompletedTask() * 100 / modelA.getTotalTask());
                mTvStar.setText(modelA.getCompletedTask() + " / " + modelA.getTotalTask());
            } else {
                mRlStarPanel.setVisibility(View.GONE);
            }

            // Both the flag and non-empty text are required; either one missing hides the corner
            // label.
            if (modelA.isTopRightVisible() && !TextUtils.isEmpty(modelA.getTopRightText())) {
                mTvTopRightText.setVisibility(View.VISIBLE);
                mTvTopRightText.setText(modelA.getTopRightText());
            } else {
                mTvTopRightText.setVisibility(View.GONE);
            }
        }
    }

}
