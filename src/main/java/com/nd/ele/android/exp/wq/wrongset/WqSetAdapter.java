/*
 * Lists the wrong-question tag statistics for one component, taking its rows from one of three
 * lists in QuestionTags. Homework reads subject tags, course reads course tags, and online exam
 * reads online exam tags. The component is fixed in the constructor, and components are compared
 * by getName(). The tags are supplied later through setQuestionTags. Each row shows a tag name and
 * a count, and a click sets the stat object as the view's tag before calling the single item
 * listener.
 */
package com.nd.ele.android.exp.wq.wrongset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.SubjectTagStat;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.Component;

import java.util.List;

/**
 * 错题集列表的 RecyclerView 的 Adapter
 */
public class WqSetAdapter extends RecyclerView.Adapter<WqSetAdapter.ViewHolder> {

    /**
     * Null until setQuestionTags runs, and getItemCount reports 0 while it is null.
     */
    private QuestionTags mQuestionTags;
    private Component mComponent;

    private View.OnClickListener mOnItemClickListener;

    public WqSetAdapter(QuestionTags questionTags, Component component) {
        this.mQuestionTags = questionTags;
        this.mComponent = component;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_exp_wq_list_item_wq_set, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Does not null-check mQuestionTags or mComponent. It relies on RecyclerView binding only
        // positions below getItemCount(), which is 0 when either one is null.
        if (Component.HOMEWORK.getName().equals(mComponent.getName())) {
            final SubjectTagStat subjectTagStat = mQuestionTags.getSubjectTags().get(position);
            holder.onBindView(subjectTagStat.getTagName(), subjectTagStat.getNumber());
            holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The stat object itself becomes the tag. WqSetFragment uses instanceof to
                        // tell homework rows (SubjectTagStat) from course and exam rows (TagStat).
                        v.setTag(subjectTagStat);
                        mOnItemClickListener.onClick(v);
                    }
                }
            });
        } else if (Component.COURSE.getName().equals(mComponent.getName())) {
            final TagStat tagStat = mQuestionTags.getCourseTags().get(position);
            holder.onBindView(tagStat.getTagName(), tagStat.getNumber());
            holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        v.setTag(tagStat);
                        mOnItemClickListener.onClick(v);
                    }
                }
            });
        } else if (Component.ONLINE_EXAM.getName().equals(mComponent.getName())) {
            final TagStat tagStat = mQuestionTags.getOnlineExamTags().get(position);
            holder.onBindView(tagStat.getTagName(), tagStat.getNumber());
            holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        v.setTag(tagStat);
                        mOnItemClickListener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mQuestionTags == null || mComponent == null) {
            return 0;
        }

        if (Component.HOMEWORK.getName().equals(mComponent.getName())) {
            List<SubjectTagStat> subjectTagStatList = mQuestionTags.getSubjectTags();
            return subjectTagStatList == null ? 0 : subjectTagStatList.size();
        } else if (Component.COURSE.getName().equals(mComponent.getName())) {
            List<TagStat> tagStatList = mQuestionTags.getCourseTags();
            return tagStatList == null ? 0 : tagStatList.size();
        } else if (Component.ONLINE_EXAM.getName().equals(mComponent.getName())) {
            List<TagStat> tagStatList = mQuestionTags.getOnlineExamTags();
            return tagStatList == null ? 0 : tagStatList.size();
        }
        // A component whose name matches none of the three gives an empty list.
        return 0;
    }

    /**
     * Does not notify observers, so the caller must call notifyDataSetChanged afterwards, as
     * WqSetFragment.showWqList does.
     */
    public void setQuestionTags(QuestionTags questionTags) {
        this.mQuestionTags = questionTags;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvNumber;
        LinearLayout mLlRoot;

        public ViewHolder(View v) {
            super(v);
            mTvTitle = v.findViewById(R.id.tv_title);
            mTvNumber = v.findViewById(R.id.tv_number);
            mLlRoot = v.findViewById(R.id.ll_root);
        }

        public void onBindView(String title, int number) {
            mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            // String.valueOf is used because setText(int) would treat the count as a string
            // resource id.
            mTvNumber.setText(String.valueOf(number));
        }
    }
}
