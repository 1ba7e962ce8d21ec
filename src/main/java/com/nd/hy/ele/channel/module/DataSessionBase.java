/*
 * Pairs an integer section type code with a payload of any type, implementing ChannelPageData so
 * channel pages can hold differently typed sections. The static constants list the type codes and
 * string keys that callers compare dataType against. A ChannelConfig can be attached after
 * construction through either the chaining or the plain setter.
 */
package com.nd.hy.ele.channel.module;

import com.nd.hy.ele.channel.view.main.ChannelConfig;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelPageData;

public class DataSessionBase<T> implements ChannelPageData {

    public static final int EXPEND_UI_TYPE = 20;
    // 设为首页轮播类型
    public static final int CHANNEL_BANNER_HOMEPAGE_TYPE = 12301;
    //设为首页图标类型
    public static final int CHANNEL_ICON_HOMEPAGE_TYPE = 12303;
    //设为首页应用类型
    public static final int CHANNEL_APP_HOMEPAGE_TYPE = 12310;
    public static final int CHANNEL_CONTENT_LIBRARYS_TYPE = 9;
    public static final int CHANNEL_BANNER_TYPE = 1;
    public static final int CHANNEL_WINDOW_TYPE = 2;
    public static final int CHANNEL_ICON_TYPE = 3;
    public static final int CHANNEL_APP_TYPE = 10;

    /**
     * The newer banner, window and icon codes are the older ones plus 10: 1→11, 2→12, 3→13.
     */
    public static final int CHANNEL_BANNER_TYPE_NEW = 11;
    public static final int CHANNEL_WINDOW_TYPE_NEW = 12;
    public static final int CHANNEL_ICON_TYPE_NEW = 13;
    public static final int CHANNEL_UPCOMING_TYPE = 17;

    //设为首页图标类型
    public static final int CHANNEL_ICON_HOMEPAGE_TYPE_NEW = 123503;

    /**
     * The homepage icon and app codes each have a newer form and a pagination form: 123503/123505
     * and 123510/123511.
     */
    public static final int CHANNEL_ICON_HOMEPAGE_TYPE_PAGINATION = 123505;
    public static final int CHANNEL_APP_HOMEPAGE_TYPE_NEW = 123510;
    public static final int CHANNEL_APP_HOMEPAGE_TYPE_PAGINATION = 123511;

    // 按资源类型搜索类型
    public static final int CHANNEL_ALL_RESOURCE_TYPE = 5;
    // 频道搜索类型
    public static final int CHANNEL_CHANNEL_RESOURCE_TYPE = 4;
    // 动态积分
    public static final int CHANNEL_DYNAMIC_TYPE = 16;
    //课堂分类
    public static final int CHANNEL_CLASS_TYPE = 18;

    public static final String CHANNEL_BANNER = "channel_banner";
    public static final String CHANNEL_WINDOW = "channel_window";
    public static final String CHANNEL_ICON = "channel_icon";
    public static final String CHANNEL_APP = "channel_app";

    public static final String GUARDIAN_HEAD = "guardianhead";//家长端头部
    public static final int GUARDIAN_HEAD_TYPE = 101;


    /**
     * These fields are public, so code can write them directly without going through the setters.
     */
    public int dataType;
    public T data;

    public enum BannerIamgeType{
        FULL_SCREEN,//满版
        INDENT_SCREEN//缩进
    }
    public enum pageType{
        NORMAL,
        HOMEPAGE
    }


  /**
   * Stays null until addChannelConfig or setChannelConfig runs, because the constructor does not
   * set it.
   */
  public ChannelConfig mChannelConfig;

  public ChannelConfig getChannelConfig() {
    return mChannelConfig;
  }

  /**
   * Returns this so a call can follow construction in one expression. The return type is the raw
   * DataSessionBase, so the chained result loses T.
   */
  public DataSessionBase addChannelConfig(ChannelConfig channelConfig) {
    mChannelConfig = channelConfig;
    return this;
  }

  public void setChannelConfig(ChannelConfig channelConfig) {
    mChannelConfig = channelConfig;
  }

    /**
     * Both values are stored as given. A null data is accepted.
     */
    public DataSessionBase(int dataType, T data) {
        this.dataType = dataType;
        this.data = data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
