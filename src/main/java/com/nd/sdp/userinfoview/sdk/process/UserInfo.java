/*
 * Describes one user's information record for a component and lets processors rebuild it through
 * the nested Builder. The Builder accepts only the framework's BizUserInfo, starts from that
 * record's item list, lets a caller swap the list and set the processed flag, and on build
 * assembles a new BizUserData and BizUserInfo pair without changing the source record.
 */
package com.nd.sdp.userinfoview.sdk.process;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserInfo;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserInfoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户信息，此结构与其类属性不能直接序列化，需先转成数据库实体，
 * 并增加用户信息状态字段，如不变、未处理、已处理、已同步等。
 * 定义为接口，框架内使用具体实现类，不提供用户自定义实现
 *
 */
public interface UserInfo {

    long getUid();

    String getComponentId();

    long getUpdateTime();

    List<? extends UserInfoItem> getUserInfoItemList();

    Map<String, String> getExtraParam();

    @Deprecated
    boolean hasProcessed();

    /**
     * 链动模式构建器
     */
    final class Builder {

        /**
         * Source record; uid, component id, extra params, callback status and request source type
         * are read from it when build runs.
         */
        private final BizUserInfo mUserInfo;
        /**
         * Defaults to false and is not copied from the source, so a build without
         * hasProcessed(true) yields a record marked unprocessed.
         */
        private boolean mHasProcessed;
        private List<? extends UserInfoItem> mList;

        public Builder(UserInfo userInfo) {
            if (userInfo instanceof BizUserInfo) {
                mUserInfo = (BizUserInfo) userInfo;
                mList = mUserInfo.getUserInfoItemList();
            } else {
                throw new IllegalStateException("userInfo must be an instance of DMUserInfo.");
            }
        }

        public Builder setList(List<? extends UserInfoItem> list) {
            mList = list;
            return this;
        }

        public Builder hasProcessed(boolean processed) {
            mHasProcessed = processed;
            return this;
        }

        public UserInfo build() {
            // Only BizUserInfoItem entries contribute a database entity: a list of three items
            // where one is another type gives two DBUserData entries, while the new record still
            // keeps all three items. The list must be non-null here.
            List<DBUserData> dbUserDataList = new ArrayList<>(mList.size());
            for (UserInfoItem userInfoItem : mList) {
                if (userInfoItem instanceof BizUserInfoItem) {
                    dbUserDataList.add(((BizUserInfoItem) userInfoItem).getDBUserData());
                }
            }

            BizUserData userData = new BizUserData(mUserInfo.getUid(),
                    mUserInfo.getComponentId(),
                    mUserInfo.getExtraParam(),
                    dbUserDataList,
                    mUserInfo.getBizUserData().getCallbackStatus(),
                    mUserInfo.getBizUserData().getRequestSourceType(),
                    mHasProcessed);
            return new BizUserInfo(userData, mList);
        }
    }
}
