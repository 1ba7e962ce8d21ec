/*
 * Hosts an EleKeywordSearchFragment built from the intent's "search_type" and "search_name"
 * extras, and offers a static entry point that either opens aggregate search or starts this
 * activity with the configured search type; a RESULT_CODE_FINISH reply from a page it launched
 * closes it too.
 */
package com.nd.hy.ele.android.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.ele.android.search.EleSearchAppHelper;
import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.hy.ele.android.search.view.base.BaseSingleFragmentActivity;

public class EleKeywordSearchActivity extends BaseSingleFragmentActivity<EleKeywordSearchFragment> {


    /**
     * Reply code that the fragment's finishSearchPage(true) sets on a channel page, so the search
     * activity that launched that page for a result finishes as well.
     */
    public static final int RESULT_CODE_FINISH = 1;
    public static final String EVN_RECOMMEND = "erecommend";
    public static final String EVN_CHANNEL = "echannel";

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected EleKeywordSearchFragment onCreateFragment() {
        // start only puts "search_type", so the name arrives as null; Bundle.getString with a
        // default returns the default for null values, so the fragment falls back to an empty
        // name, and to SEARCH_ALL if the type is null too.
        return EleKeywordSearchFragment.newInstance(getIntent().getStringExtra("search_type"),
                getIntent().getStringExtra("search_name"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_CODE_FINISH == resultCode) {
            finish();
        }
    }

    /**
     * 渠道搜索。
     *
     * @param context 界面上下文
     * @param channel 频道标识
     */
    public static void start(Context context, String channel) {
        // The EVN_CHANNEL marker goes to aggregate search; any other value, including null, is
        // stored as the channel name on the app helper before this activity opens.
        if (EVN_CHANNEL.equals(channel)) {
            AggregationSearchHelper.launchAggregateSearch(context, EVN_CHANNEL);
        } else {
            EleSearchAppHelper.getInstance().setEvChannelName(channel);
            String searchType = AppFactoryConfWrapper.get().getSearchType();
            Intent intent = new Intent(context, EleKeywordSearchActivity.class);
            intent.putExtra("search_type", searchType);
            context.startActivity(intent);
        }
    }
}
