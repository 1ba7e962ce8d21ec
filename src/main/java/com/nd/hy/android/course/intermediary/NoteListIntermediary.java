/*
 * Shows a course's notes as rows with content and last update time, and opens the note screen for
 * the tapped note. The course id given to the constructor is passed along with each note on click,
 * so one instance serves one course. The list starts empty; setItems replaces it with the caller's
 * list and addItems appends to it. ViewHolder.populate clears either text field when its value is
 * empty.
 */
package com.nd.hy.android.course.intermediary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.utils.CourseStartActivityUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteListIntermediary extends LoadMoreIntermediary<NoteListIntermediary.ViewHolder, CourseNote> {

    private List<CourseNote> courseNoteItems;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Fixed for the instance's lifetime; every click sends it together with the clicked note.
     */
    private String mCourseId;

    public NoteListIntermediary(Context context, String courseId) {
        mContext = context;
        mCourseId = courseId;
        layoutInflater = LayoutInflater.from(mContext);
        // Starting non-null lets getItemCount and addItems work before setItems is called.
        courseNoteItems = new ArrayList<>();
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.course_note_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        holder.populate(courseNoteItems.get(position));
    }

    @Override
    public int getItemCount() {
        return courseNoteItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public void setItems(List<CourseNote> list) {
        courseNoteItems = list;
    }

    @Override
    public void addItems(List<CourseNote> list) {
        courseNoteItems.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvcontent;
        private TextView mTvtime;

        public ViewHolder(View view) {
            super(view);
            mTvcontent = (TextView) view.findViewById(R.id.e_course_content);
            mTvtime = (TextView) view.findViewById(R.id.e_course_time);
        }

        public void populate(final CourseNote courseNote) {
            String content = courseNote.getContent();
            String updateTime = courseNote.getUpdateTime();
            // An empty value sets "" instead of skipping the update, so a recycled row doesn't
            // keep the previous note's content.
            if (!StringUtil.isEmpty(content)) {
                mTvcontent.setText(content);
            } else {
                mTvcontent.setText("");
            }
            if (!StringUtil.isEmpty(updateTime)) {
                // updateTime is parsed as an ISO timestamp into a Date, then formatted by
                // TimeUtil.getDateWholeStr; empty times clear the view instead.
                mTvtime.setText(TimeUtil.getDateWholeStr(TimeUtil.isoToDate(updateTime)));
            } else {
                mTvtime.setText("");
            }

            // Set on each bind, so the click carries this row's note together with the adapter's
            // course id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseStartActivityUtil.startCourseNoteActivity(mContext, mCourseId, courseNote);
                }
            });
        }
    }
}
