/*
 * Shows an id's avatar in an ImageView, fetches it as a circular bitmap, and drops its cached
 * copy, using the avatar loader. Subclasses must supply the URL factory and may override the
 * placeholder resource, size, forced refresh and transformations. displayAvatar looks up the
 * placeholder on the network scheduler, then builds and runs the loader on the main thread. Errors
 * are logged and never rethrown, so callers get no failure signal.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarGet;
import com.nd.sdp.android.common.ui.avatar.transformation.AvatarTransformation;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.elnerel.nd.social.avatarext.AvatarSupportManager;
import com.velsavan.android.monet.core.transformation.Transformation;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 头像管理器抽象类
 */
public abstract class AbstractAvatarManager implements IAvatarManager {

    /**
     * Fixed at SIZE_80 and used only by getAvatarBitmap, so overriding getDefaultAvatarSize does
     * not change it.
     */
    public static final int DEFAULT_AVATAR_SIZE = CsManager.CS_FILE_SIZE.SIZE_80.getSize();

    protected int defaultAvatarRes ;

    public AbstractAvatarManager(int defaultAvatarRes){
        this.defaultAvatarRes = defaultAvatarRes;
    }



    /**
     * Passes null options, which then reach the five-argument overload as a null size, so
     * getDefaultAvatarSize decides the size.
     */
    @Override
    public void displayAvatar(final String uri, final ImageView imageView, final boolean isCircle ){
        displayAvatar(uri,imageView,isCircle,(DisplayImageOptions) null);
    }

    @Override
    public void displayAvatar(final String uri, final ImageView imageView, final boolean isCircle, DisplayImageOptions options){
        displayAvatar(uri,imageView,isCircle,null,options);
    }

    /**
     * Hook for a per-uri placeholder. displayAvatar calls it off the main thread, and its result
     * must be a drawable resource id because it goes straight to getDrawable.
     */
    protected int getDefaultAvatarRes(String uri){
        return defaultAvatarRes;
    }

