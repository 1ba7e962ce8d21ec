/*
 * Loads tag groups from a SearchTagStore chosen by customType, shows them in a list whose groups
 * always stay expanded, and reports the selected tag ids to the caller. initView shows the loading
 * state, gives the adapter the preset ids, then subscribes to the store's local query and to its
 * network request. Both results pass through observableCourse: the first non-null result is shown,
 * and a later one replaces it only if it came from the network. Before the adapter receives the
 * groups, updateSearchTag puts an "all" entry at the head of each group. Reset clears the
 * selection and reports the new ids; finish or a root tap only closes.
 */
package com.nd.hy.android.search.tag.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.base.BaseTagDialogFragment;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.store.SearchTagStore;
import com.nd.hy.android.search.tag.view.TagCommonStateView;
import com.nd.hy.android.search.tag.view.adapter.EleTagDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索标签对话框
 */
public class TagDialogFragment extends BaseTagDialogFragment {

    private TagCommonStateView commonState;
    private ExpandableListView tagList;
    private RelativeLayout main;
    private View reset, finish;

    /**
     * Key passed to SearchTagStore.get by both query and request, including retries after a failed
     * load.
     */
    private String customType;
    /**
     * Starts as an empty list so initView can hand it to the adapter even if setSelectTagIds was
     * never called.
     */
    private List<String> selectTagIds = new ArrayList<>();

    private OnSelectChangeListener onSelectChangeListener;
    private EleTagDialogAdapter eleTagDialogAdapter;

    /**
     * Becomes true on the first non-null result from either source and never goes back to false.
     * After that, local results are ignored and network failures no longer show the fail view.
     */
    private boolean isLoadSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_tag_main_dialog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findView();
        initListener();
        initView();
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public void setSelectTagIds(List<String> selectTagIds) {
        // The ids are copied into a new list, so the caller's list is not shared. A null argument
        // makes addAll throw NullPointerException. The ids reach the adapter only in initView.
        this.selectTagIds = new ArrayList<>();
        this.selectTagIds.addAll(selectTagIds);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    private void findView() {
        main = (RelativeLayout) mRootView.findViewById(R.id.ele_tag_dialog_main);
        reset = mRootView.findViewById(R.id.ele_tag_reset);
        finish = mRootView.findViewById(R.id.ele_tag_finish);
        tagList = (ExpandableListView) mRootView.findViewById(R.id.ele_tag_list);
        commonState = (TagCommonStateView) mRootView.findViewById(R.id.ele_tag_common_state);
    }

    private void initListener() {
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is null until initView runs.
                if (eleTagDialogAdapter != null) {
                    eleTagDialogAdapter.reset();
                    if (onSelectChangeListener != null) {
                        // Reports the ids read back from the adapter after the reset, so the
                        // caller sees the cleared state.
                        onSelectChangeListener.onSelectChangeListener(eleTagDialogAdapter.getSelectTagIds());
                    }
                }
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tagList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so a group cannot be collapsed; together
                // with expandGroup in updateSearchTag, every group stays open.
                return true;
            }
        });
        commonState.setmLoadFailViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry asks only the network again, not the local query.
                commonState.showLoading();
                request();
            }
        });
    }

    private void initView() {
        commonState.showLoading();
        eleTagDialogAdapter = new EleTagDialogAdapter(getActivity());
        eleTagDialogAdapter.setOnSelectChangeListener(new EleTagDialogAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChangeListener(List<String> selectTagIds) {
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChangeListener(selectTagIds);
                }
            }
        });
        eleTagDialogAdapter.setSelectTagIds(selectTagIds);
        tagList.setAdapter(eleTagDialogAdapter);
        // Both subscriptions run on the io scheduler, so either may arrive first. If the local
        // result arrives first, it is shown and the network result then replaces it. If the
        // network result arrives first, the later local result fails the check in observableCourse
        // and is dropped.
        query();
        request();
    }

    private void query() {
        SearchTagStore searchTagStore = SearchTagStore.get(customType);
        observableCourse(searchTagStore.query(), false);
    }

    private void request() {
        SearchTagStore searchTagStore = SearchTagStore.get(customType);
        observableCourse(searchTagStore.network(), true);
    }

    /**
     * 订阅标签数据并刷新界面
     *
     * @param observable      Observable
     * @param isNetworkResult 是否是网络返回结果
     */
    private void observableCourse(Observable<SearchTag> observable, final boolean isNetworkResult) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchTag>() {
                    @Override
                    public void call(SearchTag searchTag) {
                        // Case by case: not loaded yet means any source is accepted; already
                        // loaded means only a network result is accepted; a null result is always
                        // skipped.
                        if (searchTag != null && (!isLoadSuccess || isNetworkResult)) {
                            List<SearchTag.SearchTagChild> searchTagChildrenList = searchTag.getChildren();
                            // An empty or missing group list shows the empty state. It still sets
                            // isLoadSuccess, so a later local result is dropped and a later
                            // network failure stays silent.
                            if (searchTagChildrenList == null || searchTagChildrenList.isEmpty()) {
                                main.setVisibility(View.GONE);
                                commonState.showEmpty();
                            } else {
                                main.setVisibility(View.VISIBLE);
                                commonState.showContent();
                                updateSearchTag(searchTag);
                            }
                            if (!isLoadSuccess) {
                                isLoadSuccess = true;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed local query is silent. A network failure shows the fail view
                        // only if nothing has loaded yet, so data already on screen stays visible.
                        if (!isLoadSuccess && isNetworkResult) {
                            commonState.showLoadFail();
                        }
                    }
                });
    }

    /**
     * 更新标签列表，并在每组前插入“全部”项
     *
     * @param searchTag 标签数据
     */
    private void updateSearchTag(SearchTag searchTag) {
        if (searchTag == null || searchTag.getChildren() == null || searchTag.getChildren().isEmpty()) {
            return;
        }
        List<SearchTag.SearchTagChild> searchTagChildList = searchTag.getChildren();
        for (SearchTag.SearchTagChild searchTagChild : searchTagChildList) {
            List<SearchTag.SearchTagChild> searchTagChildList1 = searchTagChild.getChildren();
            // A group with no child list gets a new empty one attached, so the "all" entry has
            // somewhere to go.
            if (searchTagChildList1 == null) {
                searchTagChildList1 = new ArrayList<>();
                searchTagChild.setChildren(searchTagChildList1);
            }
            // The "all" entry reuses its group's tag id. For example, a group with tag id X and
            // children [a, b] becomes [all(X), a, b]. The lists of the received SearchTag are
            // changed in place.
            SearchTag.SearchTagChild searchTagChildChild = new SearchTag.SearchTagChild();
            searchTagChildChild.setTitle(getString(R.string.hyest_search_tag_all));
            searchTagChildChild.setTagId(searchTagChild.getTagId());
            searchTagChildList1.add(0, searchTagChildChild);
        }
        eleTagDialogAdapter.setSearchTagList(searchTagChildList);
        // Expanding comes after setSearchTagList, so the group positions exist in the adapter when
        // expandGroup is called.
        for (int i = 0; i < searchTagChildList.size(); i++) {
            tagList.expandGroup(i);
        }
        eleTagDialogAdapter.notifyDataSetChanged();
    }

    /**
     * The listener receives the whole current list of selected ids, not just the change.
     */
    public interface OnSelectChangeListener {
        void onSelectChangeListener(List<String> selectTagIds);
    }

}
