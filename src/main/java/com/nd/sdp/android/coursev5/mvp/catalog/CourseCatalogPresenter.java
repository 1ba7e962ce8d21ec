/*
 * Runs a course catalog screen as a tree flattened into one row list, mData, which is also the
 * list handed to the view. request loads the catalog and study info through an Rx call and keeps
 * the nodes and the study map. showCatalog prepares the top-level rows, and clicks expand or
 * collapse a row by inserting or removing its descendants directly after it. Each change is
 * reported to the view by position, with payloads from CatalogDiffUtil. updateItemProgress stores
 * new progress and can unlock later activities; setView must run before start, because every
 * callback uses mView.
 */
package com.nd.sdp.android.coursev5.mvp.catalog;

import android.text.TextUtils;

import com.nd.adhoc.push.PushQoS;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.AllStudyInfosVo;
import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.data.model.StudyItemInfo;
import com.nd.sdp.android.coursev5.data.utils.ActivityPlayUtil;
import com.nd.sdp.android.coursev5.presenter.catalog.ICourseCatalogPresenter;
import com.nd.sdp.android.coursev5.presenter.catalog.ICourseCatalogView;
import com.nd.sdp.android.coursev5.sdk.api.ActivityFrameService;
import com.nd.sdp.android.coursev5.sdk.util.EncodeUtil;
import com.nd.sdp.android.coursev5.utils.CatalogDiffUtil;
import com.nd.sdp.android.coursev5.utils.CourseAnalyticsUtil;
import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CourseCatalogPresenter implements ICourseCatalogPresenter {

    /**
     * Matches the -1 that List.indexOf returns when a node is not a visible row.
     */
    private static final int INVALID_POSITION = -1;

    /**
     * Holds the pending request subscriptions; destroy clears them so that no callback reaches the
     * view after teardown.
     */
    private final CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * Visible rows in display order: the children of an expanded row follow it directly, each with
     * a depth one greater than its parent.
     */
    private final List<CatalogNodeV2> mData = new ArrayList<>();

    private ICourseCatalogView mView;
    private String mCourseId;
    private String mActSetId;
    private boolean mCanStudy;
    /**
     * Currently selected activity. onClickItem compares it by node_id, while resumeLastActivity
     * and the deselect step find its row with indexOf.
     */
    private CatalogNodeV2 mLastPlayNode;
    /**
     * Set when a request succeeds; while it is null, setStudyInfo builds lock state from each
     * node's own unlock dependencies.
     */
    private AllStudyInfosVo mAllStudyInfo;

    @Override
    public void setView(IBaseView iBaseView) {
        // Any other view type is rejected at once, so the later casts never fail.
        if (!(iBaseView instanceof ICourseCatalogView)){
            throw new RuntimeException("ICourseCatalogView is invalid");
        }
        this.mView = (ICourseCatalogView) iBaseView;
    }

    @Override
    public void start(String courseId, String actSetId, boolean canStudy) {
        this.mCourseId = courseId;
        this.mActSetId = actSetId;
        this.mCanStudy = canStudy;

        // Subscribes to the current user's push topic on every start, before the first load.
        registerPushTopic();
        request();
    }

    @Override
    public void request() {
        addSubscription(ActivityFrameService
                .getCatalogAndStudyInfo(mActSetId)
                .compose(SchedulersCompat.<CourseCatalogV2>applyIoSchedulers())
                .subscribe(new Action1<CourseCatalogV2>() {
                    @Override
                    public void call(CourseCatalogV2 catalog) {
                        mView.setRefreshing(false);

                        // Stored before the catalog goes to the view, so that any showCatalog call
                        // made from there finds the fresh study map.
                        mAllStudyInfo = catalog.studyInfo;

                        List<CatalogNodeV2> nodes = catalog.nodes;
                        // A null or empty node list keeps the previous rows in mData.
                        if (nodes != null && !nodes.isEmpty()) {
                            mData.clear();
                            mData.addAll(nodes);
                        }

                        mView.showCatalog(catalog);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setRefreshing(false);
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void showCatalog(CourseCatalogV2 nodes) {
        // Only top-level nodes are prepared here: each starts collapsed (or -1 if it has no
        // children) and gets its attempt flag and study info. Children are prepared later, when
        // their parent is opened.
        List<CatalogNodeV2> nodeData = nodes.nodes;
        if (nodeData == null || nodeData.isEmpty()) {
            mView.showEmpty();
            return;
        }

        for (CatalogNodeV2 node : nodeData) {
            setItemArrow(node, false);
            setItemAttempt(node);
            setStudyInfo(node);
        }

        mData.clear();
        mData.addAll(nodeData);
        mView.submitList(mData);

        mView.showContent();
    }

    @Override
    public void resumeLastActivity(CatalogNodeV2 lastNode) {
        // Stored even when null, which clears the remembered selection.
        mLastPlayNode = lastNode;
        if (mLastPlayNode == null) {
            return;
        }

        //设置展开
        openFullPathNode(mData, mLastPlayNode);
        // openFullPathNode expands ancestors starting from the root, so each ancestor is already
        // in mData before its own children are inserted; the list is then resubmitted.
        mView.submitList(mData);

        //滚动到播放位置
        int position = mData.indexOf(mLastPlayNode);
        // Scrolls only when the node ended up as a visible row.
        if (INVALID_POSITION != position) {
            mView.scrollToPosition(position);
        }
    }

    @Override
    public void onClickItem(int position) {
        CatalogNodeV2 nodeInfo = mData.get(position);
        if (nodeInfo.isActivity()) {
            // A click on the activity that is already selected skips the reselection but still
            // plays it.
            if (mLastPlayNode == null || !mLastPlayNode.node_id.equalsIgnoreCase(nodeInfo.node_id)) {
                //取消之前的播放标记
                if (mLastPlayNode != null) {
                    // isSelect is cleared and the row repainted only while the old selection is
                    // still a visible row.
                    int lastPlayPosition = mData.indexOf(mLastPlayNode);
                    if (-1 != lastPlayPosition) {
                        mLastPlayNode.isSelect = false;
                        mView.notifyItemChanged(mData, lastPlayPosition,
                                CatalogDiffUtil.getSelectPayload(false));
                    }
                }
                //设置标记并刷新UI显示
                mLastPlayNode = nodeInfo;
                mLastPlayNode.isSelect = true;
                mView.notifyItemChanged(mData, position,
                        CatalogDiffUtil.getSelectPayload(true));
            }
            playActivity(nodeInfo);

            CourseAnalyticsUtil.courseDetailToStudyPage(mCourseId, nodeInfo.getActivityId());

        } else {
            int added;
            // arrowStatus is 1 for an open row, 0 for a closed one and -1 for a row without
            // children, so a leaf click only logs analytics. Example: collapsing row 2 whose
            // visible subtree has 4 rows removes rows 3 to 6, and the view gets a change at 2 and
            // a removal of 4 rows at 3.
            if (nodeInfo.arrowStatus == 1) {
                added = closeNode(mData, nodeInfo, position);
                mView.notifyItemChanged(mData, position,
                        CatalogDiffUtil.getOpenPayload(0));
                // The list is changed before the view is notified, so the view's ranges match
                // mData.
                mView.notifyItemRangeRemoved(mData, position + 1, added);
            } else if (nodeInfo.arrowStatus == 0) {
                added = openNode(mData, nodeInfo, position);
                mView.notifyItemChanged(mData, position,
                        CatalogDiffUtil.getOpenPayload(1));
                mView.notifyItemRangeInserted(mData, position + 1, added);
            }

            CourseAnalyticsUtil.courseDetailClickCatalog(mCourseId, nodeInfo.node_name);
        }
    }

    @Override
    public void playLastActivity() {
        playActivity(mLastPlayNode);
    }

    @Override
    public void updateItemProgress(StudyItemInfo studyItemInfo) {

        CatalogNodeV2 nodeFinish = null;
        for (int i = 0; i < mData.size(); i++) {
            CatalogNodeV2 node = mData.get(i);
            // Only the first visible row with a matching activity id, compared case-insensitively,
            // is updated.
            if (studyItemInfo.activity_id.equalsIgnoreCase(node.getActivityId())) {
                nodeFinish = mData.get(i);
                node.studyItemInfo = studyItemInfo;

                mView.notifyItemChanged(mData, i,
                        CatalogDiffUtil.getStatusPayload(studyItemInfo.getStatus()));

                break;
            }
        }

        //判断是否有需要解锁的后续资源
        if (null != nodeFinish && mAllStudyInfo != null && mAllStudyInfo.activity_study_info_map != null) {

            HashMap<String, StudyItemInfo> infoMap = mAllStudyInfo.activity_study_info_map;
            // The map is updated first, so the dependency checks below see this activity's new
            // completion.
            infoMap.put(studyItemInfo.activity_id, studyItemInfo);

            List<String> needToRefresh = new ArrayList<>();

            if (nodeFinish.isComplete()) {

                List<String> unlockTrigger = nodeFinish.getUnlockTrigger();
                if (unlockTrigger == null || unlockTrigger.isEmpty()) {
                    return;
                }

                // Collects the triggered activities whose stored info is still locked; if none are
                // locked, nothing more is done.
                for (String id : unlockTrigger) {
                    if (infoMap.get(id).locked) {
                        needToRefresh.add(id);
                    }
                }

                if (needToRefresh.isEmpty()) {
                    return;
                }

                // The top-level pass notifies the view, because its indexes are indexes into
                // mData.
                refreshLockState(mData, needToRefresh, infoMap, true);
            }
        }

    }

    @Override
    public CatalogNodeV2 searchLastPlay(CourseCatalogV2 data) {
        // Picks the target in this order: the current selection, then the server's last studied
        // activity, else null. A null target matches the first activity found.
        String activity_id = null;
        if (mLastPlayNode != null) {
            activity_id = mLastPlayNode.getActivityId();
        } else if (data.studyInfo != null) {
            activity_id = data.studyInfo.last_study_activity;
        } //else 第一次学习

        // The search also resets parentNode on every node it visits; openFullPathNode depends on
        // these links.
        mLastPlayNode = searchLastPlay(activity_id, mData, null);
        return mLastPlayNode;
    }

    @Override
    public void destroy() {
        // clear unsubscribes the pending requests without closing the composite, so later
        // additions still work.
        mSubscription.clear();
    }

    @Override
    public int getVersion() {
        return 0;
    }

    /**
     * For each node in the trigger list whose unlock dependencies are all complete in infoMap,
     * sets locked to false. Example: B depends on A and C, and only A is complete, so B stays
     * locked. The StudyItemInfo changed is the node's own, else the map entry, else a new object
     * that is not attached to the node.
     */
    private void refreshLockState(List<CatalogNodeV2> data, List<String> needToRefresh,
            HashMap<String, StudyItemInfo> infoMap, boolean needToNotify) {

        for (int i = 0; i < data.size(); i++) {
            CatalogNodeV2 node = data.get(i);

            if (needToRefresh.contains(node.getActivityId())) {
                List<String> unlockDepend = node.getUnlockDepend();
                if (unlockDepend == null || unlockDepend.isEmpty()) {
                    continue;
                }
                boolean isDependFinished = true;
                for (String activityId : unlockDepend) {
                    if (!infoMap.get(activityId).isComplete()) {
                        isDependFinished = false;
                        break;
                    }
                }

                if (isDependFinished) {
                    StudyItemInfo studyItemInfo = node.studyItemInfo != null
                            ? node.studyItemInfo
                            : infoMap.get(node.getActivityId());
                    if (studyItemInfo == null) {
                        studyItemInfo = new StudyItemInfo();
                    }
                    studyItemInfo.locked = false;
                    if (needToNotify) {
                        mView.notifyItemChanged(mData, i,
                                CatalogDiffUtil.getStatusPayload(studyItemInfo.getStatus()));
                    }
                }

            }
            // Children of collapsed nodes are not rows, so they are updated without notifications;
            // their list indexes do not match mData.
            if (node.isClose() && node.child_nodes != null && !node.child_nodes.isEmpty()) {
                refreshLockState(node.child_nodes, needToRefresh, infoMap, false);
            }
        }
    }

    /**
     * 订阅push
     */
    private void registerPushTopic() {
        // The topic is keyed by the current user id and uses QoS0.
        Map<String, PushQoS> providerTopics = new HashMap<>();
        providerTopics
                .put("activity_frame/user:" + UCManagerUtil.getUserId(), PushQoS.QoS0);
        SdpPushCompatSDK.subscribe(providerTopics);
    }

    private void addSubscription(Subscription subscription) {
        mSubscription.add(subscription);
    }

    private void setItemArrow(CatalogNodeV2 node, boolean isOpen) {
        // A node with no children gets -1 whatever isOpen says.
        if (node.child_nodes == null || node.child_nodes.isEmpty()) {
            node.arrowStatus = -1;
        } else {
            node.arrowStatus = isOpen ? 1 : 0;
        }
    }

    private void setItemAttempt(CatalogNodeV2 node) {
        node.setAttempt(mCanStudy);
    }

    /**
     * Depth-first search in list order. It marks and returns the first activity whose id matches,
     * or the first activity at all when activityId is empty. Example: an empty id selects the
     * first activity under the first unit.
     */
    private CatalogNodeV2 searchLastPlay(String activityId, List<CatalogNodeV2> nodes,
            CatalogNodeV2 parent) {
        if (nodes == null) {
            return null;
        }
        for (CatalogNodeV2 node : nodes) {
            node.parentNode = parent;
            if (node.isActivity()) {
                if (TextUtils.isEmpty(activityId)
                        || activityId.equalsIgnoreCase(node.getActivityId())) {
                    node.isSelect = true;
                    return node;
                }
            } else {
                CatalogNodeV2 nodeInfo = searchLastPlay(activityId, node.child_nodes, node);
                if (nodeInfo != null) {
                    return nodeInfo;
                }
            }
        }
        return null;
    }

    /**
     * 根据当前节点向上获取并展开所有节点
     *
     * @param node 当前展开的真实位置
     */
    private void openFullPathNode(List<CatalogNodeV2> nodes, CatalogNodeV2 node) {
        if (node == null) {
            return;
        }
        // Pushes the node and then each ancestor, so popping yields the root first and the node
        // itself last.
        Stack<CatalogNodeV2> stack = new Stack<>();
        stack.push(node);
        while (node.parentNode != null) {
            stack.push(node.parentNode);
            node = node.parentNode;
        }
        while (!stack.isEmpty()) {
            CatalogNodeV2 openNode = stack.pop();
            // Each node is opened at its current index in nodes, which is valid because its parent
            // was opened just before.
            openNode(nodes, openNode, nodes.indexOf(openNode));
        }
    }

    private void setStudyInfo(CatalogNodeV2 node) {
        // With a loaded map, a node's info is replaced only when the map has its activity id;
        // otherwise the existing info stays.
        if (mAllStudyInfo != null) {
            HashMap<String, StudyItemInfo> infoMap = mAllStudyInfo.activity_study_info_map;
            if (infoMap != null && infoMap.containsKey(node.getActivityId())) {
                node.studyItemInfo = infoMap.get(node.getActivityId());
            }
        } else {
            StudyItemInfo studyItemInfo = new StudyItemInfo();
            studyItemInfo.activity_id = node.getActivityId();
            List<String> unlockDepend = node.getUnlockDepend();
            // Without a server map, a node counts as locked exactly when it has unlock
            // dependencies.
            studyItemInfo.locked = unlockDepend != null && !unlockDepend.isEmpty();
            node.studyItemInfo = studyItemInfo;
        }
    }

    /**
     * 展开单位节点,使用无痕的方式向下添加子节点
     *
     * @param nodes 返回的目录集合
     * @param node 当前展开的真实位置
     * @param position node所在的位置
     * @return 展开的节点数
     */
    private int openNode(List<CatalogNodeV2> nodes, CatalogNodeV2 node, int position) {
        // Example: a depth-0 node at position 3 with 2 children gets them inserted at 4 and 5 with
        // depth 1, and 2 is returned. Grandchildren stay hidden because each child starts closed.
        setItemArrow(node, true);
        int temp = node.depth;
        if (node.child_nodes != null) {
            for (CatalogNodeV2 node_child : node.child_nodes) {
                setItemAttempt(node_child);
                setItemArrow(node_child, false);
                node_child.depth = temp + 1;
                node_child.parentNode = node;
                setStudyInfo(node_child);
            }
            // Inserting directly after the parent keeps each expanded subtree contiguous;
            // closeNode depends on this.
            nodes.addAll(position + 1, node.child_nodes);
        }
        return null != node.child_nodes ? node.child_nodes.size() : 0;
    }

    /**
     * 隐藏节点,因为是树形结构，需要循环遍历所有符合条件的节点
     *
     * @param node 当前的真实节点位置
     * @param openPositon 节点展开的位置
     * @return 关闭的节点数
     */
    private int closeNode(List<CatalogNodeV2> nodes, CatalogNodeV2 node, int openPositon) {
        // Removes the unbroken run of deeper rows after the node, which is its whole visible
        // subtree. Example: in rows U(0), A(1), B(2), C(1), V(0), closing U at 0 collects A, B and
        // C, stops at V, and returns 3.
        setItemArrow(node, false);
        List<CatalogNodeV2> tempArray = new ArrayList<>();
        for (int i = openPositon + 1; i < nodes.size(); i++) {
            CatalogNodeV2 node_loop = nodes.get(i);
            if (node_loop.depth > node.depth) {
                // Nested rows are reset to closed, so they reappear collapsed when their ancestor
                // is opened again.
                setItemArrow(node_loop, false);
                tempArray.add(node_loop);
            } else {
                break;
            }
        }
        nodes.removeAll(tempArray);
        return tempArray.size();
    }

    @Override
    public void playActivity(CatalogNodeV2 nodeV2) {

        if (nodeV2 == null) {
            return;
        }

        // A node that is not in attempt mode and whose getStatus() is 3 is refused with a toast
        // and not played.
        if (!nodeV2.isAttempt() && 3 == nodeV2.getStatus()) {
            ToastUtil.showShort(R.string.e_course_v5_rs_lock);
            return;
        }

        ResPlayParam resPlayParam = new ResPlayParam();
        resPlayParam.courseId = mCourseId;
        resPlayParam.activityId = nodeV2.getActivityId();
        resPlayParam.activityType = nodeV2.getActivityType();
        resPlayParam.activitySetId = mActSetId;
        resPlayParam.nodeId = nodeV2.node_id;
        resPlayParam.delayAccess = nodeV2.isClassHourActivityType();
        // The node name is passed through EncodeUtil.encode before it goes to the player.
        resPlayParam.title = EncodeUtil.encode(nodeV2.node_name);
        // In attempt mode, experience is set to 1 and experienceTime is set from the node's
        // getMaxAttempt.
        if (nodeV2.isAttempt()) {
            resPlayParam.experience = 1;
            resPlayParam.experienceTime = nodeV2.getMaxAttempt();
        }

        // Needs a view that is still attached, since the context comes from mView.
        ActivityPlayUtil.playActivity(mView.getCurContext(), resPlayParam);
    }
}
