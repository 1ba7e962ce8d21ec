/*
 * Narrows a document's file items for download by filling in the three filtering hooks of
 * AbsResourceAnalyzer. Items whose type matches the type given at construction are kept, items can
 * be ordered by file size from smallest to largest, and quality is left as it is.
 * StudyDocumentRepositoryHandler builds one with the file type it detects and downloads the first
 * item it gets back.
 */
package com.nd.hy.android.platform.course.core.download.doc;

import android.util.Log;

import com.nd.hy.android.platform.course.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DocumentAnalyzer extends AbsResourceAnalyzer<DocumentFileItem> {
    private static final String TAG = DocumentAnalyzer.class.getSimpleName();
    /**
     * Compared without regard to case against each item's type, so "PDF" and "pdf" both match.
     */
    private String mType;

    public DocumentAnalyzer(String type) {
        mType = type;
    }

    @Override
    protected List<DocumentFileItem> filterType(List<DocumentFileItem> fileItem) {
        ArrayList<DocumentFileItem> result = new ArrayList<>();
        for (DocumentFileItem item : fileItem) {
            if (item.getType().equalsIgnoreCase(mType)) {
                result.add(item);
            }
        }
        Log.d(TAG, "filterType result size = " + result.size());
        return result;
    }

    @Override
    protected List<DocumentFileItem> filterSize(List<DocumentFileItem> fileItem) {
        // Sorts the caller's list in place and returns that same list, smallest file first.
        Collections.sort(fileItem, new Comparator<DocumentFileItem>() {
            @Override
            public int compare(DocumentFileItem lhs, DocumentFileItem rhs) {
                long lhsSize = lhs.getFileSize();
                long rhsSize = rhs.getFileSize();

                // The long difference is reduced to its sign rather than cast to int, so large
                // size gaps are not truncated.
                long diff = lhsSize - rhsSize;
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }

        });
        return fileItem;
    }

    @Override
    protected List<DocumentFileItem> filterQuality(List<DocumentFileItem> fileItem) {
        return fileItem;
    }
}
