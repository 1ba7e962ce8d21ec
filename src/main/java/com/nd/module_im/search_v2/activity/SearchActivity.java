package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.search_v2.fragment.SearchFragment;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.ISearchType;

/**
 * 在一种搜索类型里搜索（"查看更多"），点击结果交给该搜索类型处理
 */
public class SearchActivity extends BaseIMCompatActivity implements SearchFragment.SearchCallback,
        SearchFragment.SwitchVOrgCallback, SearchView.OnQueryTextListener {

    private static final String PARAM_SEARCH_TYPE = "search_type";
    private static final String PARAM_KEYWORD = "keyword";

    public static void start(Context context, ISearchType searchType, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(PARAM_SEARCH_TYPE, searchType);
        intent.putExtra(PARAM_KEYWORD, keyword);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ISearchType mSearchType;
    private SearchFragment mSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchType = (ISearchType) getIntent().getSerializableExtra(PARAM_SEARCH_TYPE);
        setTitle(mSearchType.getSectionName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SearchView searchView = new SearchView(this);
        searchView.setIconifiedByDefault(false);
        root.addView(searchView);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        mSearchFragment = SearchFragment.newInstance(mSearchType);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), mSearchFragment).commitNow();
        String keyword = getIntent().getStringExtra(PARAM_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            searchView.setQuery(keyword, false);
            mSearchFragment.search(keyword);
        }
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mSearchFragment.search(newText);
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(View view, SearchResult result, Bundle bundle) {
        mSearchType.onClick(view, result, bundle);
    }
}
