/*
 * Row holder for top-level chapter nodes, built from the root layout. It shows the node text and
 * an expand arrow, with no depth indent or divider.
 */
package com.nd.hy.android.lesson.core.views.chapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

/**
 * 
 * 课程目录中 的 章
 *
 */
public class ChapterRootViewHolder extends AbsViewHolder {
    public static ChapterRootViewHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ele_lesson_fragment_list_item_chapter_root, parent, false);
        return new ChapterRootViewHolder(view);
    }
    

    TextView tv;
    ImageView ivFlag;
    public ChapterRootViewHolder(View itemView) {
        super(itemView);
        tv = (TextView) itemView.findViewById(R.id.tv_name);
        ivFlag = (ImageView) itemView.findViewById(R.id.iv_flag);
    }

    public void bindData( TreeNode node, PlatformResourceVo resource, PlatformCourseInfo playInfo) {
        tv.setText(node != null ? node.getText() : "");
        // Up arrow for an open node, down for a closed or null one; the resource and play info
        // arguments are ignored.
        ivFlag.setImageResource(node != null && node.isOpen  ? R.drawable.e_lesson_arrow_up : R.drawable.e_lesson_arrow_down);
    }
}
