/*
 * Binds a list of enrollment voucher records to RecyclerView rows that show a user's circular
 * avatar, display name and, for some records, a verification time. The header/footer adapter takes
 * the count from getItemCount, creates holders through getViewHolder and fills them through
 * populateViewHolder, which hands the record at that position to ViewHolder.populate. The list in
 * mData is the only shared state: setData replaces it, addData appends to it, and a null list
 * counts as empty.
 */
package com.nd.hy.android.enroll.adapter.intermediary;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.model.UcUserDisplayFacade;
import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.UserEnrollVoucherVo;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.TimeUtil;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class VerificationHistoryIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<VerificationHistoryIntermediary.ViewHolder> {

    private List<UcUserEnrollVoucherVo> mData;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public VerificationHistoryIntermediary(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The context may wrap an activity, so ContextUtil resolves it; when no activity is found,
        // or the theme does not enable the font setting, the older row layout is used.
        Activity activity = ContextUtil.getActivity(mContext);
        View layout = null;
        if (activity != null && FontSetUtil.isEnable(activity.getTheme())) {
            layout = mLayoutInflater.inflate(R.layout.e_enroll_item_verification_history, parent, false);
        } else {
            layout = mLayoutInflater.inflate(R.layout.e_enroll_item_verification_history_old, parent, false);
        }
        return new ViewHolder(layout);
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.populate(getItem(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; getItem itself does no null check.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public UcUserEnrollVoucherVo getItem(int position) {
        return mData.get(position);
    }

    public void setData(List<UcUserEnrollVoucherVo> datas) {
        mData = datas;
    }

    public List<UcUserEnrollVoucherVo> getData() {
        return mData;
    }

    /**
     * When no list is held yet, the passed list is stored as is rather than copied, so later
     * addData calls append into that same list object.
     */
    public void addData(List<UcUserEnrollVoucherVo> datas) {
        if (mData == null) {
            mData = datas;
        } else {
            mData.addAll(datas);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvUserAvatar;
        private TextView mTvUserName;
        private TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvUserAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void populate(UcUserEnrollVoucherVo userEnrollVoucherVo) {
            // A missing record or user facade returns before any view is touched, leaving the
            // holder's views as they were.
            if (userEnrollVoucherVo == null) return;

            UcUserDisplayFacade ucUserDisplayFacade = userEnrollVoucherVo.getUcUserDisplayFacade();
            if (ucUserDisplayFacade == null) return;


            // The avatar URL goes through FixedEbpUrl and is cropped to a circle, and the
            // placeholder drawable shows until the image arrives.
            Glide.with(mContext)
                    .load(FixedEbpUrl.from(ucUserDisplayFacade.getIcon()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.e_enroll_person_image_empty)
                    .crossFade()
                    .into(mIvUserAvatar);

            String name = ucUserDisplayFacade.getUserName();
            // The user name wins, and the nickname is used only when the name is null or empty, so
            // a user with neither gets an empty label.
            if (TextUtils.isEmpty(name)) {
                name = ucUserDisplayFacade.getNickName();
            }
            mTvUserName.setText(name);

            UserEnrollVoucherVo userEnrollVoucherVo1 = userEnrollVoucherVo.getUserEnrollVoucher();
            // Without a voucher the time view keeps whatever visibility and text it already had.
            if (userEnrollVoucherVo1 == null) return;

            // Only status 1 shows the time, which is parsed from the ISO verifier time and
            // reformatted by TimeUtil; any other status sets GONE, so the time view takes no space
            // in the row.
            if (userEnrollVoucherVo1.getStatus() == 1) {
                mTvTime.setVisibility(View.VISIBLE);
                String time = TimeUtil.timeToSimpleStr3(TimeUtil.isoToDate2(userEnrollVoucherVo1.getVerifierTime()));
                mTvTime.setText(time);
            } else {
                mTvTime.setVisibility(View.GONE);
            }
        }
    }
}
