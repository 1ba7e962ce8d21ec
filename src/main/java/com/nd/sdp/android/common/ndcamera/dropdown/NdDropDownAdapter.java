/*
 * Draws the rows of a drop-down list: each row shows an optional icon and optional text, marks the
 * selected row, and places and rotates its parts to match the current device orientation.
 * NdDropDownViewList owns this adapter. It sets the orientation first and then hands over its
 * display list through setData, because setOrientation here does not redraw and only the notify in
 * setData does. The adapter keeps the caller's list itself rather than a copy, so selection flags
 * changed on those items appear on the next notify.
 */
package com.nd.sdp.android.common.ndcamera.dropdown;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.utils.CameraUtils;

import java.util.ArrayList;
import java.util.List;

public class NdDropDownAdapter extends BaseAdapter {

    /**
     * Replaced by reference in setData, so it is the same list object the caller keeps editing.
     */
    private List<NdDropDownData> data = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Degrees, expected already normalized by the caller to 0, 90, 180 or 270; it picks the row
     * layout and the rotation target.
     */
    private int orientation;
    private Context context;

    public NdDropDownAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return data.size();
    }


    @Override
    public NdDropDownData getItem(int position) {
        return data.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Rebinds a recycled row completely: selection, icon, text, layout rules, height and rotation
     * are all set again on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // New rows are inflated once and given a ViewHolder as their tag; recycled rows reuse that
        // holder instead of looking the children up again.
        if (null == convertView) {

            convertView = mInflater.inflate(R.layout.nd_drop_down_item, null);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NdDropDownData dropDownData = data.get(position);
        if (dropDownData != null) {
            // Both the text and the icon get the flag, so selector resources on either can show
            // the chosen row.
            if (dropDownData.isSelect()) {
                viewHolder.tvContent.setSelected(true);
                viewHolder.ivImg.setSelected(true);
            } else {
                viewHolder.tvContent.setSelected(false);
                viewHolder.ivImg.setSelected(false);
            }

            // An icon id of 0 means the row has no icon, so the image view is hidden instead of
            // being left showing an earlier icon.
            if (dropDownData.getIcon() != 0) {
                viewHolder.ivImg.setImageResource(dropDownData.getIcon());
                viewHolder.ivImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivImg.setVisibility(View.GONE);
            }

            // New params are built on each bind so rules added for another orientation on a
            // recycled row do not carry over.
            RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            iconLp.addRule(RelativeLayout.CENTER_VERTICAL);

            // A row with no text hides the text and centers the icon; the text container's params
            // are not replaced on this path.
            if (TextUtils.isEmpty(dropDownData.getContent())) {
                iconLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewHolder.tvContent.setVisibility(View.GONE);
            } else {

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);

                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(dropDownData.getContent());

                // Sideways views put the icon and text next to each other: at 270 the icon is at
                // the start and the text after it, at 90 the reverse. Both get 15 px top and
                // bottom margins. 0 puts the icon at the start, and any other value, such as 180,
                // puts it at the end; the position of the default label does not affect matching.
                switch (orientation) {

                    case 90:
                    case 270:

                        if (orientation == 270) {
                            iconLp.addRule(RelativeLayout.ALIGN_PARENT_START);
                            lp.addRule(RelativeLayout.END_OF, R.id.iv_nd_drop_icon);
                        } else {
                            iconLp.addRule(RelativeLayout.ALIGN_PARENT_END);
                            lp.addRule(RelativeLayout.START_OF, R.id.iv_nd_drop_icon);
                        }
                        lp.setMargins(0, 15, 0, 15);
                        break;

                    default:
                        iconLp.addRule(RelativeLayout.ALIGN_PARENT_END);
                        break;

                    case 0:
                        iconLp.addRule(RelativeLayout.ALIGN_PARENT_START);
                        break;
                }

                viewHolder.lyDrop.setLayoutParams(lp);
            }

            viewHolder.ivImg.setLayoutParams(iconLp);

            // The height is written into the params object already on the container, so it takes
            // effect at the next layout pass; the RTL dimension is used when CameraUtils reports
            // right-to-left.
            RelativeLayout.LayoutParams LyLp = (RelativeLayout.LayoutParams) viewHolder.lyDrop.getLayoutParams();
            if (CameraUtils.isRtl()) {
                LyLp.height = context.getResources().getDimensionPixelOffset(R.dimen.nd_drop_down_view_item_height_rtl);
            } else {
                LyLp.height = context.getResources().getDimensionPixelOffset(R.dimen.nd_drop_down_view_item_height);
            }
            // The icon and the text container are each turned to the orientation angle; at 90 both
            // end at 90 degrees.
            startRotateAnim(viewHolder.ivImg, 10, orientation);
            startRotateAnim(viewHolder.lyDrop, 10, orientation);
        }

        return convertView;
    }


    /**
     * Caches the row's child views so that getView does not search the tree again.
     */
    public class ViewHolder {

        TextView tvContent;
        RelativeLayout rlDrop;
        LinearLayout lyDrop;
        ImageView ivImg;

        public ViewHolder(View convertView) {
            tvContent = (TextView) convertView.findViewById(R.id.tv_nd_drop_content);
            ivImg = (ImageView) convertView.findViewById(R.id.iv_nd_drop_icon);
            lyDrop = (LinearLayout) convertView.findViewById(R.id.ly_content);
            rlDrop = (RelativeLayout) convertView.findViewById(R.id.rl_drop);
        }
    }


    /**
     * With a single target value, the animator starts from the view's current rotation and reaches
     * the given angle over the given milliseconds (10 ms from getView, so almost at once).
     */
    public void startRotateAnim(View view, long time, float orientation) {

        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", orientation);
        rotate.setDuration(time);
        rotate.start();
    }


    /**
     * Keeps the passed list rather than a copy and redraws at once.
     */
    public void setData(List<NdDropDownData> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
