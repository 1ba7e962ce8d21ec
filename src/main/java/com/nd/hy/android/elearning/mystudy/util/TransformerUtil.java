package com.nd.hy.android.elearning.mystudy.util;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.VodPagerResultUserStudyUnitVo;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 转换器帮助类：把学习单元转成卡片库的卡片数据
 */
public class TransformerUtil {

    /**
     * 分页结果的 items 换成场景 scenesCode 的卡片（同一个对象再发出）
     */
    public static <T extends PagerResultUserStudyUnitVo> Observable.Transformer<T, T> applyDataCardConversion(final String scenesCode) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.map(new Func1<T, T>() {
                    @Override
                    public T call(T pager) {
                        if (pager != null && pager.getItems() != null) {
                            pager.setItems(toCards(pager.getItems(), scenesCode));
                        }
                        return pager;
                    }
                });
            }
        };
    }

    /**
     * 新/旧界面的场景见 CommonUtils.getScenesCode
     */
    public static <T extends PagerResultUserStudyUnitVo> Observable.Transformer<T, T> applyDataCardConversion(boolean isNewUi) {
        return applyDataCardConversion(CommonUtils.getScenesCode(isNewUi));
    }

    /**
     * 最近学习（点播）的分页结果转成普通分页结果，items 换成卡片
     */
    public static <T extends PagerResultUserStudyUnitVo> Observable.Transformer<VodPagerResultUserStudyUnitVo, PagerResultUserStudyUnitVo> applyDataCardConversionFromVod(final boolean isNewUi) {
        return new Observable.Transformer<VodPagerResultUserStudyUnitVo, PagerResultUserStudyUnitVo>() {
            @Override
            public Observable<PagerResultUserStudyUnitVo> call(Observable<VodPagerResultUserStudyUnitVo> observable) {
                return observable.map(new Func1<VodPagerResultUserStudyUnitVo, PagerResultUserStudyUnitVo>() {
                    @Override
                    public PagerResultUserStudyUnitVo call(VodPagerResultUserStudyUnitVo vod) {
                        if (vod == null) {
                            return null;
                        }
                        PagerResultUserStudyUnitVo pager = new PagerResultUserStudyUnitVo();
                        pager.setTotalCount(vod.getTotalCount());
                        pager.setDid(vod.getDid());
                        pager.setStatus(vod.getStatus());
                        pager.setUnitType(vod.getUnitType());
                        if (vod.getItems() != null) {
                            pager.setItems(toCards(new ArrayList<Object>(vod.getItems()), CommonUtils.getScenesCode(isNewUi)));
                        }
                        return pager;
                    }
                });
            }
        };
    }

    /**
     * 最近学习的下一页接在已加载的行（list）之后：第一页之后的页去掉已经显示过的卡片
     */
    public static <T extends PagerResultUserStudyUnitVo> Observable.Transformer<T, T> applyDataCardAddTime(final int pageNo, final List list) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.map(new Func1<T, T>() {
                    @Override
                    public T call(T pager) {
                        if (pager != null && pager.getItems() != null && pageNo > 0 && list != null && !list.isEmpty()) {
                            List<Object> items = new ArrayList<>(pager.getItems());
                            items.removeAll(list);
                            pager.setItems(items);
                        }
                        return pager;
                    }
                });
            }
        };
    }

    /**
     * 列表转成卡片
     */
    public static Observable.Transformer<List<Object>, List<Object>> applyListCardConversion(final boolean isNewUi) {
        return new Observable.Transformer<List<Object>, List<Object>>() {
            @Override
            public Observable<List<Object>> call(Observable<List<Object>> observable) {
                return observable.map(new Func1<List<Object>, List<Object>>() {
                    @Override
                    public List<Object> call(List<Object> list) {
                        if (list == null) {
                            return null;
                        }
                        return toCards(list, CommonUtils.getScenesCode(isNewUi));
                    }
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static List<Object> toCards(List<Object> items, String scenesCode) {
        List<? extends Object> cards = LearningCard.getDataCardConversion(items, scenesCode);
        return cards == null ? null : (List<Object>) cards;
    }
}
