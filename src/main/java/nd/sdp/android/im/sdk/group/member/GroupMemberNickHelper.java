/*
 * Builds observables that give a UI the display name of one group member, preferring the shared
 * nick cache and falling back to a caller-supplied default. Both methods first check
 * GroupMemberNickManager's cache, where null means not cached and an empty string means a known
 * empty nick. On a miss they emit an empty placeholder at once, load the nick on the network
 * scheduler and deliver results on the main thread, while the second method also keeps following
 * published nick updates. Wherever a value is empty and defaultObs is given, switchMap hands the
 * subscriber over to defaultObs until a non-empty name arrives.
 */
package nd.sdp.android.im.sdk.group.member;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GroupMemberNickHelper {


	/**
	 * 获取对应群成员的群名称Obs
	 * @param gid 群id
	 * @param uri uri
	 * @param defaultObs 默认名称
	 */
	public static Observable<CharSequence> getGroupMemberNameObs(final String gid, final String uri, final Observable<CharSequence> defaultObs) {
	    //获取一次性名称(并不会监听名称变化)
		CharSequence cacheName = GroupMemberNickManager.getInstance().getGroupMemberNickCache(gid, uri);
		// Cache hit: no fetch is made and the result never changes, because this method does not
		// follow updates.
		if(cacheName != null) {
		    //获取名称为空值
		    if (TextUtils.isEmpty(cacheName) && defaultObs != null) {
		        return defaultObs;
            } else {
		        return Observable.just(cacheName);
            }
		} else {
		    // Cache miss: the empty string is emitted at once so the view has a value before the
		    // fetch finishes; distinctUntilChanged then drops a fetched empty nick that would
		    // repeat it.
		    return Observable.merge(Observable.just(""), //先发一个空字符串
                    GroupMemberNickManager.getInstance()
                                          .getGroupMemberNickObs(gid, uri)
                                          .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                          .observeOn(AndroidSchedulers.mainThread()))
                             .distinctUntilChanged()
                             .onErrorResumeNext(new Func1<Throwable, Observable<? extends CharSequence>>() {
                                 @Override
                                 public Observable<? extends CharSequence> call(Throwable throwable) {
                                     // Any fetch error ends the name stream; it is logged and
                                     // replaced by the default, or by an empty string when no
                                     // default is given.
                                     LogProxy.e("GroupMemberNickHelper", throwable.getMessage());
                                     if (defaultObs != null) {
                                         return defaultObs;
                                     } else {
                                         return Observable.just("");
                                     }
                                 }
                             })
                             .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                                 @Override
                                 public Observable<CharSequence> call(CharSequence charSequence) {
                                     // Example with a default: the placeholder "" subscribes to
                                     // defaultObs, then a fetched "Alice" unsubscribes it and
                                     // emits "Alice"; if the fetch yields "", distinctUntilChanged
                                     // suppresses it and the default keeps showing.
                                     if (defaultObs != null && TextUtils.isEmpty(charSequence)) {
                                         return defaultObs;
                                     } else {
                                         return Observable.just(charSequence);
                                     }
                                 }
                             });
		}
	}


	/**
	 * 获取对应群成员的群名称Obs(并监听群成员名称变化)
	 * @param gid 群id
	 * @param uri uri
	 * @param defaultObs 默认名称
	 */
	public static Observable<CharSequence> getGroupMemberNameObsWithUpdateListener(final String gid, final String uri, final Observable<CharSequence> defaultObs) {
		CharSequence cacheName = GroupMemberNickManager.getInstance().getGroupMemberNickCache(gid, uri);
		if(cacheName != null) {
		    // The cached value is emitted first, then every later published nick for this member,
		    // with repeats dropped and empty ones swapped for the default.
		    return Observable.merge(
                    //先发一次缓存名称
                    Observable.just(cacheName)
                              .flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
                                  @Override
                                  public Observable<CharSequence> call(CharSequence charSequence) {
                                      // cacheName is the same value just emitted, so this only
                                      // chooses between the default and the cached nick.
                                      if (TextUtils.isEmpty(cacheName) && defaultObs != null) {
                                          return defaultObs;
                                      } else {
                                          return Observable.just(cacheName);
                                      }
                                  }
                              }),
		            //然后再继续监听群成员名称更新
                    GroupMemberNickManager.getInstance()
		                                   .getGroupMemberNickUpdateListenerObs(gid, uri)
                                           .distinctUntilChanged()
			                               .observeOn(AndroidSchedulers.mainThread())
                                           .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                                               @Override
                                               public Observable<CharSequence> call(CharSequence charSequence) {
                                                   if (defaultObs != null && TextUtils.isEmpty(charSequence)) {
                                                       return defaultObs;
                                                   } else {
                                                       return Observable.just(charSequence);
                                                   }
                                               }
                                           })
            );
		} else {
		    // Cache miss: the placeholder, one fetched nick and live updates are merged into one
		    // stream, so a published update may arrive before or after the fetch result; the
		    // shared distinctUntilChanged and switchMap treat them alike.
		    return Observable.merge(Observable.just(""), //先发一个空字符串
                    GroupMemberNickManager.getInstance()
                                          .getGroupMemberNickObs(gid, uri)
                                          .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                          .observeOn(AndroidSchedulers.mainThread()),
                    GroupMemberNickManager.getInstance()
                                          .getGroupMemberNickUpdateListenerObs(gid, uri)
                                          .observeOn(AndroidSchedulers.mainThread()))
                             .distinctUntilChanged()
                             .onErrorResumeNext(new Func1<Throwable, Observable<? extends CharSequence>>() {
                                 @Override
                                 public Observable<? extends CharSequence> call(Throwable throwable) {
                                     // An error from any merged source ends the whole stream,
                                     // including the update listener, and is replaced by the
                                     // default or an empty string.
                                     LogProxy.e("GroupMemberNickHelper", throwable.getMessage());
                                     if (defaultObs != null) {
                                         return defaultObs;
                                     } else {
                                         return Observable.just("");
                                     }
                                 }
                             })
                             .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                                 @Override
                                 public Observable<CharSequence> call(CharSequence charSequence) {
                                     // An empty value here also comes from a member deletion,
                                     // which publishes an empty nick, so deleted members fall back
                                     // to the default.
                                     if (defaultObs != null && TextUtils.isEmpty(charSequence)) {
                                         return defaultObs;
                                     } else {
                                         return Observable.just(charSequence);
                                     }
                                 }
                             });
		}
	}

}
