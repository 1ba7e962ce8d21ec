/*
 * Shows a list of strings in a RecyclerView, one inflated row per string with its text in a single
 * TextView, and reports row taps to an optional listener. The list is copied when the adapter is
 * built, so later changes to the caller's list do not appear. The click listener is read when each
 * view holder is created, so it must be set before rows are first created; holders built earlier
 * get no click handler.
 */
package com.nd.hy.android.ele.evaluation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.view.callback.OnItemClickListener;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.QaViewHolder> {
    private List<String> mDatas;
    private OnItemClickListener onItemClickListener;


    public EvaluationAdapter(List<String> datas) {
        // The copy means a null argument throws NullPointerException here, and the adapter holds
        // its own list from then on.
        mDatas = new ArrayList<>(datas);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public QaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent
        // without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(AppContextUtil.getContext())
                .inflate(R.layout.ele_evaluation_list_item_module, parent, false);
        return new QaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QaViewHolder holder, int position) {
        holder.tvObjectName.setText(mDatas.get(position));

    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class QaViewHolder extends RecyclerView.ViewHolder {

        private TextView tvObjectName;

        public QaViewHolder(View view) {
            super(view);
            findView(view);
            // The listener is read only once, here, so setting or replacing it later does not
            // affect holders that already exist.
            if (onItemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it follows later inserts and moves; it can be RecyclerView.NO_POSITION
                        // (-1) while the item is being removed.
                        onItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                });
            }
        }

        private void findView(View view) {
            tvObjectName = (TextView) view.findViewById(R.id.tv_object_name);
        }
    }
}
