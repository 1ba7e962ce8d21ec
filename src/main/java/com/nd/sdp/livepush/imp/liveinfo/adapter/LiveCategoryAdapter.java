/*
 * Shows a list of LiveCategory items in a RecyclerView, one row per category with its name.
 * Tapping a row hands that category back as the hosting activity's result and finishes the
 * activity. The adapter keeps the caller's list by reference: getItemCount and binding read it
 * directly, and addData appends to that same list before notifying the inserted range.
 */
package com.nd.sdp.livepush.imp.liveinfo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.liveinfo.bean.LiveCategory;
import com.nd.sdp.livepush.imp.liveinfo.ui.ChooseLiveCategoryActivity;

import java.util.List;

/**
 * Extends the raw adapter type, so onBindViewHolder casts each holder to DataViewHolder; this
 * holds because onCreateViewHolder only ever creates DataViewHolder.
 */
public class LiveCategoryAdapter extends RecyclerView.Adapter {
    private Activity act;
    private final List<LiveCategory> mValues;
    private LayoutInflater mLayoutInflater;
    public LiveCategoryAdapter(Activity activity, List<LiveCategory> items) {
        act = activity;
        // The list is stored as given, so addData changes the caller's list as well.
        mValues = items;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.sl_mmyzone_live_category_item, parent, false);

        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataViewHolder dataHolder = (DataViewHolder) holder;
        dataHolder.bindData(mValues.get(position));
    }

    protected class DataViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        private TextView tvText;

        public DataViewHolder(View view) {
            super(view);
            mView = view;

            tvText = (TextView) mView.findViewById(R.id.tv_text);
        }

        public void bindData(final LiveCategory category) {

            tvText.setText(category.getName());
            // The click listener is set again on every bind, so a recycled row returns the
            // category bound to it now and not one bound earlier.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Stored under INTENT_CATEGORY, the key that
                    // ChooseLiveCategoryActivity.getLiveCategory reads back from the result
                    // intent.
                    intent.putExtra(ChooseLiveCategoryActivity.INTENT_CATEGORY, category);
                    act.setResult(Activity.RESULT_OK, intent);
                    act.finish();
                }
            });
        }
    }

    public void addData(List<LiveCategory> rspEntityList) {
        // The size is taken before addAll so it marks the first new position; with 3 items and 2
        // added, positions 3 and 4 are reported as inserted.
        int startIndex = mValues.size();
        mValues.addAll(rspEntityList);
        notifyItemRangeInserted(startIndex, rspEntityList.size());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
