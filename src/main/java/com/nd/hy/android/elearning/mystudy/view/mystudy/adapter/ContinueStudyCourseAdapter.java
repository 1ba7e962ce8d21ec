/*
 * Shows one row per course in a RecyclerView, with the course name, a formatted count of leftover
 * tasks and a button whose label depends on the type string. Callers supply the list through
 * setmDataList and the type through setType. Pressing the button hands that row's CourseVos to the
 * listener given at construction.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.CourseVos;

import java.util.ArrayList;
import java.util.List;

public class ContinueStudyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CourseVos> mDataList;
    private OnClickGoStudyListener onClickGoStudyListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Stores the given list itself and does not notify the RecyclerView, so the rows change only
     * once the adapter is told to redraw; a null list is allowed because getItemCount then reports
     * zero rows.
     */
    public void setmDataList(List<CourseVos> mDataList) {
        this.mDataList = mDataList;
    }

    private String type;
    /**
     * Picks the button label in onBindViewHolder: "morethen" and "lessthen" both give the go-study
     * text, and "no" gives the go-look text.
     */
    public void setType(String type) {
        this.type = type;
    }

    public ContinueStudyCourseAdapter(Context mContext, OnClickGoStudyListener onClickGoStudyListener) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Starts empty so that counting and binding work before setmDataList is ever called.
        mDataList = new ArrayList<>();
        this.onClickGoStudyListener = onClickGoStudyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_remind_course_vos_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvTitle.setText(mDataList.get(position).getCourseName());
        // The leftover count is turned into a string with toString and placed into the formatted
        // resource text, so a null count cannot be shown.
        viewHolder.mTvLeaveTaskCount.setText(String.format(mContext.getString(R.string.ele_mystudy_remind_leave_task_count),
                mDataList.get(position).getLeaveTaskCount().toString()));
        // Any other type, null included, sets no text, so the button keeps the layout's text or
        // whatever an earlier bind of this recycled holder set.
        if("morethen".equals(type)) {
            viewHolder.mTvGoStudy.setText(mContext.getString(R.string.ele_mystudy_remind_go_study));
        }else if("lessthen".equals(type)) {
            viewHolder.mTvGoStudy.setText(mContext.getString(R.string.ele_mystudy_remind_go_study));
        }else if("no".equals(type)) {
            viewHolder.mTvGoStudy.setText(mContext.getString(R.string.ele_mystudy_remind_go_look));
        }
        // The click reads the row at the position captured during this bind, and does nothing when
        // no listener was given.
        viewHolder.mTvGoStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickGoStudyListener != null) {
                    onClickGoStudyListener.goStudy(mDataList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle = (TextView) itemView.findViewById(R.id.tv_remind_course_title);
        private TextView mTvLeaveTaskCount = (TextView) itemView.findViewById(R.id.tv_remind_leave_task_count);
        private TextView mTvGoStudy = (TextView) itemView.findViewById(R.id.tv_remind_go_study);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickGoStudyListener {
        void goStudy(CourseVos courseVos);
    }
}
