/*
 * Side popup that lists a course tree of either knowledge points or chapters, marked against the
 * current resource. The constructor picks the adapter by the tree's runtime type, registers the
 * popup on the EventBus, and sizes the window to full height. Two bus events then act on it: one
 * refreshes the adapter and one closes the popup. Before showing, the list is scrolled to the
 * resource the adapter reports as playing, and every close goes through dismiss, which also
 * unregisters from the bus.
 */
package com.nd.hy.android.lesson.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.ELessonMenuChapterAdapter;
import com.nd.hy.android.lesson.adapter.ELessonMenuKnowledgeAdapter;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.chapter.IMenuAdapter;
import com.nd.hy.android.lesson.core.views.widget.RecyclerViewDivider;

public class ELessonChapterMenu extends PopupWindow {

    private ImageView ivClose;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;

    private boolean isFromKnowledge = false;

    public ELessonChapterMenu(Context context, String courseId, PlatformResourceVo currentRes, Object chapterTree) {
        super(context);

        // With a null tree the popup gets no content view, no adapter and no bus registration;
        // showAtLocation then skips the scroll because mAdapter is null.
        if (chapterTree == null) {
            return;
        }

        // Paired with the unregister in dismiss, so every close releases this receiver.
        EventBus.registerAnnotatedReceiver(this);

        View view = LayoutInflater.from(context).inflate(R.layout.e_lesson_pw_chapter_menu, null);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.e_lesson_rv_list);
        // Any non-null tree that is not a PlatformKnowledgeTree is cast to PlatformChapterTree, so
        // a tree of another type throws ClassCastException here.
        if (chapterTree instanceof PlatformKnowledgeTree) {
            mAdapter = new ELessonMenuKnowledgeAdapter(courseId, currentRes, (PlatformKnowledgeTree) chapterTree);
        } else {
            mAdapter = new ELessonMenuChapterAdapter(courseId, currentRes, (PlatformChapterTree) chapterTree);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(context, 0, 1, context.getResources()
                                                                                      .getColor(R.color.ele_lesson_plug_menu_cutline)));
        mRecyclerView.setAdapter(mAdapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

    /**
     * Runs when the NotifyChapterAdapter event is posted; only an adapter implementing
     * IMenuAdapter is refreshed, and any other adapter ignores the event.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.NotifyChapterAdapter")
    private void notifyChapterAdapter() {
        if (mAdapter instanceof IMenuAdapter) {
            ((IMenuAdapter) mAdapter).updateByRx();
        }
    }

    /**
     * The same method handles the DismissMenuPop bus event and a normal close, so both paths
     * unregister the receiver before the window goes away.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.DismissMenuPop")
    @Override
    public void dismiss() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The scroll is done before super.showAtLocation, so the list is already moved to the
        // playing resource when the window appears.
        if (mAdapter instanceof IMenuAdapter) {
            PlatformResourceVo platformResourceVo = ((IMenuAdapter) mAdapter).getCurrentPlayRes();
            TreeUtil.helpScrollToResNode(mRecyclerView, (IMenuAdapter) mAdapter, platformResourceVo);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

}
