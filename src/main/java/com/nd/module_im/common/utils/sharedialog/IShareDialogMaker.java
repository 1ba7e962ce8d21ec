package com.nd.module_im.common.utils.sharedialog;

import android.content.Context;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * 分享到聊天窗口 dialog 创建接口
 */
public interface IShareDialogMaker {
    /**
     * 构建 dialog ，返回null表示不可分享
     * @param context 上下文
     * @param shareList 待分享列表
     * @param msgType 分享消息类型
     * @param shareMessage 分享消息内容
     */
    MaterialDialog.Builder build(Context context, List<Pair<Integer, String>> shareList, String msgType,
                                 JSONObject shareMessage);
}
