package com.nd.android.sdp.userfeedback.ui.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录一次提交中各条目图片的上传结果：每个条目（标识）的各张图是否上传成功及得到的 dentryId
 */
public final class UploadImageManager {

    private static final UploadImageManager INSTANCE = new UploadImageManager();

    private final Map<String, List<Boolean>> mUploadStatus = new HashMap<>();
    private final Map<String, List<String>> mDentryIds = new HashMap<>();

    private UploadImageManager() {
    }

    public static UploadImageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        mUploadStatus.clear();
        mDentryIds.clear();
    }

    public synchronized void addUploadStatus(String symbol, boolean success) {
        List<Boolean> list = mUploadStatus.get(symbol);
        if (list == null) {
            list = new ArrayList<>();
            mUploadStatus.put(symbol, list);
        }
        list.add(success);
    }

    public synchronized void addDentryId(String symbol, String dentryId) {
        List<String> list = mDentryIds.get(symbol);
        if (list == null) {
            list = new ArrayList<>();
            mDentryIds.put(symbol, list);
        }
        list.add(dentryId);
    }

    /**
     * @return 记录的每张图都上传成功（没有记录时为 true）
     */
    public synchronized boolean allUploadSuccess() {
        for (List<Boolean> list : mUploadStatus.values()) {
            for (Boolean success : list) {
                if (success == null || !success) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return 有上传记录的条目标识
     */
    public synchronized ArrayList<String> getSymbols() {
        return new ArrayList<>(mUploadStatus.keySet());
    }

    /**
     * @return 条目上传成功得到的 dentryId，没有时为空列表
     */
    public synchronized List<String> getUploadList(String symbol) {
        List<String> list = mDentryIds.get(symbol);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }
}
