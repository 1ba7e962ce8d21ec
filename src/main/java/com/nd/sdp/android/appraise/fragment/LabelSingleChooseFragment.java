/*
 * Shows a caller-supplied list of labels in a vertical swipe-menu list. The caller sets the list,
 * the model and a confirm callback before the view is created, because initView reads the model
 * and list at once. When the model's isDiy is 1, an extra add entry is appended; tapping it
 * through the adapter opens NewLabelFragment, and each confirmed title becomes a chosen label
 * inserted just before that entry. Submit strips the add entry, hands the same list object to the
 * callback and leaves through the activity's back press.
 */
package com.nd.sdp.android.appraise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.android.appraise.view.adapter.LabelSingleChooseAdapter;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenu;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuBridge;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuCreator;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItem;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItemClickListener;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuRecyclerView;

import java.util.List;
import java.util.UUID;

public class LabelSingleChooseFragment extends Fragment {
    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mSubmitTv;
    private SwipeMenuRecyclerView mLabelRv;
    /**
     * Held by reference and changed in place: this fragment adds and removes entries, and
     * NewLabelFragment reads the same list for its duplicate check, so all of them see one set of
     * contents.
     */
    private List<Label> mLabelList;
    private LabelSingleChooseAdapter mLabelSingleChooseAdapter;
    private OnConfirmCallback mOnConfirmCallback;
    private WordAppraiseModel mWordAppraiseModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apc_fragment_label_choose, container, false);
        initView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        mOnConfirmCallback = onConfirmCallback;
    }

    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {
        mWordAppraiseModel = wordAppraiseModel;
    }

    public void setLabelList(List<Label> labelList) {
        mLabelList = labelList;
    }

    /**
     * The swipe list calls this to build row menus; only when menuItemPosition equals 1 is a
     * right-side delete item added, so any other value gets no swipe menu. Width comes from a
     * dimension resource and height fills the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int menuItemPosition) {
            int width = getActivity().getResources().getDimensionPixelSize(R.dimen.apc_rv_menu_width);
            if (menuItemPosition == 1) {
                rightMenu.addMenuItem(new SwipeMenuItem(getActivity())
                        .setBackgroundColorResource(R.color.apc_color13)
                        .setText(R.string.apc_delete)
                        .setTextColorResource(R.color.apc_color_white)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    };

    private void initView(View view) {

        // Precondition: setWordAppraiseModel and setLabelList must already have run, or these
        // calls dereference null. With isDiy 1 and three labels, the list grows to four with the
        // add entry at index 3.
        if (mWordAppraiseModel.isDiy == 1) {
            Label addLabel = new Label();
            addLabel.isAddLabel = true;
            addLabel.title = getActivity().getString(R.string.apc_add_new_label);
            mLabelList.add(addLabel);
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
            //如果支持自定义，移除最后一个标签
                if (mWordAppraiseModel.isDiy == 1) {
                    // While isDiy is 1 the add entry stays last, because new labels are inserted
                    // before it, so removing the final index drops only that entry; with size 5,
                    // index 4 goes.
                    mLabelList.remove(mLabelList.size() - 1);
                }

                if (mOnConfirmCallback != null) {
                    // The whole list is passed, not a filtered selection, so the receiver must
                    // read which labels are chosen from the Label objects themselves.
                    mOnConfirmCallback.callback(mLabelList);
                }

                getActivity().onBackPressed();
            }
        });
        mLabelRv = view.findViewById(R.id.rv_label);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mLabelRv.setLayoutManager(linearLayoutManager);

        mLabelRv.setSwipeMenuCreator(swipeMenuCreator);

        mLabelRv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();

                // Only a direction of -1 removes the row at adapterPosition from the shared list;
                // the full adapter is refreshed because the list was changed in place.
                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                int menuPosition = menuBridge.getPosition();
                if (direction == -1) {
                    mLabelList.remove(adapterPosition);
                    mLabelSingleChooseAdapter.notifyDataSetChanged();
                }
            }
        });

        // The adapter gets the same list reference, so notifyDataSetChanged after any edit here
        // shows the current contents.
        mLabelSingleChooseAdapter = new LabelSingleChooseAdapter(getActivity(), mLabelList);
        mLabelSingleChooseAdapter.setOnNewLabelClickListener(new LabelSingleChooseAdapter.OnNewLabelClickListener() {
            @Override
            public void onNewLabel() {
                toNewLabelFragment();

            }
        });
        mLabelRv.setAdapter(mLabelSingleChooseAdapter);

    }

    /**
     * Adds the entry screen over android.R.id.content and onto the back stack, so its own back
     * press pops it and returns here. It gets the shared list so it can reject titles that already
     * exist.
     */
    private void toNewLabelFragment() {
        NewLabelFragment newLabelFragment = new NewLabelFragment();
        newLabelFragment.setLabelList(mLabelList);
        newLabelFragment.setOnNewLabelConfirmListener(new NewLabelFragment.OnNewLabelConfirmListener() {
            @Override
            public void onNewLabelConfirm(String title) {

                Label label = new Label();
                label.isChoose = true;
                label.isAddLabel = false;
                label.canDelete = true;
                label.title = title;
                // A random UUID gives each user-made label a fresh id that is separate from the
                // ids of existing labels.
                label.id = UUID.randomUUID().toString();

                //如果支持自定义标签，放到倒数第二个
                if (mWordAppraiseModel.isDiy == 1) {
                    // Inserting at size minus one keeps the add entry last; with size 4 the new
                    // label lands at index 3 and the add entry moves to 4. Without isDiy the label
                    // is appended at the end.
                    mLabelList.add(mLabelList.size() - 1, label);
                } else {
                    mLabelList.add(mLabelList.size(), label);
                }

                mLabelSingleChooseAdapter.notifyDataSetChanged();
            }
        });

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(android.R.id.content, newLabelFragment);
        fragmentTransaction.addToBackStack("add");
        fragmentTransaction.commit();
    }

    /**
     * Receives the shared list after the add entry, if any, has been removed.
     */
    public interface OnConfirmCallback {
        void callback(List<Label> selectedLabels);
    }
}
