/*
 * Backs an expandable list of attachment uploads. Each group is one PeriodicUploadTaskInfo, shown
 * with its start and end time. Its children are the upload tasks of all its sessions laid end to
 * end in session-id order. Child rows draw a per-session header with an optional deadline
 * countdown and failed/succeeded counts, then the file's name, size, type icon, progress and
 * status icon. Group views record their arrow ImageView by position so that setIndicatorState can
 * later flip the arrow for an expanded or collapsed group.
 */
package com.nd.ele.android.exp.core.attachment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.utils.FormatUtils;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class AttachmentUploadAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<PeriodicUploadTaskInfo> mAttachmentUploadTaskInfoList;
    /**
     * Maps each group position to the arrow ImageView last bound for it in getGroupView;
     * setIndicatorState reads it, so a position must have been bound before its arrow is set.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<>();
    /**
     * Fixed at construction; when false, session headers hide the countdown text.
     */
    private boolean mIsShowDeadlineTime;

    public AttachmentUploadAdapter(Context context,
                                   List<PeriodicUploadTaskInfo> attachmentUploadTaskInfoList,
                                   boolean isShowDeadlineTime) {
        mContext = context;
        mAttachmentUploadTaskInfoList = attachmentUploadTaskInfoList;
        mIsShowDeadlineTime = isShowDeadlineTime;
    }

    /**
     * Only swaps the list reference; the list view redraws only after notifyDataSetChanged is
     * called.
     */
    public void setData(List<PeriodicUploadTaskInfo> attachmentUploadTaskInfoList) {
        mAttachmentUploadTaskInfoList = attachmentUploadTaskInfoList;
    }

    @Override
    public int getGroupCount() {
        return mAttachmentUploadTaskInfoList == null ? 0 : mAttachmentUploadTaskInfoList.size();
    }

    /**
     * Counts a group's children as the sum of its sessions' list sizes, skipping sessions whose
     * list is null; a null group has none.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        PeriodicUploadTaskInfo periodicUploadTaskInfo = mAttachmentUploadTaskInfoList.get(groupPosition);
        if (periodicUploadTaskInfo == null) {
            return 0;
        }

        int size = 0;
        for (String key : periodicUploadTaskInfo.getSessionIdList()) {
            List list = periodicUploadTaskInfo.getUploadTaskInfoList(key);
            if (list != null) {
                size += list.size();
            }
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mAttachmentUploadTaskInfoList.get(groupPosition);
    }

    /**
     * Walks the sessions in getSessionIdList order, keeping in size the number of children already
     * passed. With sessions A of 2 tasks and B of 3, childPosition 3 skips A (3 >= 2 + 0, size
     * becomes 2) and returns B's element 3 - 2 = 1.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        PeriodicUploadTaskInfo periodicUploadTaskInfo = mAttachmentUploadTaskInfoList.get(groupPosition);
        if (periodicUploadTaskInfo == null) {
            return 0;
        }

        int size = 0;
        for (String key : periodicUploadTaskInfo.getSessionIdList()) {
            List list = periodicUploadTaskInfo.getUploadTaskInfoList(key);
            if (list == null) {
                continue;
            }
            // The position lies beyond this session's tasks, so its length is added to the running
            // offset and the next session is tried.
            if (childPosition >= list.size() + size) {
                size += list.size();
                continue;
            }
            return list.get(childPosition - size);
        }
        // Reached only when childPosition is at or past the total of all session lists.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    /**
     * Type 0 when there is exactly one group and 1 otherwise, matching the two layouts inflated in
     * getGroupView.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return getGroupCount() == 1 ? 0 : 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // The layout is chosen only when a view is inflated. getGroupType gives a recycled
            // group view only to a group of the same layout.
            if (getGroupCount() == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_item_group_empty, parent, false);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_item_group, parent, false);
            }
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        PeriodicUploadTaskInfo groupInfo = (PeriodicUploadTaskInfo) getGroup(groupPosition);
        holder.tvName.setText(mContext.getString(R.string.ele_exp_core_date_to_date,
                TimeUtils.dateToYMDhhmmString(groupInfo.getStartTime()), TimeUtils.dateToYMDhhmmString(groupInfo.getEndTime())));
        // Records this position's arrow before setIndicatorState reads it on the next line.
        mIndicators.put(groupPosition, holder.ivIndicator);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_item_upload_task, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The previous child is fetched so that a header is drawn only on the first task of each
        // session's run.
        UploadTaskInfo uploadTaskInfo = (UploadTaskInfo) getChild(groupPosition, childPosition);
        UploadTaskInfo preUploadTaskInfo = null;

        if (childPosition != 0) {
            preUploadTaskInfo = (UploadTaskInfo) getChild(groupPosition, childPosition - 1);
        }

        // A header is drawn for the first child of the group or whenever the session id differs
        // from the previous child's.
        boolean needToShowHead = preUploadTaskInfo == null || !preUploadTaskInfo.getSessionId().equals(uploadTaskInfo.getSessionId());

        if (needToShowHead) {
            holder.llHead.setVisibility(View.VISIBLE);

            if (mIsShowDeadlineTime) {
                PeriodicUploadTaskInfo periodicUploadTaskInfo = ((PeriodicUploadTaskInfo) getGroup(groupPosition));
                // Negative countdowns are clamped to zero, then cut to whole minutes by integer
                // division: 150000 ms gives 2.
                long countDown = Math.max(periodicUploadTaskInfo.getCountDown(uploadTaskInfo.getSessionId()), 0);
                long min = countDown / (1000 * 60);

                String hhMinute = mContext.getString(R.string.ele_exp_core_upload_deadline, min);

                SpannableString ss = new SpannableString(hhMinute);
                String deadline = AppContextUtil.getString(R.string.ele_exp_core_upload_deadline);
                // The number is coloured by finding its placeholder in the unformatted template
                // and spanning as many characters as the minute count has digits, e.g. 2 for min =
                // 12.
                int startIndex = deadline.indexOf("%1$d");

                ForegroundColorSpan span = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color16));  // 需要设置的颜色
                ss.setSpan(span, startIndex, String.valueOf(min).length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tvTime.setText(ss);
                holder.tvTime.setVisibility(View.VISIBLE);
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }

            // Counts over this session's whole task list, not just the visible row.
            List<UploadTaskInfo> uploadTaskInfoList = ((PeriodicUploadTaskInfo) getGroup(groupPosition)).getUploadTaskInfoList(uploadTaskInfo.getSessionId());
            int successCount = 0;
            int failCount = 0;
            if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
                for (UploadTaskInfo taskInfo : uploadTaskInfoList) {
                    // Any status other than success counts as failed, including uploading and
                    // paused tasks.
                    if (taskInfo.getStatus() == UploadTaskInfo.STATUS_SUCCESS) {
                        ++successCount;
                    } else {
                        ++failCount;
                    }
                }
            }

            String format = mContext.getString(R.string.ele_exp_core_upload_status_count, String.valueOf(failCount), String.valueOf(successCount));

            SpannableString ss = new SpannableString(format);

            String str = AppContextUtil.getString(R.string.ele_exp_core_upload_status_count);
            int startIndex = str.indexOf("%1$s");
            // Formatting the template with the real fail count but a literal second placeholder
            // shows where the success count starts once the fail count has taken its true length.
            int endIndex = AppContextUtil.getString(R.string.ele_exp_core_upload_status_count, String.valueOf(failCount), "%2$s").indexOf("%2$s");

            ForegroundColorSpan span = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color14));  // 需要设置的颜色
            ss.setSpan(span, startIndex, String.valueOf(failCount).length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color14));  // 需要设置的颜色
            ss.setSpan(span, endIndex, String.valueOf(successCount).length() + endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvCount.setText(ss);
        } else {
            holder.llHead.setVisibility(View.GONE);
        }

        String localPath = uploadTaskInfo.getLocalPath();
        // A missing local file leaves the size blank.
        File file = new File(localPath);
        if (file.exists()) {
            holder.tvSize.setText(formetFileSize(file.length()));
        } else {
            holder.tvSize.setText("");
        }
        holder.ivType.setImageResource(FormatUtils.getFileIcon(localPath));
        // The display name is the text after the last slash; a path with no slash gives index -1
        // and keeps the whole path.
        int index = localPath.lastIndexOf("/");
        String substring = localPath.substring(index + 1);
        holder.tvName.setText(substring);
        holder.tvProgress.setText(uploadTaskInfo.getPercent() + "%");

        // The ring shows the task's percent out of a fixed maximum of 100.
        holder.rpbResult.setProgress(uploadTaskInfo.getPercent(), 100);

        setStateView(holder.ivStatus, uploadTaskInfo.getStatus());


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        private TextView tvName;
        private ImageView ivIndicator;

        public GroupViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator);
        }
    }

    static class ChildViewHolder {
        private ImageView ivType;
        private LinearLayout llHead;
        private TextView tvTime;
        private TextView tvName;
        private TextView tvSize;
        private TextView tvProgress;
        private ImageView ivStatus;
        private TextView tvCount;
        private RingProgressBar rpbResult;

        public ChildViewHolder(View view) {
            ivType = (ImageView) view.findViewById(R.id.iv_type);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvSize = (TextView) view.findViewById(R.id.tv_size);
            llHead = (LinearLayout) view.findViewById(R.id.ll_head);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            rpbResult = (RingProgressBar) view.findViewById(R.id.rpb_result);
            tvProgress = (TextView) view.findViewById(R.id.tv_progress);
            ivStatus = (ImageView) view.findViewById(R.id.iv_status);
        }
    }

    /**
     * Picks the largest unit the size reaches, always with two decimals: 1536 gives 1.50KB and 512
     * gives 512.00B; zero returns 0B.
     */
    private String formetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        if (fileS == 0) {
            return wrongSize;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * A success or fail status shows its own icon, a paused task shows the start icon, and any
     * other status shows the pause icon.
     */
    private void setStateView(ImageView imageView, int status) {
        imageView.setVisibility(View.GONE);

        if (status == UploadTaskInfo.STATUS_SUCCESS) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ele_exp_core_ic_upload_status_success);
        } else if (status == UploadTaskInfo.STATUS_FAIL) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ele_exp_core_ic_upload_status_fail);
        } else if (status == UploadTaskInfo.STATUS_PAUSE) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ele_exp_core_ic_upload_status_start);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ele_exp_core_ic_upload_status_pause);
        }
    }

    /**
     * Expanded groups show the down arrow and collapsed ones the up arrow, using the view stored
     * for that position in mIndicators.
     */
    public void setIndicatorState(int position, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(position).setImageResource(R.drawable.ele_exp_core_ic_down_arrow);
        } else {
            mIndicators.get(position).setImageResource(R.drawable.ele_exp_core_ic_up_arrow);
        }
    }
}
