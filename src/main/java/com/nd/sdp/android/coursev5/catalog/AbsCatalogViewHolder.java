/*
 * Base for catalog list rows. The constructor has the subclass bind its views through findViews,
 * then sets one click handler that forwards the row's adapter position to an optional
 * OnCatalogItemListener. Subclasses fill a row either fully from a CatalogNodeV2 or partly from
 * payload Bundles. inflateView gives them a row inflated against the parent but not attached to
 * it.
 */
package com.nd.sdp.android.coursev5.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.coursev5.callback.OnCatalogItemListener;
import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;

import java.util.List;

abstract public class AbsCatalogViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_CHAPTER_ROOT = 0;
    public static final int TYPE_CHAPTER_CHILD = 1;
    public static final int TYPE_RES = 2;
    private OnCatalogItemListener mListener;

    public AbsCatalogViewHolder(View itemView) {
        super(itemView);
        // This runs inside the super constructor, before subclass field initializers run. Subclass
        // fields set in findViews must have no initializer, or the initializer would overwrite
        // them.
        findViews(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) while a row is being removed or
                    // layout is pending. The value is passed on unchecked.
                    mListener.onItemClick(getAdapterPosition());
                }
            }
        });
    }

    abstract void findViews(View itemView);

    abstract public void populateView(CatalogNodeV2 item);

    abstract public void populateView(CatalogNodeV2 item, List<Object> payload);

    static View inflateView(ViewGroup parent, @LayoutRes int layoutId) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // type, which the depth setters cast to RecyclerView.LayoutParams.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void setListener(OnCatalogItemListener listener) {
        mListener = listener;
    }
}
