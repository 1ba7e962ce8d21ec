/*
 * Supplies the rows for a load-more RecyclerView of wrong questions, keeping the item list that
 * addItems and setItems fill. Each bound row shows a question-type label, a preview image or a
 * placeholder when there is no preview URL, and a formatted update time. A row click is forwarded
 * to one shared listener, with the row position as the view's tag. ViewHoler keeps the
 * placeholder's height at 9/16 of its width, but only while the row is attached to a window.
 */
package com.nd.ele.android.exp.wq.wqlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.adapter.LoadMoreIntermediary;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.QuestionType;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Intermediary base of WrongQuestions
 */
public class WrongQuestionsIntermediary extends LoadMoreIntermediary<WrongQuestionsIntermediary.ViewHoler, WrongQuestion> {

    private final static String TAG = WrongQuestionsIntermediary.class.getName();

    private Context mContext;
    /**
     * Null until addItems or setItems runs; getItemCount and getItem treat null as an empty list.
     */
    private List<WrongQuestion> mWrongQuestions;
    private View.OnClickListener mItemClickListener;
    public WrongQuestionsIntermediary(Context context) {
        mContext = context;
    }

    @Override
    public void addItems(List<WrongQuestion> items) {
        // Created lazily. After setItems, addAll appends to the very list the caller passed in,
        // because setItems keeps that reference without copying it.
        if (mWrongQuestions == null) {
            mWrongQuestions = new ArrayList<>();
        }
        mWrongQuestions.addAll(items);
    }

    @Override
    public void setItems(List<WrongQuestion> data) {
        // Replaces the list by reference, so passing null empties the list.
        mWrongQuestions = data;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so there is a single view type.
        return 0;
    }

    @Override
    public ViewHoler getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHoler(inflater.inflate(R.layout.ele_exp_wq_wq_list_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHoler holder, int position) {
        // Expects position to be below getItemCount(); List.get throws otherwise.
        WrongQuestion wrongQuestion = mWrongQuestions.get(position);
        String qtName = null;
        if (wrongQuestion.getQtInfo() != null){
            qtName = wrongQuestion.getQtInfo().getName();
        }
        // The name from getQtInfo wins when it is non-empty. If qtInfo is null or its name is
        // empty, the label comes from QuestionType.fromCode of the numeric question type.
        holder.tvQuestionType.setText(TextUtils.isEmpty(qtName) ? QuestionType.fromCode(wrongQuestion.getQuestionType()).getName() : qtName);
        // Both visibilities are set on every bind because holders are recycled, and a row reused
        // from an image row must not keep its image.
        if (TextUtils.isEmpty(wrongQuestion.getPreviewUrl())) {
            holder.rlQuestionNull.setVisibility(View.VISIBLE);
            holder.ivQuestion.setVisibility(View.GONE);
        } else {
            holder.rlQuestionNull.setVisibility(View.GONE);
            holder.ivQuestion.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(FixedEbpUrl.from(wrongQuestion.getPreviewUrl())).into(holder.ivQuestion);
        }
        String updateTime = wrongQuestion.getUpdateTime();
        if (TextUtils.isEmpty(updateTime)) {
            // Cleared explicitly so that a recycled row does not show the previous item's time.
            holder.tvCreateTime.setText("");
        } else {
            holder.tvCreateTime.setText(TimeUtils.dateToYMDString(updateTime));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The tag is the position captured when the row was bound. The listener reads
                    // it back with v.getTag() at click time.
                    v.setTag(position);
                    mItemClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWrongQuestions == null ? 0 : mWrongQuestions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list or when position is at or past the end, instead of
        // throwing.
        if (mWrongQuestions != null && mWrongQuestions.size() > position) {
            return mWrongQuestions.get(position);
        } else {
            return null;
        }
    }

    public List<WrongQuestion> getWrongQuestions() {
        return mWrongQuestions;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    class ViewHoler extends RecyclerView.ViewHolder {

        TextView tvQuestionType;
        TextView tvCreateTime;
        ImageView ivQuestion;
        RelativeLayout rlQuestionNull;

        public ViewHoler(View itemView) {
            super(itemView);
            tvQuestionType = itemView.findViewById(R.id.tv_question_type);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            ivQuestion = itemView.findViewById(R.id.iv_question);
            rlQuestionNull = itemView.findViewById(R.id.rl_question_null);
            // 按宽度 16:9 调整试题预览占位的高度
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewGroup.LayoutParams layoutParams = rlQuestionNull.getLayoutParams();
                            // Integer arithmetic truncates the result. For example, a measured
                            // width of 1080 gives 1080*9 = 9720, and 9720/16 = 607.
                            int height = rlQuestionNull.getMeasuredWidth() * 9 / 16;
                            // setLayoutParams requests another layout, which fires this listener
                            // again. Updating only when the height differs lets that cycle settle
                            // after one extra pass.
                            if (layoutParams.height != height) {
                                layoutParams.height = height;
                                rlQuestionNull.setLayoutParams(layoutParams);
                            }
                        }
                    };
            // The listener is added on attach and removed on detach. This keeps a detached,
            // recycled row from staying registered with the window's ViewTreeObserver.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            });
        }
    }
}
