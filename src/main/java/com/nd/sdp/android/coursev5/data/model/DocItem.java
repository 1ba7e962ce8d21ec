/*
 * Describes one document attachment: type is expected to equal one of the four TYPE_ strings, and
 * file_urls holds that attachment's resource addresses.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.util.List;

public class DocItem {
    public static final String TYPE_PDF = "pdf";
    public static final String TYPE_IMAGE_GROUP = "imagegroup";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_HTML = "html";
    public String type;
    public List<String> file_urls;//[string]array[required]：附件资源的下载地址，数组中的个数与type有关。pdf类型，数组中为1个元素，是一个pdf的文档资源；image类型，数组中为1个元素，是一张单独的图片；imagegroup类型，数组中为多个元素，每个元素都是一张图片；html类型，数组中为1个元素，是一个zip包
}
