package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.ChannelResourceItem;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.util.FixedUrl;
import com.nd.hy.ele.android.search.util.HourUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.util.TimeUtil;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 单一渠道的搜索
 */
public class SingleChannelSearchProvider implements ISearchProvider<ChannelResourceItem> {
    /**
     * Log tag written by every holder's click handler together with the clicked item's title.
     */
    private static final String LOG = SingleChannelSearchProvider.class.getSimpleName();

    public SingleChannelSearchProvider() {
    }

    @Override
    public Observable<List<ChannelResourceItem>> getSearchObservable(ISearchCondition iSearchCondition) {
        // Offset and count come from the search widget and are read again on each call, so this
        // provider keeps no paging state of its own.
        int offset = iSearchCondition.getOffset();// 偏移位置
        int pageSize = iSearchCondition.getCount();// 每页数量
        // Integer division gives a page index that starts at zero when offset starts at 0. For
        // example, offset 40 with count 20 gives page 2, and offset 30 with count 20 truncates to
        // page 1. A count of 0 throws ArithmeticException here, before any Observable exists.
        int pageNumber = offset / pageSize;// 页码
        String keyword = iSearchCondition.getKeyword();// 关键字

        ChannelResourceFind find = new ChannelResourceFind();
        find.setResourceName(keyword);
        // The channel id is read from the shared helper singleton at request time, so it must be
        // set before a search starts. Otherwise the request carries whatever value the helper
        // holds.
        find.setChannelId(AggregationSearchHelper.getInstance().getChannelId());
        find.setPageNumber(pageNumber);
        find.setPageSize(pageSize);
        // 组装搜索
        return getClientApi().getChannelResourceResult(find).map(new Func1<List<ChannelResourceFindResult>, List<ChannelResourceItem>>() {
            @Override
            public List<ChannelResourceItem> call(List<ChannelResourceFindResult> channelResourceFindResults) {
                // Only the first element of the response list is used. Any missing level (a null
                // or empty list, a null item, null items) makes the mapper emit null rather than
                // an empty list, and downstream code receives that null.
                if (channelResourceFindResults != null &&
                        !channelResourceFindResults.isEmpty() &&
                        channelResourceFindResults.get(0).getItem() != null &&
                        channelResourceFindResults.get(0).getItem().getItems() != null) {
                    return channelResourceFindResults.get(0).getItem().getItems();

                }
                return null;

            }
        });
    }

