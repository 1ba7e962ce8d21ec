/*
 * Lets the user pick from a label list supplied by the caller, delete entries by swipe, and add
 * new labels on a stacked NewLabelFragment, then returns the list on submit. setLabelList and
 * setWordAppraiseModel must be called before the view is created, because initView reads isDiy and
 * writes to the list. When isDiy is 1, an extra add-label entry sits at the end of the list while
 * the page is open and is stripped on submit. For example, [A, B] becomes [A, B, +]; a new label C
 * is inserted at index 2, giving [A, B, C, +]; submit then removes index 3 and returns [A, B, C].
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
import com.nd.sdp.android.appraise.view.adapter.LabelMultiChooseAdapter;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenu;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuBridge;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuCreator;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItem;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItemClickListener;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuRecyclerView;

import java.util.List;
import java.util.UUID;

/**
 * 标签选择页面
 */
public class LabelMultiChooseFragment extends Fragment {

    private TextView mSubmitTv;
    private TextView mTitleTv;
    private ImageView mBackIv;
    private SwipeMenuRecyclerView mLabelRv;
    private LabelMultiChooseAdapter mLabelMultiChooseAdapter;

    private WordAppraiseModel mWordAppraiseModel;
    private OnConfirmCallback mOnConfirmCallback;
    private List<Label> mLabelList;
    /**
     * Only rows of view type 1 get the right-side delete item. Its text comes from the apc_delete
     * string resource.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getActivity().getResources().getDimensionPixelSize(R.dimen.apc_rv_menu_width);
            if (viewType == 1) {
                SwipeMenuItem deleteMenu = new SwipeMenuItem(getActivity())
                        .setBackgroundColorResource(R.color.apc_color13)
                        .setText(R.string.apc_delete)
                        .setTextColorResource(R.color.apc_color_white)
                        .setWidth(width)
                        .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteMenu);
            }
        }
    };

    /**
     * This is optional; without it, submit still strips the add-label entry and closes the page.
     */
    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        mOnConfirmCallback = onConfirmCallback;
    }

    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {
        mWordAppraiseModel = wordAppraiseModel;
    }

    /**
     * The list is kept by reference and modified in place, so it must be mutable. The caller's
     * list holds the add-label entry while this page is open.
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
        // This entry has isAddLabel set and a title from resources. It is appended at the end, and
        // the insert and submit code below rely on it staying last.
        if (mWordAppraiseModel.isDiy == 1) {
            //可以打标签
            Label label = new Label();
            label.isAddLabel = true;
            label.title = getActivity().getString(R.string.apc_add_new_label);
            mLabelList.add(label);
        }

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
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This drops the last element, which is expected to be the add-label entry
                // appended in initView. The list then goes to the callback, and stays with the
                // caller, without that entry.
                if (mWordAppraiseModel.isDiy == 1) {
                    mLabelList.remove(mLabelList.size() - 1);
                }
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

                // Only events with direction -1 delete, using the adapter position directly as the
                // list index.
                if (direction == -1) {
                    mLabelList.remove(adapterPosition);
                    mLabelMultiChooseAdapter.notifyDataSetChanged();

                }
            }
        });

        // The adapter shares mLabelList. This fragment handles only the new-label click, so its
        // own removals happen only through the swipe menu.
        mLabelMultiChooseAdapter = new LabelMultiChooseAdapter(getActivity(), mLabelList);
        mLabelMultiChooseAdapter.setOnNewLabelClickListener(new LabelMultiChooseAdapter.OnNewLabelClickListener() {
            @Override
            public void onNewLabel() {
                toNewLabelFragment();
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
                newLabel.canDelete=true;
                newLabel.id= UUID.randomUUID().toString();
                // Inserting at size - 1 keeps the add-label entry last: with [A, B, +] the new
                // label lands at index 2. When isDiy is not 1 there is no such entry, and the
                // label is appended.
                if (mWordAppraiseModel.isDiy == 1) {
                    mLabelList.add(mLabelList.size() - 1, newLabel);
                } else {
                    mLabelList.add(mLabelList.size(), newLabel);
                }
                mLabelMultiChooseAdapter.notifyDataSetChanged();
            }
        });

        // The new page is added over android.R.id.content under back-stack name "add", so back
        // returns to this page, which stays underneath.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(android.R.id.content, newLabelFragment);
        ft.addToBackStack("add");
        ft.commit();
    }

    /**
     * Receives the edited list instance itself; with isDiy 1, the add-label entry has already been
     * removed from it.
     */
    public interface OnConfirmCallback {
        void callback(List<Label> labelList);
    }
}
