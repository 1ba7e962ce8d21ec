/*
 * Shows one tag's child entries in a dismissible list and tells the caller when one is picked.
 * setSearchTag and setOnSelectChangeListener must be called before the view is built, because
 * initView reads both once when it creates the adapter. When the adapter reports a selection, the
 * outer listener is told (if one is set) and the dialog closes. A tap on the return view, or a
 * click that reaches the root view, also closes it.
 */
package com.nd.hy.android.search.tag.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.base.BaseTagDialogFragment;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.view.DividerItemDecoration;
import com.nd.hy.android.search.tag.view.adapter.EleChildTagDialogAdapter;

/**
 * 子级标签选择对话框
 */
public class ChildTagDialogFragment extends BaseTagDialogFragment {

    private TextView dialogReturn;
    private RecyclerView tagList;

    /**
     * Handed to the adapter only once, in initView, so setting it after the view is built does not
     * change the list.
     */
    private SearchTag.SearchTagChild searchTag;

    /**
     * May stay null; the adapter callback in initView checks it before use.
     */
    private OnSelectChangeListener onSelectChangeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_tag_dialog_child;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order matters: views must be looked up before listeners and the adapter use them,
        // and this relies on mRootView already holding the inflated layout.
        findView();
        initListener();
        initView();
    }

    public void setSearchTag(SearchTag.SearchTagChild searchTag) {
        this.searchTag = searchTag;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    private void findView() {
        dialogReturn = (TextView) mRootView.findViewById(R.id.ele_tag_return);
        tagList = (RecyclerView) mRootView.findViewById(R.id.ele_tag_list);
    }

    private void initListener() {
        dialogReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Any click that reaches the root view without a child handling it closes the dialog.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        FragmentActivity activity = getActivity();
        tagList.addItemDecoration(new DividerItemDecoration(activity, 1));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        EleChildTagDialogAdapter eleTagDialogAdapter = new EleChildTagDialogAdapter(activity);
        eleTagDialogAdapter.setOnSelectChangeListener(new EleChildTagDialogAdapter.OnSelectChangeListener() {
            @Override
            public void OnSelectChangeListener() {
                // A selection closes the dialog even when no outer listener is set, because
                // dismiss runs whether or not the check passes.
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.OnSelectChangeListener();
                }
                dismiss();
            }
        });
        eleTagDialogAdapter.setSearchTag(searchTag);
        tagList.setLayoutManager(layoutManager);
        tagList.setAdapter(eleTagDialogAdapter);
        // Asks the list to redraw from the adapter's current data after the adapter has been
        // attached.
        eleTagDialogAdapter.notifyDataSetChanged();
    }

    /**
     * The callback carries no data: the receiver learns only that the selection changed and must
     * read the new state elsewhere.
     */
    public interface OnSelectChangeListener {
        void OnSelectChangeListener();
    }

}
