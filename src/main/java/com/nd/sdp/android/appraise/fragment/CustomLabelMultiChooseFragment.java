/*
 * Lets the user review a label list supplied by the caller, remove entries through a swipe menu or
 * the adapter's delete callback, and add new ones on a stacked NewLabelFragment, then hands the
 * edited list back on submit. setLabelList and setWordAppraiseModel must be called before the view
 * is created, because initView and the add callback use both. The adapter, NewLabelFragment and
 * the confirm callback all share one List object, so every edit changes the caller's list in
 * place, followed by notifyDataSetChanged. Both submit and the back arrow leave through
 * onBackPressed.
 */
package com.nd.sdp.android.appraise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.android.appraise.view.adapter.CustomLabelMultiChooseAdapter;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenu;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuBridge;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuCreator;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItem;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItemClickListener;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuRecyclerView;

import java.util.List;
import java.util.UUID;

/**
 * 标签编辑页面
 */
public class CustomLabelMultiChooseFragment extends Fragment {

    private TextView mSubmitTv;
    private TextView mTitleTv;
    private ImageView mBackIv;
    private SwipeMenuRecyclerView mLabelRv;
    private CustomLabelMultiChooseAdapter mLabelMultiChooseAdapter;

    private WordAppraiseModel mWordAppraiseModel;
    private OnConfirmCallback mOnConfirmCallback;
    private List<Label> mLabelList;
    /**
     * Only rows of view type 1 get a swipe menu: one right-side delete item, apc_rv_menu_width
     * wide and as tall as the row. Other view types get no menu items.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getActivity().getResources().getDimensionPixelSize(R.dimen.apc_rv_menu_width);
            if (viewType == 1) {
                SwipeMenuItem deleteMenu = new SwipeMenuItem(getActivity())
                        .setBackgroundColorResource(R.color.apc_color13)
                        .setText("删除")
                        .setTextColorResource(R.color.apc_color_white)
                        .setWidth(width)
                        .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteMenu);
            }
        }
    };

    /**
     * This is optional; when it is unset, submit just closes the page without reporting the list.
     */
    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        mOnConfirmCallback = onConfirmCallback;
    }

    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {
        mWordAppraiseModel = wordAppraiseModel;
    }

    /**
     * The list is stored by reference. It must be non-null and mutable, because deletions and
     * insertions change it directly.
     */
    public void setLabelList(List<Label> labelList) {
        mLabelList = labelList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apc_fragment_label_choose, container, false);
        initView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，避免穿透到下层页面
            }
        });
        return view;
    }

    private void initView(View view) {
        mSubmitTv = view.findViewById(R.id.tv_submit);
        mTitleTv = view.findViewById(R.id.tv_title);
        mBackIv = view.findViewById(R.id.iv_back);

        mTitleTv.setText("");
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mSubmitTv.setVisibility(View.VISIBLE);
        // The callback receives the same list instance this page has been editing, so removals and
        // additions are already in the caller's list.
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmCallback != null) {
                    mOnConfirmCallback.callback(mLabelList);
                }
                getActivity().onBackPressed();
            }
        });

        mLabelRv = view.findViewById(R.id.rv_label);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);

        mLabelRv.setLayoutManager(linearLayoutManager);

        mLabelRv.setSwipeMenuCreator(swipeMenuCreator);
        mLabelRv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                // 左侧还是右侧菜单：
                int direction = menuBridge.getDirection();
                // RecyclerView的Item的position：
                int adapterPosition = menuBridge.getAdapterPosition();
                // 菜单在Item中的Position，就是第几个Item：
                int menuPosition = menuBridge.getPosition();

                // Only events with direction -1 delete. The adapter position is used directly as
                // an index into mLabelList.
                if (direction == -1) {
                    mLabelList.remove(adapterPosition);
                    mLabelMultiChooseAdapter.notifyDataSetChanged();

                }
            }
        });

        // The adapter is built on the same list, so a change to mLabelList followed by
        // notifyDataSetChanged is what updates the rows.
        mLabelMultiChooseAdapter = new CustomLabelMultiChooseAdapter(getActivity(), mLabelList);
        mLabelMultiChooseAdapter.setOnNewLabelClickListener(new CustomLabelMultiChooseAdapter.OnLabelListener() {
            @Override
            public void onNewLabel() {
                toNewLabelFragment();
            }

            @Override
            public void onDelete(Label label) {
                // remove(Object) drops only the first equal entry; a label that is not in the list
                // leaves the list unchanged.
                mLabelList.remove(label);
                mLabelMultiChooseAdapter.notifyDataSetChanged();
            }
        });
        mLabelRv.setAdapter(mLabelMultiChooseAdapter);
    }

    // 跳转添加标签
    private void toNewLabelFragment() {
        NewLabelFragment newLabelFragment = new NewLabelFragment();
        newLabelFragment.setLabelList(mLabelList);
        newLabelFragment.setOnNewLabelConfirmListener(new NewLabelFragment.OnNewLabelConfirmListener() {
            @Override
            public void onNewLabelConfirm(String labelTxt) {
                Label newLabel = new Label();
                newLabel.isChoose = true;
                newLabel.isAddLabel = false;
                newLabel.title = labelTxt;
                // A random UUID gives the new label a fresh id. It starts with isChoose and
                // canDelete set and isAddLabel cleared.
                newLabel.id = UUID.randomUUID().toString();
                newLabel.canDelete = true;
                // When isDiy is 1, the label goes before the current last entry, so that entry
                // stays at the end: with 3 entries it is inserted at index 2. Otherwise it is
                // appended. If isDiy is 1 and the list is empty, the index is -1 and add throws
                // IndexOutOfBoundsException. A null model throws NullPointerException here.
                if (mWordAppraiseModel.isDiy == 1) {
                    mLabelList.add(mLabelList.size() - 1, newLabel);
                } else {
                    mLabelList.add(mLabelList.size(), newLabel);
                }
                mLabelMultiChooseAdapter.notifyDataSetChanged();
            }
        });

        // The new page is added over the activity's content view rather than replacing this one.
        // Its back-stack entry lets onBackPressed return here, with this fragment still
        // underneath.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(android.R.id.content, newLabelFragment);
        ft.addToBackStack("add");
        ft.commit();
    }

    public interface OnConfirmCallback {
        void callback(List<Label> labelList);
    }
}
