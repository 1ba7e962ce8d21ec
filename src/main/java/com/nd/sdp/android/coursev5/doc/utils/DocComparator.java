/*
 * Orders DocItem values by type, ignoring case: imagegroup first, then image, then html, then
 * every other type.
 */
package com.nd.sdp.android.coursev5.doc.utils;

import com.nd.sdp.android.coursev5.data.model.DocItem;

import java.util.Comparator;

/**
 * 文档类型比较器
 */

public class DocComparator implements Comparator<DocItem> {
    @Override
    public int compare(DocItem d1, DocItem d2) {
        if (d1.type.equalsIgnoreCase(d2.type)) {
            return 0;
        }

        if ("imagegroup".equalsIgnoreCase(d1.type)) {
            return -1;
        }

        if ("image".equalsIgnoreCase(d1.type)
                && !"imagegroup".equalsIgnoreCase(d2.type)) {
            return -1;
        }

        if ("html".equalsIgnoreCase(d1.type)
                && !"imagegroup".equalsIgnoreCase(d2.type)
                && !"image".equalsIgnoreCase(d2.type)) {
            return -1;
        }

        // Reached only when d1 is none of the three ranked types: d1 "pdf" against d2 "txt" gives
        // 0, but against d2 "image" it gives 1.
        if (!"imagegroup".equalsIgnoreCase(d2.type)
                && !"image".equalsIgnoreCase(d2.type)
                && !"html".equalsIgnoreCase(d2.type)) {
            return 0;
        }

        return 1;
    }
}
