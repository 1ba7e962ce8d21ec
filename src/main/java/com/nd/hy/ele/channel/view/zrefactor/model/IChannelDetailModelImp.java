/*
 * Loads channel detail data through two data sources, one for a channel's sections and one for a
 * resource library's content list and tags. Each load defers its data source call onto an I/O
 * scheduler and reports through the callback on the main thread. Remote loads save their result
 * locally before reporting it; local loads only read. Section lists get card mobile URLs and tag
 * names from ChannelModelUtils before they are saved, and content lists pass through
 * TransformerUtil's card conversion after loading. All subscriptions share one composite, which
 * destroy clears.
 */
package com.nd.hy.ele.channel.view.zrefactor.model;

import com.nd.hy.ele.channel.module.ChannelPostVo;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.request.common.SchedulerFactory;
import com.nd.hy.ele.channel.util.TransformerUtil;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IChannelDetailModelCode;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IChannelDetailModelCodeImp;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IContentResourcesDetailModelCode;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IContentResourcesDetailModelCodeImp;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

public class IChannelDetailModelImp implements IChannelDetailModel {

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Section data source, used for remote section fetches, section saves and cache reads.
     */
    private IChannelDetailModelCode mIAllChannelModelCode;

    /**
     * Content data source, used for resource lists and tags, both remote and cached.
     */
    private IContentResourcesDetailModelCode mIContentResourcesDetailModelCode;

    /**
     * Default construction creates both default data sources.
     */
    public IChannelDetailModelImp() {
        if (mIAllChannelModelCode == null) {
            mIAllChannelModelCode = new IChannelDetailModelCodeImp();
        }
        if (mIContentResourcesDetailModelCode == null) {
            mIContentResourcesDetailModelCode = new IContentResourcesDetailModelCodeImp();
        }
    }

    /**
     * Either argument may be null; a null one is replaced by its default implementation, so a
     * caller can inject just one source.
     */
    public IChannelDetailModelImp(IChannelDetailModelCode pIAllChannelModelCode, IContentResourcesDetailModelCode pIContentResourcesDetailModelCode) {
        this.mIAllChannelModelCode = pIAllChannelModelCode;
        this.mIContentResourcesDetailModelCode = pIContentResourcesDetailModelCode;

        if (mIAllChannelModelCode == null) {
            mIAllChannelModelCode = new IChannelDetailModelCodeImp();
        }
        if (mIContentResourcesDetailModelCode == null) {
            mIContentResourcesDetailModelCode = new IContentResourcesDetailModelCodeImp();
        }
    }

