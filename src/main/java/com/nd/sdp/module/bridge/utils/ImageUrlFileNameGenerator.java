/*
 * Names disk-cache files by passing the image URI to FileUtils.getFileName, which gives sanitised
 * names of at most 127 characters plus the extension.
 */
package com.nd.sdp.module.bridge.utils;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * 根据图片地址生成缓存文件名
 */
public class ImageUrlFileNameGenerator implements FileNameGenerator{
    @Override
    public String generate(String imageUri) {

        return FileUtils.getFileName(imageUri);
    }
}
