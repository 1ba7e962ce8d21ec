package com.nd.hy.android.video.player.conver;

import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * 文档类型转换
 */
public class DocTypeConverter {

    /**
     * 0 PDF，1 HTML，2 图片；其它值为未知类型
     */
    public static Document.Type convertIntToDocType(int type) {
        switch (type) {
            case 0:
                return Document.Type.PDF;
            case 1:
                return Document.Type.HTML;
            case 2:
                return Document.Type.IMAGE;
            default:
                return Document.Type.UNKNOWN;
        }
    }
}
