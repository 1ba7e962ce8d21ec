/*
 * Builds the list of bottom bar functions for a chat screen as an Observable, choosing between the
 * subclass's built-in list and a plugin-configured adjuster. create calls createBottomFunctions,
 * which reads adjusters from metadata and filters them by the subclass's getChatType. It then
 * either emits createBuiltInBottomFunctions directly or passes createAllSupportBottomFunctions
 * through the first matching adjuster. A final map in create replaces a null or empty result with
 * the built-in list. The provider given at construction is the shared state that subclasses read
 * when building items.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.im.presenter.bottomFunction.IBottomFunctionAdjuster;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 *  基础Creator
 *  1. 该类逻辑是首先从插件配置中读取调整器,
 *     如果插件配置不存在则使用默认配置[{@link #createBuiltInBottomFunctions()}],
 *     如果插件配置存在则使用对应类型的调整器处理
 *
 */

public abstract class BaseBottomFunctionCreator<T extends IChatFragmentInfoProvider> implements IBottomFunctionCreator {
    private final static String TAG = "BaseBottomFunctionCreator";
    /**
     * Subclasses read the conversation, camera action and click listeners from this provider.
     * Adjusters reach it through getChatFragmentInfoProvider, because adjust receives this
     * creator.
     */
    protected T mChatFragmentInfoProvider;

    /**
     * @param chatFragmentInfoProvider 聊天信息提供类
     */
    public BaseBottomFunctionCreator(T chatFragmentInfoProvider) {
        mChatFragmentInfoProvider = chatFragmentInfoProvider;
    }


    @Override
    public Observable<List<IBottomFunction>> create() {
        // The map step falls back to the built-in list when the adjuster emits null or an empty
        // list, so an adjuster that removes every item still leaves the built-in set on screen.
        return createBottomFunctions()
                .map(new Func1<List<IBottomFunction>, List<IBottomFunction>>() {
                    @Override
                    public List<IBottomFunction> call(List<IBottomFunction> iBottomFunctions) {
                        if(iBottomFunctions == null || iBottomFunctions.isEmpty()){
                            return createBuiltInBottomFunctions();
                        }
                        return iBottomFunctions;
                    }
                });
    }

    @Override
    public IChatFragmentInfoProvider getChatFragmentInfoProvider() {
        return mChatFragmentInfoProvider;
    }

    /**
     * 子类实现创建自己的底部功能条
     *
     * @return 底部功能条
     */
    protected abstract List<IBottomFunction> createBuiltInBottomFunctions();


    /**
     * 子类实现创建所有支持的底部功能条
     *
     * @return 列表
     */
    protected List<IBottomFunction> createAllSupportBottomFunctions(){
        // By default the candidates offered to an adjuster equal the built-in list; subclasses may
        // widen this set.
        return createBuiltInBottomFunctions();
    }
    /**
     * 创建底部功能条
     *
     * @return 底部功能条
     */
    protected Observable<List<IBottomFunction>> createBottomFunctions() {
        // Copying into a HashSet drops duplicate adjusters as judged by their equals and hashCode,
        // and the set's iteration order then decides which matching adjuster comes first.
        Set<IBottomFunctionAdjuster> allAdjusters = new HashSet<>(MetaDataUtils.initFromMetaData("im_chat_bottom_function_adjuster", IBottomFunctionAdjuster.class));
        // With no configured adjusters, or a creator whose getChatType returns null, the built-in
        // list is emitted lazily on each subscription.
        if (allAdjusters.isEmpty() || getChatType() == null) {
            return Observable.create(new Observable.OnSubscribe<List<IBottomFunction>>() {
                @Override
                public void call(Subscriber<? super List<IBottomFunction>> subscriber) {
                    subscriber.onNext(createBuiltInBottomFunctions());
                    subscriber.onCompleted();
                }
            });
        }

        final List<IBottomFunctionAdjuster> adjusters = getAdjusterByType(allAdjusters, getChatType());
        // No adjuster is registered for this chat type, so the built-in list is used exactly as in
        // the no-adjuster case.
        if (adjusters.isEmpty()) {
            return Observable.create(new Observable.OnSubscribe<List<IBottomFunction>>() {
                @Override
                public void call(Subscriber<? super List<IBottomFunction>> subscriber) {
                    subscriber.onNext(createBuiltInBottomFunctions());
                    subscriber.onCompleted();
                }
            });
        }

        // 这里默认只处理第0个Adjuster
        final IBottomFunctionAdjuster curAdjuster = adjusters.get(0);

        // On subscribe, this emits all supported functions, then flatMap hands them to the chosen
        // adjuster, and the adjuster's Observable becomes the result. The creator itself is passed
        // so the adjuster can query its chat type and provider.
        return Observable.create(new Observable.OnSubscribe<List<IBottomFunction>>() {
            @Override
            public void call(Subscriber<? super List<IBottomFunction>> subscriber) {
                subscriber.onNext(createAllSupportBottomFunctions());
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<List<IBottomFunction>, Observable<List<IBottomFunction>>>() {
            @Override
            public Observable<List<IBottomFunction>> call(List<IBottomFunction> iBottomFunctions) {
                return curAdjuster.adjust(BaseBottomFunctionCreator.this, iBottomFunctions);
            }
        });
    }

    /**
     * 根据处理类型找到对应的调整器
     *
     * @param allAdjusters 全部调整器
     * @param type         类型
     * @return 寻找到的调整器
     */
    protected List<IBottomFunctionAdjuster> getAdjusterByType(Set<IBottomFunctionAdjuster> allAdjusters, ChatType type) {
        // A null type yields an empty list, which createBottomFunctions treats as no matching
        // adjuster.
        if (type == null) {
            return new ArrayList<>();
        }

        List<IBottomFunctionAdjuster> adjusters = new ArrayList<>();
        for (IBottomFunctionAdjuster adjuster : allAdjusters) {
            // This logs each adjuster's type at error level on every lookup; every adjuster must
            // report a non-null type, since getValue is called on it.
            Logger.e(TAG, "adjuster type:" + adjuster.getType().getValue() + " find:" + type.getValue());
            // Reference comparison is enough here because enum constants are singletons.
            if (adjuster.getType() == type) {
                adjusters.add(adjuster);
            }
        }
        return adjusters;
    }
}
