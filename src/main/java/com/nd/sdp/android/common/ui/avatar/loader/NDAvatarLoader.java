/*
 * Holds the settings of one avatar request behind chained setters that return type T: uid, forced
 * size, transformation, cache-invalidation flag and url factory. A subclass that passes itself as
 * T therefore gets its own type back from each setter. The static with and withSync methods create
 * NDAvatarDisplay and NDAvatarGet instances, and every instance takes its image loader from the
 * shared AvatarImageLoaderInstance. The static invalidation helpers build the url for each size
 * from a UrlFactory and remove it from both caches, blocking the caller until done.
 * reportException forwards failures to ExceptionReporter.
 */
package com.nd.sdp.android.common.ui.avatar.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.ent.lifecycle.Vita;
import com.nd.sdp.android.common.ui.avatar.imageloader.AvatarImageLoaderInstance;
import com.nd.sdp.android.common.ui.avatar.imageloader.IAvatarImageLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarGet;
import com.nd.sdp.android.common.ui.avatar.transformation.AvatarTransformation;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;
import com.velsavan.android.monet.core.transformation.Transformation;

import rx.Observable;
import rx.Subscriber;

/**
 * 该加载器负责加载头像图片，并作缓存控制
 * 此类不能被实例化，可分别使用 {@link #with(Context)} 和 {@link #withSync(Context)} 获取异步和同步实现类
 *
 */
public class NDAvatarLoader<T extends NDAvatarLoader> {

    /**
     * 被获取头像用户的UID
     */
    protected String mUid;
    /**
     * 上下文环境
     */
    protected final Context mContext;
    /**
     * 获取头像的{@link IAvatarImageLoader}实例
     */
    protected final IAvatarImageLoader mAvatarImageLoader;
    /**
     * 头像url工厂
     */
    protected UrlFactory mUrlFactory;
    /**
     * 图片处理类
     */
    protected Transformation mTransformation;
    /**
     * 用来标记是否要刷新缓存
     */
    protected boolean mInvalidateCache;
    /**用来指定头像请求尺寸**/
    protected int mForceSize;
    
    /**
     * Set once in the constructor to this, unchecked-cast to T. Every setter returns it, so
     * chained calls keep type T.
     */
    private T mInstance;

    /**
     * 构造
     *
     * @param context 上下文
     */
    protected NDAvatarLoader(Context context) {
        super();
        mContext = context;
        // Defaults are no cache invalidation and the user url factory. mForceSize stays at 0 until
        // forceSize is called.
        mInvalidateCache = false;
        mUrlFactory = new UserAvatarUrlFactory();
        // Every loader shares the single IAvatarImageLoader held by AvatarImageLoaderInstance.
        mAvatarImageLoader = AvatarImageLoaderInstance.getInstance().getAvatarImageLoader();
        mInstance = (T) this;
    }
    
    /**
     * 
     * 设定头像请求Size
     * @param size 头像请求尺寸
     * @return 该方法的调用方实例，即NDAvatarLoader.this
     */
    public T forceSize(int size) {
        mForceSize = size;
        return mInstance;
    }
    

    /**
     * 设置要获取头像的用户UID
     *
     * @param uid 用户UID
     * @return 该方法的调用方实例，即NDAvatarLoader.this
     */
    public T uid(String uid) {
        // A null String uid is rejected at once. The long overload cannot be null and is stored as
        // its decimal text, so 1001 becomes "1001".
        if (uid == null) {
            throw new IllegalArgumentException("UID cannot be null");
        }
        mUid = uid;
        return mInstance;
    }

    /**
     * 设置要获取头像的用户UID
     *
     * @param uid 用户UID
     * @return 该方法的调用方实例，即NDAvatarLoader.this
     */
    public T uid(long uid) {
        mUid = String.valueOf(uid);
        return mInstance;
    }

