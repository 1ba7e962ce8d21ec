/*
 * Shows five placeholder text rows. Each row echoes the keyword and style given to newInstance and
 * the current time. The arguments are read in onCreate, before onCreateView builds the rows, so
 * both fields are already set when the text is composed.
 */
package com.nd.hy.ele.android.search.view.test;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.util.DimensUtils;

public class TestTabFragment extends Fragment {

    private String mSearchKeyword;
    private String mSearchStyle;

    public static TestTabFragment newInstance(String searchKeyword, String searchStyle) {
        Bundle args = new Bundle();
        // These keys must match the ones initData reads.
        args.putString("search_keyword", searchKeyword);
        args.putString("search_style", searchStyle);

        TestTabFragment fragment = new TestTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_search_test_fragment_tab, container, false);
        initView(view);
        return view;
    }

    private void initData() {
        // Without arguments both fields stay null, and the rows show the text "null".
        if (getArguments() != null) {
            mSearchKeyword = getArguments().getString("search_keyword");
            mSearchStyle = getArguments().getString("search_style");
        }
    }

    private void initView(View view) {
        LinearLayout llContainer = view.findViewById(R.id.ll_container);

        for (int i = 0; i < 5; i++) {
            TextView textView = new TextView(view.getContext());
            // Converts 10dp to pixels for the current screen density.
            int p = DimensUtils.dip2px(view.getContext(), 10);
            textView.setPadding(p, p, p, p);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xff333333);
            textView.setTextSize(20);
            textView.setText("测试搜索结果：" + i
                    + "\n搜索关键字：" + mSearchKeyword
                    + "\n搜索类型：" + mSearchStyle
                    + "\n当前时间：" + System.currentTimeMillis());
            llContainer.addView(textView);
        }
    }
}
