/*
 * Course catalog adapter built on AbsChapterAdapter over a chapter tree. When the course info has
 * status code 10, setRealData puts an empty node at the top of the rows. getItemViewType reports
 * that row as type 8, and onCreateViewHolder renders it with ChapterHeaderInfoViewHolder. A row
 * click first marks the containing chapter as selected. It then runs the inherited click handling,
 * and for the first resource result it sends lesson-based analytics for logged-in users.
 * refreshCourseInfo stores new course info and calls updateByRx so the rows are rebuilt.
 */
package com.nd.hy.android.lesson.view.tree;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.lesson.core.model.PlatformCatalogVo;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.model.tree.TreeNodeClickResult;
import com.nd.hy.android.lesson.core.utils.ConvertPlatformUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.views.chapter.AbsChapterAdapter;
import com.nd.hy.android.lesson.core.views.chapter.IMenuAdapter;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;
import com.nd.hy.android.lesson.core.views.chapter.holder.ViewHolderFactory;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.utils.SelectedChapterUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.List;

/**
 * 课程目录
 */
public class CourseChapterAdapter extends AbsChapterAdapter<AbsViewHolder> implements IMenuAdapter {

    /**
     * Null until refreshCourseInfo is called; while it is null, no header row is inserted.
     */
    private PlatformCourseInfo platformCourseInfo;

    @Override
    public void setRealData(List<TreeNode> mData) {
        super.setRealData(mData);
        // The header node is inserted only for status code 10, and only after the base class has
        // stored the list, by inserting into the list returned by getRealData.
        if (platformCourseInfo != null && platformCourseInfo.getStatusCode() == 10) {
            getRealData().add(0, new TreeNode());
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // 首行的空节点显示为课程信息头
        if (position == 0 && itemViewType == 0) {
            return 8;
        }
        return itemViewType;
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 8) {
            return ChapterHeaderInfoViewHolder.newInstance(parent);
        }
        return ViewHolderFactory.newHolder(parent, viewType);
    }

    public CourseChapterAdapter(String mCourseId, PlatformChapterTree tree) {
        super(mCourseId, tree);
        // The catalog starts with no resource marked as playing.
        this.setCurrentPlayRes(null);
    }

    @Override
    public TreeNodeClickResult[] defaultDealClickEvent(TreeNode data, int currentPlayingPos) {
        // A node with no chapter above it gets no click handling at all: no selection, no resource
        // opening and no analytics.
        TreeNode chapterNode = data.findChapterNode();
        if (chapterNode == null) {
            return null;
        }

        if (chapterNode.data instanceof PlatformCatalogVo) {
            // The chapter's business course id is recorded through SelectedChapterUtil before the
            // inherited click handling runs.
            SelectedChapterUtil.selectChapter(((PlatformCatalogVo) chapterNode.data).getBusinessCourseId());
        }

        return super.defaultDealClickEvent(data, currentPlayingPos);
    }

    @Override
    public void onBindViewHolder(final AbsViewHolder holder, int position) {
        final TreeNode data = getDataItem(position);
        final int theCurrentPlayingPos = position;

        holder.bindData(data, getCurrentPlayRes(), platformCourseInfo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeNodeClickResult[] results = defaultDealClickEvent(data, theCurrentPlayingPos);

                for (int i = 0; results != null && i < results.length; i++) {
                    TreeNodeClickResult r = results[i];
                    if (r == null) {
                        continue;
                    }

                    if (r.eventType == 2) {
                        // Unlike the knowledge adapter, these analytics use the course id and
                        // lesson id from the course info and resource, with an empty knowledge id.
                        // This needs platformCourseInfo to be set before a resource row is
                        // clicked.
                        if (!TextUtils.isEmpty(UCManagerUtil.getUserId())) {
                            PlatformResourceVo r1 = data.getResInfo();
                            ResourceType type = ConvertPlatformUtil.convertType(r1.getType());
                            if (type == ResourceType.LESSON_EXERCISE) {
                                CourseAnalyticsUtil.ele2CoursePracticeClick(
                                        platformCourseInfo.getCourseId(),
                                        r1.getLessonId(),
                                        "");
                            } else if (type == ResourceType.LESSON_QUIZ) {
                                CourseAnalyticsUtil.ele2CourseEvaluatingClick(
                                        platformCourseInfo.getCourseId(),
                                        r1.getLessonId(),
                                        "");
                            } else {
                                CourseAnalyticsUtil.ele2CourseViewelecontentClick(
                                        platformCourseInfo.getCourseId(),
                                        r1.getResourceId(),
                                        r1.getLessonId(),
                                        ""); // 埋点-点击章节资源时
                            }
                            setCurrentPlayRes(data.getResInfo());// 设置当前播放的小结
                        }
                        break;
                    }
                }
            }
        });

    }

    public void refreshCourseInfo(PlatformCourseInfo platformCourseInfo) {
        this.platformCourseInfo = platformCourseInfo;
        // Triggers a tree refresh so the rows are rebuilt and rebound against the new course info.
        updateByRx();
    }
}
