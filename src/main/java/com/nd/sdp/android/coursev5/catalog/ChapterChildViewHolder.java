/*
 * Binds a child chapter row: an indent by depth, a title and an expand arrow. A full bind reads
 * all three from a CatalogNodeV2. A partial bind applies only the TITLE, DEPTH and OPEN keys from
 * payload Bundles, through the same setters.
 */
package com.nd.sdp.android.coursev5.catalog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;
import com.nd.sdp.android.coursev5.utils.ChapterUtil;

import java.util.List;

public class ChapterChildViewHolder extends AbsCatalogViewHolder {
    public static ChapterChildViewHolder newInstance(ViewGroup parent) {
        return new ChapterChildViewHolder(inflateView(parent, R.layout.e_course_v5_list_item_chapter_child));
    }

    public ChapterChildViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * These fields are assigned by findViews during the super constructor. They have no
     * initializers, so those assignments survive.
     */
    TextView tv;
    ImageView ivFlag;
    View divider;
    RelativeLayout rlRoot;

    @Override
    void findViews(View itemView) {
        tv = itemView.findViewById(R.id.tv_name);
        ivFlag = itemView.findViewById(R.id.iv_flag);
        divider = itemView.findViewById(R.id.divider);
        rlRoot = itemView.findViewById(R.id.rl_root);
    }

    @Override
    public void populateView(CatalogNodeV2 item) {
        setDepthPadding(item.depth);
        setTitle(item.node_name);
        setArrow(item.arrowStatus);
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
            // Any other value, such as 2 or -1, hides the arrow with GONE, so the title can take
            // its space.
            default:
                ivFlag.setVisibility(View.GONE);
                break;
        }
    }

    private void setTitle(String name) {
        tv.setText(name);
    }

    /**
     * An empty payload means a full rebind. Keys this row does not use, such as ICON or STATUS,
     * are ignored, as are non-Bundle objects.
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
                        case "DEPTH":
                            setDepthPadding(bundle.getInt(key));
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

    /**
     * This uses the same depth + 1 rule as resource rows, so a child at depth 1 gets the margin
     * ChapterUtil returns for level 2.
     */
    private void setDepthPadding(int depth) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        lp.leftMargin = ChapterUtil.getMarginValue(rlRoot.getContext(), depth + 1);
    }
}
