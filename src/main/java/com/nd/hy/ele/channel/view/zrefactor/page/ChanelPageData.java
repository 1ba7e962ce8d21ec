/*
 * Carries one page or branch of a channel layout: its layout type, plate and channel ids, the page
 * payload, a pagination flag and a raw list. CptTickyRecylerView reads the last entry of its list
 * of these to pick the next page: the flag turns paging on and the list size sets the page number.
 */
package com.nd.hy.ele.channel.view.zrefactor.page;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 页面 分支加载布局数据封装
 */
public class ChanelPageData<T> implements Serializable {

    private String channelId;// 板块id

    private int type;

    int originalType;//来源类型（来源自那个布局）

    private String palteId;

    private T data;   //当前分页的数据


    /**
     * getRequestPage computes a page only when the last entry has this set; otherwise it returns
     * -1 and no request is made.
     */
    private boolean isPaginated;//是否分页

    /**
     * Raw list whose size, divided by the page size, gives the next page number, e.g. 20 items at
     * page size 10 give page 2.
     */
    private List mListData;


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPalteId() {
        return palteId;
    }

    public void setPalteId(String palteId) {
        this.palteId = palteId;
    }

    public List getListData() {
        return mListData;
    }

    public void setListData(List mListData) {
        this.mListData = mListData;
    }

    public ChanelPageData(){

    }

    /**
     * 构造函数
     *
     * @param type         页面 分支加载布局类型
     * @param data         分支布局数据
     * @param isPaginated  分支布局是否分页
     * @param palteId      布局板块ID
     */
    public ChanelPageData(int type, boolean isPaginated, T data, String palteId) {
        this.type = type;
        this.isPaginated = isPaginated;
        this.data = data;
        this.palteId = palteId;
    }

    public int getOriginalType() {
        return originalType;
    }

    public void setOriginalType(int originalType) {
        this.originalType = originalType;
    }


    public boolean getIsPaginated() {
        return isPaginated;
    }

    public void setPaginated(boolean paginated) {
        isPaginated = paginated;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
