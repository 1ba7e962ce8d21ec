/*
 * Runs spell checks for one locale against a local engine, a data server, or both, and returns
 * results keyed by word. Each public check first makes sure the shared SpellCheckerManager is
 * initialised, either synchronously on the caller's thread or through its io-scheduled Observable,
 * and then dispatches on CheckStrategy to a sync or Rx variant. String input is first split by the
 * SentenceLevelAdapter into SentenceTextInfoParams. The engine path checks each word, collects
 * suggestions and then lets the adapter reconstruct its errors. The server path builds unchecked
 * results, fills them from the data server's history, sends only still-unchecked words to the
 * server and attaches link items. The serial strategy merges both maps with server answers
 * winning, while the concurrency strategy emits the local map and then the server map as two
 * separate results.
 */
package com.nd.sdp.android.spell.checker;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.spell.checker.engine.SpellCheckEngine;
import com.nd.sdp.android.spell.checker.log.SpellCheckerLogger;
import com.nd.sdp.android.spell.checker.model.SentenceTextInfoParams;
import com.nd.sdp.android.spell.checker.model.SentenceWordItem;
import com.nd.sdp.android.spell.checker.model.WordCheckResult;
import com.nd.sdp.android.spell.checker.util.WordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Description :  拼写检查器
 */

public class SpellChecker {

    /**
     * The sync entry points accept the first three strategies and throw IllegalArgumentException
     * for the concurrency one, because it produces two results over time and a single returned map
     * cannot carry both.
     */
    public enum CheckStrategy {
        CHECK_FROM_LOCAL,//仅从本地检测
        CHECK_FROM_SERVER,//仅从服务端检测
        CHECK_SERIAL_FROM_LOCAL_TO_SERVER,//从本地和服务端检测，结果合并，以服务端为准
        CHECK_CONCURRENCY_LOCAL_WITH_SERVER,//先发出本地检测结果，再发出服务端检测结果 (不支持同步方法)
    }

    private Context mContext;
    /**
     * Used both to split sentences into word items (getSplitWords) and to post-process local
     * engine results (reconstructCheckError); it is built from the same locale the checker serves.
     */
    private SentenceLevelAdapter mAdapter;
    /**
     * Null when the checker was created before the manager's init; init then supplies it through
     * setEngine.
     */
    private SpellCheckEngine mEngine;
    /**
     * May stay null after init if the manager found no data server; the sync server path then
     * throws, while the async server path yields an empty map.
     */
    private SpellCheckDataServer mDataServer;
    private Locale mLocale;

    /**
     * Used by the manager before its init has run, so engine and data server start out null and
     * are attached later by SpellCheckerManager.init.
     */
    SpellChecker(Context context, Locale locale) {
        mContext = context;
        mLocale = locale;
        mAdapter = new SentenceLevelAdapter(locale);
    }

    /**
     * Used by the manager once init has run; engine must be non-null here because its toString is
     * logged on the last line.
     */
    SpellChecker(Context context
            , Locale locale
            , SpellCheckEngine engine
            , SpellCheckDataServer dataServer) {
        mContext = context;
        mLocale = locale;

        mEngine = engine;
        mDataServer = dataServer;

        mAdapter = new SentenceLevelAdapter(locale);
        SpellCheckerLogger.get().d(TAG, "SpellChecker init engine --> " + engine.toString());
    }

    private static final String TAG = "SpellCheckerManager";

    /**
     * Called by SpellCheckerManager.init for checkers that were created before initialisation,
     * replacing any previous engine reference.
     */
    public void setEngine(SpellCheckEngine engine) {
        mEngine = engine;
        SpellCheckerLogger.get().d(TAG, "SetEngine --> " + engine.toString());
    }

    public void setDataServer(SpellCheckDataServer dataServer) {
        mDataServer = dataServer;
    }

    /**
     * 同步拼写检测
     *
     * @param sentenceTextInfoParams 句子参数
     * @return key：word, value：check result info
     */
    public Map<String, WordCheckResult> checkSpellSync(SentenceTextInfoParams sentenceTextInfoParams) {
        // Without an explicit strategy, every convenience overload checks only with the local
        // engine.
        return checkSpellSync(sentenceTextInfoParams, CheckStrategy.CHECK_FROM_LOCAL);
    }

