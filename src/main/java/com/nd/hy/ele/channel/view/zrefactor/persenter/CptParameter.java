/*
 * Mutable state holder for a channel page's filters and list: time, sort and pay statuses start at
 * -1, alongside the selected tag ids, a first-setup flag, a free flag and the last sticky section.
 */
package com.nd.hy.ele.channel.view.zrefactor.persenter;

import com.nd.hy.ele.channel.module.ChannelSectionVo;

import java.util.List;

public class CptParameter {
    public  Integer TIME_STATUS = -1;
    public  int SORT_STATUS = -1;
    public int PAY_STATUS = -1;
    public List<String> mRemoteSelectTagIds;
    public String mselectTagIdDb;
    public String mSelectTagId;
    // 是否第一次设置界面
    public boolean isFirstSet = true;
    public Boolean isFree = null;
    public ChannelSectionVo lastStickyChannelSectionVo = null;
}
