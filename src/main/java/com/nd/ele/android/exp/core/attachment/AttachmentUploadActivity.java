/*
 * Lists the periodic attachment-upload batches in an expandable list, with one group per batch and
 * its upload tasks as children, and lets the user resume or pause a task by tapping it. The list
 * arrives through launch(), is sorted before the adapter is bound, and is re-sorted after each
 * upload-state event. Bus events update the tasks' countdowns and their progress and status.
 * Resumed uploads get their tokens from an IGetToken that blocks on the answer service.
 */
package com.nd.ele.android.exp.core.attachment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.data.model.UploadReportCountDown;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.TokenEntity;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 附件上传列表界面
 */
public class AttachmentUploadActivity extends BaseCoreCompatActivity {
    private static final String SHOW_DEADLINE_TIME = "showDeadlineTime";
    private static final String DATA = "data";

    /**
     * The list is tagged with the same DATA key that launch() uses to store it. It is replaced
     * with a sorted copy in initViews and after each state change.
     */
    @Restore(DATA)
    private List<PeriodicUploadTaskInfo> mList;
    @Restore(SHOW_DEADLINE_TIME)
    private boolean mIsShowDeadlineTime;

    private ExpComSkinHeader mSimpleHeader;
    private ExpandableListView mListView;
    private AttachmentUploadAdapter mAdapter;
    private IGetToken mGetToken;

    /**
     * 启动附件上传列表界面
     *
     * @param context            上下文
     * @param periodicList       上传任务列表
     * @param isShowDeadlineTime 是否显示提交日期
     */
    public static void launch(Context context, ArrayList<PeriodicUploadTaskInfo> periodicList, boolean isShowDeadlineTime) {
        Intent intent = new Intent(context, AttachmentUploadActivity.class);
        Bundle bundle = new Bundle();
        // The list is passed as Serializable, so the caller must hand in an ArrayList of
        // serializable entries.
        bundle.putSerializable(DATA, periodicList);
        bundle.putBoolean(SHOW_DEADLINE_TIME, isShowDeadlineTime);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_attachment_upload;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The token provider turns the token request into a TokenEntity, asks the answer service
        // for a TokenParam, and converts it with ExpCoreUtil. toBlocking().first() holds the
        // calling thread until the first result arrives. It throws if the stream errors or ends
        // empty.
        mGetToken = new IGetToken() {
            @Override
            public TokenInfo getToken(TokenType tokenType, String appId, String userId, String extendParam) throws Exception {
                TokenEntity tokenEntity = new TokenEntity(tokenType.toString(), appId, userId, extendParam);
                return ExpDataLayerHelper.INSTANCE.getAnswerService().getToken(tokenEntity)
                        .flatMap(new Func1<TokenParam, Observable<TokenInfo>>() {
                            @Override
                            public Observable<TokenInfo> call(TokenParam tokenParam) {
                                return Observable.just(ExpCoreUtil.tokenParam2TokenInfo(tokenParam));
                            }
                        }).toBlocking().first();
            }
        };

        // mGetToken is set before the click listeners are installed. That way a resumed task
        // always gets a token provider.
        initViews();
    }

