/*
 * Static helpers that keep the conversation file list fetched through ConvFileDaoManager in step
 * with the local database. Deletes go to both stores, server fetches are written locally, and
 * local reads come straight from ConvFileDbOperator.
 */
package com.nd.module_im.chatfilelist;

import android.text.TextUtils;

import com.nd.module_im.chatfilelist.bean.ConvFile;
import com.nd.module_im.chatfilelist.dao.ConvFileDaoManager;
import com.nd.module_im.chatfilelist.db.ConvFileDbOperator;

import java.util.List;

/**
 *会话文件的增删改查操作
 */
public class ConvFileHelper {

    /**
     * 删除某一个文件
     * @param strConId 会话id
     * @param strDentryId 文件dentryid
     */
    public static void deleteFile(final String strConId,final String strDentryId) throws Exception {
        // ConvFileDaoManager is called first. If it throws, the local delete is skipped and the
        // local row stays.
        ConvFileDaoManager.deleteConFile(strConId, strDentryId);
        ConvFileDbOperator.delete(strConId, strDentryId);
    }

    /**
     * 从服务端获取会话文件列表并保存到本地：strGetType为空时清空本地文件列表后重新插入，否则追加
     * @param strCid 会话id
     */
    public static List<ConvFile> getConvFilesFromServerAndSaveLocal(final String strCid, final String strGetType, final int nCount) throws Exception {
        // strGetType and nCount are passed through unchanged. If the fetch throws, local storage
        // is not touched.
        List<ConvFile> result = ConvFileDaoManager.getConvFile(strCid, strGetType, nCount);
        if (TextUtils.isEmpty(strGetType)) {
            ConvFileDbOperator.clearAndSaveConvFiles(result);
        }
        else {
            ConvFileDbOperator.appendConvFiles(result);
        }

        return result;
    }

    /**
     * 直接返回数据库内的文件列表
     */
    public static List<ConvFile> getConvFilesFromLocal(final String strCid) throws Exception {
        return ConvFileDbOperator.getConvFiles(strCid);
    }
}
