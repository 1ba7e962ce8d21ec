package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.search_v2.fragment.SearchTypesFragment;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 联系人搜索：按搜索类型（最近会话、个人、群、公众号）分组显示结果
 */
public class SearchTypesActivity extends BaseIMCompatActivity implements SearchTypesFragment.SearchTypesCallback,
        SearchView.OnQueryTextListener {

    private final BehaviorSubject<String> mSearchSubject = BehaviorSubject.create();
    private SearchView mSearchView;

    /**
     * @param anchor 点击的搜索按钮（用于转场），可为null
     */
    public static void start(Activity activity, View anchor) {
        activity.startActivity(new Intent(activity, SearchTypesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSearchView = new SearchView(this);
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        root.addView(mSearchView);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), SearchTypesFragment.newInstance()).commit();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mSearchSubject.onNext(newText);
        return true;
    }

    @Override
    public void clearFocus() {
        mSearchView.clearFocus();
    }

    @Override
    public Observable<String> getSearchString() {
        return mSearchSubject.asObservable();
    }
}
