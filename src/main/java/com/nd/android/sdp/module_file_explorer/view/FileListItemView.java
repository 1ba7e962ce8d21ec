/*
 * Renders one file or folder row in a file list. setData fills in the name, count, size and date,
 * and switches between a folder arrow and a selection checkbox. setFileIcon picks a folder
 * drawable, or starts an asynchronous icon load for files. The row inflates its own layout in the
 * constructor. It keeps the last bound item and the pending icon subscription, so a recycled row
 * can skip reloading or cancel a stale load.
 */
package com.nd.android.sdp.module_file_explorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerInfo;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerUtil;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.Subscription;

/**
 * 文件列表项View
 */
public class FileListItemView extends LinearLayout {

	private ImageView ivSelect;
	private ImageView ivFileIcon;
	private TextView tvFileName;
	private TextView tvFileCount;
	private TextView tvFileSize;
	private TextView tvModifiedTime;
	private CheckBox cb_file_selected;

	private FileExplorerInfo mFileInfo;
	private Subscription mFileIconSub;

	public FileListItemView(Context context) {
		this(context, null);
	}

	public FileListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FileListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// All three constructors end here, so the children exist as soon as the view is built.
		initView();
	}

	private void initView(){
		LayoutInflater.from(getContext()).inflate(R.layout.file_explorer_file_explorer_item, this, true);
		cb_file_selected = (CheckBox) findViewById(R.id.cb_file_selected);
		ivSelect = (ImageView)findViewById(R.id.ivSelect);
		ivFileIcon = (ImageView)findViewById(R.id.ivFileIcon);
		tvFileName = (TextView)findViewById(R.id.tvFileName);
		tvFileCount = (TextView)findViewById(R.id.tvFileCount);
		tvFileSize = (TextView)findViewById(R.id.tvFileSize);
		tvModifiedTime = (TextView)findViewById(R.id.tvModifiedTime);
	}

	public void setData(final FileExplorerInfo fileInfo) {
		if(fileInfo == null){
			return;
		}
		ivSelect.setVisibility(View.VISIBLE);
		// Compared by equals with the previously bound item; when they match, the icon is left as
		// it is and only the text and checkbox are refreshed.
		boolean isMyFileInfo = (mFileInfo != null) && mFileInfo.equals(fileInfo);
		mFileInfo = fileInfo;
		if(mFileInfo.IsDir){
			if(!isMyFileInfo){//如果是当前View中的数据并不改变，则不重新获取图片
				setFileIcon(true);
			}
			ivSelect.setVisibility(View.VISIBLE);
			cb_file_selected.setVisibility(View.GONE);
		} else {
			ivSelect.setVisibility(View.GONE);
			cb_file_selected.setVisibility(View.VISIBLE);
			// The checkbox state is rewritten on every bind, so a recycled row never keeps the
			// tick of the item it showed before.
			cb_file_selected.setChecked(this.mFileInfo.Selected);
			if(!isMyFileInfo){//如果是当前View中的数据并不改变，则不重新获取图片
				setFileIcon(false);
			}
		}
		tvFileName.setText(this.mFileInfo.fileName);
		// A folder holding 3 entries shows "(3)"; files show an empty count, and folders show an
		// empty size.
		tvFileCount.setText(this.mFileInfo.IsDir ? "(" + this.mFileInfo.Count + ")" : "");
		tvModifiedTime.setText(FileExplorerUtil.formatDateString(getContext(), this.mFileInfo.ModifiedDate));
		tvFileSize.setText(!this.mFileInfo.IsDir ? FileExplorerUtil.convertStorage(this.mFileInfo.fileSize) : "");
	}

	private void setFileIcon(boolean isDir){
		// A load still running for a previous item is cancelled first, so it cannot later put the
		// wrong icon on this row, even when the row now shows a folder.
		if(RxJavaUtils.isSubscribed(mFileIconSub)){
			mFileIconSub.unsubscribe();
		}
		if(isDir){
			if(mFileInfo.Count > 0){
				ivFileIcon.setImageResource(R.drawable.file_explorer_folder);
			} else {
				ivFileIcon.setImageResource(R.drawable.file_explorer_folder_empty);
			}
		} else {
			// The returned subscription is kept so the next bind can cancel it; the extension is
			// taken from the path without its dot.
			mFileIconSub = FileIconManager.INSTANCE.setFileIconAsync(getContext(),
					mFileInfo.filePath,
					FileUtil.fileExtWithoutDot(mFileInfo.filePath),
					ivFileIcon);
		}
	}
}
