package com.nd.hy.android.configs.data.model;

/**
 * 排名设置url
 */

public class RankUrlSettingH5 {

}
