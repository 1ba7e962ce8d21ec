/*
 * Mutable holder for one exact friend search hit: user id, account id and nickname. The values are
 * set through the constructor or the setters, and it is the element type delivered to
 * IFriendExactSearchPresenter.View.
 */
package com.nd.im.friend.ui.presenter;

/**
 * 好友精确搜索最终结果的实体类
 */

public class ExactSearchResult {
    private long userid;
    private long accountid;
    private String nickName;

    public ExactSearchResult(long userid, long accountid, String nickName) {
        super();
        this.userid = userid;
        this.accountid = accountid;
        this.nickName = nickName;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getAccountid() {
        return accountid;
    }

    public void setAccountid(long accountid) {
        this.accountid = accountid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
