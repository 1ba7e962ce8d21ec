/*
 * Binds a list of evaluation items to the rows of a RecyclerView through the header/footer
 * adapter's intermediary interface. That adapter asks for the count and the view type, has a
 * holder built from the row layout, and then has it filled by position. The list is copied on
 * construction and in setDatas, so later edits to the caller's list do not reach the rows. Each
 * row shows a circular avatar, the nickname or a fallback, HTML content, a reformatted time and a
 * star rating. The click listener has to be set before holders are built, because each holder
 * checks it only once, in its constructor.
 */
package com.nd.hy.android.ele.evaluation.view.evaluation;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.model.EvaluationResult;
import com.nd.hy.android.ele.evaluation.utils.FromHtmlUtil;
import com.nd.hy.android.ele.evaluation.utils.LayoutDirectionUtil;
import com.nd.hy.android.ele.evaluation.utils.UCManagerUtil;
import com.nd.hy.android.ele.evaluation.view.callback.OnItemClickListener;
import com.nd.hy.android.ele.evaluation.view.glide.GlideCircleTransform;
import com.nd.hy.android.ele.evaluation.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 评论列表 intermediary
 * 
 */
public class EvaluationIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<EvaluationIntermediary.ViewHolder> {

    private List<EvaluationResult.EvaluationItem> mDatas;

    private Context context;

    private OnItemClickListener onItemClickListener;

    public EvaluationIntermediary(Context context, List<EvaluationResult.EvaluationItem> list) {
        // A null list fails here, since the ArrayList copy constructor needs a collection.
        this.mDatas = new ArrayList<EvaluationResult.EvaluationItem>(list);
        this.context = context;
    }

    /**
     * Only the backing list is swapped; no change notification is sent, so the caller has to
     * refresh the adapter.
     */
    public void setDatas(List<EvaluationResult.EvaluationItem> list) {
        this.mDatas = new ArrayList<EvaluationResult.EvaluationItem>(list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root layout params of the row layout are not applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ele_evaluation_list_item_evaluation, null);
        return new ViewHolder(itemView);

    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        EvaluationResult.EvaluationItem item = mDatas.get(position);
        // A null entry returns early without resetting the views, so a recycled row keeps the data
        // it showed before.
        if (item == null) {
            return;
        }
        EvaluationResult.EvaluationUserInfo user = item.getUserInfo();

        String name = null;
        String avatar = "";
        if (user != null) {
            avatar = UCManagerUtil.getAvatarWithUid(user.getUserId(), 80);
            // A null result from the lookup becomes an empty string, so FixedEbpUrl.from is never
            // handed null.
            avatar = avatar == null ? "" : avatar;
            name = user.getNickName();
        }
        // 处理头像
        Glide.with(context).load(FixedEbpUrl.from(avatar)).placeholder(com.nd.hy.android.ele.evaluation.R.drawable.ele_appraise_default_user_avatar)
                .transform(new GlideCircleTransform(context)).into(holder.sdvAvatar);

        // This covers both a missing user and an empty nickname, and shows the localized
        // unknown-user string.
        if (TextUtils.isEmpty(name)) {
            holder.tvUserName.setText(AppContextUtil.getString(com.nd.hy.android.ele.evaluation.R.string.ele_evaluation_unknown_user));
        } else {
            holder.tvUserName.setText(name);
        }

        // setTextDirection exists only from API 17, so older devices keep the layout's default
        // direction.
        if (Build.VERSION.SDK_INT >= 17) {
            if (LayoutDirectionUtil.isLayoutDirectionRtl(context)) {
                holder.tvContent.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                holder.tvContent.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }

        // content
        if (TextUtils.isEmpty(item.getContent())) {
            // GONE also removes the space the text took, so a rating without text makes a shorter
            // row.
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(FromHtmlUtil.fromHtml(item.getContent()));
        }
        String createTime = item.getCreateTime();
        String date = "";
        if (!TextUtils.isEmpty(createTime)) {
            // Expects an ISO-like stamp with milliseconds and a numeric offset such as +0800. It
            // is shown again as "yyyy-MM-dd HH:mm" in the device's default time zone. If parsing
            // fails, date stays empty and the date view is cleared.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try {
                Date parse = formatter.parse(createTime);
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                date = formatter.format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.tvDate.setText(date);
        holder.rbEvaluation.setRating(item.getStar());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so every row uses the same layout.
        return 0;
    }

    /**
     * An inner class rather than a static one, so it can read the intermediary's click listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView sdvAvatar;
        private TextView tvUserName;
        private TextView tvContent;
        private TextView tvDate;
        private RatingBar rbEvaluation;

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            if (onItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bound once, so it stays
                        // correct after items move. It can be RecyclerView.NO_POSITION while the
                        // row is being removed.
                        onItemClickListener.onItemClick(v, getAdapterPosition());

                    }
                });
            }
        }

        private void findViews(View view) {
            sdvAvatar = (ImageView) view.findViewById(R.id.ele_list_item_training_rating_avatar);
            tvUserName = (TextView) view.findViewById(R.id.ele_list_item_training_rating_rater_name);
            tvContent = (TextView) view.findViewById(R.id.ele_list_item_training_rating_detail);
            tvDate = (TextView) view.findViewById(R.id.ele_list_item_training_rating_post_time_stamp);
            rbEvaluation = (RatingBar) view.findViewById(R.id.ele_list_item_training_rating_bar);
        }
    };

}
