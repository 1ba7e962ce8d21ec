/*
 * Runs a search screen over a caller-chosen set of providers. The static start method packs the
 * provider codes and the search condition into Intent extras. initData reads the codes and title
 * back, and initView sets the toolbar title. onCreate resolves each code to a provider class
 * through SearchManager's map. If nothing resolves, it shows a toast and stops. Otherwise it
 * passes on the keyword and picks a single-provider or sectioned fragment.
 */
package com.nd.sdp.android.common.search_widget.stateless;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.sdp.android.common.search_widget.BaseSearchActivity;
import com.nd.sdp.android.common.search_widget.R;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment;
import com.nd.sdp.android.common.search_widget.fragment.SectionSearchFragment;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;

public class StateLessSearchActivity extends BaseSearchActivity {

    private static final String PARAM_PROVIDER_CODES = "PARAM_PROVIDER_CODES";
    private static final String PARAM_SEARCH_TITLE_STRING = "PARAM_SEARCH_TITLE_STRING";

    private List<String> mProviderCodes;
    private String mTitle;

    /**
     * 启动搜索页面
     *
     * @param context               context
     * @param providerCodes         可供搜索的Provider的Code集合
     * @param searchCondition  搜索的条件
     */
    public static void start(Context context, List<String> providerCodes, IStateLessSearchCondition searchCondition) {
        // These checks reject a null context or an empty code list before any Intent is built.
        ParamUtils.checkNotNull(context, "context == null");
        ParamUtils.checkNotEmpty(providerCodes, "provider Codes == null");

        Intent intent = new Intent(context, StateLessSearchActivity.class);
        // putStringArrayListExtra accepts only an ArrayList. An ArrayList is passed as is, and any
        // other List is copied into a new one.
        if (providerCodes instanceof ArrayList) {
            intent.putStringArrayListExtra(PARAM_PROVIDER_CODES, (ArrayList<String>) providerCodes);
        } else {
            intent.putStringArrayListExtra(PARAM_PROVIDER_CODES, new ArrayList<>(providerCodes));
        }
        // These three keys are literal strings, not constants of this class, so they must stay in
        // step with the code that reads them.
        intent.putExtra("PARAM_SEARCH_KEYWORD", searchCondition.getKeyword());
        intent.putExtra("PARAM_SEARCH_MODE", searchCondition.getSearchMode());
        intent.putExtra("PARAM_SEARCH_EXTRA_PARAMS", searchCondition.getExtraParams());
        intent.putExtra(PARAM_SEARCH_TITLE_STRING, searchCondition.getTitleString());

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mProviderCodes is used after super.onCreate, so initData must already have filled it by
        // this point.
        checkProviders(mProviderCodes);

        List<Class<? extends ISearchProvider>> providerClasses = new ArrayList<>();
        Class<? extends ISearchProvider> providerClass;

        // Codes with no entry in the map are skipped without notice, and a repeated code adds its
        // class twice. For example, codes ["a","b"] where only "a" maps give one class and take
        // the single-provider route.
        for (String providerCode : mProviderCodes) {
            providerClass = (Class<? extends ISearchProvider>) SearchManager.INSTANCE.getSearchProviderMap().get(providerCode);
            if (null != providerClass) {
                providerClasses.add(providerClass);
            }
        }

        // 如果Code没有匹配到,则提示并不再继续
        if (ParamUtils.isListEmpty(providerClasses)) {
            Toast.makeText(this, R.string.search_widget_no_providers, Toast.LENGTH_SHORT).show();
            return;
        }

        // The keyword is passed on only after at least one provider has resolved.
        passSearchKeyword(mKeyword);

        routeFragments(providerClasses, mSearchMode, mExtraParams);
    }

    private void routeFragments(List<Class<? extends ISearchProvider>> providerClasses,
                                SearchMode searchMode, Bundle extraParams) {
        // A size of zero never reaches here because onCreate returns early. One class uses
        // SearchMoreFragment, and two or more use SectionSearchFragment.
        if (providerClasses.size() == 1) {
            routeFragment(SearchMoreFragment.newInstance(providerClasses.get(0), searchMode, extraParams),
                    "TAG_MORE_FRAGMENT");
        } else {
            routeFragment(SectionSearchFragment.newInstance(providerClasses, searchMode, extraParams),
                    "TAG_SECTION_FRAGMENT");
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing extra becomes an empty list. The resolve loop then runs zero times and the
        // no-providers toast is shown.
        mProviderCodes = getIntent().getStringArrayListExtra(PARAM_PROVIDER_CODES);
        if (null == mProviderCodes) {
            mProviderCodes = new ArrayList<>();
        }

        mTitle = getIntent().getStringExtra(PARAM_SEARCH_TITLE_STRING);
    }

    @Override
    protected void initView() {
        super.initView();

        // mTitle is null when the Intent carried no title extra.
        mToolbar.setTitle(mTitle);
    }

}
