/*
 * Shows trainees as rows with an avatar, a display name and an organisation user code, all taken
 * from each item's UcUserDisplay. The adapter keeps the list reference given to its constructor,
 * and each view holder fills its row by reading that list at the bound position. A tap on an
 * avatar only records an analytics event through BuriedPointUtils, and the divider under a row is
 * hidden on the last row.
 */
package com.nd.hy.android.e.train.certification.library.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.BuriedPointUtils;
import com.nd.hy.e.train.certification.data.model.TraineeInfoItem;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

public class TraineeAdapter extends RecyclerView.Adapter<TraineeAdapter.TraineeViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so changes the caller makes to the list only show after a notify call on
     * this adapter.
     */
    private List<TraineeInfoItem> mData;

    public TraineeAdapter(Context context, List<TraineeInfoItem> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public TraineeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item use the layout parameters
        // it declares.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ele_etc_list_item_trainee, parent, false);
        return new TraineeViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(TraineeViewHolder holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class TraineeViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvAvatar;
        TextView mTvName;
        TextView mTvNo;
        View mDivider;

        public TraineeViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvNo = (TextView) itemView.findViewById(R.id.tv_account);
            mDivider = itemView.findViewById(R.id.divider);
        }

        public void onBindView(final int position) {
            // Fields start empty so that a missing UcUserDisplay still gives a blank name and code
            // and the placeholder avatar.
            String displayName = "";
            String orgUserCode = "";
            String headPortraitUrl = "";
            TraineeInfoItem.UcUserDisplay ucUserDisplay = mData.get(position).getUcUserDisplay();
            if (ucUserDisplay != null) {
                displayName = ucUserDisplay.getDisplayName();
                if (TextUtils.isEmpty(displayName)) {
                    displayName = "";
                }
                TraineeInfoItem.UcUserDisplay.UcOrgExInfo exInfo = ucUserDisplay.getOrgExinfo();
                if (exInfo != null) {
                    String userCode = exInfo.getOrgUserCode();
                    if (!TextUtils.isEmpty(userCode)) {
                        // A code such as 12345 is shown as (12345); an empty or missing code
                        // leaves the field blank.
                        orgUserCode = "(" + userCode + ")";
                    }
                }
                headPortraitUrl = ucUserDisplay.getIcon();
            }
            mTvName.setText(displayName);
            mTvNo.setText(orgUserCode);
            // The default portrait placeholder shows while the image loads, including for the
            // empty URL used when no display info exists.
            Glide.with(mContext).load(FixedEbpUrl.from(headPortraitUrl)).asBitmap().centerCrop()
                    .placeholder(R.drawable.ele_etc_default_portrait).into(mIvAvatar);
            // A new listener is set on every bind; the click only logs the classmates-click event,
            // with all further arguments null.
            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuriedPointUtils.buryPoint(mContext,
                            "edu_apptra_trahomepage_classmates_click",
                            null,
                            null, null, null);
                }
            });
            // With 5 trainees, position 4 is at least 5 - 1, so only the last row hides its
            // divider.
            mDivider.setVisibility(position >= getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
