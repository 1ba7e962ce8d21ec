/*
 * Singleton factory that resolves a group id to a model. It tries the default tag-based provider
 * first, then each provider found by the annotation service loader, and finally a plain
 * NormalGroupModel for any group in the local cache. getModelAsync wraps the same lookup in an
 * Observable that runs it on subscribe.
 */
package com.nd.module_im.group.domainModel;

import android.util.Log;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Observable;
import rx.Subscriber;

/**
 * <pre>
 * Describe： 用于创建群组model工厂
 * </pre>
 */
public class GroupModelFactory {

    private static final String TAG = "GroupModelFactory";

    private static final GroupModelFactory ourInstance = new GroupModelFactory();

    public static GroupModelFactory getInstance() {
        return ourInstance;
    }

    private GroupModelFactory() {
    }

    public IGroupModel getModel(long gid){
        IGroupModel model = null;

        // 先用默认GroupPorivder来获取
        model = new DefaultGroupModelProvider().getModel(gid);
        if (model != null) {
            return model;
        }
        // 在从外部注入的获取
        Iterator<IGroupModelProvider> iterator = AnnotationServiceLoader.load(IGroupModelProvider.class).iterator();
        while (iterator.hasNext()) {
            IGroupModelProvider provider = iterator.next();
            model = provider.getModel(gid);

            if (model != null) {
                return model;
            }
        }

        // Reached when no provider matched, for example a cached group with an unrecognised tag,
        // which still gets a normal model. An uncached gid is logged and returns null.
        Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
        if(group == null){
            Log.e(TAG, "get model do not found group:" + gid);
            return null;
        }

        model = new NormalGroupModel(group);

        return model;
    }

    public Observable<IGroupModel> getModelAsync(final long pGid){
        return Observable.create(new Observable.OnSubscribe<IGroupModel>() {
            @Override
            public void call(Subscriber<? super IGroupModel> subscriber) {
                try {
                    // Runs on the subscribing thread. A null model is emitted as it is, and
                    // exceptions from the lookup go to onError.
                    IGroupModel model = getModel(pGid);
                    subscriber.onNext(model);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                
            }
        });
    }
}
