/*
 * Picks document file variants for download. The quality step passes the list through, the type
 * step keeps only files whose type equals the constructor's type ignoring case, and the size step
 * sorts what remains from smallest to largest in place.
 */
package com.nd.sdp.android.coursev5.sdk.download.base;

import android.util.Log;

import com.nd.sdp.android.coursev5.data.model.DocumentExtend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DocumentAnalyzer extends AbsResourceAnalyzer<DocumentExtend.FilesBean> {

    private final static String TAG = DocumentAnalyzer.class.getSimpleName();

    private String mType;


    public DocumentAnalyzer(String type) {
        mType = type;
    }

    @Override
    protected List<DocumentExtend.FilesBean> filterType(final List<DocumentExtend.FilesBean> source) {

        List<DocumentExtend.FilesBean> result = new ArrayList<>();

        for (DocumentExtend.FilesBean bean : source) {

            // getType is dereferenced for every bean, so each bean needs a non-null type; a null
            // mType matches no bean.
            if (bean.getType().equalsIgnoreCase(mType)) {

                result.add(bean);
            }
        }
        Log.d(TAG, "filterType result size = " + result.size());
        return result;
    }

    @Override
    protected List<DocumentExtend.FilesBean> filterSize(List<DocumentExtend.FilesBean> source) {

        Collections.sort(source, new Comparator<DocumentExtend.FilesBean>() {
            @Override
            public int compare(DocumentExtend.FilesBean o1, DocumentExtend.FilesBean o2) {

                // The comparator returns the sign of the long difference instead of casting it to
                // int, so sizes far apart still order correctly: 5000000000 against 1 returns 1.
                long tmp = o1.getSize() - o2.getSize();
                return tmp > 0 ? 1 : (tmp < 0 ? -1 : 0);
            }
        });

        // Returns the same list it sorted, which in filter is the new list built by filterType.
        return source;
    }

    @Override
    protected List<DocumentExtend.FilesBean> filterQuality(List<DocumentExtend.FilesBean> source) {
        return source;
    }

}
