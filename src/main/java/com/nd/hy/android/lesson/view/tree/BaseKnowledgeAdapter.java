/*
 * Base RecyclerView adapter for a knowledge-point tree, which it shows as the tree's flattened
 * list of TreeNode rows. setKnowledgeTree stores the tree and, if the first node's resources are
 * not loaded yet, posts a sticky event asking for them. A row click runs the node's clickEvent
 * through defaultDealClickEvent. There, eventType 2 opens a resource by posting a sticky event,
 * and eventType 4 asks for the resources of a knowledge node. The click listener then sends
 * analytics for logged-in users. updateByRx rebuilds the flattened list off the main thread and
 * swaps it in with notifyDataSetChanged.
 */
package com.nd.hy.android.lesson.view.tree;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformKnowledgeVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.model.tree.TreeNodeClickResult;
import com.nd.hy.android.lesson.core.utils.ConvertPlatformUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.views.chapter.IMenuAdapter;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;
import com.nd.hy.android.lesson.core.views.common.StudyEvents;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 知识点 Adapter 基类；其接口是为 RecylerView 的 Adapter 服务的
 */
public abstract class BaseKnowledgeAdapter extends RecyclerView.Adapter<AbsViewHolder> implements StudyEvents,
        IMenuAdapter {
    /** 当前正在播放的资源；非空表示有正在播放的资源 */
    private PlatformResourceVo mCurrentPlayRes;
    /** 当前资源列表中的位置，从0开始 */
    private int mCurrentPlayIndex;
    /** 章节数据 */
    protected PlatformKnowledgeTree mKnowledgeTree;
    /** 转换后，给 RecyclerView 用的数据 */
    private List<TreeNode> mData;
    /** 课程ID */
    private String mCourseId;

    /**
     * Passed to every holder on bind; it stays null until refreshCourseInfo is called.
     */
    private PlatformCourseInfo platformCourseInfo;

    @Override
    public PlatformResourceVo getCurrentPlayRes() {
        return mCurrentPlayRes;
    }

    @Override
    public void setCurrentPlayRes(PlatformResourceVo res) {
        this.mCurrentPlayRes = res;
    }

    public BaseKnowledgeAdapter(String courseId) {
        this.mCourseId = courseId;
    }

    public void setKnowledgeTree(PlatformKnowledgeTree tree) {
        this.mKnowledgeTree = tree;
        // A null tree also clears the rows, so getItemCount becomes 0.
        if (tree != null) {
            mData = tree.getDataForRecylerView();
        } else {
            mData = null;
        }
        // The first node's resources are requested only while the tree reports them as not done,
        // so a tree that is already loaded posts no event.
        if (this.mKnowledgeTree != null && !this.mKnowledgeTree.isFirstNodeResourcesDone()) {
            this.fetchResource(this.mKnowledgeTree.getFirstTreeNode());
        }
    }

    private void fetchResource(TreeNode firstTreeNode) {
        EventBus.postEventSticky("com.nd.hy.android.platform.course.FetchFirstNodeResourcesByKnowledge", firstTreeNode);
    }

    private void fetchResource(PlatformKnowledgeVo parent) {
        EventBus.postEventSticky("com.nd.hy.android.platform.course.FetchResourcesByKnowledge", parent);
    }

    @Override
    public void setRealData(List<TreeNode> mData) {
        this.mData = mData;
    }

    public List<TreeNode> getRealData() {
        return mData;
    }

    /**
     * 获取章节tree
     *
     * @return
     */
    @Override
    public PlatformKnowledgeTree getChapterTree() {
        return mKnowledgeTree;
    }

    /**
     * View types used by ViewHolderFactory: 0 for a missing node or one without data, 6 for
     * resource nodes, 5 for any other node, such as a knowledge point.
     */
    @Override
    public int getItemViewType(int position) {
        TreeNode dataItem = getDataItem(position);
        if (dataItem == null || dataItem.data == null) {
            return 0;
        }
        if (dataItem.data instanceof PlatformResourceVo) {
            return 6;
        }

        return 5;
    }

    @Override
    public void onBindViewHolder(final AbsViewHolder holder, int position) {

        final TreeNode data = getDataItem(position);
        // The bound row index is captured and later stored as the current play index when a
        // resource in this row is clicked.
        final int theCurrentPlayingPos = position;
        holder.bindData(data, getCurrentPlayRes(), platformCourseInfo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any result whose viewChaged is set makes needUpadte true here, and
                // defaultDealClickEvent already calls updateByRx for the same flags, so such a
                // click starts updateByRx from both places.
                TreeNodeClickResult[] results = defaultDealClickEvent(data, theCurrentPlayingPos);
                boolean needUpadte = false;
                for (int i = 0; results != null && i < results.length; i++) {
                    TreeNodeClickResult r = results[i];
                    if (r == null) {
                        continue;
                    }
                    needUpadte = needUpadte || r.viewChaged;
                    // Only the first eventType 2 result is handled here, then the loop stops.
                    // Analytics are sent only when UCManagerUtil reports a non-empty user id, and
                    // they use the knowledge id with an empty lesson id. The event chosen depends
                    // on the converted resource type.
                    if (r.eventType == 2) {
                        if (!TextUtils.isEmpty(UCManagerUtil.getUserId())) {// 判斷是否登錄
                            PlatformResourceVo r1 = data.getResInfo();
                            ResourceType type = ConvertPlatformUtil.convertType(r1.getType());
                            if (type == ResourceType.LESSON_EXERCISE) {
                                CourseAnalyticsUtil.ele2CoursePracticeClick(mCourseId, "", r1.getKnowledgeId());
                            } else if (type == ResourceType.LESSON_QUIZ) {
                                CourseAnalyticsUtil.ele2CourseEvaluatingClick(mCourseId, "", r1.getKnowledgeId());
                            } else {
                                CourseAnalyticsUtil.ele2CourseViewelecontentClick(mCourseId,
                                        r1.getResourceId(), "", r1.getKnowledgeId()); // 埋点-点击章节资源时
                            }
                            setCurrentPlayRes(data.getResInfo());// 设置当前播放的小结
                        }
                        break;
                    }
                }
                if (needUpadte) {
                    updateByRx();
                }
            }
        });
    }

    /**
     * Returns null for a null node; otherwise it returns the node's own click results after acting
     * on each non-null result in order.
     */
    public final TreeNodeClickResult[] defaultDealClickEvent(TreeNode data, int currentPlayingPos) {
        if (data == null) {
            return null;
        }
        boolean needUpadte = false;
        TreeNodeClickResult[] results = data.clickEvent();
        for (int i = 0; results != null && i < results.length; i++) {
            TreeNodeClickResult r = results[i];
            if (r == null) {
                continue;
            }
            needUpadte = needUpadte || r.viewChaged;
            if (r.eventType == 2) {
                // The instanceof test is already false for null, so only a PlatformResourceVo
                // param opens a resource.
                if (r.param != null && r.param instanceof PlatformResourceVo) {
                    clickResource((PlatformResourceVo) r.param, currentPlayingPos);
                }
            } else if (r.eventType == 4) {
                // Knowledge-node resources are requested only until the node records a successful
                // load; the cast expects the node's data to be a PlatformKnowledgeVo.
                if (!data.hasRequsetResSuccess) {
                    fetchResource((PlatformKnowledgeVo) data.data);
                }
            }
        }
        if (needUpadte) {
            updateByRx();
        }

        return results;
    }

    /**
     * 点击资源
     */
    public void clickResource(PlatformResourceVo r, int currentPlayingPos) {
        // Records the row index and the playing resource before posting the open event.
        // setFromKnowledge changes the object passed in, because res and r are the same reference.
        if (r == null) {
            return;
        }
        setCurrentPlayIndex(currentPlayingPos);

        setCurrentPlayRes(r);// 设置当前播放的小结

        PlatformResourceVo res = r;
        res.setFromKnowledge(true);
        EventBus.postEventSticky("com.nd.hy.android.platform.course.OnOpenResource", ResTransformUtil.mapToResource(res));
    }

    /**
     * 采用 rx 更新树结构。
     */
    @Override
    public final void updateByRx() {
        // With no tree there is nothing to refresh, and the current rows stay as they are.
        if (mKnowledgeTree == null) {
            return;
        }

        // defer runs refreshData and the flattening when the chain is subscribed, which puts that
        // work on the io thread. Errors are swallowed in onError, leaving the previous rows in
        // place.
        Observable.defer(new Func0<Observable<List<TreeNode>>>() {

            @Override
            public Observable<List<TreeNode>> call() {
                mKnowledgeTree.refreshData();
                return Observable.just(mKnowledgeTree.getDataForRecylerView());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TreeNode>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<TreeNode> list) {
                        // Goes through setRealData so that a subclass override sees each rebuilt
                        // list.
                        setRealData(list);
                        notifyDataSetChanged();
                    }
                });
    }

    private TreeNode getDataItem(int position) {
        // Out-of-range positions and a null or empty list give null, which getItemViewType maps to
        // type 0.
        if (getItemCount() == 0 || position < 0 || position >= getItemCount()) {
            return null;
        }

        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public int getCurrentPlayIndex() {
        return mCurrentPlayIndex;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        this.mCurrentPlayIndex = currentPlayIndex;
    }

    public void refreshCourseInfo(PlatformCourseInfo courseInfo) {
        platformCourseInfo = courseInfo;
    }
}
