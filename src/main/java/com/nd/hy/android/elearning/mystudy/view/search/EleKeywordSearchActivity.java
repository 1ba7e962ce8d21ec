/*
 * Hosts the keyword search fragment in a single-fragment activity and passes the search type and
 * name from its Intent into the fragment. start() opens it with the search type from app
 * configuration and no search name. The activity closes itself when a child activity returns
 * RESULT_CODE_FINISH.
 */
package com.nd.hy.android.elearning.mystudy.view.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class EleKeywordSearchActivity extends BaseSingleFragmentActivity<EleKeywordSearchFragment> {
    /**
     * Must equal the code the fragment passes to setResult(1) when a channel search is cancelled,
     * so that the cancel also closes this host.
     */
    public static final int RESULT_CODE_FINISH = 1;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
      }

    @Override
    protected EleKeywordSearchFragment onCreateFragment() {
        final String searchType = getIntent().getStringExtra("search_type");
        final String searchName = getIntent().getStringExtra("search_name");
        // When started through start(), "search_name" is absent and searchName is null. The
        // fragment's Bundle.getString default then supplies the fallback.
        return EleKeywordSearchFragment.newInstance(searchType, searchName);
      }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment starts the channel search through getActivity().startActivityForResult, so
        // the result arrives here and not in the fragment.
        if (RESULT_CODE_FINISH == resultCode) {
            finish();
          }
      }

    /**
     * 启动首页搜索
     *
     * @param context
     */
    public static void start(Context context) {
        final String searchType = AppFactoryConfWrapper.get().getSearchType();
        Intent intent = new Intent(context, EleKeywordSearchActivity.class);
        intent.putExtra("search_type", searchType);
        context.startActivity(intent);
      }
  }
