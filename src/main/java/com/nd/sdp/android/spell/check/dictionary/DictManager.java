/*
 * Keeps spell-check dictionary and affix files, and the JSON config that lists them, in an
 * external cache directory in step with copies bundled in assets. update loads both config lists,
 * copies each asset dictionary whose name is missing from the cache config or whose asset version
 * is higher, and then replaces the cached config with the asset config only when every copy
 * succeeded. getDict searches the asset list loaded by the most recent update. File access goes
 * through a ToolDelegate, which the second constructor lets callers supply.
 */
package com.nd.sdp.android.spell.check.dictionary;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.sdp.android.spell.check.dictionary.model.Dict;
import com.nd.sdp.android.spell.check.dictionary.util.ConvertUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 字典管理
 *
 */
public final class DictManager {

    /** 字典配置文件 */
    public static final String DICT_CONFIG = "dict_config.json";
    /** 字典文件路径 */
    public static final String DICT_DIR = "dict";

    /**
     * Both lists are reloaded at the start of every update. Before the first update the asset list
     * is null, so getDict returns null.
     */
    private List<Dict> mAssetsDictList;
    /**
     * Null when the cache config file does not exist or reading it threw IOException. update then
     * treats this as a first install.
     */
    private List<Dict> mCacheDictList;

    private ToolDelegate mToolDelegate;

    /** Set when a dictionary copy of the current update did not succeed. */
    private boolean mCopyFailed;

    public DictManager() {
        mToolDelegate = new DefaultToolDelegate();
    }

    public DictManager(ToolDelegate delegate) {
        mToolDelegate = delegate;
    }

