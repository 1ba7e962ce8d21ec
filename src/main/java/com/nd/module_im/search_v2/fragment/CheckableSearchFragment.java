/*
 * Extends SearchFragment with a checkbox on every result row. newCheckableInstance packs the
 * search type and the org-expand flag into the arguments. inflateItemView supplies the checkable
 * layout, and after each bind the host activity, through CheckableCallback, decides whether the
 * row's checkbox is enabled and whether it is checked.
 */
package com.nd.module_im.search_v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.ISearchType;

/**
 * 可选搜索ListFragment，需要root Activity实现<code>CheckableCallback</code>回调
 */

public class CheckableSearchFragment extends SearchFragment {

    public static SearchFragment newCheckableInstance(ISearchType searchType, boolean showVorgExpand) {
        // The keys "searchtype" and "show_vorg" must match the ones the fragment reads the
        // arguments back with.
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchtype", searchType);
        bundle.putSerializable("show_vorg", showVorgExpand);
        CheckableSearchFragment instance = new CheckableSearchFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View inflateItemView(ViewGroup container) {
        View ret = LayoutInflater.from(getActivity())
                .inflate(R.layout.im_chat_search_item_checkable, container, false);
        return ret;
    }

    @Override
    protected void afterBindViewHolder(View itemView, final SearchResult item) {
        super.afterBindViewHolder(itemView, item);
        // If the host doesn't implement CheckableCallback, the checkbox keeps whatever state the
        // reused view already had.
        if (getActivity() instanceof CheckableCallback) {
            CheckBox cbItemChecked = (CheckBox) itemView.findViewById(R.id.checkbox);
            // Both branches set the enabled state explicitly, because recycled rows keep it from
            // their previous result. A row that can't be checked is also forced to unchecked.
            if (!((CheckableCallback) getActivity()).isResultCheckable(item)) { //不可选中
                cbItemChecked.setChecked(false);
                cbItemChecked.setEnabled(false);
                return;
            } else {
                cbItemChecked.setEnabled(true);
            }
            cbItemChecked.setChecked(((CheckableCallback) getActivity()).isResultChecked(item));
        }
    }

    /**
     * 回调接口，须在该fragment的宿主activity实现此接口
     */
    public interface CheckableCallback extends SearchCallback {
        /**
         * 判断某个搜索结果是否可选
         */
        boolean isResultCheckable(SearchResult searchResult);

        /**
         * 判断某个搜索结果是否已经被选
         */
        boolean isResultChecked(SearchResult searchResult);
    }
}
