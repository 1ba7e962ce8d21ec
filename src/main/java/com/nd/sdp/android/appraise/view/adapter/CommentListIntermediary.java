/*
 * Supplies comment rows to a header/footer RecyclerView adapter, one TextView per comment, built
 * as a coloured name prefix followed by the comment text. The owner fills the shared list with
 * addAppraisalList, appendAppraisalList or clearData, and populateViewHolder reads it by position.
 * If the item has no commenter name, or has a replied-to user id without that user's name, names
 * are requested through UcUserUtil and the text is built in its callback. Otherwise the text is
 * built at once. Taps on the text go to the listener given at construction, which can read the
 * comment from the view's tag.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.constract.IDisplayUserName;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.utils.UcUserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论列表
 */
public class CommentListIntermediary implements RecyclerViewHeaderFooterAdapter
        .IRecyclerViewIntermediary<CommentListIntermediary.CommentListViewHolder> {

    private static final String TAG = "CommentListIntermediary";
    private final Context mContext;
    private final View.OnClickListener mListener;

    /**
     * List order is display order. Index 0 is the first row and the only one that shows the icon.
     */
    private List<CommentList.Item> mData = new ArrayList<>();

    public CommentListIntermediary(Context context, View.OnClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    private List<CommentList.Item> getData() {
        return mData;
    }

    /**
     * 增加评论数据
     *
     * @param newComment 新增评论
     */
    public void appendAppraisalList(CommentList.Item newComment) {
        if (newComment != null) {
            // Puts the new comment in front: with [x, y] stored, adding n gives [n, x, y]. A null
            // argument leaves the list unchanged.
            List<CommentList.Item> list = new ArrayList<CommentList.Item>();
            list.add(newComment);
            list.addAll(mData);
            mData.clear();
            mData.addAll(list);
        }
    }

    /**
     * 评论数据
     *
     * @param commentLists 评论列表
     */
    public void addAppraisalList(List<CommentList.Item> commentLists) {
        // Appends after the existing items, so pages appear in the order they are added.
        mData.addAll(commentLists);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        mData.clear();
    }

    @Override
    public CommentListViewHolder getViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apc_list_item_comment, parent, false);
        return new CommentListViewHolder(view);
    }

    @Override
    public void populateViewHolder(final CommentListViewHolder viewHolder, int position) {
        // Only the first row shows the icon. INVISIBLE, rather than GONE, keeps the icon's space
        // on the other rows.
        if (position == 0) {
            viewHolder.mIvIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvIcon.setVisibility(View.INVISIBLE);
        }
        final CommentList.Item item = getItem(position);
        // Resetting the text and tag first stops a recycled holder from showing the previous
        // comment when this item is null or has empty content.
        viewHolder.mTvComment.setText("");
        viewHolder.mTvComment.setTag(item);
        if (null == item) {
            return;
        }
        final String content = item.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //如果评论能从服务器获得用户姓名，则不在请求用户中心
        if (TextUtils.isEmpty(item.getUserName())
                || (!TextUtils.isEmpty(item.getCommentedUserId()) && TextUtils.isEmpty(item.getCommentedUserName()))) {
            // Both ids are passed. The callback receives a map from user id to name, and
            // concatCommentInfo uses it only for names the item itself lacks.
            UcUserUtil.getUserNameSync(item.getUserId(), item.getCommentedUserId(), new IDisplayUserName() {
                @Override
                public void displayUserName(Map<String, String> array) {
                    concatCommentInfo(viewHolder, item, content, array);
                }
            });
        } else {
            concatCommentInfo(viewHolder, item, content, null);
        }
    }

    /**
     * Prefers names stored on the item and falls back to the looked-up map. With no replied-to
     * user, commenter A and content "hi" give "A：hi". With replied-to user B, the result is "A",
     * then the apc_comment_replay string, then "B：", then "hi". Both names are coloured
     * apc_color14.
     */
    private void concatCommentInfo(CommentListViewHolder viewHolder, CommentList.Item item, String content, Map<String, String> array) {
        final String userId = item.getUserId();
        final String commentedUserId = item.getCommentedUserId();
        String userName = item.getUserName();

        //如果用户名为空，则从用户中心请求
        if (TextUtils.isEmpty(userName) && array != null && array.containsKey(userId)) {
            userName = array.get(userId);
        }

        // The colon follows the commenter only when there is no replied-to user. Otherwise it
        // follows the replied-to name below.
        if (TextUtils.isEmpty(commentedUserId)) {
            userName = userName + "：";
        }

        SpannableString userSpan = new SpannableString(userName);
        userSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.apc_color14)), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spanned text;
        if (!TextUtils.isEmpty(commentedUserId)) {
            String commentedUserName = item.getCommentedUserName();
            //如果用户名为空，则从用户中心请求
            if (TextUtils.isEmpty(commentedUserName) && array != null && array.containsKey(commentedUserId)) {
                commentedUserName = array.get(commentedUserId);
            }
            commentedUserName = commentedUserName + "：";
            SpannableString commentedUserSpan = new SpannableString(commentedUserName);
            commentedUserSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.apc_color14)), 0, commentedUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = (Spanned) TextUtils.concat(userSpan, mContext.getString(R.string.apc_comment_replay), commentedUserSpan, content);
        } else {
            text = (Spanned) TextUtils.concat(userSpan, content);
        }

        viewHolder.mTvComment.setText(text);
        // LinkMovementMethod lets clickable spans inside the text respond to touches.
        viewHolder.mTvComment.setMovementMethod(LinkMovementMethod.getInstance());
        // The tag is set again so the click listener reads the item this text was built from.
        viewHolder.mTvComment.setTag(item);
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call.
        int count = getData() == null ? 0 : getData().size();
        Log.i(TAG, "getItemCount :: count-->" + count);
        return count;
    }

    @Override
    public CommentList.Item getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // All comments share one view type, so every holder comes from the same layout.
        return 0;
    }


    class CommentListViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvComment;
        private ImageView mIvIcon;

        CommentListViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            // Every comment row forwards taps to the single listener given to the constructor.
            mTvComment.setOnClickListener(mListener);
        }
    }
}
