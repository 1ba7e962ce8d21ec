/*
 * Binds a list of PK records into RecyclerView rows for a paged-list base class. Each row shows a
 * day header, the PK name, two participants with circular avatars, and either a status line or a
 * win badge. populateViewHolder first resets colours and visibility. It then decides whether the
 * signed-in user is the defender, fills the left and right sides, and maps record and answer
 * statuses to one display code that styles the row. The same code travels with the row's click
 * inside a ClickedItemInfo set as the view tag. The record list is shared by addItems, setItems,
 * getItemCount, getItem and binding.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.ele.android.exp.common.adapter.LoadMoreIntermediary;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row type is MyViewHolder and item type is PkRecord; rows are created from
 * ele_exp_pk_records_list_item.
 */
public class PkRecordsIntermediary extends LoadMoreIntermediary<PkRecordsIntermediary.MyViewHolder, PkRecord > {
    private static final String TAG = PkRecordsIntermediary.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty, but setItems may replace it with the caller's list or with null, which is why
     * the count and lookup methods check for null.
     */
    private List<PkRecord> mPkRecordList ;
    /**
     * Called on a row tap with the row view carrying a ClickedItemInfo tag; while null, taps do
     * nothing.
     */
    private View.OnClickListener mItemClickListener;


    public PkRecordsIntermediary(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        mPkRecordList = new ArrayList<>();
    }


