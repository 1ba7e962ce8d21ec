/*
 * Supplies the network news section of a search widget: it runs the search, renders each result
 * row and opens a page when a row is clicked. getSearchObservable stores the keyword and, once
 * subscribed, reads the extra params, calls the shared news service and emits the page of items.
 * onBindViewHolder then uses the stored keyword to highlight matches and the stored bizContextId
 * to build target URLs. Both fields are therefore state shared between searching and binding, and
 * they reflect the most recent search.
 */
package com.nd.sdp.android.rnnews.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.rnnews.R;
import com.nd.sdp.android.rnnews.common.RNNewsComponent;
import com.nd.sdp.android.rnnews.newssdk.NewsServiceFactory;
import com.nd.sdp.android.rnnews.newssdk.bean.NewsDetail;
import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultDetail;
import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultItem;
import com.nd.sdp.android.rnnews.utils.AppUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import utils.SearchUtil;

public class NetSearchProvider implements ISearchProvider<SearchResultItem> {

    /**
     * Set on each getSearchObservable call and read while binding rows, so rows bound after a new
     * search highlight the new keyword.
     */
    protected String mKeyword ;

    /**
     * Replaced from the extra params each time a search is subscribed; click handlers read it at
     * click time, not at bind time.
     */
    private String bizContextId = "";

    /**
     * 毫秒数
     */
    private static final long MINUTE_IN_MILLIS = 1000 * 60;
    /**
     * Derived units are 3,600,000 ms per hour and 86,400,000 ms per day, and they mark the bands
     * in timeFormat.
     */
    private static final long HOUR_IN_MILLIS = MINUTE_IN_MILLIS * 60;
    private static final long DAY_IN_MILLIS = HOUR_IN_MILLIS * 24;

