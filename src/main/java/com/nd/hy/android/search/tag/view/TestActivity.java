/*
 * Demo screen that wires the tag search widgets together. It fills a SearchTagView with tags of
 * one custom type through an EleSearchCategoryAdapter that shows every tag, and logs both the
 * loaded tag ids and the latest picked tag id. A button opens a TagDialogFragment that receives
 * the ids picked last time and hands back a new list, which the activity keeps for the next
 * dialog.
 */
package com.nd.hy.android.search.tag.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.dialogfragment.TagDialogFragment;
import com.nd.hy.android.search.tag.utils.EleTagDialogUtil;
import com.nd.hy.android.search.tag.view.adapter.EleSearchCategoryAdapter;
import com.nd.hy.android.search.tag.view.widget.SearchTagView;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends FragmentActivity implements SearchTagView.OnLoadTagListener{

    /**
     * Passed both to the inline tag view and to the dialog, so both list tags of the same type.
     */
    private static String CUSTOM_TYPE = "auxo-train"; // 自定义标签类型，例如auxo-train

    private SearchTagView testStv;
    private Button tagDialog;
    /**
     * Starts empty, so the first dialog opens with nothing picked; each dialog callback replaces
     * it.
     */
    private List<String> mSelectTagIds;

    private EleSearchCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activiyt);

        testStv = (SearchTagView) findViewById(R.id.test_stv);
        tagDialog = (Button) findViewById(R.id.ele_tag_dialog);
        mSelectTagIds = new ArrayList<>();
        tagDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagDialog();
            }
        });

        adapter = new EleSearchCategoryAdapter(this);
        // With showAll set, the adapter's getCount never caps the list at six rows.
        adapter.setShowAll(true);

        testStv.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        testStv.setAdapter(adapter);
        testStv.setOnSelectChangeListener();
        testStv.setOnLoadTagListener(this);
        testStv.setOnSelectChangeListener(new SearchTagView.OnSelectChangeListener() {
            @Override
            public void onSelectChangeListener(List<String> selectTagIds, String latestTagId, String  allTitle) {
                Log.i("tagtester", latestTagId+"");
            }
        });
        // Started after the adapter and listeners are set up; the load outcome comes back through
        // this activity's OnLoadTagListener methods.
        testStv.requestNetWorkData(CUSTOM_TYPE);
    }

    @Override
    public void onLoadTagSuccess(List<String> tagId) {
        Log.i("tagtester", tagId+"");
    }

    @Override
    public void onLoadTagFail(String c) {

    }

    //标签筛选对话框
    private void showTagDialog(){
        // The fragment is built inside the builder and handed to EleTagDialogUtil with the
        // activity's toString as the tag string.
        EleTagDialogUtil.safeShowDialogFragment(this.getSupportFragmentManager(), new EleTagDialogUtil.IDialogBuilder<TagDialogFragment>() {
            @Override
            public TagDialogFragment build() {
                TagDialogFragment tagDialogFragment = new TagDialogFragment();
                tagDialogFragment.setSelectTagIds(mSelectTagIds);
                tagDialogFragment.setOnSelectChangeListener(new TagDialogFragment.OnSelectChangeListener() {
                    @Override
                    public void onSelectChangeListener(List<String> selectTagIds) {
                        // The reference is replaced rather than filled, so the next showTagDialog
                        // passes this same list to the new dialog.
                        mSelectTagIds = selectTagIds;
                    }
                });

                tagDialogFragment.setCustomType(CUSTOM_TYPE);//解参，根据所需的类型种类吐
                return tagDialogFragment;
            }
        },this.toString());
    }
}
