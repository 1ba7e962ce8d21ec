package com.nd.hy.android.elearning.mystudy.view.mystudy;

import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;

/**
 * 我的学习列表的点击：学习项、项内“上次学习”的课程、底部加载更多
 */
public interface EleStudyMineOnClickListener {

    void onItemClick(EleStudyListItem item);

    void onItemLastCourseClick(EleStudyListItem item);

    void onBottomLoadMoreClick();
}
