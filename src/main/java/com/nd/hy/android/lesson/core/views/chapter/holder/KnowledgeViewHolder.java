/*
 * Binds a knowledge-point row of the chapter tree: a fold arrow for the node's open state, the
 * name indented by depth, and a pass-status label that shows only for a logged-in user when the
 * node carries a PlatformKnowledgeVo whose status is not -1.
 */
package com.nd.hy.android.lesson.core.views.chapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformKnowledgeVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

/**
 * 知识点的ViewHolder
 *
 */
public class KnowledgeViewHolder extends AbsViewHolder {

    public static KnowledgeViewHolder newInstance(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new KnowledgeViewHolder(inflater.inflate(R.layout.e_lesson_include_knowledge_list_item, viewGroup, false));
    }

    public TextView tvKnowledgeName;
    public TextView tvPassStatus;
    public ImageView ivFoldFlag;

    public KnowledgeViewHolder(View view) {
        super(view);
        tvKnowledgeName = (TextView) view.findViewById(R.id.text);
        tvPassStatus = (TextView) view.findViewById(R.id.tv_knowledge_pass_status);
        ivFoldFlag = (ImageView) view.findViewById(R.id.iv_flag);
    }

    @Override
    public void bindData(TreeNode node, PlatformResourceVo currentResInfo, PlatformCourseInfo courseInfo) {
        // A null node clears the click listener, name and arrow and returns; the pass-status label
        // keeps its previous state.
        if (node == null) {
            itemView.setOnClickListener(null);
            tvKnowledgeName.setText("");
            ivFoldFlag.setImageDrawable(null);
            return;
        }

        if (node.isOpen) {
            ivFoldFlag.setImageResource(R.drawable.e_lesson_arrow_up);
        } else {
            ivFoldFlag.setImageResource(R.drawable.e_lesson_arrow_down);
        }

        // Depth is clamped to 1..4 and each level past the first adds 10 dp: depth 3 gives 20 dp,
        // and depth 6 counts as 4, giving 30 dp.
        int depth = Math.max(1, Math.min(4, node.depth));
        ((RelativeLayout.LayoutParams) tvKnowledgeName.getLayoutParams()).leftMargin = (depth - 1) * ResourceUtils.dpToPx(tvKnowledgeName.getContext(), 10);
        tvKnowledgeName.setText(node.getText());

        // Starts as hidden and is cleared only when the label is shown, so every other path hides
        // it, which also covers a recycled row.
        boolean shouldHidePassStatus = true;
        // 检查是否有标识通过状况数据
        if (node.data instanceof PlatformKnowledgeVo) {
            PlatformKnowledgeVo tmp = (PlatformKnowledgeVo) node.data;
            // status == -1 或未登录时隐藏
            if (tmp.getStatus() != -1 && UCManagerUtil.isUserLogin()) {
                tvPassStatus.setVisibility(View.VISIBLE);
                // The status also sets the level of the label's background drawable; a status
                // other than -1, 0, 1 or 2 shows the label with the text from the previous
                // binding.
                tvPassStatus.getBackground().setLevel(tmp.getStatus());
                if (tmp.getStatus() == 0) {
                    tvPassStatus.setText(R.string.ele_lesson_not_studied);
                } else if (tmp.getStatus() == 1) {
                    tvPassStatus.setText(R.string.ele_lesson_study_not_passed);
                } else if (tmp.getStatus() == 2) {
                    tvPassStatus.setText(R.string.ele_lesson_study_passed);
                }

                shouldHidePassStatus = false;
            }
        }

        if (shouldHidePassStatus) {
            tvPassStatus.setVisibility(View.GONE);
        }
    }
}
