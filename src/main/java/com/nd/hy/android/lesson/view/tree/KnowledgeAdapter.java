/*
 * Concrete knowledge-point catalog adapter: data, binding, clicks and refreshes all come from
 * BaseKnowledgeAdapter. It only supplies holder creation, passing the base view types (0, 5 and 6)
 * straight to ViewHolderFactory.
 */
package com.nd.hy.android.lesson.view.tree;

import android.view.ViewGroup;

import com.nd.hy.android.lesson.core.views.chapter.IMenuAdapter;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;
import com.nd.hy.android.lesson.core.views.chapter.holder.ViewHolderFactory;
import com.nd.hy.android.lesson.core.views.common.StudyEvents;

/**
 * 知识点目录
 */
public class KnowledgeAdapter extends BaseKnowledgeAdapter implements StudyEvents, IMenuAdapter {
    public KnowledgeAdapter(String mCourseId) {
        super(mCourseId);
    }
    
    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderFactory.newHolder(parent, viewType);
    }
    
}
