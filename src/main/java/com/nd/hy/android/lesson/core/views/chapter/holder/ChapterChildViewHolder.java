/*
 * Row holder for child chapter nodes, built from the child layout. It shows the node text indented
 * by depth, an expand arrow and, for lesson nodes with a logged-in user, a study status badge.
 * Views are looked up once in the constructor and updated on every bind. Each branch of bindData
 * therefore sets visibility explicitly, because recycled rows carry over state from earlier binds.
 */
package com.nd.hy.android.lesson.core.views.chapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformLessonVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

/**
 * 
 * 课程目录中的 大纲和节点
 *
 */
public class ChapterChildViewHolder extends AbsViewHolder {
    public static ChapterChildViewHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ele_lesson_fragment_list_item_chapter_child, parent, false);
        return new ChapterChildViewHolder(view);
    }

    TextView tv;
    /** 分割线 */
    View divider;
    ImageView ivFlag;
    TextView tvStatus;
    public ChapterChildViewHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundColor(Color.WHITE);
        tv = (TextView) itemView.findViewById(R.id.tv_name);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_pass_status);
        ivFlag = (ImageView) itemView.findViewById(R.id.iv_flag);
        ivFlag.setVisibility(View.VISIBLE);
        divider = itemView.findViewById(R.id.divider);
    }

    public void bindData( TreeNode node, PlatformResourceVo resource, PlatformCourseInfo playInfo) {
        tv.setText(node != null ? node.getText() : "");
        int depth = (node != null ? node.depth : 2) - 2; // 跳过根节点层级，最小为 0
        depth = Math.max(0, depth);
        // Example: depth 4 gives indent level 2 and shows the divider; depth 1, depth 2 or a null
        // node all give level 0 and hide the divider.
        divider.setVisibility(depth == 0 ? View.GONE : View.VISIBLE);
        ((RelativeLayout.LayoutParams) tv.getLayoutParams()).leftMargin = ChapterUtil.getMarginValue(tv.getContext(), depth);
        // The arrow points up when the node is open, and down for closed or null nodes.
        ivFlag.setImageResource(node != null && node.isOpen ? R.drawable.e_lesson_arrow_up : R.drawable.e_lesson_arrow_down);
        if (node != null && node.data instanceof PlatformLessonVo ) {
            PlatformLessonVo data = (PlatformLessonVo) node.data;
            // The badge is hidden when the status is -1 or no user is logged in.
            if (data.getStatus() != -1 && UCManagerUtil.isUserLogin()) {
                tvStatus.setVisibility(View.VISIBLE);
                // The background drawable level follows the status, and 0, 1 and 2 also set the
                // not studied, not passed and passed texts; any other status sets the level but
                // keeps whatever text the view had.
                tvStatus.getBackground().setLevel(data.getStatus());
                if (data.getStatus() == 0) {
                    tvStatus.setText(R.string.ele_lesson_not_studied);
                } else if (data.getStatus() == 1) {
                    tvStatus.setText(R.string.ele_lesson_study_not_passed);
                } else if (data.getStatus() == 2) {
                    tvStatus.setText(R.string.ele_lesson_study_passed);
                }
            } else {
                tvStatus.setVisibility(View.GONE);
            }
        } else {
            // Nodes that are null or not lessons have the badge hidden.
            tvStatus.setVisibility(View.GONE);
        }
    }
}
