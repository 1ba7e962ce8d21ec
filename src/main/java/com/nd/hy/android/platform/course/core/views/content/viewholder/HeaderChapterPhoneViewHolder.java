/*
 * Binds a phone chapter header row, showing the title plus a lecturer icon only when the catalog's
 * "extra_lecturer" extra holds a non-empty lecturer list. Tapping the icon posts that extra on the
 * event bus under the show-lecturer-dialog event name, while the row click itself comes from the
 * base class. newInstance inflates the phone layout and attaches the listener.
 */
package com.nd.hy.android.platform.course.core.views.content.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.content.callback.OnItemClickListener;

/**
 * 学习页课程目录，一级viewholder
 */
public class HeaderChapterPhoneViewHolder extends BaseHeaderChapterViewHolder {

    protected TextView mTvTitle;

    protected ImageView mIvLecturer;

    /**
     * Use this factory rather than the constructor, because it sets the listener before the first
     * bind, and a holder built directly gets no row click.
     */
    public static HeaderChapterPhoneViewHolder newInstance(ViewGroup parent, OnItemClickListener listener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_cs_list_item_study_chapter, parent, false);
        HeaderChapterPhoneViewHolder holder = new HeaderChapterPhoneViewHolder(v);
        holder.mListener = listener;
        return holder;
    }

    public HeaderChapterPhoneViewHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
        mIvLecturer = (ImageView) itemView.findViewById(R.id.iv_lecturer);
    }

    @Override
    protected void populateView(int itemPosition, int headerGroup, CatalogListItem<PlatformCatalog> data) {
        super.populateView(itemPosition, headerGroup, data);
        if (data == null) {
            return;
        }
        PlatformCatalog catalog = data.getData();
        mTvTitle.setText(catalog.getTitle());

        // The extra is cast to CatalogExtraVo, so any other type stored under this key throws
        // ClassCastException; getExtData must not be null.
        final CourseCatalog.CatalogExtraVo extraVo = (CourseCatalog.CatalogExtraVo) catalog.getExtData().get("extra_lecturer");
        if (extraVo != null && extraVo.getLecturer() != null && !extraVo.getLecturer().isEmpty()) {
            mIvLecturer.setVisibility(View.VISIBLE);
            mIvLecturer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.postEvent("com.nd.hy.android.platform.course.showLecturerDialog", extraVo);
                }
            });
        } else {
            // Hidden explicitly, so a recycled row that showed the icon for another chapter does
            // not keep it.
            mIvLecturer.setVisibility(View.GONE);
        }
    }
}
