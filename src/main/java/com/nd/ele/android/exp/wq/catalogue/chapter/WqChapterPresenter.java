/*
 * Loads the wrong-question chapter tree for a course or a teaching material, chosen by the
 * TagParam type, and shapes it for WqChapterFragment. Each request runs on the io scheduler. The
 * result is flattened into ChapterItem rows on the main thread, marked against the selected
 * TagParam, and then handed to the view together with the loading, refresh and empty states. Every
 * subscription joins one CompositeSubscription, which unSubscribe clears. start shows the loading
 * view and then loads, while a swipe refresh calls loadChapters alone.
 */
package com.nd.ele.android.exp.wq.catalogue.chapter;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.model.ChapterItem;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.utils.WqDataConvertUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class WqChapterPresenter implements WqChapterContract.Presenter {
    private static final String TAG = WqChapterPresenter.class.getName();

    private DataLayer.WqGatewayService mWqGatewayService;
    private WqChapterContract.View mView;
    private TagParam mTagParam;
    private TagParam mSelectedTagParam;
    private String mUid;

    /**
     * Holds every running load. clear() unsubscribes them but leaves the composite usable, so a
     * later start still works.
     */
    private CompositeSubscription mSubscriptions;

    WqChapterPresenter(DataLayer dataLayer, WqChapterContract.View view, TagParam tagParam, TagParam selectedTagParam, String uid) {
        this.mWqGatewayService = dataLayer.getWqGatewayService();
        this.mView = view;
        this.mTagParam = tagParam;
        this.mSelectedTagParam = selectedTagParam;
        this.mUid = uid;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void loadChapters() {
        // If mTagParam is null or its type is neither course nor teaching material, no request is
        // made and the view states aren't touched.
        if (mTagParam != null) {
            if (TagType.COURSE.getName().equals(mTagParam.getType())) {
                loadCourseChapters(mTagParam.getValue());
            } else if (TagType.TEACHING_METERIAL.getName().equals(mTagParam.getType())) {
                loadTeachingMaterial(mTagParam.getValue());
            }
        }
    }

    /**
     * 根据课程相关信息获取对于的模块下的错题章节结构
     *
     * @param courseId course ID
     */
    private void loadCourseChapters(String courseId) {
        // A course tree is requested with the COURSE component, while a material tree uses
        // HOMEWORK.
        Subscription subscription = mWqGatewayService.getCourseChapters(courseId, Component.COURSE.getName(), mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Chapter, List<ChapterItem>>() {
                    @Override
                    public List<ChapterItem> call(Chapter chapter) {
                        //将后台返回的章节转换成本地显示的结构列表
                        List<ChapterItem> chapterItemList = WqDataConvertUtil.chapter2ChapterList(chapter, 0);
                        // Selection is marked before the list reaches the view. This map runs
                        // after observeOn, so it runs on the main thread.
                        formateChapterItem(chapterItemList, mSelectedTagParam);
                        return chapterItemList;
                    }
                })
                .subscribe(new Action1<List<ChapterItem>>() {
                    @Override
                    public void call(List<ChapterItem> chapterItemList) {
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);

                        // An empty list is still passed to showChapters so that the old rows are
                        // cleared.
                        if (chapterItemList == null || chapterItemList.isEmpty()) {
                            mView.setEmptyViewVisible(true);
                        } else {
                            mView.setEmptyViewVisible(false);
                        }

                        mView.showChapters(chapterItemList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);

                        // The error view is only shown while the fragment is added. Otherwise the
                        // error is only logged.
                        if (mView.isAddedFragment()) {
                            mView.showErrorIndicator(throwable);
                        } else {
                            ExpLog.e(TAG, "fragment isn't add!");
                        }
                    }
                });
        // Kept so that unSubscribe can cancel the request when the fragment's view goes away.
        mSubscriptions.add(subscription);
    }

    /**
     * 根据教材相关信息获取对于的模块下的错题章节结构
     *
     * @param materialId Material的ID
     */
    private void loadTeachingMaterial(String materialId) {
        Subscription subscription = mWqGatewayService.getMaterialChapters(materialId, Component.HOMEWORK.getName(), mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Chapter, List<ChapterItem>>() {
                    @Override
                    public List<ChapterItem> call(Chapter chapter) {
                        //将后台返回的章节转换成本地显示的结构列表
                        List<ChapterItem> chapterItemList = WqDataConvertUtil.chapter2ChapterList(chapter, 0);
                        // Same conversion and marking as the course load.
                        formateChapterItem(chapterItemList, mSelectedTagParam);
                        return chapterItemList;
                    }
                })
                .subscribe(new Action1<List<ChapterItem>>() {
                    @Override
                    public void call(List<ChapterItem> chapterItemList) {
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);

                        if (chapterItemList == null || chapterItemList.isEmpty()) {
                            mView.setEmptyViewVisible(true);
                        } else {
                            mView.setEmptyViewVisible(false);
                        }

                        mView.showChapters(chapterItemList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);

                        if (mView.isAddedFragment()) {
                            mView.showErrorIndicator(throwable);
                        } else {
                            ExpLog.e(TAG, "fragment isn't add!");
                        }
                    }
                });
        // Kept for unSubscribe, the same as the course load.
        mSubscriptions.add(subscription);
    }


    /**
     * 对章节结构进行选中状态的处理
     * - selectedTagParam 为 null 时，默认选中第一项
     * - 否则根据 selectedTagParam 中的 value 值，寻找 id 相同的那一项进行标记
     *
     * @param chapterItemList   章节结构列表
     * @param selectedTagParam  当前选中目录的内容
     */
    private void formateChapterItem(List<ChapterItem> chapterItemList, TagParam selectedTagParam) {
        // With a null selectedTagParam only index 0 is selected. Otherwise a row is selected when
        // its id equals the selected value, so for ids [a, b, c] and value b only b is. If nothing
        // matches, no row is selected, and duplicate ids are all selected. Rows with a null
        // chapter or id keep their flag.
        if (chapterItemList != null && !chapterItemList.isEmpty()) {
            for (int i = 0; i < chapterItemList.size(); i++) {
                if (selectedTagParam == null) {
                    if (i == 0) {
                        chapterItemList.get(i).setSelected(true);
                    } else {
                        chapterItemList.get(i).setSelected(false);
                    }
                } else {
                    ChapterItem chapterItem = chapterItemList.get(i);
                    Chapter chapter = chapterItem.getData();
                    if (chapter != null && chapter.getId() != null) {
                        if (chapter.getId().equals(selectedTagParam.getValue())) {
                            chapterItem.setSelected(true);
                        } else {
                            chapterItem.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void start() {
        // The full loading view is shown only on this path. The load callbacks turn it off again.
        mView.setLoadingIndicator(true);
        loadChapters();
    }

    @Override
    public void unSubscribe() {
        // Clears rather than unsubscribes, so the presenter can start again.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
