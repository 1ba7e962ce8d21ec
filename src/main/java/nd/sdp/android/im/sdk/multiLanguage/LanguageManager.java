/*
 * Translates message text into the device language by filling a template with parameters and
 * resource strings, using a per-language cache first and the server when the cache is short.
 * formatResources picks one of four routes: fill parameters into the given content only, render
 * fully from cache, render from server fetches while first emitting the untranslated content, or
 * pass the content through unchanged. On the server route the template and resource fetches run
 * side by side and their results are combined; both are written back to the cache. All cache
 * access goes through getResourcesCacheDao, which switches the one shared cache object to
 * whichever language is asked for.
 */
package nd.sdp.android.im.sdk.multiLanguage;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.android.coresdk.message.multiLanguage.ILocale;
import com.nd.android.coresdk.message.multiLanguage.IReplace;
import com.nd.android.coresdk.message.multiLanguage.IResourceCacheDao;
import com.nd.android.coresdk.message.multiLanguage.IResourceDao;
import com.nd.android.coresdk.message.multiLanguage.LanguageResourceInfo;
import com.nd.android.coresdk.message.multiLanguage.LanguageResourceResult;
import com.nd.android.coresdk.message.multiLanguage.LanguageTemplate;
import com.nd.android.coresdk.message.multiLanguage.LanguageTemplateResult;
import com.nd.android.coresdk.message.multiLanguage.ResourceDao;
import com.nd.android.coresdk.message.multiLanguage.ResourcesCacheDao;
import com.nd.android.coresdk.message.multiLanguage.impl.DefaultLocale;
import com.nd.android.coresdk.message.multiLanguage.impl.DefaultParamReplaceImpl;
import com.nd.android.coresdk.message.multiLanguage.impl.DefaultReplaceImpl;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageResource;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageTemplate;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_SupportLanguage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 多语言管理
 *
 */
