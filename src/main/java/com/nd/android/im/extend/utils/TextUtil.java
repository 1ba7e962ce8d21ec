/*
 * Static facade that hands span appending to the first ITextUtil found by the annotation service
 * loader, and returns null when none is found.
 */
package com.nd.android.im.extend.utils;

import android.content.Context;
import android.text.Spannable;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;

public class TextUtil {
    /**
     * Cached once it is found; while it stays null, each findImpl call runs the loader lookup
     * again.
     */
    private static ITextUtil utilImpl;

    public static Spannable appendSpan(Context mContext, Spannable spannable, int start, int length){
        if(findImpl() != null){
            return findImpl().appendSpan(mContext, spannable, start, length);
        }else{
            return null;
        }
    }

    /**
     * Synchronized, so concurrent first calls cannot both assign utilImpl.
     */
    private static synchronized ITextUtil findImpl(){
        if(utilImpl == null){
            Iterator<ITextUtil> iterator = AnnotationServiceLoader.load(ITextUtil.class).iterator();
            utilImpl = (iterator != null && iterator.hasNext()) ? iterator.next() : null;
        }
        return utilImpl;
    }

}