    /**
     * Uses the app's external cache directory, or the Android/data/<package>/cache path on shared
     * storage when getExternalCacheDir returns null, and appends DICT_DIR.
     */
    public static String getCacheDictDirPath(Context context) {
        StringBuilder cacheDirPathBuilder = new StringBuilder();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            cacheDirPathBuilder.append(cacheDir.getAbsolutePath());
            cacheDirPathBuilder.append(File.separator);
        } else {
            cacheDirPathBuilder.append(Environment.getExternalStorageDirectory().getPath());
            cacheDirPathBuilder.append("/Android/data/").append(context.getPackageName()).append("/cache/");
            cacheDirPathBuilder.append(File.separator);
        }
        cacheDirPathBuilder.append(File.separator).append(DICT_DIR);
        return cacheDirPathBuilder.toString();
    }

    public static String getAssetsDictDirPath() {
        return DICT_DIR;
    }

    public static String getAssetsDictConfigPath() {
        return getAssetsDictDirPath() + File.separator + DICT_CONFIG;
    }

    public static String getCacheDictConfigPath(Context context) {
        return getCacheDictDirPath(context) + File.separator + DICT_CONFIG;
    }

    /**
     * 获取语言包
     * @param locale 语言类型
     * @return Dict 语言包
     */
    public Dict getDict(Locale locale) {
        if (mAssetsDictList != null) {
            Locale dictLocale;
            for (Dict dict : mAssetsDictList) {
                // The Locale constructor lowercases the language and uppercases the country. A
                // Dict with "EN"/"us" therefore matches Locale.US.
                dictLocale = new Locale(dict.getLanguage(), dict.getCountry());
                if (locale.getLanguage().equals(dictLocale.getLanguage()) && locale.getCountry().equals(dictLocale.getCountry())) {
                    return dict;
                }
            }
        }
        return null;
    }

    /**
     * 更新语言包
     *
     * @param context 上下文
     */
    public void update(Context context) {
        if (TextUtils.isEmpty(getCacheDictDirPath(context))) {
            return;
        }
        File cacheDir = new File(getCacheDictDirPath(context));
        if (!cacheDir.exists()) {
            // Creates missing parent directories before any file is copied into the directory.
            cacheDir.mkdirs();
        }
        // Reset on every run, so only this run's copy failures block the config rewrite.
        mCopyFailed = false;
        loadConfig(context);
        // Without an asset list there is nothing to compare, and cached files are left as they
        // are.
        if (mAssetsDictList == null) {
            return;
        }

        // With no usable cache config, every asset dictionary is copied. Nothing is deleted first,
        // because the copy targets use the same names.
        if (mCacheDictList == null) {
            for (Dict dict : mAssetsDictList) {
                updateItem(context, dict, false);

            }
            if (!mCopyFailed) {
                updateConfig(context);
            }
        } else {
            boolean isMatch;
            boolean needUpdate;
            boolean hasUpdate = false;
            for (Dict assetsDict : mAssetsDictList) {
                isMatch = false;
                needUpdate = false;
                // All cache entries are scanned. If the same name appears more than once, any
                // entry with a lower version triggers an update.
                for (Dict cacheDict : mCacheDictList) {
                    if (assetsDict.getDictName().equals(cacheDict.getDictName())) {
                        isMatch = true;
                        if (assetsDict.getVersion() > cacheDict.getVersion()) {
                            needUpdate = true;
                        }
                    }
                }
                // Example: assets list A v2 and B v1, and the cache lists only A v1. A is deleted
                // and copied again, B is copied fresh, and then the config is rewritten.
                if (!isMatch || needUpdate) {
                    updateItem(context, assetsDict, needUpdate);
                    hasUpdate = true;
                }
            }
            // After a failed copy the old config stays in place, so the next update sees the same
            // differences and tries again.
            if (hasUpdate && !mCopyFailed) {
                updateConfig(context);
            }
        }
    }

    /**
     * 异步更新语言包
     * @param context Context实例
     * @return Observable<Boolean>
     */
    public Observable<Boolean> updateAsync(Context context) {
        // getApplicationContext runs on the caller's thread. update runs on the io scheduler only
        // after subscription, and its exceptions reach onError instead of a false value.
        return Observable.just(context.getApplicationContext())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Context>() {
                    @Override
                    public void call(Context context) {
                        DictManager.this.update(context);
                    }
                }).map(new Func1<Context, Boolean>() {
                    @Override
                    public Boolean call(Context context) {
                        return true;
                    }
                });
    }

    private void loadConfig(Context context) {
        mAssetsDictList = loadAssetsConfig(context);
        mCacheDictList = loadCacheConfig(context);
    }

    private List<Dict> loadAssetsConfig(Context context) {
        return ConvertUtils.getModelListValue(
                mToolDelegate.getFileStringFromAssets(context, getAssetsDictConfigPath()), Dict.class);
    }

    /**
     * Read failures are printed and yield null. Parse results come straight from ConvertUtils.
     */
    private List<Dict> loadCacheConfig(Context context) {
        List<Dict> result = null;
        File cacheConfigFile = new File(DictManager.getCacheDictConfigPath(context));
        if (cacheConfigFile.exists()) {
            try {
                String jsonStr = mToolDelegate.readStringFromStorage(cacheConfigFile);
                result = ConvertUtils.getModelListValue(jsonStr, Dict.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The existing file is deleted first, so the asset config is copied to an empty target path.
     */
    private void updateConfig(Context context) {
        File cacheConfigFile = new File(getCacheDictConfigPath(context));
        if (cacheConfigFile.exists()) {
            cacheConfigFile.delete();
        }
        mToolDelegate.copyAssetsFileToStorage(context, getAssetsDictConfigPath(), cacheConfigFile.getPath());
    }

    private void updateItem(Context context, Dict dict, boolean needDeleteCache) {
        if (needDeleteCache) {
            removeCacheDict(context, dict);
        }
        copyDictToCache(context, dict);
    }

    /**
     * Deletes both the dictionary file and the affix file named by the Dict.
     */
    private void removeCacheDict(Context context, Dict dict) {
        File cachedDict = new File(getCacheDictDirPath(context), dict.getDictName());
        if (cachedDict.exists()) {
            cachedDict.delete();
        }
        cachedDict = new File(getCacheDictDirPath(context), dict.getAffName());
        if (cachedDict.exists()) {
            cachedDict.delete();
        }
    }

    /**
     * Both copies are attempted even if the first fails. A null File from the delegate counts as a
     * failure and marks the whole run.
     */
    private void copyDictToCache(Context context, Dict dict) {
        String assetsDictFilePath = getAssetsDictDirPath() + File.separator
                + dict.getDictName();
        String cacheDictFilePath = getCacheDictDirPath(context) + File.separator
                + dict.getDictName();
        if (mToolDelegate.copyAssetsFileToStorage(context, assetsDictFilePath, cacheDictFilePath) == null) {
            mCopyFailed = true;
        }

        String assetsDictAffPath = getAssetsDictDirPath() + File.separator
                + dict.getAffName();
        String cacheDictAffPath = getCacheDictDirPath(context) + File.separator
                + dict.getAffName();
        if (mToolDelegate.copyAssetsFileToStorage(context, assetsDictAffPath, cacheDictAffPath) == null) {
            mCopyFailed = true;
        }
    }
}
