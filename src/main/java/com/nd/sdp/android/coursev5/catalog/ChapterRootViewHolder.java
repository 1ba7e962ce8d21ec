/*
 * Binds a top-level chapter row that has only a title and an expand arrow, and unlike the other
 * rows it sets no depth indent. A full bind reads both from a CatalogNodeV2. A partial bind
 * applies only the TITLE and OPEN keys from payload Bundles.
 */
package com.nd.sdp.android.coursev5.catalog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;
import com.nd.sdp.android.coursev5.utils.ChapterUtil;

import java.util.List;

public class ChapterRootViewHolder extends AbsCatalogViewHolder {
    public static ChapterRootViewHolder newInstance(ViewGroup parent) {
        return new ChapterRootViewHolder(inflateView(parent, R.layout.e_course_v5_list_item_chapter_root));
    }

    public ChapterRootViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Both views are bound in findViews from the super constructor, so these fields must stay
     * without initializers.
     */
    TextView tv;
    ImageView ivFlag;

    @Override
    void findViews(View itemView) {
        tv = itemView.findViewById(R.id.tv_name);
        ivFlag = itemView.findViewById(R.id.iv_flag);
    }

    @Override
    public void populateView(CatalogNodeV2 item) {
        setTitle(item.node_name);
        setArrow(item.arrowStatus);
    }

    /**
     * An empty payload means a full rebind. A DEPTH key is ignored here because root rows keep
     * their layout margin.
     */
    @Override
    public void populateView(CatalogNodeV2 item, List<Object> payload) {
        if (payload.isEmpty()) {
            populateView(item);
        } else {
            for (Object object : payload) {
            if (object instanceof Bundle) {
                Bundle bundle = (Bundle) object;
                for (String key : bundle.keySet()) {
                    switch (key) {
                        case "TITLE":
                            setTitle(bundle.getString(key));
                            break;
                        case "OPEN":
                            setArrow(bundle.getInt(key));
                            break;
                        default:
                            break;
                    }
                }
            }
            }
        }
    }

    // 0: closed, 1: open, otherwise no arrow
    private void setArrow(int status) {
        // The arrow is made VISIBLE in each shown case, because a recycled row may have been
        // hidden by an earlier item.
        switch (status) {
            case 0:
                ivFlag.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(ChapterUtil.getArrow(false));
                break;
            case 1:
                ivFlag.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(ChapterUtil.getArrow(true));
                break;
            // Any status other than 0 or 1 hides the arrow with GONE; for example, 2 gives no
            // arrow.
            default:
                ivFlag.setVisibility(View.GONE);
                break;
        }
    }

    private void setTitle(String name) {
        tv.setText(name);
    }
}
