/*
 * Shows the current user's custom tags of one TagType in a refreshable list and lets the user add,
 * rename or delete them. The activity is the passive view. It wires the header buttons,
 * pull-to-refresh and the adapter's per-row edit and delete clicks to an EditUserTagPresenter. The
 * presenter calls back through the EditUserTagContract.View methods to fill the list, switch the
 * loading, empty, error and progress states, and show toasts. Add and edit requests come back in
 * as bus events carrying a UserTagInfo and are passed to the presenter. Views and the adapter are
 * built before the presenter starts, because its first load writes into them.
 */
package com.nd.ele.android.exp.wq.customtag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqCompatActivity;
import com.nd.ele.android.exp.wq.model.UserTagInfo;
import com.nd.ele.android.exp.wq.model.UserTagItem;
import com.nd.ele.android.exp.wq.widget.DeleteWarningDialogFragment;
import com.nd.ele.android.exp.wq.widget.EditUserTagDialog;
import com.nd.ele.android.exp.wq.widget.ProgressDialog;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

import java.util.List;

public class EditUserTagActivity extends BaseWqCompatActivity implements EditUserTagContract.View {


    private static final String TAG_TYPE = "tag_type";

    /**
     * Tag type this screen edits. It is passed to the adapter, the presenter and every editor
     * dialog, and it selects the wrong-reason strings for WRONG_REASON.
     */
    @Restore(TAG_TYPE)
    private TagType mTagType;


    private Button mBtnHeaderLeft;
    private Button mBtnHeaderRight;
    private SwipeRefreshLayoutPlus mSrlList;
    private RecyclerView mRvList;
    private LoadingAndTipView mLoadingAndTipView;
    /**
     * Created once in initViews and reused for every show and dismiss of the progress dialog.
     */
    private ProgressDialog mProgressDialog;

    private EditUserTagContract.Presenter mPresenter;
    private EditerUserTagAdapter mAdapter;


