/*
 * Binds a bottom-sheet menu row: the item's title goes into the text view, and the text colour
 * comes from a highlight flag. Subclasses call this binding first and then set their own icon and
 * divider. Both colours are resolved once in the constructor through the skin utility, so each
 * later bind only picks one of the two stored values.
 */
package com.nd.sdp.android.common.ui.bottomsheet.viewholder;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.bottomsheet.R;
import com.nd.sdp.android.common.ui.bottomsheet.menu.BSMenuItemImpl;

/**
 * 基类，ViewHolder基类，使用到的View、和一些基础的公共的参数
 *
 */
public abstract class BSBaseViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvText;
    public View div;
    public LinearLayout mLlytItem;

    private int mHighLightColor;
    private int mGeneralItemColor;

    public BSBaseViewHolder(View itemView) {
        super(itemView);
        mTvText = (TextView) itemView.findViewById(R.id.tv_item);
        div = itemView.findViewById(R.id.div);
        mLlytItem = (LinearLayout) itemView.findViewById(R.id.llyt_item);

        // Resolved through CommonSkinUtils rather than plain resources, so the colour follows the
        // current skin when the holder is created.
        mHighLightColor = CommonSkinUtils.getColor(itemView.getContext(), R.color.nd_bottomsheet_highlight_color);
        mGeneralItemColor = CommonSkinUtils.getColor(itemView.getContext(), R.color.nd_bottomsheet_item_color);
    }

    public void setData(MenuItem item) {
        mTvText.setText(item.getTitle());

        // Only BSMenuItemImpl carries a highlight flag. For any other MenuItem type the text
        // colour is left untouched.
        if (item instanceof BSMenuItemImpl) {
            if (((BSMenuItemImpl) item).isNeedHighLight()) {
                mTvText.setTextColor(mHighLightColor);
            } else {
                mTvText.setTextColor(mGeneralItemColor);
            }
        }
    }
}
