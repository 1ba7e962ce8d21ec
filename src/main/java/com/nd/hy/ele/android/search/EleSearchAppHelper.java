package com.nd.hy.ele.android.search;

/**
 * 搜索组件的进程内状态: the channel a search was opened from (e.g. "echannel") and the unit type a
 * single-channel search is limited to
 */
public class EleSearchAppHelper {

    private static final EleSearchAppHelper INSTANCE = new EleSearchAppHelper();

    private String mEvChannelName;

    private String mSearchType;

    private EleSearchAppHelper() {
    }

    public static EleSearchAppHelper getInstance() {
        return INSTANCE;
    }

    public String getEvChannelName() {
        return mEvChannelName;
    }

    public void setEvChannelName(String evChannelName) {
        mEvChannelName = evChannelName;
    }

    public String getSearchType() {
        return mSearchType;
    }

    public void setSearchType(String searchType) {
        mSearchType = searchType;
    }
}