    @Override
    public void displayAvatar(final String uri, final ImageView imageView, final boolean isCircle, CsManager.CS_FILE_SIZE fileSize, DisplayImageOptions options){
        try {
            final Context context = AppFactory.instance().getApplicationContext();
            // An explicit size wins; for example, a null size on GroupAvatarManager gives 120,
            // while SIZE_80 passed in gives 80.
            int forceSize = getDefaultAvatarSize().getSize();
            if (fileSize != null){
                forceSize = fileSize.getSize();
            }
            // The inner classes can capture only an effectively final local, so the chosen size is
            // copied here.
            final int finalForceSize = forceSize;
            // Only the placeholder lookup runs on the network scheduler; the loader is built on
            // the main thread because it touches the view.
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    try {
                        subscriber.onNext(getDefaultAvatarRes(uri));
                    }catch (Throwable e){
                        subscriber.onError(e);
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe( new Action1<Integer>() {
                @Override
                public void call(Integer integer) {

                    // The resolved resource becomes the placeholder, and the uri is used as the
                    // loader's uid.
                    NDAvatarDisplay ndAvatarLoader = NDAvatarLoader.with(context).transform().placeHolder(context.getResources().getDrawable(integer)).forceSize(finalForceSize).uid(uri);
                    // Both transformation hooks are applied when they are non-null, the
                    // context-based one first.
                    Transformation transformation = getAvatarTransformation(imageView.getContext());
                    if (transformation != null) {
                        ndAvatarLoader.transform(transformation);
                    }
                    if (getAvatarTransformation() != null) {
                        ndAvatarLoader.transform(getAvatarTransformation());
                    }
                    // The loader draws a circle unless noCircle is called, so circular output is
                    // the default.
                    if (!isCircle) {
                        ndAvatarLoader.noCircle();
                    }

                    // Dropping the cached copy makes the loader fetch the avatar again;
                    // FriendAvatarManager throttles how often this happens.
                    if (isForceRefresh(uri)) {
                        ndAvatarLoader.invalidateCache();
                    }

                    // With no factory, the loader falls back to its own URL building.
                    if(getUrlFactory() != null){
                        ndAvatarLoader.urlFactory(getUrlFactory());
                    }
                    ndAvatarLoader.into(imageView);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On error nothing is drawn by this path; the view keeps its current content.
                    Logger.e("AbstractAvatarManager", "displayAvatar error : "+throwable.toString());
                }
            });
        }catch (Exception e){
            Logger.e("AbstractAvatarManager", "displayAvatar error : "+e.toString());
        }


    }

    protected CsManager.CS_FILE_SIZE getDefaultAvatarSize(){
        return CsManager.CS_FILE_SIZE.SIZE_80;
    }

    /**
     * A null return switches both loading and removeCache to the loader's user-avatar defaults.
     */
    abstract protected UrlFactory getUrlFactory();

    protected AvatarTransformation getAvatarTransformation(){
        return null;
    }

    /**
     * Returns null when no transformation support plugin is registered.
     */
    protected Transformation getAvatarTransformation(Context context){
        if(AvatarSupportManager.INSTANCE.getTransformationSupport() != null){
            return AvatarSupportManager.INSTANCE.getTransformationSupport().getAvatarTransformation(context);
        }
        return null;
    }

    /**
     * @deprecated 用isForceRefresh(uri)代替
     * */
    @Deprecated
    protected boolean isForceRefresh(){
        return false;
    }

    /**
     * Falls back to the deprecated no-argument check, so subclasses that override only that method
     * still take effect.
     */
    protected boolean isForceRefresh(String uri){
        return isForceRefresh();
    }

    /**
     * Maps a loader pixel size back to the enum. For example, 80 gives SIZE_80, and a size with no
     * matching constant gives getDefaultAvatarSize.
     */
    protected CsManager.CS_FILE_SIZE getCSFileSize(int size){
        for (CsManager.CS_FILE_SIZE fileSize : CsManager.CS_FILE_SIZE.values()){
            if (fileSize.getSize() == size){
                return fileSize;
            }
        }
        return getDefaultAvatarSize();
    }

    @Override
    public Bitmap getAvatarBitmap(Context context, String uri){
        try {
            // Always circle-transformed at DEFAULT_AVATAR_SIZE, whatever isCircle or
            // getDefaultAvatarSize would say elsewhere.
            NDAvatarGet ndAvatarGet = NDAvatarLoader.withSync(context).uid(uri).forceSize(DEFAULT_AVATAR_SIZE).transform(NDAvatarLoader.getCircleTransformation(context));
            if(getUrlFactory() != null){
                ndAvatarGet.urlFactory(getUrlFactory());
            }
            return ndAvatarGet.get();
        }catch (Exception e){
            Logger.e("AbstractAvatarManager", "getAvatarBitmap error : "+e.toString());
        }
        // Null means the load threw; callers must handle it.
        return null;
    }

    /**
     * No-op defaults; subclasses override as needed.
     */
    @Override
    public void clearCache(){
        return;
    }

    @Override
    public void clickAvatar(Context context, String uri, Bundle bundle){
        return;
    }
    @Override
    public void removeCache(String uri){
        try {
            Context context = AppFactory.instance().getApplicationContext();
            // Invalidates through the same factory that display and fetch use, or through the
            // user-avatar path when there is none.
            if(getUrlFactory() != null){
                NDAvatarLoader.invalidateAvatar(context, uri, getUrlFactory());
            }else {
                NDAvatarLoader.invalidateUserAvatar(context, uri);
            }
        }catch (Exception e){
            Logger.e("AbstractAvatarManager", "removeCache error : "+e.toString());
        }
    }

    protected String getDefaultDisplayUri(){
        // Addresses the constructor's resource as a drawable uri; it ignores any per-uri
        // getDefaultAvatarRes override.
        return "drawable://" + defaultAvatarRes;
    }
}
