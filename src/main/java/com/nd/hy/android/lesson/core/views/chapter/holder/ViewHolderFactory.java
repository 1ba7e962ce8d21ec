/*
 * Creates the chapter list's view holders from integer view types: newHolder maps each TYPE_
 * constant to the matching holder's newInstance, passing the parent so each layout is inflated
 * against it.
 */
package com.nd.hy.android.lesson.core.views.chapter.holder;

import android.view.ViewGroup;

public class ViewHolderFactory {
    public static final int TYPE_UNKOWN = 0;
    public static final int TYPE_CHAPTER_ROOT = 1;
    public static final int TYPE_CHAPTER_CHILD = 2;
    public static final int TYPE_RES = 3;
    public static final int TYPE_RES_DOWNLOAD = 4;
    public static final int TYPE_KNOWLEDGE = 5;
    public static final int TYPE_KNOWLEDGE_RES = 6;
    public static final int TYPE_CHAPTER_DOWNLOAD = 7;
    public static final int TYPE_CHAPTER_INFO = 8;

    /**
     * TYPE_UNKOWN, TYPE_CHAPTER_INFO and any value not listed fall through to a chapter-root
     * holder, so an unexpected type still yields a holder rather than an exception.
     */
    public static AbsViewHolder newHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CHAPTER_ROOT:
                return ChapterRootViewHolder.newInstance(parent);
            case TYPE_CHAPTER_CHILD:
                return ChapterChildViewHolder.newInstance(parent);
            case TYPE_RES:
                return ResViewHolder.newInstance(parent);
            case TYPE_RES_DOWNLOAD:
                return DownloadViewHolder.newInstance(parent);
            case TYPE_KNOWLEDGE:
                return KnowledgeViewHolder.newInstance(parent);
            case TYPE_KNOWLEDGE_RES:
                return KnowledgeResViewHolder.newInstance(parent);
            case TYPE_CHAPTER_DOWNLOAD:
                return ChapterDownloadViewHolder.newInstance(parent);
        }
        return ChapterRootViewHolder.newInstance(parent);
    }

}
