/*
 * Subclass of the local file explorer that turns results from its child requests into a
 * RESULT_FIRST_USER result for its own caller and then closes.
 */
package com.nd.android.sdp.module_file_explorer;

import android.content.Intent;

import com.nd.android.sdp.module_file_explorer.helper.ContentUriUtil;

import java.util.ArrayList;

/**
 * 本地文件选择Activity
 */
@Deprecated
public class FMLocalFileActivity extends LocalFileExplorerActivity {
	/** 请求枚举 */
	public static final int REQUEST_PICK = 0;
	/** 返回枚举请求路径的集合 */
	public static final String PATH_DIRS = "PATH_DIRS";
	/** 二级目录请求 */
	private static final int SECOND_REQUEST_CODE = 2;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SECOND_REQUEST_CODE && resultCode == RESULT_OK) {
			setResult(RESULT_FIRST_USER, data);
			finish();
		} else if (requestCode == 4113 && resultCode == RESULT_OK) {
			// 由返回的内容Uri解析出文件路径
			ArrayList<String> list = new ArrayList<String>();
			// For request code 4113, the returned content Uri is resolved to a file path and sent
			// back as a one-item list under the "paths" extra.
			list.add(ContentUriUtil.getPath(this, data.getData()));
			data.putStringArrayListExtra("paths", list);
			setResult(RESULT_FIRST_USER, data);
			finish();
		} else if (mMemories == null || mMemories.size() == 1) {
			finish();
		}

	}

}
