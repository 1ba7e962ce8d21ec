/*
 * Binds a list of PkRandomUser opponents into RecyclerView rows through the intermediary interface
 * of RecyclerViewHeaderFooterAdapter, which asks it for counts, items and view holders. The owner
 * fills the backing list with setData, addData or clearData. Each bind fills in the avatar, name,
 * organisation and predicted point change, plus a summary line of win rate, points and rank, using
 * whichever parts of the user are present. Tapping a row hands its PkRandomUser to the OnItemClick
 * given at construction.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkUserRank;
import com.nd.ele.android.exp.data.model.pk.PkUserVo;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;

import java.util.ArrayList;
import java.util.List;

class PkRandomMatchIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<PkRandomMatchIntermediary.SimpleViewHolder> {
    /**
     * Used for string resources and Glide loads; the inflater takes the parent's context instead.
     */
    private Context mContext;
    /**
     * Starts as an empty list; setData replaces it with the caller's own list object, so later
     * clearData and addData change that list in place.
     */
    private List<PkRandomUser> mData = new ArrayList<>();
    private OnItemClick mOnItemClick;

    PkRandomMatchIntermediary(Context context, OnItemClick onItemClick) {
        mContext = context;
        mOnItemClick = onItemClick;
    }

    void setData(List<PkRandomUser> list) {
        mData = list;
    }

    List<PkRandomUser> getData() {
        return mData;
    }

    void clearData() {
        mData.clear();
    }

    void addData(List<PkRandomUser> list) {
        mData.addAll(list);
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here would
        // give the view a parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_exp_pk_item_random_match, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void populateViewHolder(SimpleViewHolder holder, int position) {
        // getItem yields null when no list is set, and then the holder is left as it was.
        final PkRandomUser item = getItem(position);
        if (item != null) {
            populateView(holder, item);
        }
    }

    private void populateView(final SimpleViewHolder holder, final PkRandomUser pkRandomUser) {
        if (pkRandomUser == null) {
            return;
        }
        UcUserDisplay userDisplay = pkRandomUser.getUcUserDisplay();
        if (userDisplay != null) {
            showAvatar(holder.mIvAvatar, userDisplay.getIcon());
            holder.mTvName.setText(PkUserUtils.getUserName(userDisplay));
            // The organisation name is wrapped in parentheses, so a node name Math shows as
            // (Math).
            holder.mTvOrg.setText("(" + PkUserUtils.getNodeName(userDisplay) + ")");
        }
        PkPrediction pkPrediction = pkRandomUser.getPkPrediction();
        if (pkPrediction != null) {
            // Fills the prediction template with the win, draw and lose point values, in that
            // order, each passed through NumberUtil.formatPoint.
            holder.mTvPrediction.setText(mContext.getString(R.string.ele_exp_pk_prediction, NumberUtil.formatPoint(pkPrediction.getWinPkPoint()), NumberUtil.formatPoint(pkPrediction.getDrawnPkPoint()), NumberUtil.formatPoint(pkPrediction.getLosePkPoint())));
        }

        // Defaults for when the stats or rank are missing: empty point and rank text and a 0% win
        // rate.
        String pointInfo = "";
        String rankInfo = "";
        String percent = "0%";

        PkUserVo pkUserVo = pkRandomUser.getPkUserVo();
        PkUserRank userRank = pkRandomUser.getUserRank();

        // pkTimes and a positive count sum gate the calculation. The divisor is the sum of the
        // win, draw and lose counts.
        if (pkUserVo != null && pkUserVo.getPkTimes() > 0) {
            int times = pkUserVo.getWinTimes() + pkUserVo.getDrawTimes() + pkUserVo.getLoseTimes();
            if (times > 0) {
                // The float cast avoids integer division, which would give 0 for any record short
                // of all wins; 3 wins, 1 draw and 0 losses give 3/4 = 0.75 before formatting.
                percent = NumberUtil.formatPercent((float) pkUserVo.getWinTimes() / times);
            }
        }
        if (userRank != null) {
            pointInfo = userRank.getPkPoint() + mContext.getString(R.string.ele_exp_pk_integral);

            int rank = userRank.getRank();
            // Zero counts as a real rank; only negative values show the no-rank text.
            if (rank >= 0) {
                rankInfo = rank + mContext.getString(R.string.ele_exp_pk_rank_unit);
            } else {
                rankInfo = mContext.getString(R.string.ele_exp_pk_none_rank);
            }
        }
        // The summary is always set, so a user with no stats and no rank still shows the 0%
        // default with empty point and rank parts.
        holder.mTvPkInfo.setText(mContext.getString(R.string.ele_exp_pk_info, percent, pointInfo, rankInfo));

        // A new listener is set on every bind, so a recycled row reports the user it currently
        // shows.
        holder.mMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onClick(pkRandomUser);
            }
        });
    }

    private void showAvatar(final ImageView ivAvatar, String strUrl) {
        // Glide.with(mContext) ties the request to that context's lifecycle, and the placeholder
        // shows until the bitmap arrives.
        Glide.with(mContext)
                .load(strUrl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ele_exp_core_avatar_empty)
                .into(new BitmapImageViewTarget(ivAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces Glide's plain bitmap display with a
                        // circular drawable, which gives round avatars.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public PkRandomUser getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    /**
     * Looks up the row's views once per inflation, so binding only has to set values.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mMainContainer;
        private ImageView mIvAvatar;
        private TextView mTvName;
        private TextView mTvOrg;
        private TextView mTvPrediction;
        private TextView mTvPkInfo;

        SimpleViewHolder(View itemView) {
            super(itemView);
            mMainContainer = ((RelativeLayout) itemView.findViewById(R.id.rl_main_container));
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvOrg = (TextView) itemView.findViewById(R.id.tv_org);
            mTvPrediction = (TextView) itemView.findViewById(R.id.tv_prediction);
            mTvPkInfo = (TextView) itemView.findViewById(R.id.tv_pk_info);
        }
    }

    /**
     * Implemented by the owner to react to a tapped opponent.
     */
    public interface OnItemClick {
        void onClick(PkRandomUser item);
    }
}
