/*
 * Adapter that always shows ten rows of one view type. Each row is inflated from
 * ele_lesson_study_list_item, and binding leaves it unchanged.
 */
package com.nd.hy.android.lesson.core.views.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.core.R;

public class TestStudyListAdapter extends RecyclerView.Adapter<TestStudyListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    public TestStudyListAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView add the view itself while the parent's
        // layout params still apply.
        View itemView = layoutInflater
            .inflate(R.layout.ele_lesson_study_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten and does not come from any data.
        return 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
