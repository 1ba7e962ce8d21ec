/*
 * Base screen for picking the folder that selected files or folders are moved into, with concrete
 * screens supplying only the root label. onCreate builds the path bar and the bottom buttons,
 * marks the moved items as disabled in the list, then asks the presenter to load the folders. The
 * presenter calls back through showData or showEmpty, each of which also asks for the current path
 * to be shown. Creating a folder and moving here both pass through the other-owner confirmation
 * and a network check before reaching the presenter, and a successful move ends the screen with
 * RESULT_OK.
 */
package com.nd.android.im.filecollection.ui.move.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.activity.BaseFileListActivity;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.dialog.NewFolderDialog;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.android.im.filecollection.ui.dialog.IDialogOkListener;
import com.nd.android.im.filecollection.ui.dialog.OtherOwerDirTipDialog;
import com.nd.android.im.filecollection.ui.move.adapter.MoveListAdapter;
import com.nd.android.im.filecollection.ui.move.presenter.IBaseMovePresenter;

import java.util.List;

/**
 * 移动文件/文件夹 基类
 */
public abstract class BaseMoveActivity extends BaseFileListActivity<MoveListAdapter, IBaseMovePresenter> implements IBaseMovePresenter.IView {

    /**
     * Intent extra holding the serializable List of Long IDs being moved; it is read both to
     * disable those items and to perform the move.
     */
    public static final String ENTITY_ID_LIST = "ENTITY_ID_LIST";
    /**
     * Intent extra for the folder the items come from; when absent, moveHere falls back to 0.
     */
    public static final String SOURCE_DIR_ID = "SOURCE_DIR_ID";

    protected LinearLayout mLlContainerTop;
    protected TextView mTvPath;

