package com.nd.sdp.userinfoview.single.internal.view.types;

import android.view.View;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;

/**
 * 用户信息视图中的一个显示单元(头像、名字、标签等)
 */
public interface IParticle extends IVision {
    /**
     * 按模板和用户数据显示
     */
    void setDbUserInfo(DBTemplate iTemplate, DBUserData iUserData);

    String getContentText();

    void setInfoKey(InfoKey iInfoKey);

    InfoKey getInfoKey();

    void setCreateId(long iCreateId);

    long getCreateId();

    void setMaxWidth(float iMaxWidth);

    /**
     * @return 是否单独占一行
     */
    boolean isMono();

    /**
     * @return 宽度是否自适应
     */
    boolean isAuto();

    /**
     * 回收复用前清空显示
     */
    void reset();

    int getType();

    /**
     * @return 显示的数据类型，与模板的类型对应，如 "NAME"
     */
    String getDbUserInfoType();

    View getView();
}
