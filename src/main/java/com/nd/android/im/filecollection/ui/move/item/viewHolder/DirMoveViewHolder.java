/*
 * A directory row for the move list that hands data binding, downloading and recycling to an
 * injected ICommonDownloadView and keeps only the icon and name views itself, which it restyles
 * when the row is disabled.
 */
package com.nd.android.im.filecollection.ui.move.item.viewHolder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;

public class DirMoveViewHolder extends BaseMoveViewHolder {
    protected ImageView mIvIcon;
    protected TextView mTvName;

    protected ICommonDownloadView mCommonDownloadView;

    public DirMoveViewHolder(View itemView, ICommonDownloadView commonDownloadView) {
        super(itemView);
        mCommonDownloadView = commonDownloadView;
        // init() must run after mCommonDownloadView is assigned, because its first step calls
        // init() on that helper.
        init();
    }

    protected void init() {
        mCommonDownloadView.init();

        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void setData(ICSEntity icsEntity) {
        // The inherited binding runs first, and then the shared download helper binds the same
        // entity.
        super.setData(icsEntity);
        mCommonDownloadView.setData(icsEntity);
    }

    @Override
    public void download() {
        mCommonDownloadView.download();
    }

    @Override
    public void recycled() {
        mCommonDownloadView.recycled();
    }

    @Override
    public void setDisabled(boolean disabled) {
        super.setDisabled(disabled);
        // The row is restyled on every call, not only when the flag changes: disabled shows the
        // crossed-out folder icon with the sub-title text colour, and enabled restores the normal
        // folder icon and title colour.
        Resources resources = itemView.getResources();
        if (disabled) {
            mIvIcon.setImageDrawable(resources.getDrawable(R.drawable.clouddisk_icon_folder_not));
            mTvName.setTextColor(resources.getColor(R.color.cscollection_text_title_sub_color));
        } else {
            mIvIcon.setImageDrawable(resources.getDrawable(R.drawable.clouddisk_icon_folder));
            mTvName.setTextColor(resources.getColor(R.color.cscollection_text_title_color));
        }
    }
}
