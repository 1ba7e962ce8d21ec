package com.nd.module_im.chatfilelist.bean;

/**
 * 检索文件的结果：在文件列表结果之外带上检索的关键字
 */
public class FileSearchResult extends FileGetResult {

    private String mKey;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }
}