    public Map<String, WordCheckResult> checkSpellSync(String sentence) {
        return checkSpellSync(sentence, CheckStrategy.CHECK_FROM_LOCAL);
    }


    public Observable<Map<String, WordCheckResult>> checkSpell(String sentence) {
        return checkSpell(sentence, CheckStrategy.CHECK_FROM_LOCAL);
    }

    /**
     * 同步拼写检测
     *
     * @param sentenceTextInfoParams 句子参数
     * @param checkStrategy          检测策略
     * @return key：word, value：check result info
     */
    public Map<String, WordCheckResult> checkSpellSync(SentenceTextInfoParams sentenceTextInfoParams
            , CheckStrategy checkStrategy) {
        //初始化
        SpellCheckerManager.INSTANCE.init(mContext);

        // Init has already run synchronously above, so by this point the manager has had its
        // chance to attach the engine and data server to this checker.
        switch (checkStrategy) {
            case CHECK_FROM_LOCAL:
                return checkOnlyEngineSync(sentenceTextInfoParams);
            case CHECK_FROM_SERVER:
                return checkOnlyServerSync(sentenceTextInfoParams);
            case CHECK_SERIAL_FROM_LOCAL_TO_SERVER:
                return checkSerialFromEngineAndServerSync(sentenceTextInfoParams);
            // Rejected because this strategy needs two successive emissions, which only the
            // Observable API can deliver.
            case CHECK_CONCURRENCY_LOCAL_WITH_SERVER:
                throw new IllegalArgumentException("no support concurrency type in sync method");
        }

        return new HashMap<>();
    }

    /**
     * 同步拼写检测
     *
     * @param sentence      句子字符串
     * @param checkStrategy 检测策略
     * @return key：word, value：check result info
     */
    public Map<String, WordCheckResult> checkSpellSync(String sentence, CheckStrategy checkStrategy) {
        //初始化
        SpellCheckerManager.INSTANCE.init(mContext);

        switch (checkStrategy) {
            case CHECK_FROM_LOCAL:
                return checkOnlyEngineSync(sentence);
            case CHECK_FROM_SERVER:
                return checkOnlyServerSync(sentence);
            case CHECK_SERIAL_FROM_LOCAL_TO_SERVER:
                return checkSerialFromEngineAndServerSync(sentence);
            case CHECK_CONCURRENCY_LOCAL_WITH_SERVER:
                throw new IllegalArgumentException("no support concurrency type in sync method");
        }

        return new HashMap<>();
    }

