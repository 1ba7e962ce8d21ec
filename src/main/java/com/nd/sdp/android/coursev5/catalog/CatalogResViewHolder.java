/*
 * Binds a resource row of the catalog: title, icon, selection colour, depth indent, study status
 * image, trial tag and duration. A full bind sets all of these from a CatalogNodeV2. A partial
 * bind reads payload Bundles and updates only the fields whose keys appear. Both paths use the
 * same private setters, so a row looks the same whichever path drew it.
 */
package com.nd.sdp.android.coursev5.catalog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;
import com.nd.sdp.android.coursev5.utils.ChapterUtil;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

public class CatalogResViewHolder extends AbsCatalogViewHolder {

    public static CatalogResViewHolder newInstance(ViewGroup parent) {
        return new CatalogResViewHolder(inflateView(parent, R.layout.e_course_v5_list_item_res));
    }

    public CatalogResViewHolder(View itemView) {
        super(itemView);
    }

    RelativeLayout rlRoot;
    ImageView icon;
    ImageView ivStatus;
    TextView tv;
    TextView tvDuration;
    View upLine;
    View downLine;
    View divider;
    TextView tvExp;
    TextView tvLocal;

    @Override
    void findViews(View itemView) {
        // A view id missing from the layout leaves its field null, and the setter that uses it
        // then throws.
        rlRoot = itemView.findViewById(R.id.rl_root);
        icon = itemView.findViewById(R.id.iv_icon);
        ivStatus = itemView.findViewById(R.id.iv_status);
        tv = itemView.findViewById(R.id.tv_name);
        tvDuration = itemView.findViewById(R.id.tv_duration);
        upLine = itemView.findViewById(R.id.up_line);
        downLine = itemView.findViewById(R.id.down_line);
        divider = itemView.findViewById(R.id.divider);
        tvExp = itemView.findViewById(R.id.tv_exp);
    }

    @Override
    public void populateView(CatalogNodeV2 item) {
        setTitle(item.node_name);
        // This reads relations.activity directly, so the node must have non-null relations and
        // activity.
        setIcon(item.relations.activity.icon_url);
        setSelectedState(item.isSelect);
        setDepthPadding(item.depth);
        setStudyStatus(item.getStatus());
        setTryState(item.isAttempt());
        setLength(item.getLength());
    }

    /**
     * A null or empty length hides the duration with GONE, so it takes no space; any other text is
     * shown as given.
     */
    private void setLength(String length) {
        if (!TextUtils.isEmpty(length)) {
            tvDuration.setText(length);
            tvDuration.setVisibility(View.VISIBLE);
        } else {
            tvDuration.setVisibility(View.GONE);
        }
    }

    /**
     * The tag's text is a fixed string resource, so only its visibility depends on the item.
     */
    private void setTryState(boolean isTry) {
        if (isTry) {
            tvExp.setVisibility(View.VISIBLE);
            tvExp.setText(R.string.e_course_v5_rs_try);
        } else {
            tvExp.setVisibility(View.GONE);
        }
    }

    /**
     * Status 1, 2 and 3 pick the study, finish and lock drawables. Any other value, such as 0 or
     * -1, falls to the noyet drawable.
     */
    private void setStudyStatus(int status) {
        switch (status) {
            case 1:
                ivStatus.setImageResource(R.drawable.e_course_v5_ic_res_point_study);
                break;
            case 2:
                ivStatus.setImageResource(R.drawable.e_course_v5_ic_res_point_finish);
                break;
            case 3:
                ivStatus.setImageResource(R.drawable.e_course_v5_ic_res_point_lock);
                break;
            default:
                ivStatus.setImageResource(R.drawable.e_course_v5_ic_res_point_noyet);
                break;

        }
    }

    /**
     * An empty payload means a full rebind. Otherwise the keys of each Bundle are applied one at a
     * time, and unknown keys and non-Bundle objects are skipped. Any field whose key is in no
     * Bundle keeps what the recycled view already showed.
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
                        case "ICON":
                            setIcon(bundle.getString(key));
                            break;
                        case "SELECT":
                            setSelectedState(bundle.getBoolean(key));
                            break;
                        case "LENGTH":
                            setLength(bundle.getString(key));
                            break;
                        case "TRY":
                            setTryState(bundle.getBoolean(key));
                            break;
                        case "STATUS":
                            setStudyStatus(bundle.getInt(key));
                            break;
                        default:
                            break;
                    }
                }
            }
            }
        }
    }

    private void setTitle(String title) {
        tv.setText(title);
    }

    private void setIcon(String iconUrl) {
        // The URL is wrapped by FixedEbpUrl before loading. Glide tracks requests per ImageView,
        // so loading into a recycled row replaces any request still pending for its earlier item.
        Glide.with(icon.getContext()).load(FixedEbpUrl.from(iconUrl)).into(icon);
    }

    /**
     * The text colour is set in both branches, so a recycled row never keeps the highlight of its
     * previous item.
     */
    private void setSelectedState(boolean isSelect) {
        if (isSelect) {
            tv.setTextColor(AppContextUtil.getColor(R.color.navigation_title_second_pressed_color));
        } else {
            tv.setTextColor(AppContextUtil.getColor(R.color.e_course_v5_color1));
        }
    }

    /**
     * The row is indented by setting its left margin to ChapterUtil's value for depth + 1, so a
     * depth-0 resource already gets the level-1 margin. The cast depends on the params coming from
     * inflateView's parent.
     */
    private void setDepthPadding(int depth) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        lp.leftMargin = ChapterUtil.getMarginValue(rlRoot.getContext(), depth + 1);
    }

}
