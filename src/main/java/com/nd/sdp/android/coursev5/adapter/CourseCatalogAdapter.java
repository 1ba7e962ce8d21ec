/*
 * Shows a course catalog tree as a flat list of root chapters, child chapters and activity
 * resources. An AsyncListDiffer holds the current list. submitList hands it a copy, the differ
 * works out the changes with CatalogDiffCallBack off the main thread and notifies this adapter.
 * Every count, type and bind call reads from the differ's current list. Each view holder is
 * created with the listener set at that moment.
 */
package com.nd.sdp.android.coursev5.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.coursev5.callback.OnCatalogItemListener;
import com.nd.sdp.android.coursev5.catalog.AbsCatalogViewHolder;
import com.nd.sdp.android.coursev5.catalog.CatalogResViewHolder;
import com.nd.sdp.android.coursev5.catalog.ChapterChildViewHolder;
import com.nd.sdp.android.coursev5.catalog.ChapterRootViewHolder;
import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;
import com.nd.sdp.android.coursev5.sdk.util.CourseV5Log;

import java.util.ArrayList;
import java.util.List;

public class CourseCatalogAdapter extends RecyclerView.Adapter<AbsCatalogViewHolder> {

    private CatalogDiffCallBack diffCallBack = new CatalogDiffCallBack();
    /**
     * Built when the field is initialized, with this adapter as its target, so diff results are
     * dispatched straight to it.
     */
    private AsyncListDiffer<CatalogNodeV2> differ = new AsyncListDiffer<>(this, diffCallBack);

    private Context mContext;
    private OnCatalogItemListener mListener;
    public CourseCatalogAdapter(Context context) {
        mContext = context;
    }
    /**
     * Holders receive the listener when they are created, so call this before the list is shown;
     * holders made earlier keep the old listener.
     */
    public void setListener(OnCatalogItemListener listener) {
        this.mListener = listener;
    }
    @NonNull
    @Override
    public AbsCatalogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        AbsCatalogViewHolder viewHolder = null;

        // 0: root chapter, 1: child chapter, 2: activity resource
        switch (viewType) {

            case 0: {
                viewHolder = ChapterRootViewHolder.newInstance(parent);
                break;
            }
            case 1: {
                viewHolder = ChapterChildViewHolder.newInstance(parent);
                break;
            }
            case 2: {
                viewHolder = CatalogResViewHolder.newInstance(parent);
                break;
            }

        }

        if (viewHolder != null) {
            viewHolder.setListener(mListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AbsCatalogViewHolder holder, int position) {
        CatalogNodeV2 model = getItem(position);
        holder.populateView(model);
    }

    @Override
    public void onBindViewHolder(@NonNull AbsCatalogViewHolder holder, int position, @NonNull List<Object> payloads) {
        CatalogNodeV2 model = getItem(position);
        holder.populateView(model, payloads);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The activity check comes first, so an activity at any depth gets type 2. Otherwise depth
        // 0 gives type 0, and depth 1 or more gives type 1.
        CatalogNodeV2 model = getItem(position);
        if (model.isActivity()) {
            return 2;

        } else if (model.depth >= 1) {
            return 1;

        } else {
            return 0;

        }
    }


    public void submitList(List<CatalogNodeV2> models) {
        CourseV5Log.d("submitList");
        if (models != null) {
            // A copy is passed because AsyncListDiffer ignores a list that is the same instance as
            // its current one, so copying lets a resubmitted, mutated list still be diffed. Null
            // is skipped, which leaves the current list in place.
            differ.submitList(new ArrayList<>(models));
        }
    }

    public CatalogNodeV2 getItem(int position) {
        // Reads the differ's current list, which still holds the previous items until the diff of
        // a newly submitted list completes.
        return differ.getCurrentList().get(position);
    }
}
