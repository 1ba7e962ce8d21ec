/*
 * ListView adapter that renders training entries, one per row. getView inflates the row layout
 * only when no recycled view is given and otherwise reuses the ViewHolder kept in the view's tag.
 * The ViewHolder caches the child views and stores itself in that tag in onBindView. populateView
 * fills the cover, title, description, user count, a period line and an experience label from a
 * TrainInfoItem. Because rows are recycled, populateView sets the visibility of each optional view
 * on every call.
 */
package com.nd.hy.android.e.train.certification.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.TextUtil;
import com.nd.hy.android.e.train.certification.library.view.adapter.AbsViewHolder;
import com.nd.hy.e.train.certification.data.model.TrainInfoItem;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

public class TrainListAdapter extends AbsBaseAdapter<TrainInfoItem> {

    private Context mContext;

    public TrainListAdapter(Context context) {
        // Starts with an empty ArrayList so the adapter has a list to work with before any data
        // arrives.
        super(new ArrayList<TrainInfoItem>());
        mContext = context;
    }

    public TrainListAdapter(Context context, List<TrainInfoItem> data) {
        super(data);
        mContext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params from the item XML are not
            // applied by the inflater.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_etc_lv_item_train_search, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            // This cast relies on onBindView having stored the holder as the tag; a view inflated
            // elsewhere without that tag would fail here.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.populateView(getItem(position));
        return convertView;
    }

    class ViewHolder extends AbsViewHolder<TrainInfoItem> {

        ImageView mIvLogo;
        TextView  mTvTitle;
        TextView  mTvDesc;
        TextView  mTvUserCount;
        ImageView mIvCourseBasicInfo;
        TextView mTvCourseBasicInfo;
        ImageView mIvRecommend;
        ImageView mIvHot;
        ImageView mIvHotRecommend;
        TextView mTvExperience;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void onBindView(View convertView) {
            mIvLogo = (ImageView) convertView.findViewById(R.id.ele_train_logo);
            mTvTitle = (TextView) convertView.findViewById(R.id.ele_train_title);
            mTvDesc = (TextView) convertView.findViewById(R.id.ele_train_desc);
            mTvUserCount = (TextView) convertView.findViewById(R.id.ele_train_user_count);

            mIvCourseBasicInfo = (ImageView) convertView.findViewById(R.id.iv_ele_train_course_basic_info);
            mTvCourseBasicInfo = (TextView) convertView.findViewById(R.id.tv_ele_train_course_basic_info);
            mIvRecommend = (ImageView) convertView.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) convertView.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) convertView.findViewById(R.id.iv_common_hotrecommended);
            mTvExperience = (TextView) convertView.findViewById(R.id.tv_train_experience);
            // Storing the holder in the tag is what lets getView skip the findViewById lookups for
            // recycled rows.
            convertView.setTag(this);
        }

        @Override
        public void populateView(TrainInfoItem entity) {
            // Glide shows the default drawable until the cover loads. A new load into the same
            // ImageView replaces the request left over from the row's previous item.
            Glide.with(mContext).load(FixedEbpUrl.from(entity.getCoverUrl()))
                 .placeholder(R.drawable.ele_etc_default_1)
                 .into(mIvLogo);
            TextUtil.setTextView(mContext, mTvTitle, entity.getTitle());
            TextUtil.setTextView(mContext, mTvDesc, entity.getDescription());
            // The user count is turned into a string, passed through TextUtil.replaceString with
            // 2, and inserted into the localized count format string.
            mTvUserCount.setText(mContext.getResources().getString(R.string.ele_etc_train_user_count,
                                                                   TextUtil.replaceString(2,
                                                                                          String.valueOf(entity
                                                                                                                 .getUserCount()))));

            // 0: course hours, 2: course count, anything else: hidden
            switch (entity.getPeriodDisplayType()) {
                case 1:
                    // Case 1 hides both views, the same as the default branch.
                    mIvCourseBasicInfo.setVisibility(View.GONE);
                    mTvCourseBasicInfo.setVisibility(View.GONE);
                    break;
                case 2:
                    // Both views are made visible again explicitly, since a recycled row may have
                    // hidden them for an earlier item.
                    mIvCourseBasicInfo.setVisibility(View.VISIBLE);
                    mTvCourseBasicInfo.setVisibility(View.VISIBLE);
                    mIvCourseBasicInfo.setImageResource(R.drawable.ele_etc_home_icon_class);
                    // The text is built as a space, the processed course count, a space, then the
                    // resource unit string. For example, a count of 5 gives " <replaceString
                    // result> <unit>".
                    StringBuffer sbCourses = new StringBuffer();
                    sbCourses.append(" ").append(TextUtil.replaceString(2,
                                                                        String.valueOf(entity.getCourseCount())))
                             .append(" ").append(mContext.getResources().
                                                                 getString(R.string.ele_etc_progress_desc_resource_unit));
                    mTvCourseBasicInfo.setText(sbCourses.toString());
                    break;
                case 0:
                    mIvCourseBasicInfo.setVisibility(View.VISIBLE);
                    mTvCourseBasicInfo.setVisibility(View.VISIBLE);
                    mIvCourseBasicInfo.setImageResource(R.drawable.ele_etc_home_icon_hours);
                    StringBuffer sbHour = new StringBuffer();
                    // Hours are formatted through TextUtil.formatDecimal and get the hour unit
                    // string, in the same space-separated layout as the course count.
                    sbHour.append(" ").append(TextUtil.formatDecimal(entity.getCourseHour()))
                          .append(" ").append(mContext.getResources().getString(R.string.ele_etc_progress_desc_unit));
                    mTvCourseBasicInfo.setText(sbHour.toString());
                    break;
                default:
                    mIvCourseBasicInfo.setVisibility(View.GONE);
                    mTvCourseBasicInfo.setVisibility(View.GONE);
                    break;
            }
            // The experience label is shown only for experience-type entries. It is hidden
            // otherwise, so a recycled row does not keep a stale label.
            if(entity.isExperienceType()){
                mTvExperience.setVisibility(View.VISIBLE);
            } else {
                mTvExperience.setVisibility(View.GONE);
            }
        }
    }
}