public final class LanguageManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile LanguageManager instance;
    private IResourceDao mResourceDao;
    /**
     * Created lazily by getResourcesCacheDao; holds one language at a time and is reset when
     * another language is asked for.
     */
    private IResourceCacheDao mResourcesCacheDao;
    /**
     * Default replacers used by the formatResources overloads that take no replacers; they have no
     * setters.
     */
    private IReplace mResReplace;
    private IReplace mParamReplace;
    private String TAG = "LanguageManager";
    /**
     * The language is read from this on each call, so a locale set through setLocale applies to
     * the next format.
     */
    private ILocale mLocale;

    /**
     * 多语言hander管理的构造函数
     */
    public LanguageManager() {
        // The server DAO, replacers and locale get defaults here; the DAO and locale can be
        // swapped later through the setters.
        if (null == mResourceDao) {//mResoursDao为服务器多语言获取接口
            mResourceDao = new ResourceDao();
        }
        this.mResReplace = new DefaultReplaceImpl();
        this.mParamReplace = new DefaultParamReplaceImpl();//自定义替换方法
        this.mLocale = new DefaultLocale();//获取当前语言的国家和名字如：Language为zh，Country为CN

    }

    /**
     * Instances made through the public constructor keep their own DAOs and locale, apart from
     * this shared one.
     */
    public static LanguageManager getInstance() {
        if (null == instance) {
            synchronized (LanguageManager.class) {

                if (null == instance) {
                    instance = new LanguageManager();
                }
            }
        }

        return instance;
    }

    public void setResourceDao(IResourceDao mResourceDao) {
        // A null argument is ignored, so the current DAO stays in place.
        if (null == mResourceDao) {
            return;
        }
        this.mResourceDao = mResourceDao;
    }

    public void setResourceCacheDao(IResourceCacheDao mResourcesCacheDao) {
        if (null == mResourcesCacheDao) {
            return;
        }
        this.mResourcesCacheDao = mResourcesCacheDao;
    }

    public void setLocale(ILocale iLocale) {
        if (null == iLocale) {
            return;
        }
        this.mLocale = iLocale;
    }

    /**
     * @param resIds 需要替换的资源id
     */
    protected LanguageResourceResult getLanguageResourceFromServer(String[] resIds) throws ProxyException {
        // Network lookup; a ProxyException from here becomes onError in getTranslatedObservable.
        return mResourceDao.getLanguageResource(resIds);//获取多语言文件列表
    }

    protected LanguageTemplateResult getLanguageTemplateFromServer(String templateId) throws ProxyException {
        // The DAO takes an array, so the single id is wrapped.
        String[] templateIds = new String[]{templateId};
        return mResourceDao.getLanguageTemplate(templateIds);//获取模板
    }

    public void saveResources(String language, List<LanguageResourceInfo> list) {
        // Saving goes through getResourcesCacheDao, which may first reset the shared cache to this
        // language.
        getResourcesCacheDao(language).saveLanguageResources(list);
    }

    protected Map<String, String> getLanguageResources(String language, String resIds[]) {
        return getResourcesCacheDao(language).getLanguageResources(resIds);
    }

    protected void saveLanguageTemplate(String language, List<LanguageTemplate> list) {
        getResourcesCacheDao(language).saveLanguageTemplate(list);
    }

    protected String getLanguageTemplate(String language, String id) {
        return getResourcesCacheDao(language).getLanguageTemplate(id);// 获取模板
    }

    /**
     * 获取模板,同一个语言下获取模板
     */
    private CharSequence getTemplate(final String templateId) throws Exception {


        // Cache first; the server is asked only when the cached template is empty or missing.
        String result = getLanguageTemplate(mLocale.getLanguage(), templateId);

        if (TextUtils.isEmpty(result)) {


            LanguageTemplateResult ltr;
            ltr = getLanguageTemplateFromServer(templateId);


            // On a null server result the empty cache value is returned; otherwise the parsed list
            // is saved even when empty, and only its first entry becomes the template.
            if (null != ltr) {

                List<LanguageTemplate> list = ltr.parseLanguageTemplate(mLocale.getLanguage());
                saveLanguageTemplate(mLocale.getLanguage(), list);
                if (list.size() > 0) {
                    result = list.get(0).getTemplate();
                }

            }
        }

        return result;
    }

    /**
     * 获取模板
     *
     * @param templateId
     */
    private Observable<CharSequence> getTemplateObservable(final String templateId) {
        // An empty id emits "" without touching cache or server.
        if (TextUtils.isEmpty(templateId)) {
            return Observable.just((CharSequence) "");
        } else {
            return Observable.create(new Observable.OnSubscribe<CharSequence>() {
                @Override
                public void call(Subscriber<? super CharSequence> subscriber) {
                    try {
                        // Runs the cache and server lookups on the subscribing thread, which in
                        // formatResources is the background scheduler.
                        subscriber.onNext(getTemplate(templateId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            });
        }
    }

    /**
     * Overloads pass through to the full version, filling in the default replacers and
     * mergeContent false where they are not given.
     */
    public Observable<Pair<Boolean, CharSequence>> formatResources(MessageHeader_LanguageTemplate languageTemplate, CharSequence content, MessageHeader_SupportLanguage
            supportLang, MessageHeader_LanguageResource languageResource, IReplace iReplace, IReplace iParamReplace) {
        return formatResources(languageTemplate, content, supportLang, languageResource, iReplace, iParamReplace, false);
    }

    public Observable<Pair<Boolean, CharSequence>> formatResources(MessageHeader_LanguageTemplate languageTemplate, CharSequence content, MessageHeader_SupportLanguage
            supportLang, MessageHeader_LanguageResource languageResource, boolean mergeContent) {
        return formatResources(languageTemplate, content, supportLang, languageResource, mResReplace, mParamReplace, mergeContent);
    }

    public Observable<Pair<Boolean, CharSequence>> formatResources(MessageHeader_LanguageTemplate languageTemplate, CharSequence content, MessageHeader_SupportLanguage
            supportLang, MessageHeader_LanguageResource languageResource) {
        return formatResources(languageTemplate, content, supportLang, languageResource, mResReplace, mParamReplace, false);
    }

    /**
     * 如果本地支持则显示
     *
     * @param languageTemplate 模板id及替换参数
     * @param content          默认语言内容，需要翻译的内容
     * @param supportLang      支持的语言集合
     * @param languageResource 资源id及替换参数
     */
    public Observable<Pair<Boolean, CharSequence>> formatResources(MessageHeader_LanguageTemplate languageTemplate, final CharSequence
            content, final MessageHeader_SupportLanguage supportLang, MessageHeader_LanguageResource languageResource, final IReplace
                                                                           iReplace, final IReplace iParamReplace, boolean mergeContent) {


        // Read once here; getTranslatedObservable reads the language again when it is subscribed.
        String language = mLocale.getLanguage();
        // Route one: non-empty content, mergeContent and a resource header mean only the header's
        // parameters are filled into the content, with no cache or server use, emitted once as
        // true.
        if (!TextUtils.isEmpty(content) && mergeContent && languageResource != null) {//只替换内容中的参数
            if (null == languageResource) {
                languageResource = new MessageHeader_LanguageResource();
            }
            String[] resIds = new String[languageResource.getResIds().size()];
            languageResource.getResIds().toArray(resIds);
            final MessageHeader_LanguageResource languageResourcef = languageResource;
            return Observable.just(content.toString()).map(new Func1<String, CharSequence>() {
                @Override
                public CharSequence call(String s) {
                    return iParamReplace.replace(s, languageResourcef.getResourceMap());
                }
            }).map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
                @Override
                public Pair<Boolean, CharSequence> call(CharSequence charSequence) {
                    return Pair.create(true, charSequence);
                }
            }).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate());
        }
        // Route two or three: either content is empty with mergeContent, or the header lists the
        // device language as supported but not default, a template id is set and both replacers
        // exist. Example: supported zh and en, default zh, device en, template "T1" enters here.
        if ((TextUtils.isEmpty(content) && mergeContent) || (null != supportLang && (false == supportLang.isDefaultLocale(
                language) && null != languageTemplate && !TextUtils.isEmpty(languageTemplate.getValue()) && supportLang
                .isSupportLocal(language) && iReplace != null && iParamReplace != null))) {
            if (null == languageResource) {
                languageResource = new MessageHeader_LanguageResource();
            }

            // With a null template header the id is "", which still goes to the cache lookup
            // below.
            final String templateId = null == languageTemplate ? "" : languageTemplate.getValue();
            final String templateContent = getLanguageTemplate(language, templateId);

            String[] resIds = new String[languageResource.getResIds().size()];
            languageResource.getResIds().toArray(resIds);


            Map<String, String> result = getLanguageResources(language, resIds);


            // A cache hit needs template text and a non-null value for every listed id. Map size
            // is compared with the raw id count, so ids [a, a] give a map of size 1 against 2 and
            // go to the server route.
            if (!TextUtils.isEmpty(templateContent) && result != null && result.size() == languageResource.getResIds().size() &&
                    !result.containsValue(null)) {//本地包含全部的多语言，则直接返回


                final MessageHeader_LanguageResource languageResourcef = languageResource;
                // Header parameters are filled into the template first, then cached resource
                // values replace resource ids in that result.
                return Observable.just(templateContent).map(new Func1<String, CharSequence>() {
                    @Override
                    public CharSequence call(String s) {
                        return iParamReplace.replace(s, languageResourcef.getResourceMap());
                    }
                }).map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence charSequence) {
                        return iReplace.replace(charSequence, result);
                    }
                }).map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(CharSequence charSequence) {
                        return Pair.create(true, charSequence);
                    }
                }).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate());

            } else {
                final MessageHeader_LanguageResource languageResourcef = languageResource;
                // combineLatest waits until both the template and the resource map have emitted;
                // each source emits at most once, so one combined string results.
                Observable<CharSequence> observable = Observable.combineLatest(getTemplateObservable(templateId).map(new Func1<CharSequence, CharSequence>() {//格式化模板
                    @Override
                    public CharSequence call(CharSequence chars) {
                        Map<String, String> resourcesMap = languageResourcef.getResourceMap();
                        return iParamReplace.replace(chars, resourcesMap);
                    }
                }), getTranslatedObservable(resIds), new Func2<CharSequence, Map<String, String>, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence chars, Map<String, String> parms) {

                        // The resource replacer fills the fetched id-to-text map into the
                        // parameter-filled template.
                        return iReplace.replace(chars, parms);
                    }
                });

                // The (false, content) pair is emitted at once so the caller can show the original
                // text, followed by (true, translated) when the fetches finish. A failure in the
                // fetch chain is replaced by (true, content), so the caller still gets a final
                // true pair with the untranslated text.
                return Observable.merge(Observable.just(Pair.<Boolean, CharSequence>create(false, content)), observable
                        .map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
                            @Override
                            public Pair<Boolean, CharSequence> call(CharSequence charSequence) {
                                return Pair.create(true, charSequence);
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Pair<Boolean, CharSequence>>>() {
                            @Override
                            public Observable<? extends Pair<Boolean, CharSequence>> call(Throwable throwable) {
                                return Observable.just(Pair.<Boolean, CharSequence>create(true, content));
                            }
                        })
                        .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                        .observeOn(AndroidSchedulers.mainThread()));


            }
        } else {
            // Route four: the content is returned unchanged, marked true, and emitted on the
            // subscribing thread.
            return Observable.just(Pair.<Boolean, CharSequence>create(true, content))
                    .subscribeOn(Schedulers.immediate())
                    .observeOn(Schedulers.immediate());
        }

    }

    /**
     * 执行翻译
     *
     * @param resourceIds
     */
    private Observable<Map<String, String>> getTranslatedObservable(final String[] resourceIds) {

        // Fetches, parses and caches the resource texts for the device language when subscribed,
        // then emits one id-to-text map.
        return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {


                final String language = mLocale.getLanguage();


                // Removes duplicate ids while keeping first-seen order, so [a, b, a] becomes [a,
                // b] before the server call.
                ArrayList<String> lists = new ArrayList<>();//去重
                for (String id : resourceIds) {
                    if (!lists.contains(id)) {
                        lists.add(id);
                    }
                }
                String[] ids = new String[lists.size()];
                for (int i = 0; i < lists.size(); i++) {
                    ids[i] = lists.get(i);
                }
                LanguageResourceResult languageResourceResult = null;
                try {
                    //进行URL请求
                    languageResourceResult = getLanguageResourceFromServer(ids);
                } catch (ProxyException e) {
                    e.printStackTrace();
                    // Returns right after onError so neither onNext nor onCompleted follows.
                    subscriber.onError(e);
                    return;
                }
                // A null result sends an empty map, so the combined stream still completes and
                // the resource replacer gets no values.
                if (languageResourceResult == null) {
                    subscriber.onNext(new HashMap<String, String>());
                } else {
                    // Parsing fills both the info list and the map for the current language;
                    // without either one a LanguageException is raised.
                    languageResourceResult.parsStringList(language);//解析多语言文件
                    if (languageResourceResult.getInfoMaps() == null || languageResourceResult.getInfoList() == null) {
                        throw new LanguageException("parsStringList error");
                    }
                    // Saved before the map is emitted, so a later format call for the same ids can
                    // take the cache route.
                    saveResources(language, languageResourceResult.getInfoList());//保存解析列表到缓存
                    subscriber.onNext(languageResourceResult.getInfoMaps());//分发出解析map映射表
                }
                subscriber.onCompleted();
            }
        });
    }

    protected IResourceCacheDao getResourcesCacheDao(String language) {// 获取缓存

        // An empty language falls back to the language code of Locale.CHINA.
        final String defaultLanguage = Locale.CHINA.getLanguage();//默认中文


        if (TextUtils.isEmpty(language)) {

            language = defaultLanguage;
        }

        // A single cache object serves all languages; asking for a different language resets it,
        // so calls that alternate between languages reset it each time.
        if (null == mResourcesCacheDao) {
            mResourcesCacheDao = new ResourcesCacheDao(language);

        } else if (!language.equals(mResourcesCacheDao.getCurrentLanguage())) {
            mResourcesCacheDao.reset(language);
        }

        return mResourcesCacheDao;
    }

    /**
     * Unchecked, raised from getTranslatedObservable when parsing leaves the resource map or list
     * null.
     */
    public static class LanguageException extends RuntimeException {
        public LanguageException(String message) {
            super(message);
        }
    }
}
