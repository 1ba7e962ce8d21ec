/*
 * Declares the read-only view of one displayable item (type, text, source type) together with the
 * constants that name error codes, item types, overflow modes, mask shapes, and medal, profile and
 * organisation-layer keys. Its Builder accepts only the framework's BizUserInfoItem, lets a caller
 * replace the text, and builds a fresh BizUserInfoItem whose database entity copies every other
 * field from the original.
 */
package com.nd.sdp.userinfoview.sdk.process;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserInfoItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户信息项，此结构可直接序列化，因无状态无需再转成数据库实体，
 * 定义为接口，框架内使用具体实现类，不提供用户自定义实现
 *
 */
public interface UserInfoItem {

    /**
     * Int codes grouped by the ErrorCode annotation below: zero for the normal state, negative
     * values for the exception and delete states.
     */
    int USER_DATA_NORMAL = 0;
    int USER_DATA_EXCEPTION = -1;
    int USER_DATA_DELETE = -2;

    /**
     * SOURCE-retention marker annotations like this one have no members and are dropped by the
     * compiler, so they only document which constants a value is meant to take.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ErrorCode {}

    /**
     * Item type strings; each value is spelled the same as its constant name.
     */
    String TYPE_NAME = "NAME";//姓名
    String TYPE_AVATAR = "AVATAR";//头像
    String TYPE_TEXT = "TEXT";//文字
    String TYPE_ORG_USER_CODE = "ORG_USER_CODE";//组织用户工号
    String TYPE_ICON_TEXT = "ICON_TEXT";//图标+文字
    String TYPE_MUL_TEXT = "MUL_TEXT";//多种文字显示
    String TYPE_LABEL = "LABEL";//标签
    String TYPE_BIRTHDAY = "BIRTHDAY";//生日
    String TYPE_ICON = "ICON";//图标
    String OVERFLOW_NONE = "NONE";
    String OVERFLOW_LIMIT = "LIMIT";
    String OVERFLOW_RESIZE = "RESIZE";
    /**
     * These mask values are the same strings, circular and fillet, that DefaultAvatarBuilder
     * writes into an avatar's mask.
     */
    String MASK_CIRCLE = "circular";//圆形
    String MASK_FILLET = "fillet";//圆角
    String VIP = "VIP"; // VIP
    String ERP_MEDAL_10 = "ERP_MEDAL_10"; // 上海控制台
    String ERP_MEDAL_09 = "ERP_MEDAL_09";
    String ERP_MEDAL_08 = "ERP_MEDAL_08"; // 组织架构结构
    String ERP_MEDAL_07 = "ERP_MEDAL_07";
    String ERP_MEDAL_06 = "ERP_MEDAL_06"; // 荣誉勋章
    String ERP_MEDAL_05 = "ERP_MEDAL_05"; // 小学校徽
    String ERP_MEDAL_04 = "ERP_MEDAL_04"; // 中学校徽
    String ERP_MEDAL_03 = "ERP_MEDAL_03"; // 企业MVP
    String ERP_MEDAL_02 = "ERP_MEDAL_02"; // 内部勋章
    String ERP_MEDAL_01 = "ERP_MEDAL_01"; // 宝藏勋章
    String ERP_MEDAL_00 = "ERP_MEDAL_00"; // 企业管理员
    String UC_GENDER = "UC_GENDER";// 性别
    String UC_NICKNAME = "UC_NICKNAME";// 昵称
    String UC_AVATAR = "UC_AVATAR";// 头像
    String UC_BIRTHDAY = "UC_BIRTHDAY";//生日
    String UC_USER_NAME = "UC_USER_NAME";//用户名字
    String UC_ORG_NAME = "UC_ORG_NAME";//组织用户名字
    String UC_ORG_USER_CODE = "UC_ORG_USER_CODE";// 组织用户代码
    // 组织架构结构--- start
    String ORG_ROOT = "ORG_ROOT"; // 组织根节点
    String ORG_LEAF = "ORG_LEAF"; // 组织叶子节点
    String ORG_LAYER_09 = "ORG_LAYER_09"; // 组织第九级节点
    String ORG_LAYER_08 = "ORG_LAYER_08"; // 组织第八级节点
    String ORG_LAYER_07 = "ORG_LAYER_07"; // 组织第七级节点
    String ORG_LAYER_06 = "ORG_LAYER_06"; // 组织第六级节点
    String ORG_LAYER_05 = "ORG_LAYER_05"; // 组织第五级节点
    String ORG_LAYER_04 = "ORG_LAYER_04"; // 组织第四级节点
    String ORG_LAYER_03 = "ORG_LAYER_03"; // 组织第三级节点
    String ORG_LAYER_02 = "ORG_LAYER_02"; // 组织第二级节点
    String ORG_LAYER_01 = "ORG_LAYER_01"; // 组织第一级节点
    String RELATION = "RELATION"; // 用户关系
    String PBL_LEVEL = "PBL_LEVEL"; // 用户pbl等级
    String PBL_TITLE = "PBL_TITLE"; // 用户pbl头衔
    String IM_REMARK = "IM_REMARK"; // im备注名
    String REMARK_NAME_DISPLAY_NAME = "REMARK_NAME_DISPLAY_NAME"; // 备注名与工号
    String OTHERS = "OTHERS"; // 其他
    // 组织架构结构--- end

    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface SourceType {}

    /**
     * @see #getType()
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Overflow {}

    /**
     * @see #getType()
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Mask {}

    String getType();

    String getText();

    @SourceType
    String getSourceType();

    final class Builder {

        private String mText;
        /**
         * Original item; item id, uid, ext params, error code, update time, source type and type
         * are all carried over from it.
         */
        private final BizUserInfoItem mUserInfoItem;

        public Builder(UserInfoItem userInfoItem) {
            if (userInfoItem instanceof BizUserInfoItem) {
                mUserInfoItem = (BizUserInfoItem) userInfoItem;
                // Text starts as the original's, so a build without setText reproduces the item's
                // current text in a new object.
                mText = userInfoItem.getText();
            } else {
                throw new IllegalStateException("item must be an instance of DBUserData.");
            }
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public UserInfoItem build() {
            // A new DBUserData is created rather than the original being changed, so the source
            // item stays as it was and the built one differs only in text.
            DBUserData dbUserData = new DBUserData(mUserInfoItem.getDBUserData().getItemId(),
                    mUserInfoItem.getDBUserData().getUid(),
                    mText,
                    mUserInfoItem.getDBUserData().getExtParams(),
                    mUserInfoItem.getSourceType(),
                    mUserInfoItem.getDBUserData().getErrorCode(),
                    mUserInfoItem.getDBUserData().getUpdateTime()
            );
            return new BizUserInfoItem(dbUserData, mUserInfoItem.getType());
        }
    }
}
