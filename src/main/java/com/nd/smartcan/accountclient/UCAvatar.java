package com.nd.smartcan.accountclient;

/**
 * 用户头像的上传与地址
 */
public interface UCAvatar {

    /**
     * 上传头像
     *
     * @param uid  用户 id
     * @param data 图片数据
     * @param type 图片类型/规格
     * @return 服务端返回的结果
     */
    String setAvatar(long uid, byte[] data, String type) throws Exception;

    /**
     * 头像地址
     *
     * @param uid  用户 id
     * @param size 尺寸
     * @param square 方图/密度参数
     */
    String getAvatar(long uid, String size, int square);

    /**
     * 真实头像地址（不走默认头像）
     */
    String getRealAvatar(long uid, String size);
}