    /**
     * Starts the screen for one tag type, putting it into the intent extras as a Serializable
     * under TAG_TYPE.
     */
    public static void launch(Context context, TagType tagType) {
        Intent intent = new Intent(context, EditUserTagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_TYPE, tagType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_activity_edit_user_tag;
    }

    /**
     * Order matters. initViews creates the adapter that initEvents registers listeners on.
     * initPresenter runs last because start() at once calls back into the loading view and, when
     * results arrive, into the adapter.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initViews();
        initEvents();
        initPresenter();
    }

    private void initViews() {
        mBtnHeaderLeft = (Button) findView(R.id.btn_header_left);
        mBtnHeaderRight = (Button) findView(R.id.btn_header_right);
        mSrlList = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRvList = (RecyclerView) findView(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the same tag type as the presenter; the list stays empty until the
        // presenter's first load calls showUserTags.
        mAdapter = new EditerUserTagAdapter(mTagType);
        mRvList.setAdapter(mAdapter);

        mSrlList.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);

        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        // Made with an empty message; the same instance is handed to the dialog helper each time
        // progress is shown.
        mProgressDialog = ProgressDialog.newInstance("");

    }

    private void initEvents() {
        mBtnHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped, so the back action and the add dialog are not
                // triggered twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                onBackPressed();
            }
        });
        mBtnHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // A null tag means add mode: the editor shows an add title and no hint.
                showEditTextDialog(null);
            }
        });

        // Pull-to-refresh reloads without going through start(), so the full-screen loading view
        // is not shown; the presenter stops the spinner on success or failure.
        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载用户标签
                mPresenter.loadUserTags();

            }
        });
        mAdapter.setEditUserTagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row carries its UserTag as the view tag; a row without one is ignored.
                UserTag userTag = (UserTag) v.getTag();
                if (userTag != null) {
                    showEditTextDialog(userTag);
                }
            }
        });

        mAdapter.setDeleteUserTagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final UserTag userTag = (UserTag) v.getTag();


                // The confirmation dialog is built through the helper under a fixed tag. Only the
                // sure button sends the delete to the presenter; cancel does nothing.
                DialogUtils.safeShowDialogFragment(getSupportFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        DeleteWarningDialogFragment dialogFragment = FragmentBuilder
                                .create(new DeleteWarningDialogFragment())
                                .putString("title", getString(R.string.ele_exp_wq_delete))
                                .putString("content", getUserTagDelectDialogContent(userTag))
                                .build();
                        dialogFragment.setOnBtnClickedListener(new DeleteWarningDialogFragment.OnBtnClickedListener() {
                            @Override
                            public void onSureClicked() {
                                mPresenter.deleteUserTag(userTag);
                            }

                            @Override
                            public void onCancelClicked() {
                            }
                        });
                        return dialogFragment;
                    }
                }, "DeleteWarningDialogFragment");
            }
        });
    }

    /**
     * The tag value fills both placeholders of the delete message string.
     */
    private String getUserTagDelectDialogContent(UserTag userTag) {
        String tagValue = userTag.getTagValue();
        return getString(R.string.ele_exp_wq_delete_user_tag_content, tagValue, tagValue);
    }

    private void initPresenter() {
        // The presenter gets the base activity's data layer, this view and the tag type; start()
        // then shows the loading view and begins the first load.
        mPresenter = new EditUserTagPresenter(getDataLayer(), this, mTagType);
        mPresenter.start();
    }

    /**
     * Replaces the adapter contents with the given list and redraws every row.
     */
    @Override
    public void showUserTags(List<UserTagItem> userTags) {
        mAdapter.setData(userTags);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Hands the server-returned tag to the adapter's updateData and redraws; does nothing if the
     * adapter has not been created.
     */
    @Override
    public void updateUserTag(UserTag userTag) {
        if (mAdapter != null) {
            mAdapter.updateData(userTag);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the tag through the adapter's deleteData. The presenter reads getItemCount after
     * this call to decide whether to show the empty view.
     */
    @Override
    public void deleteUserTag(UserTag userTag) {
        if (mAdapter != null) {
            mAdapter.deleteData(userTag);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToastMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showToastMessage(int message) {
        showMessage(message);
    }

    /**
     * Switches the full-screen loading state of the LoadingAndTipView.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    /**
     * Passing false calls dismissLoadingView; no separate method hides the empty state.
     */
    @Override
    public void setEmptyViewVisible(boolean active) {
        if (active) {
            mLoadingAndTipView.showEmpty();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        mSrlList.setRefreshing(refreshing);
    }

    /**
     * Shows the failure state for the error. Retry calls start() again, which turns the loading
     * view on and reloads.
     */
    @Override
    public void showErrorIndicator(Throwable e) {
        mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    /**
     * Builds the editor dialog through the helper under EditUserTagDialog.TAG. A null oldUserTag
     * selects add mode for the title and hint. The UserTagInfo wraps the type together with the
     * tag being edited, or null when adding.
     */
    @Override
    public void showEditTextDialog(final UserTag oldUserTag) {
        ExamPlayerViewUtil.safeShowDialogFragment(getSupportFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                String title = getUserTagEditorTitle(mTagType, oldUserTag == null);
                String hint = getUserTagEditorHint(mTagType, oldUserTag == null);
                String editHint = getUserTagEditorEditHint(mTagType);
                EditUserTagDialog editUserTagDialog = EditUserTagDialog.newInstance(title, hint
                        , new UserTagInfo(mTagType, oldUserTag), editHint);

                return editUserTagDialog;
            }
        }, EditUserTagDialog.TAG);
    }

    /**
     * Placeholder for the input field: a generic input string for WRONG_REASON and the edit-tag
     * hint for every other type, in both add and edit mode.
     */
    private String getUserTagEditorEditHint(TagType tagType) {
        int resId = R.string.ele_exp_wq_title_edit_user_tag_edit_hint;
        switch (tagType) {
            case WRONG_REASON:
                resId = R.string.ele_exp_wq_input;
                break;

            default:
                break;
        }
        return getString(resId);
    }

    /**
     * Shows the shared mProgressDialog through the helper under ProgressDialog.TAG, or dismisses
     * it directly.
     */
    @Override
    public void setProgressDialogVisible(boolean isVisible) {
        if (isVisible) {
            ExamPlayerViewUtil.safeShowDialogFragment(getSupportFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    return mProgressDialog;
                }
            }, ProgressDialog.TAG);
        } else {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Passes the item to the adapter's updateSelected and redraws the list.
     */
    @Override
    public void updateItemSeleted(UserTagItem userTagItem) {
        mAdapter.updateSelected(userTagItem);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reports 0 before the adapter exists. The presenter reads this after a delete to decide on
     * the empty view.
     */
    @Override
    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    /**
     * Example: WRONG_REASON with isAdd true gives the add-wrong-reason title, while any other type
     * with isAdd false gives the generic edit-tag title.
     */
    private String getUserTagEditorTitle(TagType tagType, boolean isAdd) {
        int resId = isAdd ? R.string.ele_exp_wq_title_add_user_tag : R.string.ele_exp_wq_title_edit_user_tag;
        switch (tagType) {
            case WRONG_REASON:
                resId = isAdd ? R.string.ele_exp_wq_title_add_wrong_reason : R.string.ele_exp_wq_title_edit_wrong_reason;
                break;

            default:
                break;
        }
        return getString(resId);
    }

    /**
     * Add mode has no hint and returns null. Edit mode gets the wrong-reason hint for WRONG_REASON
     * and the user-tag hint otherwise.
     */
    private String getUserTagEditorHint(TagType tagType, boolean isAdd) {
        if (isAdd) {
            return null;
        }
        int resId = R.string.ele_exp_wq_user_tag_edit_hint;
        switch (tagType) {
            case WRONG_REASON:
                resId = R.string.ele_exp_wq_wrong_reason_edit_hint;
                break;

            default:
                break;
        }
        return getString(resId);
    }

    /**
     * Runs for bus events with this name that carry a UserTagInfo. The presenter drops the info if
     * its type differs from this screen's type.
     */
    @ReceiveEvents(name = "ele_exp_wq_event_add_user_tag")
    private void addUserTag(UserTagInfo userTagInfo) {
        mPresenter.addUserTag(userTagInfo);
    }

    /**
     * Works the same way for edits: the presenter rejects null, mismatched or blank-valued input
     * before sending any request.
     */
    @ReceiveEvents(name = "ele_exp_wq_event_edit_user_tag")
    private void editUserTag(UserTagInfo userTagInfo) {
        mPresenter.updateUserTag(userTagInfo);
    }


    /**
     * Clears the presenter's pending subscriptions so no result callback reaches this view after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