    @Override
    public Observable<List<SearchResultItem>> getSearchObservable(final ISearchCondition iSearchCondition) {
        // The keyword is captured as soon as the observable is built, while the extra params are
        // read only when it is subscribed.
        mKeyword = iSearchCondition.getKeyword();
        return Observable.create(new Observable.OnSubscribe<List<SearchResultItem>>(){

            @Override
            public void call(Subscriber<? super List<SearchResultItem>> subscriber) {
                try {
                    Bundle param = iSearchCondition.getExtraParams();
                    bizContextId = param.getString("bizContextId");
                    String filter = param.getString("filter");
                    String scopeType = param.getString("scopetype");
                    String scopeId = param.getString("scopeid");
                    // The object type is fixed to news, and the offset and count from the
                    // condition page through the results.
                    SearchResultDetail data = NewsServiceFactory.INSTANCE.getNewsService().queryNews(mKeyword, "news", iSearchCondition.getOffset(), iSearchCondition.getCount(), bizContextId, filter , scopeType , scopeId);
                    // Emits the whole page as one list, then completes below.
                    subscriber.onNext(data.getItems());
                } catch (DaoException e) {
                    // The return skips onCompleted, because an observable must not complete after
                    // it has reported onError.
                    subscriber.onError(e);
                    Logger.e("getSearchObservable, ", e.getMessage());
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.rnnews_news;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.rnnews_preview_more_news;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.news_search_result_item, parent, false);
        return new NetItemViewHolder(view);
    }

    @Override
    public int getItemViewType(SearchResultItem recentItemData) {
        // Only one row type exists, so every item uses the holder made in onCreateViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final SearchResultItem searchResultItem) {
        // Items without news detail return early and keep whatever the reused holder last showed.
        if (searchResultItem == null || searchResultItem.getNews() == null) {
            return;
        }
        final NetItemViewHolder holder = (NetItemViewHolder) viewHolder;
        final Context context =  AppFactory.instance().getApplicationContext();


        NewsDetail item = searchResultItem.getNews();
        // Hidden first because holders are reused; only a non-empty thumbnail shows the icon
        // again.
        holder.imgIcon.setVisibility(View.GONE);
        //缩略图
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            holder.imgIcon.setVisibility(View.VISIBLE);
            AppUtil.displayImage(context, item.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, holder.imgIcon);
        }

        // Text width is the screen width minus both side margins, and with a thumbnail also minus
        // the icon width and its right margin. For example, screen 1080, margin 32, icon 200 and
        // icon margin 24 give 1080 - 64 - 24 - 200 = 792. The title gets this width and the
        // summary twice it when passed to SearchUtil.getFilterText.
        int textViewWidth = (int) (holder.imgIcon.getVisibility() == View.GONE ?
                AppUtil.getScreenWidth(context) - 2 * context.getResources().getDimension(R.dimen.rnnews_search_item_margin_left_right) :
                AppUtil.getScreenWidth(context) - 2 * context.getResources().getDimension(R.dimen.rnnews_search_item_margin_left_right) - context.getResources().getDimension(R.dimen.rnnews_search_icon_margin_right) - context.getResources().getDimension(R.dimen.rnnews_search_icon_width));
        //标题
        setHighLightText(context, holder.txtTitle, SearchUtil.getFilterText(holder.txtTitle, textViewWidth, item.getTitle(), mKeyword,null));
        //正文
        setHighLightText(context, holder.txtDescribe, SearchUtil.getFilterText(holder.txtDescribe, textViewWidth * 2, item.getSummary(), mKeyword,null));
        //时间
        holder.txtDate.setText(timeFormat(context, item.getPublishTime()));

        //专题
        holder.txtSpecial.setVisibility(View.GONE);
        // The special-topic label shows only when the first topic is non-empty; the line before
        // hid it for reused holders.
        if(item.getTopics() != null && !item.getTopics().isEmpty() && !TextUtils.isEmpty(item.getTopics().get(0))){
            holder.txtSpecial.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = holder.itemView.getContext();
                String url = "";
                // Uses the same check as the label: a non-empty first topic opens the topic page,
                // otherwise the detail page for the news id opens, and both carry the current
                // bizContextId.
                if(item.getTopics() != null && !item.getTopics().isEmpty() && !TextUtils.isEmpty(item.getTopics().get(0))){
                    url = RNNewsComponent.createTopicActivityUrl(item.getTopics().get(0), bizContextId);
                }
                else{
                     url = RNNewsComponent.createDetailActivityUrl(item.getId(), bizContextId);
                }
                AppFactory.instance().goPage(AppFactory.instance().getApplicationContext(), url);
            }
        });

    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    private class NetItemViewHolder extends RecyclerView.ViewHolder{

        private TextView txtTitle;
        private TextView txtSpecial ;
        private TextView txtDescribe;
        private TextView txtDate;
        private ImageView imgIcon;

        public NetItemViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.tv_title);
            txtDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
            txtDate = (TextView) itemView.findViewById(R.id.tv_date);
            txtSpecial = (TextView) itemView.findViewById(R.id.tv_special);
            imgIcon = (ImageView) itemView.findViewById(R.id.iv_icon);

        }
    }

    /**
     * Hides the view for empty content; otherwise it colors every case-sensitive occurrence of the
     * keyword. The next search starts at index + 1, so overlapping matches are found too: keyword
     * aa in aaa colors 0–2 and 1–3.
     */
    private void setHighLightText(Context context, TextView textView, String content) {
        textView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        SpannableString ss = new SpannableString(content);

        int index = ss.toString().indexOf(mKeyword);
        while (index != -1) {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.rnnews_common_search_highlight)), index, index + mKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(mKeyword, index + 1);
        }
        textView.setText(ss);
    }

    /**
     * 计算时间
     *
     * @param time 毫秒数
     * @return 距当前时间的描述文字
     */
    private String timeFormat(Context context, long time) {
        // Elapsed time falls into bands: a future time gives empty text, under a minute gives the
        // just-now string, and longer gaps give whole minutes, hours or days, truncated. For
        // example, 5,400,000 ms ago is 1.5 hours, so t is 1 and the hours string is used.
        Calendar tm = Calendar.getInstance();
        long nowTime = tm.getTimeInMillis();
        long showTime = nowTime - time;
        tm.setTimeInMillis(time);

        if (showTime < 0) {
            return "";
        } else if (showTime < MINUTE_IN_MILLIS) {
            return context.getString(R.string.rnnews_just);
        } else if (showTime < HOUR_IN_MILLIS) {
            int t = (int) (showTime / MINUTE_IN_MILLIS);
            return context.getString(R.string.rnnews_minute_before, t);
        } else if (showTime < DAY_IN_MILLIS) {
            int t = (int) (showTime / HOUR_IN_MILLIS);
            return context.getString(R.string.rnnews_hour_before, t);
        } else {
            int t = (int) (showTime / DAY_IN_MILLIS);
            return context.getString(R.string.rnnews_day_before, t);
        }

    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String keyword) {
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getSearchSourceCode() {
        return "social_news";

    }
}
