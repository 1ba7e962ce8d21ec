/*
 * Provides RxJava transformers that turn raw card data into display models through LearningCard
 * conversion with the "Scenes30" scene name. One maps a list of objects to a TempAModel list. The
 * other converts the items held inside a ChannelResItemListVo and emits that same object. Both
 * wrap each result in Observable.just inside flatMap, so every upstream emission yields exactly
 * one downstream emission.
 */
package com.nd.hy.ele.channel.util;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 转换器帮助类
 *
 */
public class TransformerUtil {

    /**
     * list列车/PALLTE/VERTICAL 横向/九宫格/竖向
     * card卡片转换规则,通用转换规则
     */
    public static Observable.Transformer<List<Object>, List<TempAModel>> applyListCardConversion() {
        // Meant to be applied with compose(); the conversion runs on whichever scheduler the
        // upstream emits on.
        Observable.Transformer<List<Object>, List<TempAModel>> transformer = new Observable.Transformer<List<Object>, List<TempAModel>>() {
            @Override
            public Observable<List<TempAModel>> call(Observable<List<Object>> listObservable) {
                return listObservable.flatMap(new Func1<List<Object>, Observable<List<TempAModel>>>() {
                    @Override
                    public Observable<List<TempAModel>> call(List<Object> arrayList) {
                        List<TempAModel> tempAModels = LearningCard.getDataCardConversionNew(arrayList, "Scenes30");
                        return Observable.just(tempAModels);
                    }
                });
            }
        };
        return transformer;
    }

    /**
     * 资源列表
     * @return
     */
    public static Observable.Transformer<ChannelResItemListVo, ChannelResItemListVo> applyResListCardConversion() {
        Observable.Transformer<ChannelResItemListVo, ChannelResItemListVo> transformer = new Observable.Transformer<ChannelResItemListVo, ChannelResItemListVo>() {
            @Override
            public Observable<ChannelResItemListVo> call(Observable<ChannelResItemListVo> listObservable) {
                return listObservable.flatMap(new Func1<ChannelResItemListVo, Observable<ChannelResItemListVo>>() {
                    @Override
                    public Observable<ChannelResItemListVo> call(ChannelResItemListVo list) {
                        // The items are replaced on the incoming object itself, and that same
                        // instance is re-emitted, so subscribers see the converted list on the
                        // original object.
                        List models = LearningCard.getDataCardConversion(list.getItems(), "Scenes30");
                        list.setItems(models);
                        return Observable.just(list);
                    }
                });
            }
        };
        return transformer;
    }
}
