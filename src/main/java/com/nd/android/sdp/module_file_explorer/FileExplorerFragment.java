/*
 * A fragment for picking files: it lets the user browse the file system below "/" and returns the
 * chosen file paths to its host activity as the "paths" string-list extra. onCreateView wires the
 * views, reads the start directory (the SD card path or the CUR_PATH extra), then calls
 * refreshFileList. refreshFileList updates the path bar and lists the directory on an IO thread
 * behind a progress dialog. The selection (mCheckedFileNameList with its byte total
 * mCheckedFileSize) survives moves between directories, and computeScrollPosition keeps a stack of
 * ancestor scroll offsets so going back up restores the earlier position. The host forwards back
 * presses through onBack, which closes the breadcrumb dropdown first and then climbs one level.
 */
package com.nd.android.sdp.module_file_explorer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.module_file_explorer.adapter.FileListAdapter;
import com.nd.android.sdp.module_file_explorer.helper.FileSortHelper;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerInfo;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerUtil;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileExplorerFragment extends Fragment {


    /**
     * Cap on the number of selected files; the check is ">=", so with nine already chosen the
     * tenth is refused.
     */
    private static final int MAX_UPLOAD_FILES = 9;
    /**
     * Per-file byte limit, compared with each file's own size when it is selected, not with the
     * running total in mCheckedFileSize.
     */
    private static final long MAX_UPLOAD_SIZE = 4194304000L;

    /**
     * Upper bound of navigation, set to "/" in getIntentData; doBackUpLevel stops here and the
     * path bar hides the back arrow when the current path equals it.
     */
    private String mRoot;
    /**
     * Last path passed to computeScrollPosition; comparing the new path with it tells whether the
     * user went down into a child or back up.
     */
    private String mPreviousPath;
    private String mCurrentPath; // 当前路径
    private Activity mActivity;

    /**
     * Backing list shared with FileListAdapter; it is refilled in place with clear/addAll so the
     * adapter keeps the same reference.
     */
    private ArrayList<FileExplorerInfo> mFileNameList = new ArrayList<FileExplorerInfo>();
    private FileSortHelper mFileSortHelper;
    /**
     * Stack of (ancestor path, first visible row) entries, pushed on descent and popped on ascent
     * by computeScrollPosition.
     */
    private ArrayList<PathScrollPositionItem> mScrollPositionList = new ArrayList<PathScrollPositionItem>();

    /**
     * Selected files across all directories; onRefreshFileList marks newly loaded entries as
     * Selected when this list contains them.
     */
    private ArrayList<FileExplorerInfo> mCheckedFileNameList = new ArrayList<FileExplorerInfo>();
    /**
     * Sum of fileSize over the selected files; the send button is enabled only while it is above
     * zero.
     */
    private long mCheckedFileSize;

    private FileListAdapter mAdapter;
    private ListView mLvFileList;


    private TextView mTvCurPath;
    private ScrollView mSvDropDownList;
    private LinearLayout mLlDropDownList;
    private ImageView mIvBackUpLevel;
    private Button mBtnSendFiles;
    private View mRootView;

    private TextView mTvCheckSize;

    public static final String PARAM_SHOW_BOTTOM_INFO = "show_bottom_info";
    public static final String PARAM_SHOW_HEAD = "show_head";
    private boolean mShowBottomInfo = true;
    private boolean mShowHead = true;

    /**
     * Breadcrumb row tap: the tag holds the path prefix up to that segment, and the root row's tag
     * is the empty string, which maps back to mRoot.
     */
    private View.OnClickListener onNavigationClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String path = (String) v.getTag();
            showDropdownNavigation(false);
            if (path == null)
                return;
            if (path.isEmpty())
                mCurrentPath = mRoot;
            else
                mCurrentPath = path;
            refreshFileList();
        }
    };

    /**
     * Ids are tested with independent ifs, so each branch runs only for its own view.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (v.getId() == R.id.tvCurPath) {
                onNavigationBarClick();
            }
            if (viewId == R.id.ivBackUpLevel) {
                doBackUpLevel();
            }
            if (viewId == R.id.btnSendFiles) {
                // With nothing selected, the tap sets no result and leaves the activity open.
                if (mCheckedFileNameList.size() <= 0)
                    return;

                ArrayList<String> list = new ArrayList<>();
                for (FileExplorerInfo fileItem : mCheckedFileNameList) {
                    list.add(fileItem.filePath);
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("paths", list);
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }
        }
    };


    /**
     * Intent extra that, when present, replaces the SD card path as the start directory.
     */
    public static final String CUR_PATH = "CUR_PATH";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: getIntentData must set mRoot and mCurrentPath before initData calls
        // refreshFileList, because updateNavigationPane dereferences mRoot.
        mActivity = getActivity();
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.file_explorer_fragment_file_explorer, container, false);
        mFileSortHelper = new FileSortHelper();
        initView();
        getIntentData();
        initData();
        initEvent();

        return mRootView;
    }

    private void initView() {
        initNaivgationBar();

        mLvFileList = (ListView) getViewById(R.id.lvFileList);

        mBtnSendFiles = (Button) getViewById(R.id.btnSendFiles);
        mTvCheckSize = (TextView) getViewById(R.id.tvCheckSize);
        Toolbar toolbar = (Toolbar) getViewById(R.id.toolbar);
        toolbar.setTitle(R.string.file_explorer_action_bar_title_file_pick);
        // A host activity that implements FileExplorerInterface takes over the toolbar; the flags
        // read in setArguments must already be set here to hide the bottom bar or header.
        if (getActivity() instanceof FileExplorerInterface) {
            ((FileExplorerInterface) getActivity()).setToolbar(toolbar);
        }
        if (!mShowBottomInfo) {
            getViewById(R.id.rlBottomInfo).setVisibility(View.GONE);
        }
        if (!mShowHead) {
            getViewById(R.id.appbar).setVisibility(View.GONE);
        }
    }

    private void initNaivgationBar() {
        mTvCurPath = (TextView) getViewById(R.id.tvCurPath);
        mSvDropDownList = (ScrollView) getViewById(R.id.svDropDownList);
        mLlDropDownList = (LinearLayout) getViewById(R.id.llDropDownList);
        mIvBackUpLevel = (ImageView) getViewById(R.id.ivBackUpLevel);
    }

    private void getIntentData() {

        Intent intent = mActivity.getIntent();

        // setRootPath also sets mCurrentPath to "/", which the next line overwrites at once.
        setRootPath("/");
        mCurrentPath = FileUtil.getSdCardPath();

        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey(CUR_PATH)) {
                mCurrentPath = intent.getStringExtra(CUR_PATH);
            }
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        mShowBottomInfo = args.getBoolean(PARAM_SHOW_BOTTOM_INFO, true);
        mShowHead = args.getBoolean(PARAM_SHOW_HEAD, true);
    }

    private void initData() {
        // The size label always starts at zero, while the button state follows the actual
        // mCheckedFileSize.
        mTvCheckSize.setText(String.format(getString(R.string.file_explorer_curr_select_size), FileExplorerUtil.convertStorage(0L)));
        if (mCheckedFileSize > 0) {
            mBtnSendFiles.setEnabled(true);
        } else {
            mBtnSendFiles.setEnabled(false);
        }

        mAdapter = new FileListAdapter(mActivity, mFileNameList);
        mLvFileList.setAdapter(mAdapter);

        refreshFileList();
    }

    private void initEvent() {
        mTvCurPath.setOnClickListener(onClick);
        mIvBackUpLevel.setOnClickListener(onClick);
        mBtnSendFiles.setOnClickListener(onClick);
        // After every tap the send button is re-synced with the selected byte total, whether the
        // tap selected, deselected or navigated.
        mLvFileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                onListItemClick(parent, v, position, id);
                if (mCheckedFileSize > 0) {
                    mBtnSendFiles.setEnabled(true);
                } else {
                    mBtnSendFiles.setEnabled(false);
                }
            }

        });
    }

    private void setRootPath(String path) {
        mRoot = path;
        mCurrentPath = path;
    }

    // click action in list view
    private void onListItemClick(AdapterView<?> parent, View v, int position,
                                 long id) {
        // getItem returns null for an out-of-range position, which ends the handler after the
        // dropdown is closed.
        FileExplorerInfo record = getItem(position);
        showDropdownNavigation(false);
        if (record == null) {
            return;
        }

        // Any name containing ".rc" anywhere is refused, including directories, because this test
        // runs before the IsDir check.
        if (record.fileName.contains(".rc")) {
            ToastUtils.display(getActivity(), R.string.file_explorer_upload_warning);
            return;
        }

        if (!record.IsDir) // is a file
        {
            // Files are selectable only if the name contains a dot.
            if (!record.fileName.contains(".")) {
                ToastUtils.display(getActivity(), R.string.file_explorer_file_without_ext);
                return;
            }
            // Toggle logic: deselecting subtracts the size and removes the entry; selecting first
            // checks the count cap, a zero size and the per-file limit. The listener receives the
            // live selection list after each change.
            boolean bChecked = record.Selected;
            if (bChecked) {
                mCheckedFileSize -= record.fileSize;
                mCheckedFileNameList.remove(record);
                if (null != mOnCheckFileChange) {
                    mOnCheckFileChange.onChange(mCheckedFileNameList);
                }
            } else {
                //判断文件数量
                if (mCheckedFileNameList.size() >= MAX_UPLOAD_FILES) {
                    ToastUtils.display(getActivity(), R.string.file_explorer_upload_max);
                    return;
                }
                if (record.fileSize == 0) {
                    ToastUtils.display(getActivity(), R.string.file_explorer_file_zero);
                    return;
                }
                //判断文件大小
                if (record.fileSize > MAX_UPLOAD_SIZE) {
                    ToastUtils.display(getActivity(), R.string.file_explorer_file_max);
                    return;
                }
                mCheckedFileSize += record.fileSize;
                mCheckedFileNameList.add(record);
                if (null != mOnCheckFileChange) {
                    mOnCheckFileChange.onChange(mCheckedFileNameList);
                }
            }
            mTvCheckSize.setText(String.format(getString(R.string.file_explorer_curr_select_size), FileExplorerUtil.convertStorage(mCheckedFileSize)));
            // The flag is flipped only after the branch above, which relied on the old value to
            // choose between adding and removing.
            record.Selected = !record.Selected;
            mAdapter.notifyDataSetChanged();
        } else {
            // Entering a directory; getAbsoluteName avoids a double slash when the parent is "/".
            mCurrentPath = getAbsoluteName(mCurrentPath, record.fileName);
            refreshFileList();
        }
    }

    @Override
    public void onDestroy() {
        // Drops references and empties the lists so the adapter and listener no longer hold data
        // after destruction.
        mFileSortHelper = null;
        mActivity = null;
        if (mFileNameList != null) {
            mFileNameList.clear();
            mFileNameList = null;
        }
        if (mScrollPositionList != null) {
            mScrollPositionList.clear();
            mScrollPositionList = null;
        }
        if (mCheckedFileNameList != null) {
            mCheckedFileNameList.clear();
            mCheckedFileNameList = null;
        }
        mOnCheckFileChange = null;
        mAdapter = null;
        mCurrentPath = null;
        mRoot = null;
        mPreviousPath = null;
        super.onDestroy();
    }

    private void refreshFileList() {
        // The path bar is updated synchronously, while the listing finishes later on the main
        // thread.
        updateNavigationPane();
        onRefreshFileList();
    }

    private void updateNavigationPane() {
        // At the root, the back arrow is INVISIBLE (it keeps its layout space) and the path label
        // shows no dropdown arrow.
        mIvBackUpLevel.setVisibility(mRoot.equals(mCurrentPath) ? View.INVISIBLE
                : View.VISIBLE);
        mTvCurPath.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                mRoot.equals(mCurrentPath) ? 0 : R.drawable.file_explorer_path_arrow_down, 0);
        mTvCurPath.setText(mCurrentPath);
    }

    private String getAbsoluteName(String parent, String name) {
        // Example: ("/", "sdcard") gives "/sdcard"; ("/sdcard", "DCIM") gives "/sdcard/DCIM".
        return parent.equals("/") ? (parent + name) : (parent + File.separator + name);
    }

    /**
     * 处理返回键：先收起路径下拉列表，否则返回上一级目录
     *
     * @return true 表示由自己处理，false 由Activity处理。
     */
    private boolean onBackPressed() {
        if (mSvDropDownList.getVisibility() == View.VISIBLE) {
            mSvDropDownList.setVisibility(View.GONE);
        } else {
            return doBackUpLevel();
        }
        return true;
    }

    private boolean isInSelection() {
        return (mCheckedFileNameList.size() > 0);
    }

    /**
     * Public entry point for the host's back handling; true means the press was consumed, false
     * means the host should handle it (at the root or with an empty path).
     */
    public boolean onBack() {
        return onBackPressed();
    }

    /**
     * One stack entry: an ancestor directory and the first visible list row it had when the user
     * left it.
     */
    private static class PathScrollPositionItem {
        String path;
        int pos;

        PathScrollPositionItem(String s, int p) {
            path = s;
            pos = p;
        }
    }

    /**
     * Descending, for example from "/sdcard" to "/sdcard/DCIM": the new path starts with the
     * previous one, so ("/sdcard", firstVisible) is pushed and 0 is returned. If the top entry
     * already holds that path, its row is updated and returned instead. Ascending, for example
     * with stack [("/sdcard",5)] back to "/sdcard": every leading entry the path starts with is
     * counted (i=1), row 5 is returned, and entries from i-1 upward are popped, leaving the stack
     * empty.
     */
    private int computeScrollPosition(String path) {
        int pos = 0;
        if (mPreviousPath != null) {
            if (path.startsWith(mPreviousPath)) {
                int currentPosition = mLvFileList.getFirstVisiblePosition();
                if (mScrollPositionList.size() == 0
                        || !mPreviousPath.equals(mScrollPositionList.get(
                                mScrollPositionList.size() - 1).path)) {
                    mScrollPositionList.add(new PathScrollPositionItem(mPreviousPath, currentPosition));
                } else {
                    pos = currentPosition;
                    mScrollPositionList.get(mScrollPositionList.size() - 1).pos =
                            currentPosition;
                }
            } else {
                int i = 0;
                while (i < mScrollPositionList.size()
                        && path.startsWith(mScrollPositionList.get(i).path)) {
                    i++;
                }
                if (i > 0) {
                    pos = mScrollPositionList.get(i - 1).pos;
                }
                for (int index = mScrollPositionList.size() - 1; index >= i - 1 && index >= 0; index--) {
                    mScrollPositionList.remove(index);
                }
            }
        }

        mPreviousPath = path;
        return pos;
    }

    private boolean onRefreshFileList() {
        // The list is hidden until the posted callback below shows it, so an early return here
        // leaves it hidden.
        mLvFileList.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(mCurrentPath)) {
            return false;
        }
        File file = new File(mCurrentPath);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        final ArrayList<FileExplorerInfo> fileList = new ArrayList<>();
        fileList.clear();
        File[] files = file.listFiles();

        // An unreadable directory (listFiles returning null) still counts as a success but loads
        // nothing.
        if (files == null)
            return true;

        // Non-cancelable indeterminate dialog; each subscriber callback closes it if it is still
        // showing.
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .cancelable(false)
                .title(R.string.file_explorer_prompt)
                .content(R.string.file_explorer_loading)
                .progress(true, 0)
                .build();
        dialog.show();
        final File[] finalFiles = files;
        Observable
                .create((Observable.OnSubscribe<Integer>) subscriber -> {
                    int scrollPosition = computeScrollPosition(mCurrentPath);
                    for (File currentFile : finalFiles) {
                        if (FileExplorerUtil.isValidFile(currentFile) && FileExplorerUtil.isNormalFile(currentFile.getAbsolutePath())) {
                            FileExplorerInfo fileExplorerInfo = FileExplorerUtil.getFileInfo(currentFile);
                            if (fileExplorerInfo != null) {
                                if (mCheckedFileNameList.contains(fileExplorerInfo)) {
                                    fileExplorerInfo.Selected = true;
                                }
                                fileList.add(fileExplorerInfo);
                            }
                        }
                    }
                    subscriber.onNext(scrollPosition);
                    subscriber.onCompleted();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onNext(Integer i) {
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                        // On the main thread the loaded entries replace the shared list, which is
                        // sorted before the empty view is toggled.
                        mFileNameList.clear();
                        mFileNameList.addAll(fileList);
                        sortCurrentList(mFileSortHelper);
                        showEmptyView(fileList.size() == 0);
                        final int position = i;
                        // Posted so the selection is applied after the list has laid out the
                        // changed data, and only then is the list made visible.
                        mLvFileList.post(() -> {
                            mLvFileList.setSelection(position);
                            mLvFileList.setVisibility(View.VISIBLE);
                        });
                    }
                });
        return true;
    }


    /**
     * Builds one breadcrumb row per ancestor, indented 20 px more per level. For "/sdcard/x" the
     * rows are "/" (tag "") and "sdcard" (tag "/sdcard"); the last segment, the current directory
     * itself, gets no row.
     */
    protected void onNavigationBarClick() {
        if (mSvDropDownList.getVisibility() == View.VISIBLE) {
            showDropdownNavigation(false);
            return;
        }

        mLlDropDownList.removeAllViews();
        // A null path is rebuilt from the intent, which also resets mRoot to "/".
        if (mCurrentPath == null) {
            getIntentData();
        }

        int pos1 = 0;
        int pos2 = 0;
        int i = 0;
        boolean isRoot = true;
        String dir = mCurrentPath;
        // For the path "/" itself the loop adds nothing, so the dropdown is not shown.
        while (pos1 != -1 && !dir.equals("/")) {
            pos2 = dir.indexOf("/", pos1);
            if (pos2 == -1)
                break;

            View item = LayoutInflater.from(mActivity).inflate(R.layout.file_explorer_dropdown_item, null);
            View container = item.findViewById(R.id.llDropDownItem);
            if (Build.VERSION.SDK_INT >= 17)
                container.setPaddingRelative(i, 0, 0, 0);
            else
                container.setPadding(i, 0, 0, 0);
            i += 20;

            ImageView icon = (ImageView) item.findViewById(R.id.ivItemIcon);
            icon.setImageResource(isRoot ? R.drawable.file_explorer_dropdown_icon_root
                    : R.drawable.file_explorer_dropdown_icon_folder);

            TextView text = (TextView) item.findViewById(R.id.tvPathName);
            String path = dir.substring(pos1, pos2);
            if (path.isEmpty())
                path = "/";
            text.setText(path);
            text.setTextColor(getResources().getColor(R.color.file_explorer_cur_path_list_text_color));

            item.setOnClickListener(onNavigationClick);
            item.setTag(dir.substring(0, pos2));

            pos1 = pos2 + 1;
            mLlDropDownList.addView(item);
            isRoot = false;
        }

        if (mLlDropDownList.getChildCount() > 0)
            showDropdownNavigation(true);
    }

    /**
     * Climbs to File.getParent of the current path, for example "/sdcard" to "/"; the root check
     * keeps it from reaching a null parent above "/".
     */
    private boolean doBackUpLevel() {
        showDropdownNavigation(false);
        if (TextUtils.isEmpty(mCurrentPath) || mRoot.equals(mCurrentPath)) {
            return false;
        }

        final File file = new File(mCurrentPath);
        final String parent = file.getParent();
        mCurrentPath = parent;
        refreshFileList();
        return true;
    }

    private void showDropdownNavigation(boolean show) {
        mSvDropDownList.setVisibility(show ? View.VISIBLE : View.GONE);
        // The arrow is chosen from the visibility actually applied, so it always matches the
        // dropdown state.
        mTvCurPath.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                mSvDropDownList.getVisibility() == View.VISIBLE ? R.drawable.file_explorer_path_arrow_up
                        : R.drawable.file_explorer_path_arrow_down, 0);
    }

    private void showEmptyView(boolean isEmpty) {
        // The layout may lack empty_view, hence the null check.
        final View emptyView = mRootView.findViewById(R.id.empty_view);
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    private View getViewById(int id) {
        return mRootView.findViewById(id);
    }

    private void onDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private FileExplorerInfo getItem(int position) {
        if (position >= 0 && position <= mFileNameList.size() - 1) {
            return mFileNameList.get(position);
        }
        return null;
    }

    /**
     * Sorts the shared list in place with the helper's comparator, then tells the adapter to
     * redraw.
     */
    private void sortCurrentList(FileSortHelper sort) {
        Collections.sort(mFileNameList, sort.getComparator());
        onDataChanged();
    }

    /**
     * 获取用户选中的文件
     *
     * @return 文件路径参数
     */
    public ArrayList<String> getCheckedPath() {
        // Same path list the send button returns, in the order the files were selected.
        ArrayList<String> list = new ArrayList<>();
        for (FileExplorerInfo fileItem : mCheckedFileNameList) {
            list.add(fileItem.filePath);
        }
        return list;
    }

    /**
     * Optional listener that receives the live selection list itself after each toggle.
     */
    private OnCheckFileChange mOnCheckFileChange;

    public void setOnCheckFileChange(OnCheckFileChange onCheckFileChange) {
        this.mOnCheckFileChange = onCheckFileChange;
    }

    public interface OnCheckFileChange {
        void onChange(ArrayList<FileExplorerInfo> items);
    }

    /**
     * Implemented by a host activity that wants to install the fragment's toolbar as its own.
     */
    public interface FileExplorerInterface {
        void setToolbar(Toolbar toolbar);
    }
}