    private void initViews() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_core_title_activity_upload_list);

        mListView = (ExpandableListView) findView(R.id.expand_list);

        // The list is sorted before the adapter is built. sortData also puts a sorted copy of each
        // session's tasks back into that entry's session map.
        mList = sortData(mList);
        mAdapter = new AttachmentUploadAdapter(this, mList, mIsShowDeadlineTime);
        mListView.setAdapter(mAdapter);

        // A single group is opened at once, which saves the user a tap. With two or more groups,
        // all start collapsed.
        if (mAdapter.getGroupCount() == 1) {
            mListView.expandGroup(0);
        }
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The group is toggled by hand. Returning true stops ExpandableListView from
                // toggling it a second time.
                boolean isExpand = parent.isGroupExpanded(groupPosition);
                if (isExpand) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, true);
                }

                // The state is read before the toggle. Passing true here means the group was open
                // and has just been collapsed.
                mAdapter.setIndicatorState(groupPosition, isExpand);

                return true;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Tapping a child switches its upload. A paused or failed task is handed back to
                // the upload manager with the token provider, and an uploading or waiting task is
                // paused by its dentry id. A successful task, or any other status, is left alone.
                UploadTaskInfo taskInfo = (UploadTaskInfo) mAdapter.getChild(groupPosition, childPosition);

                if (null == taskInfo) {
                    return true;
                }
                if (taskInfo.getStatus() == UploadTaskInfo.STATUS_PAUSE
                        || taskInfo.getStatus() == UploadTaskInfo.STATUS_FAIL) {
                    AttachmentUploadManager.getInstance().putTask(taskInfo, mGetToken);
                } else if (taskInfo.getStatus() == UploadTaskInfo.STATUS_UPLOADING
                        || taskInfo.getStatus() == UploadTaskInfo.STATUS_WAIT) {
                    AttachmentUploadManager.getInstance().pause(taskInfo.getDentryId());
                }

                return true;
            }
        });
    }

    /**
     * A countdown tick stores the remaining milliseconds on every batch that has tasks for the
     * tick's session id. Batches with no tasks for that session are skipped.
     */
    @ReceiveEvents(name = "ele.exp.core.EVENT_UPLOAD_COUNT_DOWN")
    private void onCountDownRefresh(UploadReportCountDown countDown) {
        if (countDown == null) {
            return;
        }
        String sessionId = countDown.getSesssionId();
        if (mList == null || mList.isEmpty()) {
            return;
        }
        for (PeriodicUploadTaskInfo periodicUploadTaskInfo : mList) {
            List<UploadTaskInfo> uploadTaskInfoList = periodicUploadTaskInfo.getUploadTaskInfoList(sessionId);
            if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
                continue;
            }
            // 更新倒计时
            periodicUploadTaskInfo.putCountDown(sessionId, countDown.getMillisUntilFinished());

            // The adapter is refreshed once for each matching batch, not once per event.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A state change copies the latest percent and status for a dentry from the task data manager
     * into the matching task in this list. The list is then re-sorted and re-bound. The type
     * argument is not used.
     */
    @ReceiveEvents(name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onUploadStateChanged(String type, String dentryId) {
        if (mList == null || mList.isEmpty() || TextUtils.isEmpty(dentryId)) {
            return;
        }
        // The stored task is the source of truth. The list's copies are updated from it field by
        // field.
        UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(dentryId);

        for (PeriodicUploadTaskInfo periodicUploadTaskInfo : mList) {
            List<String> sessionIdList = periodicUploadTaskInfo.getSessionIdList();
            if (sessionIdList == null || sessionIdList.isEmpty()) {
                continue;
            }
            for (String sessionId : sessionIdList) {
                // Only sessions whose id equals the updated task's session id are searched
                // further.
                if (!sessionId.equals(uploadTaskInfo.getSessionId())) {
                    continue;
                }
                List<UploadTaskInfo> uploadTaskInfoList = periodicUploadTaskInfo.getUploadTaskInfoList(sessionId);
                if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
                    continue;
                }
                for (UploadTaskInfo taskInfo : uploadTaskInfoList) {
                    if (uploadTaskInfo.getDentryId().equals(taskInfo.getDentryId())) {
                        taskInfo.setPercent(uploadTaskInfo.getPercent());
                        taskInfo.setStatus(uploadTaskInfo.getStatus());
                        // Each matching task triggers a full re-sort and a rebind. The new status
                        // may move the task, and its whole batch, between the unfinished and
                        // finished groups.
                        mList = sortData(mList);
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 每个sessionId分组内排序，倒序排列（未完成 > 已完成(创建时间靠后的在前)）
     *
     * @param taskInfos 分组列表数据集合
     *
     * @return 排序好的数据
     */
    private List<UploadTaskInfo> sortUploadTaskInfo(List<UploadTaskInfo> taskInfos) {
        // A null or empty list is returned as it is. Any other input yields a new list, and the
        // caller stores that list in place of the old one.
        if (taskInfos == null || taskInfos.isEmpty()) {
            return taskInfos;
        }
        List<UploadTaskInfo> newUploadTaskInfoList = new ArrayList<>();
        List<UploadTaskInfo> noFinishUploadTaskInfoList = new ArrayList<>();
        List<UploadTaskInfo> finishedUploadTaskInfoList = new ArrayList<>();
        for (UploadTaskInfo taskInfo : taskInfos) {
            if (taskInfo.getStatus() == UploadTaskInfo.STATUS_SUCCESS) {
                finishedUploadTaskInfoList.add(taskInfo);
            } else {
                noFinishUploadTaskInfoList.add(taskInfo);
            }
        }
        // Both groups are sorted with rhs compared to lhs, so the newest createTime comes first.
        // For example, A (success, 5), B (wait, 3) and C (fail, 7) come out as C, B, A, because
        // unfinished tasks go first.
        Collections.sort(finishedUploadTaskInfoList, new Comparator<UploadTaskInfo>() {
            @Override
            public int compare(UploadTaskInfo lhs, UploadTaskInfo rhs) {
                return Long.valueOf(rhs.getCreateTime()).compareTo(lhs.getCreateTime());
            }
        });
        Collections.sort(noFinishUploadTaskInfoList, new Comparator<UploadTaskInfo>() {
            @Override
            public int compare(UploadTaskInfo lhs, UploadTaskInfo rhs) {
                return Long.valueOf(rhs.getCreateTime()).compareTo(lhs.getCreateTime());
            }
        });

        // Any task not in STATUS_SUCCESS, such as waiting, uploading, paused or failed, counts as
        // unfinished and is placed before the successful ones.
        newUploadTaskInfoList.addAll(noFinishUploadTaskInfoList);
        newUploadTaskInfoList.addAll(finishedUploadTaskInfoList);

        return newUploadTaskInfoList;
    }

    /**
     * 列表排序（已完成 > 未完成，各自按开始时间倒序排列）
     *
     * @param periodicUploadTaskInfos 总数据集合
     *
     * @return 排序好的数据
     */
    private List<PeriodicUploadTaskInfo> sortData(List<PeriodicUploadTaskInfo> periodicUploadTaskInfos) {
        // A null or empty list is returned as it is, and nothing in any map is touched.
        if (periodicUploadTaskInfos == null || periodicUploadTaskInfos.isEmpty()) {
            return periodicUploadTaskInfos;
        }

        List<PeriodicUploadTaskInfo> newList = new ArrayList<>();
        List<PeriodicUploadTaskInfo> noFinishUploadTaskInfoList = new ArrayList<>();
        List<PeriodicUploadTaskInfo> finishedUploadTaskInfoList = new ArrayList<>();
        for (PeriodicUploadTaskInfo periodicInfo : periodicUploadTaskInfos) {
            // A batch counts as unfinished if any task in any of its sessions is not
            // STATUS_SUCCESS. A batch with no sessions, or with only empty task lists, counts as
            // finished.
            boolean isUnfinished = false;
            List<String> sessionIdList = periodicInfo.getSessionIdList();
            if (sessionIdList != null && !sessionIdList.isEmpty()) {
                for (String sessionId : sessionIdList) {
                    List<UploadTaskInfo> uploadTaskInfoList = periodicInfo.getUploadTaskInfoList(sessionId);
                    List<UploadTaskInfo> sortedUploadTaskInfoList = sortUploadTaskInfo(uploadTaskInfoList);
                    // The sorted list replaces the stored one, with a remove followed by a put. If
                    // the batch has no session map, it keeps its unsorted lists.
                    Map<String, List<UploadTaskInfo>> map = periodicInfo.getSessionUploadTaskInfoMap();
                    if (null != map) {
                        map.remove(sessionId);
                        periodicInfo.putUploadTaskInfoList(sessionId, sortedUploadTaskInfoList);
                    }
                    // Once an entry is known to be unfinished, its later sessions are re-sorted
                    // but not checked.
                    if (isUnfinished) {
                        // 如果分组内已经判断出未完成的状态，暂无需继续判断其他分组
                        continue;
                    }
                    // 当前提交批次没有提交任务
                    if (sortedUploadTaskInfoList == null || sortedUploadTaskInfoList.isEmpty()) {
                        continue;
                    }
                    // For example, session lists [SUCCESS, SUCCESS] and [UPLOADING] make the batch
                    // unfinished, and [SUCCESS] alone makes it finished.
                    for (UploadTaskInfo uploadTaskInfo : sortedUploadTaskInfoList) {
                        if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                            isUnfinished = true;
                            // 当前提交批次中，只要有一个任务不是成功状态，则认为该次试题提交未完成。
                            break;
                        }
                    }
                }
            }

            if (isUnfinished) {
                noFinishUploadTaskInfoList.add(periodicInfo);

            } else {
                finishedUploadTaskInfoList.add(periodicInfo);
            }
        }
        // Start times are turned into longs by TimeUtils.formatLong and compared rhs against lhs,
        // so the latest start comes first in each group.
        Collections.sort(noFinishUploadTaskInfoList, new Comparator<PeriodicUploadTaskInfo>() {
            @Override
            public int compare(PeriodicUploadTaskInfo lhs, PeriodicUploadTaskInfo rhs) {
                return Long.valueOf(TimeUtils.formatLong(rhs.getStartTime())).compareTo(TimeUtils.formatLong(lhs.getStartTime()));
            }
        });
        Collections.sort(finishedUploadTaskInfoList, new Comparator<PeriodicUploadTaskInfo>() {
            @Override
            public int compare(PeriodicUploadTaskInfo lhs, PeriodicUploadTaskInfo rhs) {
                return Long.valueOf(TimeUtils.formatLong(rhs.getStartTime())).compareTo(TimeUtils.formatLong(lhs.getStartTime()));
            }
        });

        // Finished batches come before unfinished ones here, which is the reverse of the task
        // order inside a session.
        newList.addAll(finishedUploadTaskInfoList);
        newList.addAll(noFinishUploadTaskInfoList);

        return newList;
    }
}
