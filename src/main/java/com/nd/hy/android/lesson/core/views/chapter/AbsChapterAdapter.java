/*
 * RecyclerView adapter base that shows the visible nodes of a PlatformChapterTree as a flat list,
 * copying them into mData whenever the tree is set or refreshed. defaultDealClickEvent turns each
 * TreeNodeClickResult into a resource-open event or a fetch-resources request, both posted as
 * sticky EventBus events. It redraws the list when a result marks the view changed. Redraws
 * rebuild the tree on an io thread and swap the data on the main thread, and subclasses provide
 * view holders and binding.
 */
package com.nd.hy.android.lesson.core.views.chapter;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.model.tree.TreeNodeClickResult;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <PRE>
 * 树形列表适配器
 * 使用说明：继承本类，作为章节树列表的适配器
 * </PRE>
 */
public abstract class AbsChapterAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements IClickResource {
    private PlatformChapterTree mChapterTree;
    private List<TreeNode> mData;
    protected String mCourseId;

    public PlatformResourceVo getCurrentPlayRes() {
        return mCurrentPlayRes;
    }

    public void setCurrentPlayRes(PlatformResourceVo currentPlayRes) {
        mCurrentPlayRes = currentPlayRes;
    }

    private PlatformResourceVo mCurrentPlayRes;



    @Override
    public void clickResource(PlatformResourceVo platformResourceVo, int position) {
        // A null resource is ignored without touching the stored index or resource.
        if (platformResourceVo == null) {
            return;
        }
        setCurrentPlayIndex(position);
        setCurrentPlayRes(platformResourceVo); //保存
        platformResourceVo.setFromKnowledge(false);
        EventBus.postEventSticky("com.nd.hy.android.platform.course.OnOpenResource",
                ResTransformUtil.mapToResource(platformResourceVo));
    }

    public AbsChapterAdapter(final String courseId, final PlatformChapterTree chapterTree) {
        mCourseId = courseId;
        mChapterTree = chapterTree;
        setRealData(chapterTree != null ? chapterTree.getVisibleDataForRecylerView() : null);
    }

    public void setCourseId(String courseId) {
        mCourseId = courseId;
    }

    public String getCourseId() {
        return mCourseId;
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode treeNode = getDataItem(position);
        // View types are 0 for an empty position or a node without data, 3 for a resource node at
        // any depth, 2 for other nodes at depth 2 or more, and 1 for the rest. For example, a
        // depth-1 non-resource node gives 1 and a depth-3 one gives 2.
        if (treeNode == null || treeNode.data == null) {
            return 0;
        }
        if (treeNode.data instanceof PlatformResourceVo) { //资源
            return 3;
        }
        if (treeNode.depth >= 2) {
            return 2;
        }
        return 1;
    }

    public void setChapterTree(final PlatformChapterTree chapterTree) {
        mChapterTree = chapterTree;
        if (chapterTree != null) {
            setRealData(chapterTree.getVisibleDataForRecylerView());
        } else {
            setRealData(null);
        }

        // While the first lesson's resources are not loaded, a fetch is requested for it with the
        // current course id, so refresh asks again until the tree reports them done.
        if (mChapterTree != null && !mChapterTree.isFirstLessonResourcesDone()) {
            fetchResource(mCourseId, mChapterTree.getFirstLessonId());
        }
    }

    public void refresh() {
        setChapterTree(getChapterTree());
    }

    public void setRealData(List<TreeNode> data) {
        // This always builds a new list: the caller's list is copied, and null gives an empty
        // list.
        mData = new ArrayList<>();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public final List<TreeNode> getRealData() {
        return mData;
    }


    public final PlatformChapterTree getChapterTree() {
        return mChapterTree;
    }


    public final TreeNode getDataItem(int position) {
        // Out-of-range positions, including RecyclerView's -1 no-position value, return null
        // instead of throwing.
        if (getItemCount() == 0 || position < 0 || position >= getItemCount()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public final int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public final void updateByRx() {
        // The tree is captured before the background work, so a later setChapterTree cannot change
        // which tree this run refreshes.
        final PlatformChapterTree tempChapterTree = mChapterTree;
        if (tempChapterTree == null){
            return;
        }
        Observable.create(new Observable.OnSubscribe<List<TreeNode>>() {
            @Override
            public void call(Subscriber<? super List<TreeNode>> subscriber) {
                if (tempChapterTree != null) {
                    // refreshData runs on an io thread, while the resulting list is applied and
                    // notifyDataSetChanged called on the main thread, as RecyclerView requires. An
                    // exception here reaches onError, which leaves the displayed list as it was.
                    tempChapterTree.refreshData();
                    subscriber.onNext(tempChapterTree.getVisibleDataForRecylerView());
                } else {
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TreeNode>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<TreeNode> treeNodes) {
                        setRealData(treeNodes);
                        AbsChapterAdapter.this.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void fetchResource(String courseId, String lessonId) {
        MapScriptable ms = new MapScriptable();
        ms.put("course_id", courseId);
        ms.put("lesson_id", lessonId);
        EventBus.postEventSticky("com.nd.hy.android.platform.course.FetchResourcesByLesson", ms);
    }


    public TreeNodeClickResult[] defaultDealClickEvent(TreeNode treeNode, int position) {
        if (treeNode == null) {
            return null;
        }
        TreeNodeClickResult[] treeNodeClickResults = treeNode.clickEvent();
        boolean needRefresh = false;
        // Each non-null result is handled in order: type 2 with a PlatformResourceVo opens it,
        // type 1 with a String lesson id requests that lesson's resources, and others are skipped.
        // For example, one result of type 1 with param L1 and viewChaged true posts a fetch for
        // (mCourseId, L1) and then one refresh.
        for (int i = 0; treeNodeClickResults != null && i < treeNodeClickResults.length; i++) {
            TreeNodeClickResult singleResult = treeNodeClickResults[i];
            if (singleResult == null) {
                continue;
            }
            if (singleResult.viewChaged) {
                needRefresh = true;
            }
            if (2 == singleResult.eventType) { //播放资源
                if (singleResult.param != null && singleResult.param instanceof PlatformResourceVo) {
                    clickResource(((PlatformResourceVo) singleResult.param), position);
                }
            } else if (1 == singleResult.eventType) { //获取课时资源
                if (singleResult.param != null && singleResult.param instanceof String) {
                    fetchResource(getCourseId(), (String) singleResult.param);
                }
            }
        }
        // A single refresh after the loop covers any number of results that changed the view.
        if (needRefresh) {
            updateByRx();
        }
        return treeNodeClickResults;
    }

    private int mCurrentPlayIndex;
    public int getCurrentPlayIndex() {
        return mCurrentPlayIndex;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        mCurrentPlayIndex = currentPlayIndex;
    }

}