    protected LinearLayout mLlContainerBottom;
    protected Button mBtnNewFolder;
    protected Button mBtnMoveHere;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_base_move;
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.cscollection_title_select_target_folder);
    }

    @Override
    protected void loadMoreData(int page) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContainerTop();
        initContainerBottom();

        initAdapterListener();

        // Runs after the adapter is set up, so the first showData callback already has the
        // disabled list and click handling in place.
        mPresenter.loadAllDirData();
    }

    protected void initContainerTop() {
        mLlContainerTop = (LinearLayout) findViewById(R.id.ll_container_top);
        mTvPath = (TextView) findViewById(R.id.tv_path);
        // The starting path is built from a format string around the root label and coloured by
        // getFullPathSpan, which returns an empty text if the result has no slash.
        mTvPath.setText(getFullPathSpan(getString(R.string.cscollection_label_path, getRootDirString())));
    }

    protected abstract String getRootDirString();

    protected void initContainerBottom() {
        mLlContainerBottom = (LinearLayout) findViewById(R.id.ll_container_bottom);
        mBtnNewFolder = (Button) findViewById(R.id.btn_new_folder);
        mBtnMoveHere = (Button) findViewById(R.id.btn_move_here);


        mBtnNewFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the folder currently shown, so the prompt depends on where the user has
                // navigated, not on the source folder.
                if (OtherOwerDirTipDialog.isNeedOtherOwnDialog(mPresenter.getCurrDir())) {
                    OtherOwerDirTipDialog.show(BaseMoveActivity.this, getString(R.string.cscollection_create_dir_other_ower_dir_tip), new IDialogOkListener() {
                        @Override public void onOkClick(Dialog dialog) {
                            showNewFolderDialog();
                        }
                    });
                } else {
                    showNewFolderDialog();
                }
            }
        });
        mBtnMoveHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OtherOwerDirTipDialog.isNeedOtherOwnDialog(mPresenter.getCurrDir())) {
                    OtherOwerDirTipDialog.show(BaseMoveActivity.this, getString(R.string.cscollection_move_other_ower_dir_tip), new IDialogOkListener() {
                        @Override public void onOkClick(Dialog dialog) {
                            moveHere();
                        }
                    });
                } else {
                    moveHere();
                }
            }
        });

    }

    protected void initAdapterListener() {
        // Unchecked cast of the serialized extra; these IDs are passed to the adapter so the items
        // being moved cannot be opened as targets.
        List<Long> entityIdList = (List<Long>) getIntent().getSerializableExtra(ENTITY_ID_LIST);
        mAdapter.setDisabledDataList(entityIdList);

        mAdapter.setOnItemListener(new DownloadFileListAdapter.OnItemListener() {
            @Override
            public void onItemClick(ICSEntity entity) {
                // Every clickable item is cast to CSBaseDir, so the list is expected to contain
                // folders only; visiting one moves the view into it.
                mPresenter.visit((CSBaseDir) entity);
            }

            @Override
            public boolean onItemLongClick(ICSEntity entity) {
                return false;
            }
        });

    }

    protected void showNewFolderDialog() {
        final NewFolderDialog newFolderDialog = new NewFolderDialog(BaseMoveActivity.this);
        newFolderDialog.setOnNewFolderListener(new NewFolderDialog.OnNewFolderListener() {
            @Override public void onConfirm(String folderName) {
                newFolderDialog.dismiss();
                // The dialog is closed before this check, so with no network the typed name is
                // lost and only a toast is shown.
                if (!NetWorkUiUtils.isNetWorkAvailable(getContext())) {
                    toast(R.string.common_network_not_available);
                    return;
                }
                mPresenter.newFolder(folderName);
            }
        });
        newFolderDialog.show();
    }

    protected void moveHere() {
        if (!NetWorkUiUtils.isNetWorkAvailable(this)) {
            toast(R.string.common_network_not_available);
            return;
        }

        List<Long> entityIdList = (List<Long>) getIntent().getSerializableExtra(ENTITY_ID_LIST);
        // Reads the same intent extras that started the screen; the presenter receives the ID list
        // exactly as it was passed in.
        long sourceDirId = getIntent().getLongExtra(SOURCE_DIR_ID, 0L);

        mPresenter.moveList(entityIdList, sourceDirId);
    }

    /**
     * Colours from the last slash to the end; for "Root/A/B" the span covers indices 6 to 8, that
     * is "/B", to highlight the deepest folder.
     */
    protected CharSequence getFullPathSpan(String fullPath) {
        if (!TextUtils.isEmpty(fullPath) && fullPath.contains("/")) {
            int colorHighLight = getResources().getColor(R.color.cscollection_text_title_color);
            int beginIndex = fullPath.lastIndexOf("/");
            int endIndex = fullPath.length();

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullPath);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(colorHighLight), beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableStringBuilder;
        } else {
            return "";
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_base_move, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Cancelling finishes without calling setResult, so the caller does not get RESULT_OK.
        if (item.getItemId() == R.id.menu_cancel) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        // Back is handed entirely to the presenter instead of calling super, so it does not close
        // the screen by itself.
        mPresenter.goBack();
    }

    @Override public void showCurrentDirFullPath(String fullPath) {
        mTvPath.setText(getFullPathSpan(fullPath));
    }

    @Override public void showData(List<ICSEntity> data) {
        // The path is refreshed on every data callback so it follows each visit and each goBack.
        mPresenter.getCurrentDirFullPath();

        mLayoutNoData.setVisibility(View.GONE);
        mAdapter.setDataList(data);
        mWrapperAdapter.notifyDataSetChanged();
    }

    @Override public void showEmpty() {
        mPresenter.getCurrentDirFullPath();

        mLayoutNoData.setVisibility(View.VISIBLE);
        // A null list clears the adapter while the empty-state view is shown.
        mAdapter.setDataList(null);
        mWrapperAdapter.notifyDataSetChanged();
    }

    @Override public void moveListSuccess() {
        // Returns the starting intent, so the caller gets its own extras back along with
        // RESULT_OK.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