    /**
     * 对加载好的图片进行处理的接口
     *
     * @param transformations 图片处理类
     * @return 该方法的调用方实例，即NDAvatarLoader.this
     */
    @Deprecated
    public T transform(AvatarTransformation... transformations) {
        // An empty call leaves any earlier transformation in place. Otherwise only the first
        // element is adapted, so transform(a, b) keeps a and drops b.
        if (transformations.length == 0) {
            return mInstance;
        }

        mTransformation = adaptTransformation(transformations[0]);
        return mInstance;
    }

    /**
     * 外部传入AvatarTransformation时适应为Transformation
     *
     * @param avatarTransformations 头像处理类
     * @return 处理类
     */
    private static Transformation adaptTransformation(final AvatarTransformation avatarTransformations) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap pool, Bitmap source, int outWidth, int outHeight) {
                // Passes all four arguments unchanged to the wrapped AvatarTransformation.
                return avatarTransformations.transform(pool, source, outWidth, outHeight);
            }
        };
    }

    /**
     * 传入Transformation 替换AvatarTransform接口
     *
     * @param transformation 头像处理类
     * @return 该方法的调用方实例，即NDAvatarLoader.this
     */
    public T transform(Transformation transformation) {
        // Passing null clears a transformation set earlier.
        this.mTransformation = transformation;
        return mInstance;
    }

    /**
     * 忽略图片url的缓存机制，强制重新去获取url指向的图片
     *
     * @return 该方法的调用方实例，即NDAvatarLoader.this
     */
    public T invalidateCache() {
        // Only sets the flag; no cache is touched here.
        mInvalidateCache = true;
        return mInstance;
    }

    /**
     * 设置头像url工厂，不设置使用默认的{@link UserAvatarUrlFactory}
     *
     * @param urlFactory 头像url工厂
     * @return 该方法的调用方实例，即NDAvatarLoader.this
     */
    public T urlFactory(UrlFactory urlFactory) {
        // A null factory is ignored, which keeps the current one (UserAvatarUrlFactory by
        // default).
        if (urlFactory != null) {
            mUrlFactory = urlFactory;
        }
        return mInstance;
    }

    /**
     * 获得{@link NDAvatarDisplay}实例
     *
     * @param context 上下文
     * @return NDAvatarDisplay
     */
    public static NDAvatarDisplay with(Context context) {
        NDAvatarDisplay disp = new NDAvatarDisplay(context);
        try {
            // A failure in Vita.with is reported rather than thrown, and the display is still
            // returned.
            Vita.with(context, disp);
        } catch (Exception e) {
            reportException(e);
        }
        return disp;
    }

    /**
     * 获得{@link NDAvatarGet}实例
     *
     * @param context 上下文
     * @return NDAvatarGet
     */
    public static NDAvatarGet withSync(Context context) {
        return new NDAvatarGet(context);
    }

    /**
     * 刷新当前用户的头像，此操作将忽略现有缓存
     *
     * @param context 上下文
     * @return 是否已移除缓存
     */
    public static boolean invalidateCurrentUserAvatar(Context context) {
        UserAvatarUrlFactory urlFactory = new UserAvatarUrlFactory();
        // The current user id is converted with String.valueOf before any urls are built.
        String uid = String.valueOf(UCManager.getInstance().getCurrentUserId());

        // Runs the invalidation on the calling thread. The observable only emits true, so this
        // returns true whenever it returns normally.
        return forceInvalidateCache(context, uid, urlFactory).toBlocking().first();
    }

    /**
     * 刷新指定用户的头像，该方法将忽略现有缓存
     *
     * @param uid 用户ID
     */
    public static void invalidateUserAvatar(Context context, String uid) {
        if (uid == null) {
            throw new IllegalArgumentException("UID cannot be null");
        }

        // Uses the default UserAvatarUrlFactory; a custom factory needs invalidateAvatar instead.
        forceInvalidateCache(context, uid, new UserAvatarUrlFactory()).toBlocking().first();
    }

    /**
     * 刷新指定用户的头像，该方法将忽略现有缓存
     *
     * @param uid 用户ID
     */
    public static void invalidateUserAvatar(Context context, long uid) {
        invalidateUserAvatar(context, String.valueOf(uid));
    }

    /**
     * 刷新指定用户的头像，该方法将忽略现有缓存
     *
     * @param uid        用户ID
     * @param urlFactory 头像加载工厂类
     */
    public static void invalidateAvatar(Context context, String uid, UrlFactory urlFactory) {
        if (uid == null) {
            throw new IllegalArgumentException("UID cannot be null");
        }
        // Both arguments are checked before any cache work, so a rejected call removes nothing.
        if (urlFactory == null) {
            throw new IllegalArgumentException("UrlFactory cannot be null");
        }
        Boolean result = forceInvalidateCache(context, uid, urlFactory).toBlocking().first();
        // The logged value is always true, since that is the only value emitted.
        Log.d("NDAvatarLoader", "result:" + result);
    }

    /**
     * 刷新指定用户的头像，该方法将忽略现有缓存
     *
     * @param uid        用户ID
     * @param urlFactory 头像加载工厂类
     */
    public static void invalidateAvatar(Context context, long uid, UrlFactory urlFactory) {
        invalidateAvatar(context, String.valueOf(uid), urlFactory);
    }

    /**
     * 删除指定uid的相关的所有尺寸缓存
     * 此方法不建议主动调用，使用者应当先尝试 {@link #invalidateUserAvatar(Context, String)}，如果不能达到目的再尝试此方法
     *
     * @param context    内容提供器
     * @param uid        用户ID
     * @param urlFactory 头像加载工厂类
     * @return rx.Observable
     */
    protected static Observable<Boolean> forceInvalidateCache(final Context context, final String uid, final UrlFactory urlFactory) {
        // Nothing runs until subscription. toBlocking().first() subscribes on the caller's thread
        // because no scheduler is set, so cache removal is synchronous.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Each CS_FILE_SIZE value gives one url from urlFactory.getUrl(uid,
                // size.getSize()), and that url is removed from the disk and memory caches of the
                // shared loader.
                for (CsManager.CS_FILE_SIZE size : CsManager.CS_FILE_SIZE.values()) {
                    String url = urlFactory.getUrl(uid, size.getSize());
                    AvatarImageLoaderInstance.getInstance().getAvatarImageLoader().invalidCache(context, url);
                }
                // true is emitted only after every size has been processed. An exception from
                // getUrl or invalidCache ends the loop before this point.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Avatar图片处理类
     *
     * @param context 上下文
     * @return 处理类
     * @deprecated 使用CircleTransform替代此类，查看 {@link CircleTransformation}
     */
    @Deprecated
    public static AvatarTransformation getCircleTransformation(Context context) {
        return new AvatarTransformation() {

            @Override
            public Bitmap transform(Bitmap pool, Bitmap source, int outWidth, int outHeight) {
                // Only the source bitmap is passed on, so pool and the requested output size do
                // not affect the result.
                return CircleTransformation.toCircle(source);
            }
        };
    }

    public static Transformation getCircleTransformation() {
        // Returns a new CircleTransformation on each call.
        return new CircleTransformation();
    }

    /**
     * 如果异常不为空且内容不为空，上报异常
     *
     * @param t 异常
     */
    protected static void reportException(Throwable t) {
        // A throwable that is null or has an empty message is dropped without a report.
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            BusinessException businessException = new BusinessException("nd-avatar-imageview", "NDAvatarDisplay", t.getMessage());
            businessException.setLevel(ExcLevel.ERROR);
            // The throwable itself is attached, so its stack trace goes with the ERROR-level
            // report.
            businessException.setErrorStack(t);
            ExceptionReporter.reportException(businessException);
        }
    }
}