    @Override
    public void getChannelSectionsFromRemote(final String channel_id, final IRequestCallBackOutList pIRequestCallBack) {
        // defer delays the fetch, conversion and save until subscription, so all three run on the
        // I/O scheduler, and an exception they throw reaches the error action.
        Subscription subscription = Observable.defer(new Func0<Observable<List<ChannelSectionVo>>>() {
            @Override
            public Observable<List<ChannelSectionVo>> call() {

                List<ChannelSectionVo> list = mIAllChannelModelCode.getChannelSectionsFromRemote(channel_id);

                // URL and tag filling happens before the save, so the cached copy already holds
                // the chosen mobile URLs and the local load does no conversion.
                list = ChannelModelUtils.parsemCardAddMobileUrl(list);

                // The save comes before emission, so a failed save reports an error even though
                // the fetch succeeded.
                mIAllChannelModelCode.saveChannelSectionsToLocal(channel_id, list);

                return Observable.just(list);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ChannelSectionVo>>() {
            @Override
            public void call(List<ChannelSectionVo> channelSectionVos) {
                pIRequestCallBack.success(channelSectionVos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error code is always empty; the message comes from the throwable and may be
                // null.
                pIRequestCallBack.error("", throwable.getMessage(), throwable);
            }
        });

        // Tracked so destroy can cancel it; a cancelled load calls neither callback method.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getChannelSectionsFromLocal(final String channel_id, final IRequestCallBackOutList pIRequestCallBack) {
        Subscription subscription = Observable.defer(new Func0<Observable<List<ChannelSectionVo>>>() {
            @Override
            public Observable<List<ChannelSectionVo>> call() {

                // The cached sections are returned as read, relying on the remote path having
                // stored them already filled in.
                List<ChannelSectionVo> list = mIAllChannelModelCode.getChannelSectionsFromLocal(channel_id);

                // A null list from the cache is emitted as is, so the success callback may receive
                // null.
                return Observable.just(list);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ChannelSectionVo>>() {
            @Override
            public void call(List<ChannelSectionVo> channelSectionVos) {
                pIRequestCallBack.success(channelSectionVos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                pIRequestCallBack.error("", throwable.getMessage(), throwable);
            }
        });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getContentResources(final String library_id, final ChannelPostVo channelPostVo, final IRequestCallBack pIRequestCallBack) {
        Subscription subscription = Observable.defer(new Func0<Observable<ChannelResItemListVo>>() {
            @Override
            public Observable<ChannelResItemListVo> call() {

                // The list is fetched and saved here, and the card conversion applied by compose
                // runs later on what this stream emits, so the save sees the list before that
                // conversion.
                ChannelResItemListVo list = mIContentResourcesDetailModelCode.getContentResources(library_id, channelPostVo);

                mIContentResourcesDetailModelCode.saveResourcesToLocal(list, channelPostVo, library_id);

                return Observable.just(list);
            }
        }).compose(TransformerUtil.applyResListCardConversion()).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChannelResItemListVo>() {
                               @Override
                               public void call(ChannelResItemListVo channelResItemListVo) {
                                   pIRequestCallBack.success(channelResItemListVo);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   pIRequestCallBack.error("", throwable.getMessage(), throwable);
                               }
                           }
                );

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getContentResourcesFromLocal(final String library_id, final ChannelPostVo channelPostVo, final IRequestCallBack pIRequestCallBack) {
        Subscription subscription = Observable.defer(new Func0<Observable<ChannelResItemListVo>>() {
            @Override
            public Observable<ChannelResItemListVo> call() {

                // The cached list goes through the same card conversion as the remote one before
                // it reaches the callback.
                ChannelResItemListVo list = mIContentResourcesDetailModelCode.getContentResourcesFromLocal(library_id, channelPostVo);

                return Observable.just(list);
            }
        }).compose(TransformerUtil.applyResListCardConversion()).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChannelResItemListVo>() {
                               @Override
                               public void call(ChannelResItemListVo channelResItemListVo) {
                                   pIRequestCallBack.success(channelResItemListVo);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   pIRequestCallBack.error("", throwable.getMessage(), throwable);
                               }
                           }
                );

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getContentResourcesTags(final String library_id, final IRequestCallBack pIRequestCallBack) {
        Subscription subscription = Observable.defer(new Func0<Observable<TagVo>>() {
            @Override
            public Observable<TagVo> call() {

                // Tags skip card conversion: the fetched tags are saved, then emitted.
                TagVo list = mIContentResourcesDetailModelCode.getContentResourcesTags(library_id);

                // The save comes before emission, so a save failure turns a successful fetch into
                // an error callback.
                mIContentResourcesDetailModelCode.saveTagsToLocal(library_id, list);

                return Observable.just(list);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TagVo>() {
                               @Override
                               public void call(TagVo channelResItemListVo) {
                                   pIRequestCallBack.success(channelResItemListVo);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   pIRequestCallBack.error("", throwable.getMessage(), throwable);
                               }
                           }
                );

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getContentResourcesTagsFromLocal(final String library_id, final IRequestCallBack pIRequestCallBack) {
        Subscription subscription = Observable.defer(new Func0<Observable<TagVo>>() {
            @Override
            public Observable<TagVo> call() {

                // Cached tags are emitted as read, with no save and no conversion.
                TagVo list = mIContentResourcesDetailModelCode.getContentResourcesTagsFromLocal(library_id);

                return Observable.just(list);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TagVo>() {
                               @Override
                               public void call(TagVo channelResItemListVo) {
                                   pIRequestCallBack.success(channelResItemListVo);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   pIRequestCallBack.error("", throwable.getMessage(), throwable);
                               }
                           }
                );

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void destroy() {
        // clear cancels every pending load in this model but leaves the composite usable for new
        // loads.
        mCompositeSubscription.clear();
    }
}
