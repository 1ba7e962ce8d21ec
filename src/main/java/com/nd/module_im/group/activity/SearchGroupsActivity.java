package com.nd.module_im.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.group.views.GroupView;
import com.nd.module_im.group.views.HotGroupView;
import com.nd.module_im.group.views.InterestGroupView;
import com.nd.module_im.group.views.SearchGroupView;

/**
 * 搜索群（加入群聊）：没有关键字时显示推荐群（page=interest 时为兴趣群），输入关键字后显示搜索结果
 */
public class SearchGroupsActivity extends BaseIMCompatActivity implements SearchView.OnQueryTextListener {

    public static final String PARAM_PAGE = "page";
    public static final String PAGE_INTEREST = "interest";

    private GroupView mRecommendView;
    private SearchGroupView mSearchGroupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.im_chat_add_group);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SearchView searchView = new SearchView(this);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        root.addView(searchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(this);
        if (PAGE_INTEREST.equals(getIntent().getStringExtra(PARAM_PAGE))) {
            mRecommendView = new InterestGroupView(this);
        } else {
            mRecommendView = new HotGroupView(this);
        }
        mSearchGroupView = new SearchGroupView(this);
        mSearchGroupView.setVisibility(View.GONE);
        content.addView(mRecommendView);
        content.addView(mSearchGroupView);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText) || TextUtils.isEmpty(newText.trim())) {
            mSearchGroupView.onSearchCancel();
            mSearchGroupView.setVisibility(View.GONE);
            mRecommendView.setVisibility(View.VISIBLE);
        } else {
            mRecommendView.setVisibility(View.GONE);
            mSearchGroupView.setVisibility(View.VISIBLE);
            mSearchGroupView.onSearchChange(newText);
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearchGroupView.release();
    }
}
