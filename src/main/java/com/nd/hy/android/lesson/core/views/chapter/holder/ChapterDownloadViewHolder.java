/*
 * Row holder for chapter nodes in the download list. It inflates the same child layout as the
 * chapter child holder and binds the text, depth indent, divider and expand arrow the same way,
 * but never touches the status view.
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
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;

/**
 * 
 * 可下载的章节子节点
 *
 */
public class ChapterDownloadViewHolder extends AbsViewHolder {
    public static ChapterDownloadViewHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ele_lesson_fragment_list_item_chapter_child, parent, false);
        return new ChapterDownloadViewHolder(view);
    }

    TextView tv;
    /** 分割线 */
    View divider;
    ImageView ivFlag;
    TextView tvStatus;
    public ChapterDownloadViewHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundColor(Color.WHITE);
        tv = (TextView) itemView.findViewById(R.id.tv_name);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_pass_status);
        ivFlag = (ImageView) itemView.findViewById(R.id.iv_flag);
        ivFlag.setVisibility(View.VISIBLE);
        divider = itemView.findViewById(R.id.divider);
    }

    /**
     * Only the node drives this row; the resource and playInfo arguments are not used.
     */
    public void bindData( TreeNode node, PlatformResourceVo resource, PlatformCourseInfo playInfo) {
        tv.setText(node != null ? node.getText() : "");
        int depth = (node != null ? node.depth : 2) - 2; // 跳过根节点层级，最小为 0
        depth = Math.max(0, depth);
        // Example: node depth 3 gives indent level 1 with the divider shown; a null node counts as
        // depth 2, so it gets level 0 and no divider.
        divider.setVisibility(depth == 0 ? View.GONE : View.VISIBLE);
        ((RelativeLayout.LayoutParams) tv.getLayoutParams()).leftMargin = ChapterUtil.getMarginValue(tv.getContext(), depth);
        // The arrow points up only for an open node.
        ivFlag.setImageResource(node != null && node.isOpen ? R.drawable.e_lesson_arrow_up : R.drawable.e_lesson_arrow_down);
    }
}