    /**
     * Public and non-final, so it can be overridden to supply a different ClientApi. The search
     * path reaches the API only through this method.
     */
    public ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }

    /**
     * No resources are held by the provider, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public int getSectionHeaderStringResId() {
        // Returns 0, which is never a valid Android resource id, so no header string resource is
        // supplied.
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        // Same as the header: 0 supplies no footer string resource.
        return 0;
    }

    @Override
    public int getItemViewType(ChannelResourceItem channelResourceItem) {
        // Delegates to the string mapping, so the view type depends only on the item's type. A
        // null type throws NullPointerException, because Java's switch on a String cannot take
        // null.
        return getTypeFromChannelType(channelResourceItem.getType());
    }

    // 1: 课程, 2: 培训, 3: 考试, 4: 专业/计划, 5: 证书, 6: 讲师, 0: 不支持
    public int getTypeFromChannelType(String type) {
        // Starts at 0 so that every type string not listed below ends in the unsupported bucket.
        int typeResult = 0;
        switch (type) {
            // Specialty and plan share code 4. They are drawn with the course layout, and
            // populateView then tells them apart by the raw string.
            case "auxo-specialty":
            case "plan":
                typeResult = 4;
                break;
            // All four course kinds map to 1. openSearchItemPage has its own switch, which routes
            // offline_course differently from the other three.
            case "business_course":
            case "open-course":
            case "auxo-open-course":
            case "offline_course":
                typeResult = 1;
                break;
            case "auxo-train":
                typeResult = 2;
                break;
            // The nine exam-like kinds (competition, standard, custom, design exam and exercise,
            // pk, barrier, online and offline exam) all map to 3 and share the exam layout. For
            // example, "pk" becomes 3 and gets a ChannelExamViewHolder.
            case "competition":
            case "standard_exam":
            case "custom_exam":
            case "design_methodlogy_exam":
            case "design_methodlogy_exercise":
            case "pk":
            case "barrier":
            case "online_exam":
            case "offline_exam":
                typeResult = 3;
                break;
            case "e-certificate":
                typeResult = 5;
                break;
            case "lecturer":
                typeResult = 6;
                break;
            // Unknown strings map to 0 and later receive the unsupported layout, which has no data
            // and no click.
            default:
                typeResult = 0;
                break;
        }
        return typeResult;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Codes 1 and 4 share one layout and holder class. onBindViewHolder relies on this when it
        // casts type 4 items to ChannelCoureseViewHolder.
        if (viewType == 1 || viewType == 4) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            // The parent is passed only to resolve layout params.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search, viewGroup, false);
            // Each holder keeps the parent's Context, which it uses later for string lookup, Glide
            // and navigation.
            return new ChannelCoureseViewHolder(view, viewGroup.getContext());
        } else if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_train, viewGroup, false);
            return new ChannelTrainViewHodler(view, viewGroup.getContext());
        } else if (viewType == 3) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_exam1, viewGroup, false);
            return new ChannelExamViewHolder(view, viewGroup.getContext());
        } else if (viewType == 5) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_certificate, viewGroup, false);
            return new ChannelCertificateViewHolder(view, viewGroup.getContext());
        } else if (viewType == 6) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_lecturer, viewGroup, false);
            return new ChannelLecturerViewHolder(view, viewGroup.getContext());
        } else {
            // Every code not handled above, which in practice is 0, gets the unsupported layout
            // and a holder with no bind method.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ele_search_item_search_unsupport, viewGroup, false);
            return new UnsupportTypeViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ChannelResourceItem data) {
        // The mapping is recomputed in each branch, up to six times per bind. Each cast is valid
        // only because onCreateViewHolder built the holder from the same mapping. Code 0 matches
        // no branch, so the unsupported holder is never bound.
        if (getTypeFromChannelType(data.getType()) == 1) {
            ((ChannelCoureseViewHolder) holder).populateView(data);
        } else if (getTypeFromChannelType(data.getType()) == 2) {
            ((ChannelTrainViewHodler) holder).populateView(data);
        } else if (getTypeFromChannelType(data.getType()) == 3) {
            ((ChannelExamViewHolder) holder).populateView(data);
        } else if (getTypeFromChannelType(data.getType()) == 4) {
            ((ChannelCoureseViewHolder) holder).populateView(data);
        } else if (getTypeFromChannelType(data.getType()) == 5) {
            ((ChannelCertificateViewHolder) holder).populateView(data);
        } else if (getTypeFromChannelType(data.getType()) == 6) {
            ((ChannelLecturerViewHolder) holder).populateView(data);
        }
    }

    @Override
    public String getSearchSourceCode() {

        // A fixed identifier that the search widget uses to tell this provider's results apart
        // from other providers'.
        return "ele_single_provider_id";
    }

    @Override
    public View getSearchNoneView(ViewGroup viewGroup, String s) {
        // Returns null, so this provider supplies no custom empty-result view.
        return null;
    }

    @Override
    public SearchMode getSearchMode() {
        // Declares that results come from the network request built in getSearchObservable.
        return SearchMode.NET;
    }

    /**
     * 点击Item 根据配置url跳转
     */
    private void openSearchItemPage(Context context, ChannelResourceItem channelResourceItem) {
        // The whole URL build and navigation sit inside one catch. An exception, such as a null
        // extra on an auxo-specialty item or a failure in goPage, is only printed, and the click
        // then does nothing visible.
        try {
            // Starts empty, and any type without a case below keeps it empty, which leads to the
            // toast instead of navigation.
            String pageUrl = "";
            switch (channelResourceItem.getType()) {
                case "business_course":
                case "open-course":
                case "auxo-open-course":
                    // The resource id is appended without encoding. Each case uses the query key
                    // that its target page expects, such as courseId, trainId or exam_id.
                    pageUrl = "cmp://com.nd.sdp.component.elearning-course/ecourse" + "?courseId=" + channelResourceItem.getResourceId();
                    break;
                case "auxo-train":
                    pageUrl = "cmp://com.nd.elearning.train/etraincert" + "?trainId=" + channelResourceItem.getResourceId();
                    break;
                case "competition":
                    pageUrl = "cmp://com.nd.elearning.exam-center/competition_prepare"
                            + "?exam_id=" + channelResourceItem.getResourceId();
                    break;
                case "custom_exam":
                case "standard_exam":
                case "design_methodlogy_exercise":
                case "design_methodlogy_exam":
                    // Four exam kinds share one preparation page. competition, pk, online_exam and
                    // offline_exam each go to their own target.
                    pageUrl = "cmp://com.nd.hy.e-exam/exam_preparation" + "?exam_id=" + channelResourceItem.getResourceId();
                    break;
                case "pk":
                    pageUrl = "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare" + "?pk_id=" + channelResourceItem.getResourceId();
                    break;
                case "barrier":
                    // Only the title is Uri-encoded, because it is free text inside the query. The
                    // id and the two nested exam page URLs are inserted as they are.
                    pageUrl = String.format("cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=%1$s&barrier_project_name=%2$s&exam_page=%3$s&exam_analyse_page=%4$s", channelResourceItem.getResourceId(), Uri.encode(channelResourceItem.getTitle()), "cmp://com.nd.hy.e-exam/exam_response", "cmp://com.nd.hy.e-exam/exam_analyse");
                    break;
                case "offline_course":
                    // offline_course uses a business-course target with a course_id key, unlike
                    // the other course kinds.
                    pageUrl = "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course" + "?course_id=" + channelResourceItem.getResourceId();
                    break;
                case "offline_exam":
                    pageUrl = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam" + "?offline_exam_id=" + channelResourceItem.getResourceId();
                    break;
                case "online_exam":
                    pageUrl = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam" + "?online_exam_id=" + channelResourceItem.getResourceId();
                    break;
                // Unlike the other cases, this URL needs the item's extra block for both the node
                // id and the start year, not the resource id.
                case "auxo-specialty":
                    //专业中获取节点id
                    pageUrl = "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId=" + channelResourceItem.getExtra().getNodeId()
                            + "&startYear=" + channelResourceItem.getExtra().getStartYear();

                    break;
                case "plan":
                    // Plan uses the same detail page as specialty but passes the resource id as
                    // planId.
                    pageUrl = "cmp://com.nd.sdp.component.ele-specialty-course/detail?planId=" + channelResourceItem.getResourceId();
                    break;
                case "e-certificate":
                    pageUrl = "cmp://com.nd.sdp.component.ele-certificate/detail?id=" + channelResourceItem.getResourceId();
                    break;
                case "lecturer":
                    pageUrl = "cmp://com.nd.sdp.elearning.component.lecture-management/lectureHomepage?lectureId=" + channelResourceItem.getResourceId();
                    break;

            }
            // Only a non-empty URL is passed to AppFactory for navigation. Unmapped types show the
            // cannot-show toast.
            if (!TextUtils.isEmpty(pageUrl)) {
                AppFactory.instance().goPage(context, pageUrl);
            } else {
                Toast.makeText(context, R.string.ele_mysearch_cannot_show, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holder for course codes 1 and 4. It is built once per inflated row and refilled by
     * populateView each time the row is rebound.
     */
    class ChannelCoureseViewHolder extends RecyclerView.ViewHolder {
        /**
         * The item last bound. The click listener, attached once at construction, reads it so that
         * recycled rows open the item currently shown.
         */
        ChannelResourceItem mChannelResourceItem;
        ImageView mIvCourseLogo, mIvUserCount, mIvSearchHours, mIvRecommend, mIvHot, mIvHotRecommend;
        TextView mTvCourseTitle, mTvCourseDescription, mTvCourseTotalHour, mTvUserCount;
        RelativeLayout layoutContent;
        Context mContext;

        public ChannelCoureseViewHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            initView(itemView);
        }

        private void initView(View itemView) {
            mIvCourseLogo = (ImageView) itemView.findViewById(R.id.iv_course_search_logo);
            mTvCourseTitle = (TextView) itemView.findViewById(R.id.tv_course_search_title);
            mTvCourseDescription = (TextView) itemView.findViewById(R.id.tv_course_search_desc);
            mTvCourseTotalHour = (TextView) itemView.findViewById(R.id.tv_course_search_total_hour);
            mTvUserCount = (TextView) itemView.findViewById(R.id.tv_course_search_user_count);
            mIvUserCount = (ImageView) itemView.findViewById(R.id.ic_course_search_user_count);
            mIvSearchHours = (ImageView) itemView.findViewById(R.id.ic_course_search_hours);
            mIvRecommend = (ImageView) itemView.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) itemView.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) itemView.findViewById(R.id.iv_common_hotrecommended);
            // All the item layouts except the unsupported one are looked up for the same
            // rl_job_job id. Each such layout must contain a RelativeLayout with that id, or
            // bindListener fails with a null layoutContent.
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.rl_job_job);
            // The listener is attached here, before any item is bound. A click before populateView
            // would find mChannelResourceItem null.
            bindListener();
            // Tags the row view with its holder so that code holding only the view can get back to
            // the holder.
            itemView.setTag(this);
        }

        public void populateView(final ChannelResourceItem data) {
            // Stored first, so the click handler sees this item even if a later step in this
            // method throws.
            mChannelResourceItem = data;
            mTvCourseTitle.setText(data.getTitle());
            TextUtil.setTextView(mContext, mTvCourseDescription, data.getDescription());
            // Both icons are set visible on every bind rather than once, so a recycled row always
            // shows them.
            mIvUserCount.setVisibility(View.VISIBLE);
            mIvSearchHours.setVisibility(View.VISIBLE);
            //专业显示总学时
            if ("auxo-specialty".equals(data.getType())) {
                // Specialty puts its total course score into the total-hour string, plan puts its
                // pass score into the total-point string, and other kinds use the period. Each
                // value passes through doubleFormat and replaceString(2, …) before formatting, and
                // all three read getExtra(), so a missing extra throws here.
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_hour), TextUtil.replaceString(2, HourUtil.doubleFormat(data.getExtra().getTotalCourseScore()))));

            } else if ("plan".equals(data.getType())) {
                //学习计划显示总分
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_point), TextUtil.replaceString(2, HourUtil.doubleFormat(data.getExtra().getPassScore()))));

            } else {
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_hour), TextUtil.replaceString(2, HourUtil.doubleFormat(data.getExtra().getPeriod()))));
            }
            // The user count is turned into a string, run through the same replaceString(2, …)
            // step and then placed in the user-count format.
            mTvUserCount.setText(String.format(mContext.getString(R.string.ele_mysearch_user_count), TextUtil.replaceString(2, String.valueOf(data.getUserCount()))));

            // The cover URL passes through FixedUrl.from before loading. The placeholder shows
            // until the image arrives and is replaced with a cross-fade.
            Glide.with(mContext).load(FixedUrl.from(data.getCoverUrl())).placeholder(R.drawable.ele_search_default_3).crossFade().into(mIvCourseLogo);

        }

        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }
    }

    /**
     * Holder for training items, code 2. It works like the course holder but shows the user count
     * and the total course count.
     */
    class ChannelTrainViewHodler extends RecyclerView.ViewHolder {
        ChannelResourceItem mChannelResourceItem;
        ImageView mIvLogo, mIvRecommend, mIvHot, mIvHotRecommend;
        TextView mTvTitle, mTvDesc, mTvUserCount, mTvCourseCount;
        ImageView mIvMan, mIvClass;
        RelativeLayout layoutContent;
        Context mContext;


        public ChannelTrainViewHodler(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            initView(itemView);
        }

        public void initView(View itemView) {
            mIvLogo = (ImageView) itemView.findViewById(R.id.ele_train_logo);
            mTvTitle = (TextView) itemView.findViewById(R.id.ele_train_title);
            mTvDesc = (TextView) itemView.findViewById(R.id.ele_train_desc);
            mTvUserCount = (TextView) itemView.findViewById(R.id.ele_train_user_count);
            mTvCourseCount = (TextView) itemView.findViewById(R.id.ele_train_course_count);
            mIvMan = (ImageView) itemView.findViewById(R.id.ele_mystudy_icon_man);
            mIvClass = (ImageView) itemView.findViewById(R.id.ele_mystudy_icon_class);
            // The class icon is hidden only until the first bind, because populateView sets it
            // visible again.
            mIvClass.setVisibility(View.INVISIBLE);
            mIvRecommend = (ImageView) itemView.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) itemView.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) itemView.findViewById(R.id.iv_common_hotrecommended);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.rl_job_job);
            bindListener();
            itemView.setTag(this);
        }

        public void populateView(ChannelResourceItem data) {
            mChannelResourceItem = data;
            Glide.with(mContext).load(FixedUrl.from(data.getCoverUrl())).placeholder(R.drawable.ele_search_default_1).crossFade().into(mIvLogo);
            TextUtil.setTextView(mContext, mTvTitle, data.getTitle());
            TextUtil.setTextView(mContext, mTvDesc, data.getDescription());
            mIvMan.setVisibility(View.VISIBLE);
            mIvClass.setVisibility(View.VISIBLE);
            // getString fills the user-count format directly, whereas the course holder formats a
            // replaceString result.
            mTvUserCount.setText(mContext.getResources().getString(R.string.ele_mysearch_user_count, String.valueOf(data.getUserCount())));
            // The course count is the sum of optional and required courses, so 3 optional and 5
            // required display as "8". Prefixing "" turns the int sum into a String.
            String countCourse = "" + (data.getExtra().getOptionCourseCount() + data.getExtra().getRequireCourseCount());
            mTvCourseCount.setText(mContext.getResources().getString(R.string.ele_mysearch_course_num, countCourse));
        }

        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }
    }

    /**
     * Holder for exam-like items, code 3. It shows a status label, a time line and a participant
     * count.
     */
    class ChannelExamViewHolder extends RecyclerView.ViewHolder {
        ChannelResourceItem mChannelResourceItem;
        Context mContext;
        private ImageView ivExamLogo;
        private TextView tvExamName, tvExamStatus, tvExamTime, tvExamPeriodic, tvExamineeCount;
        private RelativeLayout layoutContent;

        public ChannelExamViewHolder(View view, Context context) {
            super(view);
            this.mContext = context;
            initView(view);
        }

        public void initView(View view) {
            // Views are found through the inherited itemView, which the constructor already set to
            // the same view that was passed in.
            ivExamLogo = (ImageView) itemView.findViewById(R.id.iv_exam_search_logo);
            tvExamName = (TextView) itemView.findViewById(R.id.tv_exam_name);
            tvExamStatus = (TextView) itemView.findViewById(R.id.tv_exam_status);
            tvExamTime = (TextView) itemView.findViewById(R.id.tv_exam_time);
            tvExamPeriodic = (TextView) itemView.findViewById(R.id.tv_periodic);
            tvExamineeCount = (TextView) itemView.findViewById(R.id.tv_examinee_count);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.rl_job_job);
            bindListener();
            view.setTag(this);
        }

        public void populateView(ChannelResourceItem data) {
            mChannelResourceItem = data;
            tvExamName.setText(data.getTitle());
            // Only time statuses 1, 2 and 3 are handled. Any other value leaves the time and
            // status views as a previous bind left them.
            int examStatus = data.getTimeStatus();
            // While an exam is in progress the end time is shown, after upcoming the start time,
            // and after completed the end time again. The label colour for in-progress differs
            // from the other two.
            if (examStatus == 2) {//进行中
                resetTvExamTimeView(data.getEndTime(), tvExamTime);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_end_time_prefix), TimeUtil.transData(data.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_doing));
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_14));
            } else if (examStatus == 1) {//即将开始
                // Visibility is set from the start time, which is then formatted by
                // TimeUtil.transData into the begin-time prefix string.
                resetTvExamTimeView(data.getStartTime(), tvExamTime);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_begin_time_prefix), TimeUtil.transData(data.getStartTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_be_about_to_begin));
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_4));
            } else if (examStatus == 3) {//已完成
                resetTvExamTimeView(data.getEndTime(), tvExamTime);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_end_time_prefix), TimeUtil.transData(data.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_has_completed));
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_4));
            }
            // The participant count is built by concatenating the number with a localized suffix
            // rather than by a format string.
            tvExamineeCount.setText(String.valueOf(data.getUserCount()) + mContext.getString(R.string.ele_mysearch_exam_participated_people));
            Glide.with(mContext).load(FixedUrl.from(data.getCoverUrl())).placeholder(R.drawable.ele_search_default_3).crossFade().into(ivExamLogo);
        }

        /**
         * A null time makes the view INVISIBLE rather than GONE, so the row keeps its layout
         * space. Any non-null string, including an empty one, shows the view.
         */
        private void resetTvExamTimeView(String timeString, TextView tvExamTime) {
            if (timeString == null) {
                tvExamTime.setVisibility(View.INVISIBLE);
            } else {
                tvExamTime.setVisibility(View.VISIBLE);
            }
        }

        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }
    }

    /**
     * Holder for e-certificate items, code 5. It shows the title, the description and a
     * participant count.
     */
    public class ChannelCertificateViewHolder extends RecyclerView.ViewHolder {
        ChannelResourceItem mChannelResourceItem;
        Context mContext;
        private ImageView ivCertificateLogo;
        private TextView tvCertificateTitle, tvCertificateDesc, tvCertificateCount;
        private RelativeLayout layoutContent;

        public ChannelCertificateViewHolder(View view, Context context) {
            super(view);
            this.mContext = context;
            initView(view);
        }

        public void initView(View view) {
            ivCertificateLogo = (ImageView) itemView.findViewById(R.id.iv_certificate_search_logo);
            tvCertificateTitle = (TextView) itemView.findViewById(R.id.tv_certificate_title);
            tvCertificateDesc = (TextView) itemView.findViewById(R.id.tv_certificate_desc);
            tvCertificateCount = (TextView) itemView.findViewById(R.id.tv_certificate_count);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.rl_job_job);
            bindListener();
            view.setTag(this);
        }

        public void populateView(final ChannelResourceItem data) {
            mChannelResourceItem = data;
            tvCertificateTitle.setText(data.getTitle());
            TextUtil.setTextView(mContext, tvCertificateDesc, data.getDescription());
            // Reuses the exam participant suffix for the certificate count.
            tvCertificateCount.setText(String.valueOf(data.getUserCount()) + mContext.getString(R.string.ele_mysearch_exam_participated_people));
            Glide.with(mContext).load(FixedUrl.from(data.getCoverUrl())).placeholder(R.drawable.ele_search_default_3).crossFade().into(ivCertificateLogo);
        }

        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }
    }

    /**
     * 讲师模块
     */

    public class ChannelLecturerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for lecturer items, code 6. Unlike the other holders, it finds views on the
         * passed view and not on itemView.
         */
        ChannelResourceItem mChannelResourceItem;
        Context mContext;
        private ImageView ivLogo;
        private TextView tvTitle, tvDesc, tvCount;
        private RelativeLayout layoutContent;

        public ChannelLecturerViewHolder(View view, Context context) {
            super(view);
            this.mContext = context;
            initView(view);
        }

        public void initView(View view) {
            ivLogo = (ImageView) view.findViewById(R.id.iv_search_logo);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            layoutContent = (RelativeLayout) view.findViewById(R.id.rl_job_job);
            bindListener();
            view.setTag(this);
        }

        public void populateView(final ChannelResourceItem data) {
            mChannelResourceItem = data;
            tvTitle.setText(data.getTitle());
            TextUtil.setTextView(mContext, tvDesc, data.getDescription());
            // The lecturer's unit count from the extra block fills the course-number format string
            // used by the training holder.
            tvCount.setText(mContext.getString(R.string.ele_mysearch_course_num, data.getExtra().getUnitCount()));
            // Lecturers use their own placeholder drawable, while course, exam and certificate
            // rows share another one.
            Glide.with(mContext).load(FixedUrl.from(data.getCoverUrl())).placeholder(R.drawable.ele_search_default_6).crossFade().into(ivLogo);
        }

        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(LOG, "title=" + mChannelResourceItem.getTitle());
                    openSearchItemPage(mContext, mChannelResourceItem);
                }
            });
        }
    }


    /**
     * Holder for unmapped types, code 0. It has no fields or listener, and onBindViewHolder never
     * fills it, so the row shows only the static unsupported layout.
     */
    class UnsupportTypeViewHolder extends RecyclerView.ViewHolder {
        public UnsupportTypeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
