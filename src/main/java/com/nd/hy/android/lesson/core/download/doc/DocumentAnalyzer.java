/*
 * Filters document file entries for download. It keeps entries whose type equals the configured
 * type, ignoring case, then sorts them by size from smallest to largest; the quality step passes
 * the list through. The base class runs quality, then type, then size, so a caller taking the
 * first element gets the smallest file of the wanted type.
 */
package com.nd.hy.android.lesson.core.download.doc;

import android.util.Log;

import com.nd.hy.android.lesson.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.lesson.core.model.resource.DocumentFileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文档下载分析器
 */
public class DocumentAnalyzer extends AbsResourceAnalyzer<DocumentFileItem> {

    /** 日志标签 */
    private static final String TAG = DocumentAnalyzer.class.getSimpleName();

    /** 文档类型 */
    private String              mType;



    /**
     * @param docType  文档类型
     */
    public DocumentAnalyzer(final String docType) {
        mType = docType;
    }

    @Override
    protected List<DocumentFileItem> filterType(final List<DocumentFileItem> allDocs) {
        final List<DocumentFileItem> target = new ArrayList<DocumentFileItem>();
        for (final DocumentFileItem docFile : allDocs) {
            // getType() is the receiver, so a null mType matches nothing, and the result list is
            // always a fresh list.
            if (docFile.getType().equalsIgnoreCase(mType)) {
                target.add(docFile);
            }
        }
        Log.d(TAG, "filterType result size = " + target.size());

        return target;
    }

    @Override
    protected List<DocumentFileItem> filterSize(final List<DocumentFileItem> docs) {
        // Sorts in place; the list comes from filterType, so the caller's original list keeps its
        // order.
        Collections.sort(docs, new Comparator<DocumentFileItem>() {

            @Override
            public int compare(final DocumentFileItem lhs, final DocumentFileItem rhs) {
                // Only the sign of the difference is used. Sizes 300 and 120 give 180, so the 120
                // entry sorts first.
                final long size = lhs.getFileSize() - rhs.getFileSize();
                if (size > 0) {
                    return 1;
                } else if (size < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return docs;
    }

    @Override
    protected List<DocumentFileItem> filterQuality(final List<DocumentFileItem> docs) {

        return docs;
    }

}
