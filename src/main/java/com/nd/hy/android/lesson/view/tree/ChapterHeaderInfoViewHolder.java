/*
 * A header row for the course catalog, showing the course title plus a ring and a text label for
 * the course progress percentage. newInstance inflates e_lesson_chapter_course_info without
 * attaching it, and the constructor looks up the three views. bindData ignores the tree node and
 * the current resource and reads only the course info.
 */
package com.nd.hy.android.lesson.view.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;
import com.nd.hy.android.lesson.widget.RingProgressBar;


public class ChapterHeaderInfoViewHolder extends AbsViewHolder {

    private TextView tvName;
    private TextView tvPercent;
    private RingProgressBar rpbProgress;

    public static ChapterHeaderInfoViewHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.e_lesson_chapter_course_info, parent, false);
        return new ChapterHeaderInfoViewHolder(itemView);
    }

    public ChapterHeaderInfoViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvPercent = (TextView) itemView.findViewById(R.id.tv_progress_percent);
        rpbProgress = (RingProgressBar) itemView.findViewById(R.id.rpb_progress);
    }

    @Override
    public void bindData(TreeNode data, PlatformResourceVo curPlayResInfo, PlatformCourseInfo courseInfo) {
        tvName.setText(courseInfo.getTitle());

        // Requires courseInfo to be non-null and its exData entry under this key to be an Integer,
        // because unboxing a missing entry throws. For example, 45 sets the ring to 45 and the
        // text to "45%".
        int pro = (Integer) courseInfo.getExData().get("courseInfo_progress_percent");
        rpbProgress.setPerCent(pro);
        tvPercent.setText(String.valueOf(pro) + "%");
    }
}