    /**
     * 异步拼写检测
     *
     * @param sentenceTextInfoParams 句子参数
     * @param checkStrategy          检测策略
     * @return Observable key：word, value：check result info
     */
    public Observable<Map<String, WordCheckResult>> checkSpell(final SentenceTextInfoParams sentenceTextInfoParams
            , final CheckStrategy checkStrategy) {

        // Null or zero-size input short-circuits to an empty map without triggering manager
        // initialisation at all.
        if (sentenceTextInfoParams == null || sentenceTextInfoParams.getSize() == 0) {
            return getEmptyResult();
        }

        // initAsync subscribes on the io scheduler, so init and every check chained in the flatMap
        // below run off the caller's thread. The emitted flag is not consulted; the strategy is
        // chosen as soon as init returns.
        return SpellCheckerManager.INSTANCE.initAsync(mContext)
                .flatMap(new Func1<Boolean, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(Boolean initSuccess) {
                        switch (checkStrategy) {
                            case CHECK_FROM_LOCAL:
                                return checkOnlyEngine(sentenceTextInfoParams);
                            case CHECK_FROM_SERVER:
                                return checkOnlyServer(sentenceTextInfoParams);
                            case CHECK_SERIAL_FROM_LOCAL_TO_SERVER:
                                return checkSerialFromEngineAndServer(sentenceTextInfoParams);
                            case CHECK_CONCURRENCY_LOCAL_WITH_SERVER:
                                return checkConcurrencyFromEngineAndServer(sentenceTextInfoParams);
                            default:
                                return getEmptyResult();
                        }
                    }
                });
    }

    /**
     * 异步拼写检测
     *
     * @param sentence      句子字符串
     * @param checkStrategy 检测策略
     * @return Observable  key：word, value：check result info
     */
    public Observable<Map<String, WordCheckResult>> checkSpell(final String sentence, final CheckStrategy checkStrategy) {

        // An empty or null sentence returns an empty map immediately and never starts
        // initialisation.
        if (TextUtils.isEmpty(sentence)) {
            return getEmptyResult();
        }

        return SpellCheckerManager.INSTANCE.initAsync(mContext)
                .flatMap(new Func1<Boolean, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(Boolean initSuccess) {
                        // Each string variant splits the sentence inside its own pipeline, so the
                        // split also happens on the io thread after init.
                        switch (checkStrategy) {
                            case CHECK_FROM_LOCAL:
                                return checkOnlyEngine(sentence);
                            case CHECK_FROM_SERVER:
                                return checkOnlyServer(sentence);
                            case CHECK_SERIAL_FROM_LOCAL_TO_SERVER:
                                return checkSerialFromEngineAndServer(sentence);
                            case CHECK_CONCURRENCY_LOCAL_WITH_SERVER:
                                return checkConcurrencyFromEngineAndServer(sentence);
                            default:
                                return getEmptyResult();
                        }
                    }
                });
    }

    /**
     * For each word item it asks the engine for a correctness flag and suggestions, then stores a
     * WordCheckResult carrying the word and its start and end offsets in the map through
     * WordUtil.put, keyed by the word. Once every word is in, the adapter's reconstructCheckError
     * adjusts the whole map in place. An empty word list yields an empty map, which is still
     * handed to the adapter. Requires mEngine to be set.
     */
    private Map<String, WordCheckResult> checkSpellByEngineSync(SentenceTextInfoParams sentenceTextInfoParams) {

        Map<String, WordCheckResult> map = new HashMap<>();

        //1)检测英语语句句子参数
        for (SentenceWordItem sentenceWordItem : sentenceTextInfoParams.getWordItems()) {

            //2)检测拼写
            boolean checkResult = mEngine.check(sentenceWordItem.getWord());
            //3)检测建议
            String[] suggestion = mEngine.suggestion(sentenceWordItem.getWord());


            WordCheckResult wordCheckResult = new WordCheckResult(sentenceWordItem.getWord(),
                    sentenceWordItem.getStart(),
                    sentenceWordItem.getEnd(),
                    checkResult,
                    suggestion);

            // Results are keyed by word text, so how repeated words in one sentence are stored is
            // decided by WordUtil.put.
            WordUtil.put(map, sentenceWordItem.getWord(), wordCheckResult);

            if (SpellCheckerLogger.get().isDebug()) {
                SpellCheckerLogger.get().d("LocalCheck", wordCheckResult.toString());
            }

            //4)添加可交互子项的信息
            WordUtil.addLinkItems(map, sentenceTextInfoParams.getLinkItems());
        }

        //5)过滤误判错误
        mAdapter.reconstructCheckError(map);

        // The returned map is the same instance the adapter modified.
        return map;
    }

    /**
     * The engine work sits inside map, so it runs when the Observable is subscribed and on the
     * subscribing thread, not when this method is called.
     */
    private Observable<Map<String, WordCheckResult>> checkSpellByEngine(final SentenceTextInfoParams sentenceTextInfoParams) {
        return Observable.just(sentenceTextInfoParams)
                .map(new Func1<SentenceTextInfoParams, Map<String, WordCheckResult>>() {
                    @Override
                    public Map<String, WordCheckResult> call(SentenceTextInfoParams param) {
                        return checkSpellByEngineSync(param);
                    }
                });
    }


    //数据服务端检测
    private Map<String, WordCheckResult> checkSpellByServerSync(SentenceTextInfoParams sentenceTextInfoParams) {

        // Unlike checkSpellByServer, which returns an empty result when no data server is present,
        // the sync path fails hard with IllegalAccessError.
        if (mDataServer == null) {
            throw new IllegalAccessError("please add spell-checker-data lib in project");
        }

        //1)组装成map形式
        Map<String, WordCheckResult> wordCheckResultMap = convertToWordCheckResult(sentenceTextInfoParams);

        //2)数据本地缓存检测
        wordCheckResultMap = checkFromHistory(wordCheckResultMap);

        //3)服务端检测
        wordCheckResultMap = checkFromServer(wordCheckResultMap);

        if (SpellCheckerLogger.get().isDebug()) {
            for (String key : wordCheckResultMap.keySet()) {
                WordCheckResult wordCheckResult = wordCheckResultMap.get(key);
                SpellCheckerLogger.get().d("ServerCheck", wordCheckResult.toString());
            }
        }

        //4)添加可交互子项的信息
        WordUtil.addLinkItems(wordCheckResultMap, sentenceTextInfoParams.getLinkItems());

        return wordCheckResultMap;
    }

    /**
     * Produces placeholder results that hold only the word and its span; checkFromHistory and
     * checkFromServer later fill in correctness and suggestions and mark each entry checked.
     */
    private Map<String, WordCheckResult> convertToWordCheckResult(SentenceTextInfoParams sentenceTextInfoParams) {
        Map<String, WordCheckResult> wordCheckResultMap = new HashMap<>();
        for (SentenceWordItem sentenceWordItem : sentenceTextInfoParams.getWordItems()) {
            WordCheckResult wordCheckResult = new WordCheckResult(sentenceWordItem.getWord(),
                    sentenceWordItem.getStart(), sentenceWordItem.getEnd());
            WordUtil.put(wordCheckResultMap, sentenceWordItem.getWord(), wordCheckResult);
        }

        return wordCheckResultMap;
    }

    /**
     * Looks up all words in the data server's history in one call and copies correctness and
     * suggestions into matching entries, marking them checked. The map is changed in place and
     * returned. For example, with entries for two words of which history knows only the first, the
     * first becomes checked and the second stays unchecked for checkFromServer.
     */
    private Map<String, WordCheckResult> checkFromHistory(Map<String, WordCheckResult> wordCheckResultMap) {
        List<String> words = WordUtil.mapConvertToWordList(wordCheckResultMap);
        Map<String, WordCheckResult> dataMap = mDataServer.checkSpellFromHistory(words);

        for (String key : wordCheckResultMap.keySet()) {
            // Only words the history actually returned are touched; everything else keeps its
            // unchecked placeholder state.
            if (dataMap.containsKey(key)) {
                WordCheckResult checkResult = wordCheckResultMap.get(key);
                WordCheckResult dataResult = dataMap.get(key);
                checkResult.setCorrect(dataResult.isCorrect());
                checkResult.setSuggestions(dataResult.getSuggestions());
                checkResult.setChecked(true);
            }
        }
        return wordCheckResultMap;
    }

    /**
     * Sends only the entries still unchecked after the history pass to the server, then copies the
     * server's answers into the matching entries and marks them checked.
     */
    private Map<String, WordCheckResult> checkFromServer(Map<String, WordCheckResult> wordCheckResultMap) {

        // Words already answered by history are left out here, so the server sees only the
        // remainder of the sentence.
        List<String> unCheckWords = new ArrayList<>();
        for (String key : wordCheckResultMap.keySet()) {
            WordCheckResult checkResult = wordCheckResultMap.get(key);
            if (!checkResult.isChecked()) {
                unCheckWords.add(checkResult.getWord());
            }
        }

        // Any exception from the server call, or from reading the map it returns, is caught, so a
        // server failure still returns the map with those words unchecked instead of failing the
        // whole check.
        try {
            Map<String, WordCheckResult> serverDataMap = mDataServer.checkSpellFromServer(unCheckWords);
            for (String key : wordCheckResultMap.keySet()) {
                if (serverDataMap.containsKey(key)) {
                    WordCheckResult checkResult = wordCheckResultMap.get(key);
                    WordCheckResult dataResult = serverDataMap.get(key);
                    checkResult.setCorrect(dataResult.isCorrect());
                    checkResult.setSuggestions(dataResult.getSuggestions());
                    checkResult.setChecked(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordCheckResultMap;
    }

    /**
     * Rx form of checkSpellByServerSync with the same convert, history, server and link-item
     * steps, each run when the Observable is subscribed.
     */
    private Observable<Map<String, WordCheckResult>> checkSpellByServer(final SentenceTextInfoParams sentenceTextInfoParams) {
        // A missing data server produces one empty map rather than an error, which lets the serial
        // and concurrency strategies still complete with the local result.
        if (mDataServer == null) {
            return getEmptyResult();
        }

        return Observable.just(sentenceTextInfoParams)
                //1)组装成map形式
                .map(new Func1<SentenceTextInfoParams, Map<String, WordCheckResult>>() {
                    @Override
                    public Map<String, WordCheckResult> call(SentenceTextInfoParams param) {
                        return convertToWordCheckResult(param);
                    }
                })
                //2)数据本地缓存检测
                .map(new Func1<Map<String, WordCheckResult>, Map<String, WordCheckResult>>() {
                    @Override
                    public Map<String, WordCheckResult> call(Map<String, WordCheckResult> wordCheckResultMap) {
                        return checkFromHistory(wordCheckResultMap);
                    }

                })
                //3)服务端检测
                .map(new Func1<Map<String, WordCheckResult>, Map<String, WordCheckResult>>() {
                    @Override
                    public Map<String, WordCheckResult> call(Map<String, WordCheckResult> wordCheckResultMap) {
                        return checkFromServer(wordCheckResultMap);
                    }
                })
                //4)添加可交互子项的信息
                .doOnNext(new Action1<Map<String, WordCheckResult>>() {
                    @Override
                    public void call(Map<String, WordCheckResult> wordCheckResultMap) {
                        WordUtil.addLinkItems(wordCheckResultMap, sentenceTextInfoParams.getLinkItems());
                        if (SpellCheckerLogger.get().isDebug()) {
                            for (String key : wordCheckResultMap.keySet()) {
                                WordCheckResult wordCheckResult = wordCheckResultMap.get(key);
                                SpellCheckerLogger.get().d("ServerCheck", wordCheckResult.toString());
                            }
                        }
                    }
                });
    }

    /**
     * The sentence is split by the locale adapter before the engine check, so string and params
     * inputs end up on the same engine path.
     */
    private Map<String, WordCheckResult> checkOnlyEngineSync(String sentence) {
        return checkSpellByEngineSync(mAdapter.getSplitWords(sentence));
    }

    private Map<String, WordCheckResult> checkOnlyEngineSync(SentenceTextInfoParams sentenceTextInfoParams) {
        return checkSpellByEngineSync(sentenceTextInfoParams);
    }


    /**
     * Splitting is done inside map so that it runs at subscription time on the thread chosen by
     * initAsync.
     */
    private Observable<Map<String, WordCheckResult>> checkOnlyEngine(String sentence) {
        return Observable.just(sentence)
                //1)过滤单词,得到参数
                .map(new Func1<String, SentenceTextInfoParams>() {
                    @Override
                    public SentenceTextInfoParams call(String s) {
                        return mAdapter.getSplitWords(s);
                    }
                })
                //2)进行本地拼写检测
                .flatMap(new Func1<SentenceTextInfoParams, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(SentenceTextInfoParams param) {
                        return checkSpellByEngine(param);
                    }
                });
    }

    private Observable<Map<String, WordCheckResult>> checkOnlyEngine(final SentenceTextInfoParams sentenceTextInfoParams) {
        return Observable.just(sentenceTextInfoParams)
                //进行本地拼写检测
                .flatMap(new Func1<SentenceTextInfoParams, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(SentenceTextInfoParams param) {
                        return checkSpellByEngine(param);
                    }
                });
    }


    /**
     * Same split-then-check shape as checkOnlyEngineSync, but ends in the server path, which
     * throws when no data server is set.
     */
    private Map<String, WordCheckResult> checkOnlyServerSync(String sentence) {
        return checkSpellByServerSync(mAdapter.getSplitWords(sentence));
    }

    private Map<String, WordCheckResult> checkOnlyServerSync(SentenceTextInfoParams sentenceTextInfoParams) {
        return checkSpellByServerSync(sentenceTextInfoParams);
    }

    /**
     * Deferred split followed by the server pipeline, which returns an empty map when no data
     * server is set.
     */
    private Observable<Map<String, WordCheckResult>> checkOnlyServer(String sentence) {
        return Observable.just(sentence)
                //1)过滤单词,得到参数
                .map(new Func1<String, SentenceTextInfoParams>() {
                    @Override
                    public SentenceTextInfoParams call(String s) {
                        return mAdapter.getSplitWords(s);
                    }
                })
                //2)进行服务端拼写检测
                .flatMap(new Func1<SentenceTextInfoParams, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(SentenceTextInfoParams param) {
                        return checkSpellByServer(param);
                    }
                });
    }

    private Observable<Map<String, WordCheckResult>> checkOnlyServer(final SentenceTextInfoParams sentenceTextInfoParams) {
        return Observable.just(sentenceTextInfoParams)
                //进行服务端拼写检测
                .flatMap(new Func1<SentenceTextInfoParams, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(SentenceTextInfoParams param) {
                        return checkSpellByServer(param);
                    }
                });
    }

    //本地与服务端检测结果融合，服务端检测数据为准
    private Map<String, WordCheckResult> zipEngineAndServerData(Map<String, WordCheckResult> localData
            , Map<String, WordCheckResult> serverData) {

        for (String key : localData.keySet()) {
            //服务端查询到结果
            if (serverData.containsKey(key) && serverData.get(key).isChecked()) {
                // put only replaces the value of a key that already exists, so iterating
                // localData's keySet while doing so does not change the map's structure.
                localData.put(key, serverData.get(key));
            }
        }

        return localData;
    }

    //串行从本地与服务端检测，以服务端为准
    private Map<String, WordCheckResult> checkSerialFromEngineAndServerSync(String sentence) {
        // The sentence is split once and the same params object feeds both checks, so both maps
        // use the same word keys.
        SentenceTextInfoParams sentenceTextInfoParams = mAdapter.getSplitWords(sentence);
        Map<String, WordCheckResult> localCheckResult = checkSpellByEngineSync(sentenceTextInfoParams);

        // Runs only after the local check has finished; if no data server is set, this throws and
        // the whole sync serial check fails with it.
        Map<String, WordCheckResult> serverResult = checkSpellByServerSync(sentenceTextInfoParams);

        return zipEngineAndServerData(localCheckResult, serverResult);
    }

    //串行从本地与服务端检测，以服务端为准
    private Map<String, WordCheckResult> checkSerialFromEngineAndServerSync(SentenceTextInfoParams sentenceTextInfoParams) {
        // Same serial order as the string overload: engine first, then server, then merge with the
        // server taking priority.
        Map<String, WordCheckResult> localCheckResult = checkSpellByEngineSync(sentenceTextInfoParams);
        Map<String, WordCheckResult> serverResult = checkSpellByServerSync(sentenceTextInfoParams);

        return zipEngineAndServerData(localCheckResult, serverResult);
    }

    /**
     * Splits the sentence at subscription time and then runs the serial params variant.
     */
    private Observable<Map<String, WordCheckResult>> checkSerialFromEngineAndServer(final String sentence) {
        return Observable.just(sentence)
                //1)过滤单词,得到参数
                .map(new Func1<String, SentenceTextInfoParams>() {
                    @Override
                    public SentenceTextInfoParams call(String s) {
                        return mAdapter.getSplitWords(s);
                    }
                })
                //2)进行本地与服务器检测并合并结果
                .flatMap(new Func1<SentenceTextInfoParams, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(SentenceTextInfoParams param) {
                        return checkSerialFromEngineAndServer(param);
                    }
                });
    }

    /**
     * Combines the local and server Observables into one merged map, so subscribers receive
     * exactly one result for this strategy.
     */
    private Observable<Map<String, WordCheckResult>> checkSerialFromEngineAndServer(final SentenceTextInfoParams sentenceTextInfoParams) {
        return Observable.just(sentenceTextInfoParams)
                //进行本地与服务器检测并合并结果
                .flatMap(new Func1<SentenceTextInfoParams, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(SentenceTextInfoParams sentenceTextInfoParams) {
                        // zip pairs the single map each source emits and merges them. Since
                        // neither source has its own scheduler, the engine check and the server
                        // check run one after the other on the subscribing thread. An empty server
                        // map, produced when no data server is set, leaves the local results
                        // unchanged.
                        return Observable.zip(
                                checkSpellByEngine(sentenceTextInfoParams),
                                checkSpellByServer(sentenceTextInfoParams),
                                new Func2<Map<String, WordCheckResult>, Map<String, WordCheckResult>, Map<String, WordCheckResult>>() {
                                    @Override
                                    public Map<String, WordCheckResult> call(Map<String, WordCheckResult> localCheckResult
                                            , Map<String, WordCheckResult> serverCheckResult) {
                                        return zipEngineAndServerData(localCheckResult, serverCheckResult);
                                    }
                                }).doOnNext(new Action1<Map<String, WordCheckResult>>() {
                            @Override
                            public void call(Map<String, WordCheckResult> wordCheckResultMap) {
                                WordUtil.addLinkItems(wordCheckResultMap, sentenceTextInfoParams.getLinkItems());
                            }
                        });
                    }
                });
    }

    /**
     * Splits the sentence at subscription time and then emits the local and server results one
     * after the other.
     */
    private Observable<Map<String, WordCheckResult>> checkConcurrencyFromEngineAndServer(final String sentence) {
        return Observable.just(sentence)
                //1)过滤单词,得到参数
                .map(new Func1<String, SentenceTextInfoParams>() {
                    @Override
                    public SentenceTextInfoParams call(String s) {
                        return mAdapter.getSplitWords(s);
                    }
                })
                //2)依次发出本地与服务器检测结果
                .flatMap(new Func1<SentenceTextInfoParams, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(SentenceTextInfoParams param) {
                        return checkConcurrencyFromEngineAndServer(param);
                    }
                });
    }

    /**
     * Subscribers receive two maps: first the engine result, then the server result on its own,
     * with no merge. Words the server side could not answer appear in the second map unchecked.
     */
    private Observable<Map<String, WordCheckResult>> checkConcurrencyFromEngineAndServer(final SentenceTextInfoParams sentenceTextInfoParams) {
        return Observable.just(sentenceTextInfoParams)
                //依次发出本地与服务器检测结果
                .flatMap(new Func1<SentenceTextInfoParams, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(SentenceTextInfoParams sentenceTextInfoParams) {
                        // concat subscribes to the server check only after the engine Observable
                        // completes, so the local result is always emitted first.
                        return Observable.concat(checkSpellByEngine(sentenceTextInfoParams),
                                checkSpellByServer(sentenceTextInfoParams));
                    }
                })
                .doOnNext(new Action1<Map<String, WordCheckResult>>() {
                    @Override
                    public void call(Map<String, WordCheckResult> wordCheckResultMap) {
                        // Runs for each of the two emitted maps, so both carry the sentence's link
                        // items.
                        WordUtil.addLinkItems(wordCheckResultMap, sentenceTextInfoParams.getLinkItems());
                    }
                });
    }


    /**
     * 获取过滤单词之后的过滤参数
     *
     * @param sentence 句子
     * @return SentenceTextInfoParams
     */
    public SentenceTextInfoParams getSplitFilterWords(String sentence) {
        // Exposes the adapter's split and filter step alone; it does not initialise the manager
        // and performs no check.
        return mAdapter.getSplitWords(sentence);
    }


    /**
     * Each call emits a fresh HashMap, so a subscriber that changes its map does not affect other
     * empty results.
     */
    private Observable<Map<String, WordCheckResult>> getEmptyResult() {
        return Observable.just(new HashMap<String, WordCheckResult>());
    }

    /**
     * Releases the engine and clears the reference; the adapter and data server are kept, and the
     * manager still holds this checker under its locale.
     */
    public void destroy() {
        mEngine.destroy();
        mEngine = null;
    }
}