    @Override
    public com.nd.ele.android.exp.pk.vp.records.PkRecordsIntermediary.MyViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.ele_exp_pk_records_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void populateViewHolder(com.nd.ele.android.exp.pk.vp.records.PkRecordsIntermediary.MyViewHolder holder, int position) {
        // Holders are recycled and showStatusView changes only some views per status, so without
        // this reset the colours, badges and hidden status line of a previously bound row would
        // carry over.
        resetViewToAnsweringStatus(holder);
        final PkRecord item = mPkRecordList.get(position);
        // A null record keeps the reset styling, but names, avatars and the PK name from an
        // earlier binding of this holder stay in place.
        if (item == null) {
            return;
        }
        // Dates are cut to the day, and the header shows only when a row's day differs from the
        // previous row's day. With the newest-first order, a run of same-day rows gets a single
        // header on its first row; at position 0 preDate stays empty, so the first row normally
        // shows its date.
        String preDate = "";
        String currentDate = TimeUtils.dateToString(TimeUtils.isoToDate(item.getUpdateTime()), "yyyy-MM-dd");
        if (position != 0) {
            preDate = TimeUtils.dateToString(TimeUtils.isoToDate(mPkRecordList.get(position - 1).getUpdateTime()), "yyyy-MM-dd");
        }

        if (!preDate.equals(currentDate)) {
            holder.tvUpdateTime.setText(currentDate);
            holder.tvUpdateTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvUpdateTime.setVisibility(View.GONE);
        }

        //判断当前用户是否是Defender
        final boolean isDefender = isDefender(item);

        // When the signed-in user is the defender, the defender goes on the left. Otherwise,
        // including when the user is neither side, the challenger goes on the left.
        setPkName(item, holder);
        if (isDefender) {
            setLeftRoleData(item.getDefender(), holder);
            setRightRoleData(item.getChallenger(), holder);
        } else {
            setLeftRoleData(item.getChallenger(), holder);
            setRightRoleData(item.getDefender(), holder);
        }
        // Computed once and captured by the click handler, so a tap reports the same code the row
        // is styled with.
        final int currentUserStatus = getCurrentUserStatus(item, isDefender);
        showStatusView(currentUserStatus, holder);
        holder.llContentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // Stays 0 when the opponent record is missing.
                    long pkRivalId = 0;
                    if (isDefender) {
                        UcUserDisplay area = item.getChallenger();
                        if (area != null) {
                            pkRivalId = area.getUserId();
                        }
                    } else {
                        UcUserDisplay area = item.getDefender();
                        if (area != null) {
                            pkRivalId = area.getUserId();
                        }
                    }
                    ClickedItemInfo clickedItemInfo = new ClickedItemInfo(item.getPkRecordId(), currentUserStatus, pkRivalId, item.getPkId(), item.getUpdateTime());
                    // The details ride on the view tag, so the listener must read them back with
                    // getTag from the clicked view.
                    view.setTag(clickedItemInfo);
                    mItemClickListener.onClick(view);
                }
            }
        });

        // Must run after showStatusView, because it reads the text and visibilities that status
        // styling has just set.
        setAccessibilityContent(holder);
    }

    /**
     * Builds the spoken label from what is already on screen: PK name, left name, "pk", right
     * name, then either the status line text or the winner's name plus the win string. For
     * example, with the status line hidden and the left badge shown, it ends with the left name
     * followed by the win string.
     */
    private void setAccessibilityContent(MyViewHolder holder) {
        String pkName = "";

        pkName = pkName + holder.tvPkName.getText();

        String contentDescription = pkName + holder.tvLeftName.getText() + "pk" + holder.tvRightName.getText();
        if (holder.tvInfoMiddleLine.getVisibility() == View.VISIBLE) {
            contentDescription += holder.tvInfoMiddleLine.getText();
        } else {
            String strWin = mContext.getString(R.string.ele_exp_pk_win);
            if (holder.flLeftWin.getVisibility() == View.VISIBLE) {
                contentDescription += holder.tvLeftName.getText() + strWin;
            } else if (holder.flRightWin.getVisibility() == View.VISIBLE) {
                contentDescription += holder.tvRightName.getText() + strWin;
            }
        }
        holder.llContentRoot.setContentDescription(contentDescription);
    }

    /**
     * Compares the defender's numeric id, as a string, with the signed-in user id. A missing
     * defender yields false, so the challenger is placed on the left.
     */
    private boolean isDefender(PkRecord item) {
        String userId = UCManagerUtil.getUserId();
        UcUserDisplay defender = item.getDefender();
        if (defender == null) {
            return false;
        }
        return String.valueOf(defender.getUserId()).equals(userId);
    }

    private void setPkName(PkRecord item, MyViewHolder holder) {
        String pkName = item.getName();
        // An empty or null name explicitly clears the text so a recycled row does not keep an old
        // name.
        if (TextUtils.isEmpty(pkName)) {
            holder.tvPkName.setText("");
        } else {
            holder.tvPkName.setText(pkName);
        }
    }


    /**
     * Loads the avatar as a centre-cropped bitmap with a placeholder, and shows the user id when
     * no display name is available. Null data only logs, leaving the holder's previous avatar and
     * name.
     */
    private void setLeftRoleData(UcUserDisplay data, final MyViewHolder holder) {
        if (data == null) {
            ExpLog.e(TAG, "left role data is null");
            return;
        }

        Glide.with(mContext).load(FixedEbpUrl.from(data.getIcon()))
                .asBitmap().centerCrop().placeholder(R.drawable.ele_exp_core_avatar_empty)
                .into(new BitmapImageViewTarget(holder.rivLeft){
                    // Replaces Glide's default bitmap assignment with a circular drawable, so the
                    // avatar is drawn round.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.rivLeft.setImageDrawable(circularBitmapDrawable);
                    }
                });

        String leftName = PkUserUtils.getUserName(data);
        if (TextUtils.isEmpty(leftName)) {
            holder.tvLeftName.setText(String.valueOf(data.getUserId()));
        } else {
            holder.tvLeftName.setText(leftName);
        }
    }

    /**
     * Mirror of setLeftRoleData for rivRight and tvRightName, with the same null and empty-name
     * handling.
     */
    private void setRightRoleData(UcUserDisplay data, final MyViewHolder holder) {
        if (data == null) {
            ExpLog.e(TAG, "right role data is null");
            return;
        }

        Glide.with(mContext).load(FixedEbpUrl.from(data.getIcon()))
                .asBitmap().centerCrop().placeholder(R.drawable.ele_exp_core_avatar_empty)
                .into(new BitmapImageViewTarget(holder.rivRight){
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.rivRight.setImageDrawable(circularBitmapDrawable);
                    }
                });

        String rightName = PkUserUtils.getUserName(data);
        if (TextUtils.isEmpty(rightName)) {
            holder.tvRightName.setText(String.valueOf(data.getUserId()));
        } else {
            holder.tvRightName.setText(rightName);
        }
    }


    // Maps the record status to the status code shown by showStatusView
    private int getCurrentUserStatus(PkRecord item, boolean isChallengerOrDefender) {
        PkAnswer challengerPkAnswer = item.getChallengerPkAnswer();
        PkAnswer defenderPkAnswer = item.getDefenderPkAnswer();
        int pkRecordStatus = item.getStatus();
        int status;

        // The flag passed in is the result of isDefender. Record status 0 gives 2 only when the
        // challenger's answer status is 0, no defender answer exists, and the user is the
        // defender; otherwise it gives 1. Status 1 gives 3 for the defender and 0 otherwise.
        // Tracing 2 and 3 through the left/right placement: status 2 always badges the
        // challenger's side (defender view: 5, right side, the challenger) and status 3 always
        // badges the defender's side. Any other status gives 6.
        switch (pkRecordStatus) {
            case 0:
                if (challengerPkAnswer.getStatus() == 0
                        && defenderPkAnswer == null
                        && isChallengerOrDefender) {
                    status = 2;
                } else {
                    status = 1;
                }
                break;

            case 1:
                if (isChallengerOrDefender) {
                    status = 3;
                } else {
                    status = 0;
                }
                break;

            case 2:
                if (isChallengerOrDefender) {
                    status = 5;
                } else {
                    status = 4;
                }
                break;

            case 3:
                if (isChallengerOrDefender) {
                    status = 4;
                } else {
                    status = 5;
                }
                break;

            default:
                status = 6;

        }
        return status;
    }

    /**
     * Only overrides what differs from the reset state. Codes 0–2 change just the status text; 3
     * also recolours both names and the divider; 4 and 5 show a win badge and hide the status
     * line; 6 shows the draw text and recolours.
     */
    private void showStatusView(int status, MyViewHolder holder) {
        Resources r = mContext.getResources();

        switch (status) {
            case 1:
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_wait_finishing);
                break;

            case 2:
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_wait_inviting);
                break;

            case 0:
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_wait_person);
                break;

            case 3:
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_person_me);
                holder.tvRightName.setTextColor(r.getColor(com.nd.ele.android.exp.pk.R.color.ele_exp_color7));

                holder.tvLeftName.setTextColor(r.getColor(R.color.ele_exp_color7));
                holder.tvInfoMiddleLine.setTextColor(r.getColor(R.color.ele_exp_color7));
                holder.vMiddleLine.setBackgroundColor(r.getColor(R.color.ele_exp_color14));
                break;

            case 4:
                holder.tvLeftName.setTextColor(r.getColor(R.color.ele_exp_color7));
                holder.flLeftWin.setVisibility(View.VISIBLE);
                // Hiding the status line makes setAccessibilityContent announce the winner from
                // the badge instead.
                holder.tvInfoMiddleLine.setVisibility(View.GONE);
                break;

            case 5:
                holder.tvRightName.setTextColor(r.getColor(R.color.ele_exp_color7));
                holder.flRightWin.setVisibility(View.VISIBLE);
                holder.tvInfoMiddleLine.setVisibility(View.GONE);
                break;

            case 6:
                holder.tvInfoMiddleLine.setText(R.string.ele_exp_pk_result_draw);
                holder.tvLeftName.setTextColor(r.getColor(R.color.ele_exp_color7));
                holder.tvRightName.setTextColor(r.getColor(R.color.ele_exp_color7));
                holder.tvInfoMiddleLine.setTextColor(r.getColor(R.color.ele_exp_color7));
                holder.vMiddleLine.setBackgroundColor(r.getColor(R.color.ele_exp_color19));
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so there is a single view type.
        return 0;
    }

    @Override
    public int getItemCount() {
        return (mPkRecordList == null) ? 0 : mPkRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end yield null instead of throwing.
        if (mPkRecordList != null && mPkRecordList.size() > position) {
            return mPkRecordList.get(position);
        }
        return null;
    }

    /**
     * Restores the default look that showStatusView builds on: header hidden, default colours,
     * status line visible and both win badges hidden.
     */
    private void resetViewToAnsweringStatus(MyViewHolder holder) {
        if (holder == null) {
            return;
        }

        Resources resources = mContext.getResources();

        holder.tvUpdateTime.setVisibility(View.GONE);
        holder.tvRightName.setTextColor(resources.getColor(R.color.ele_exp_color2));
        holder.tvLeftName.setTextColor(resources.getColor(R.color.ele_exp_color2));
        holder.tvInfoMiddleLine.setTextColor(resources.getColor(R.color.ele_exp_color2));
        holder.tvInfoMiddleLine.setVisibility(View.VISIBLE);

        holder.vMiddleLine.setBackgroundColor(resources.getColor(R.color.ele_exp_color9));
        holder.flRightWin.setVisibility(View.GONE);
        holder.flLeftWin.setVisibility(View.GONE);
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    @Override
    public void addItems(List<PkRecord> mPkRecords) {
        // A null page is ignored. Pages are appended in place, so a list previously handed to
        // setItems is itself extended.
        if (mPkRecords != null) {
            if (mPkRecordList == null) {
                mPkRecordList = new ArrayList<>();
            }
            mPkRecordList.addAll(mPkRecords);
        }
    }

    @Override
    public void setItems(List<PkRecord> items) {
        // Stores the given reference without copying; null is accepted and shows as zero rows.
        this.mPkRecordList = items;
    }



    /**
     * Caches the row's subviews once per inflated row; the casts depend on the view types declared
     * in the item layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContentRoot;
        TextView tvUpdateTime;
        TextView tvPkName;
        View vMiddleLine;
        FrameLayout flLeftWin;
        FrameLayout flRightWin;
        ImageView rivLeft;
        ImageView rivRight;
        TextView tvInfoMiddleLine;
        TextView tvLeftName;
        TextView tvRightName;

        public MyViewHolder(View itemView) {
            super(itemView);
            llContentRoot = (LinearLayout) itemView.findViewById(R.id.ll_content_root);
            tvUpdateTime = (TextView) itemView.findViewById(R.id.tv_update_time);
            tvPkName = (TextView) itemView.findViewById(R.id.tv_pk_name);
            vMiddleLine = itemView.findViewById(R.id.v_middle_line);
            flLeftWin = (FrameLayout) itemView.findViewById(R.id.fl_left_win);
            flRightWin = (FrameLayout) itemView.findViewById(R.id.fl_right_win);
            rivLeft = (ImageView) itemView.findViewById(R.id.riv_left);
            rivRight = (ImageView) itemView.findViewById(R.id.riv_right);
            tvInfoMiddleLine = (TextView) itemView.findViewById(R.id.tv_info_middle_line);
            tvLeftName = (TextView) itemView.findViewById(R.id.tv_left_name);
            tvRightName = (TextView) itemView.findViewById(R.id.tv_right_name);
        }
    }
}
