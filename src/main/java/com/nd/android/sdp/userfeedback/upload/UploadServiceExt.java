/*
 * Uploads every image listed under each parent id, one after another, each through its own
 * blocking FeedbackUploadCom, and joins the resulting dentry ids into a comma-separated string.
 * For each successful upload it also maps the dentry id to the file's extension in the given JSON
 * object. Failed uploads are logged and left out.
 */
package com.nd.android.sdp.userfeedback.upload;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.userfeedback.ui.util.FileUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传管理
 */
public class UploadServiceExt {

    private static final String TAG = "UploadServiceExt";

	private static UploadServiceExt sInstance = null;

	/**
	 * 获取实例
	 * @return 实例
	 */
	public static UploadServiceExt getInstance() {
		if (sInstance == null) {
			synchronized (UploadServiceExt.class) {
				if (sInstance == null) {
					sInstance = new UploadServiceExt();
				}
			}
		}
		return sInstance;
	}

    /**
     * 提交列表时，上传图片后返回图片路径给接口
     * @param subAndPath 父节点ID及图片路径列表
     * @param jsonObject 图片集合对应的扩展名
     * @return 图片dentryID列表，如“dentryId1,dentryId2”
     * @throws DaoException 服务器访问异常
     */
    public String uploadImageList(HashMap<String, ArrayList<String>> subAndPath, JSONObject jsonObject) throws DaoException {
        /*
         * 上传图片
		 */
        if (subAndPath == null || subAndPath.size() == 0) {
            // A null or empty map yields an empty string, not null.
            return "";
        }

        StringBuilder finalDentryId = new StringBuilder();
        String sPath;
        String uploadId;
        int index = 0;
        // A null jsonObject is replaced by a local object, so in that case the caller never sees
        // the extension entries.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // HashMap key order decides the order of the ids in the result.
        for (Object obj : subAndPath.keySet()) {
            sPath = obj.toString();
            ArrayList<String> fileList = subAndPath.get(sPath);
            for (String filePath : fileList) {
                // A fresh FeedbackUploadCom is used for each file because each instance handles a
                // single upload. The call blocks until that upload finishes.
                uploadId = new FeedbackUploadCom().uploadImage(filePath, sPath);
                if (uploadId == null) {
                    Logger.e(TAG, "uploadImage result is null");
                }
                if (!TextUtils.isEmpty(uploadId)) {
                    // index counts successes only, so a comma goes before every id except the
                    // first. Uploads giving d1, then a failure, then d2 produce d1,d2.
                    if (index > 0) {
                        finalDentryId.append(",");
                    }
                    finalDentryId.append(uploadId);

                    try {
                        jsonObject.put(uploadId, FileUtils.getFileExtensionName(filePath));
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                    index++;
                }
            }

        }

        return finalDentryId.toString();

    }


}
