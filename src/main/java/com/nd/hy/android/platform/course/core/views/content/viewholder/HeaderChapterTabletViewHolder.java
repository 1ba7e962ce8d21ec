/*
 * Binds a tablet chapter header row: it inflates the tablet layout, shows the chapter title, and
 * flips an arrow to show whether the chapter is expanded. Row clicks come from the base class,
 * which reports the header group.
 */
package com.nd.hy.android.platform.course.core.views.content.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.content.callback.OnItemClickListener;

public class HeaderChapterTabletViewHolder extends BaseHeaderChapterViewHolder {

    protected TextView mTvTitle;

    protected ImageView mIvArrow;

    /**
     * The listener must be set here, before the first bind, because the base class reads it in
     * populateView.
     */
    public static HeaderChapterTabletViewHolder newInstance(ViewGroup parent, OnItemClickListener listener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_ele_cs_list_item_study_chapter, parent, false);
        HeaderChapterTabletViewHolder holder = new HeaderChapterTabletViewHolder(v);
        holder.mListener = listener;
        return holder;
    }

    public HeaderChapterTabletViewHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
        mIvArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
    }

    @Override
    protected void populateView(int itemPosition, int headerGroup, CatalogListItem<PlatformCatalog> data) {
        super.populateView(itemPosition, headerGroup, data);
        if (data == null) {
            return;
        }
        PlatformCatalog catalog = data.getData();
        mTvTitle.setText(catalog.getTitle());

        // When expanded, the arrow stays at 0 degrees around the X axis; when collapsed, it is
        // flipped 180 degrees, which turns it upside down.
        int rotation = data.isExpanded() ? 0 : 180;
        mIvArrow.setRotationX(rotation);
    }
}
