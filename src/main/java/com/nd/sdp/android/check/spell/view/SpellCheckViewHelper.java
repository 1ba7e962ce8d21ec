/*
 * Attaches automatic spell checking to one TextView. Typing is debounced, then on the main thread
 * the words still needing a check are picked and tagged, checked on an io thread, and wrong words
 * get red, underlined suggestion spans back on the main thread. All span work goes through the
 * view's editable text, which must be a SpannableStringBuilder. mEditintItem carries the word
 * under the cursor from the picking step to the tagging step, so it is checked once a later change
 * gets through. onDestroy ends the pipeline and empties a framework text cache.
 */
package com.nd.sdp.android.check.spell.view;

import android.graphics.Color;
import android.os.Looper;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.SuggestionSpan;
import android.util.Log;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.nd.sdp.android.check.spell.view.span.CustomForegroundColorSpan;
import com.nd.sdp.android.check.spell.view.span.CustomSuggestionSpan;
import com.nd.sdp.android.check.spell.view.span.CustomUnderlineSpan;
import com.nd.sdp.android.check.spell.view.span.SpellSpan;
import com.nd.sdp.android.check.spell.view.span.TagSpan;
import com.nd.sdp.android.lifecycle.manager.DefaultLifecycleTracker;
import com.nd.sdp.android.spell.checker.SpellChecker;
import com.nd.sdp.android.spell.checker.SpellTool;
import com.nd.sdp.android.spell.checker.log.SpellCheckerLogger;
import com.nd.sdp.android.spell.checker.model.SentenceTextInfoParams;
import com.nd.sdp.android.spell.checker.model.SentenceWordItem;
import com.nd.sdp.android.spell.checker.model.WordCheckResult;
import com.nd.sdp.android.spell.checker.util.WordUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class SpellCheckViewHelper extends DefaultLifecycleTracker {

    private TextView mTextView;

    private SpannableStringBuilder mStringBuilder;

    /**
     * Holds the text-change pipeline; it becomes null in onDestroy, which also keeps the error
     * handler from resubscribing.
     */
    private CompositeSubscription mSubscription;

    /**
     * Word at or around the cursor, set in getNoSpellCheckWords and consumed in the switchMap
     * step; null when no word is being edited.
     */
    private SentenceWordItem mEditintItem;

    private SpellCheckViewHelper(TextView textView) {
        mTextView = textView;

        //初始化Subscription,避免添加订阅者时空指针
        mSubscription = new CompositeSubscription();

        init();
    }

    public static SpellCheckViewHelper newInstance(TextView textView) {
        return new SpellCheckViewHelper(textView);
    }

    /**
     * Read each time a check runs, so a change after subscribing still applies to later checks;
     * init sets it to CHECK_CONCURRENCY_LOCAL_WITH_SERVER.
     */
    private SpellChecker.CheckStrategy mStrategy;

    public void setSpellCheckStrategy(SpellChecker.CheckStrategy strategy) {
        this.mStrategy = strategy;
    }

    private void addTextChangeWatcher() {
        // Text changes are debounced by 150 ms, so only the last value after a pause goes on.
        // Blank text, and any change while no checker exists, is dropped before spans are touched.
        Subscription subscription = RxTextView.textChanges(mTextView)
                .debounce(150, TimeUnit.MILLISECONDS)
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        SpellCheckerLogger.get().d("RxSchedulers", "filter is mainThread = " + (Looper.getMainLooper() == Looper.myLooper()));
                        return getSpellChecker() != null && charSequence.toString().trim()
                                .length() > 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<CharSequence, Observable<SentenceTextInfoParams>>() {
                    @Override
                    public Observable<SentenceTextInfoParams> call(CharSequence charSequence) {
                        // Runs on the main thread, switched by the observeOn before it, because
                        // getNoSpellCheckWords reads the selection and edits spans on the view's
                        // text.
                        SpellCheckerLogger.get().d("RxSchedulers", "flatMap is mainThread = " + (Looper.getMainLooper() == Looper.myLooper()));
                        //标记那些没有拼写检查的词汇列表数据,如果是超链接,则还包括超链接数据
                        return Observable.just(getNoSpellCheckWords(charSequence));
                    }
                })
                .filter(new Func1<SentenceTextInfoParams, Boolean>() {
                    @Override
                    public Boolean call(SentenceTextInfoParams sentenceTextInfoParams) {
                        // Drops the change when nothing was picked. A word saved in mEditintItem
                        // then waits until a later change passes this filter.
                        SpellCheckerLogger.get().d("RxSchedulers", "filter is mainThread = " + (Looper.getMainLooper() == Looper.myLooper()));
                        //过滤到获取到词汇的
                        return !sentenceTextInfoParams.getWordItems().isEmpty();
                    }
                })
                .switchMap(new Func1<SentenceTextInfoParams, Observable<SentenceTextInfoParams>>() {
                    @Override
                    public Observable<SentenceTextInfoParams> call(SentenceTextInfoParams params) {
                        // Each picked word loses its old SpellSpans and gets a TagSpan, so later
                        // passes treat it as checked. If the edited word is among them, matched by
                        // start offset, mEditintItem is cleared so the word is not added twice.
                        SpellCheckerLogger.get().d("RxSchedulers", "switchMap is mainThread = " + (Looper.getMainLooper() == Looper.myLooper()));
                        //标记所有待检测词汇
                        for (SentenceWordItem wordItem : params.getWordItems()) {

                            //自动拼写检查中
                            if (mEditintItem != null && wordItem.getStart() == mEditintItem
                                    .getStart()) {
                                //由于标记tag的时候为了保证不进入循环截断,因此需要辨识当前正在输入的item是否一致
                                mEditintItem = null;
                            }
                            //移除旧span
                            removeOldSpan(wordItem, null);
                            //增加检测标记
                            setTagSpan(wordItem);
                        }

                        // When the edited word was not among the picked ones, it is appended so it
                        // still gets checked; it receives no TagSpan, since the tagging loop has
                        // already run.
                        if (mEditintItem != null && !params.getWordItems()
                                .contains(mEditintItem)) {
                            //自动拼写检查中
                            //由于标记tag的时候为了保证不进入循环截断,因此需要辨识当前正在输入的item是否一致
                            //为了保证最后输入的单词能够进行拼写检查,需要把正在编辑的单词进行拼写检查
                            params.getWordItems()
                                    .add(mEditintItem);
                            // Cleared so the same word is not appended again on the next change.
                            mEditintItem = null;
                        }

                        return Observable.just(params);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SentenceTextInfoParams, Observable<Map<String, WordCheckResult>>>() {
                    @Override
                    public Observable<Map<String, WordCheckResult>> call(SentenceTextInfoParams sentenceTextInfoParams) {
                        // From here the work runs on an io scheduler thread, off the main thread.
                        SpellCheckerLogger.get().d("RxSchedulers", "flatMap is mainThread = " + (Looper.getMainLooper() == Looper.myLooper()));
                        for (SentenceWordItem wordItem : sentenceTextInfoParams.getWordItems()) {
                            SpellCheckerLogger.get().d("RxSchedulers", "WordChecker --> [" + wordItem.getWord() + ", " + wordItem.getStart() + ", " + wordItem.getEnd() + "]");
                        }

                        // mStrategy is read at this moment, so the latest strategy set is the one
                        // used.
                        return getSpellChecker().checkSpell(sentenceTextInfoParams, mStrategy);
                    }
                })
                .flatMap(new Func1<Map<String, WordCheckResult>, Observable<WordCheckResult>>() {
                    @Override
                    public Observable<WordCheckResult> call(Map<String, WordCheckResult> map) {
                        SpellCheckerLogger.get().d("RxSchedulers", "map is mainThread = " + (Looper.getMainLooper() == Looper.myLooper()));
                        // Turns the result map into single results, so each wrong word is styled
                        // on its own as it arrives.
                        return Observable.from(WordUtil.mapConvertToList(map));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<WordCheckResult>() {
                            @Override
                            public void call(WordCheckResult wordCheckResult) {
                                SpellCheckerLogger.get().d("RxSchedulers", "subscribe is mainThread = " + (Looper.getMainLooper() == Looper.myLooper()));
                                SpellCheckerLogger.get().d("RxSchedulers", "word --> " + wordCheckResult.getWord());
                                if (wordCheckResult == null) {
                                    return;
                                }

                                // Correct words are left unstyled; their TagSpan from the
                                // switchMap step stays, so they are not picked again.
                                if (wordCheckResult.isCorrect()) {
                                    return;
                                }
                                // Passing null makes setSuggestionSpan fetch the view's current
                                // editable text, which may have changed while the check ran.
                                setSuggestionSpan(wordCheckResult, null);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // Errors are logged. An error ends this subscription, so the
                                // pipeline is subscribed again to keep checking later edits.
                                SpellCheckerLogger.get().d("SpellCheckViewHelper", e.toString());
                                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                    addTextChangeWatcher();
                                }
                            }
                        }
                );

        // Kept in the composite so onDestroy can unsubscribe it; a pipeline restarted after an
        // error is added here too.
        mSubscription.add(subscription);
    }

    /**
     * 增加检测标记
     */
    private void setTagSpan(SentenceWordItem wordItem) {
        //设置开始和结束符号,标记已检测
        ((SpannableStringBuilder) mTextView.getEditableText()).setSpan(new TagSpan(mTextView.getCurrentTextColor()), wordItem.getStart(), wordItem.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 移除文本中不需要进行拼写检查的词汇
     * 如果是超链接,则还需要另外移除超链接数据
     */
    private SentenceTextInfoParams getNoSpellCheckWords(CharSequence charSequence) {

        // Without a checker an empty params object is returned, and its empty word list makes the
        // following filter drop the emission.
        SpellChecker checker = getSpellChecker();
        if (checker == null) {
            return new SentenceTextInfoParams("", new ArrayList<SentenceWordItem>(), new ArrayList<SentenceWordItem>());
        }

        //获取需要进行拼写检查的词汇(非特殊符号)
        SentenceTextInfoParams textInfoParams = checker.getSplitFilterWords(charSequence.toString());
        // Word items from the checker's split; these are candidates, narrowed below by cursor
        // position and existing TagSpans.
        List<SentenceWordItem> noSpellCheckedWords = textInfoParams.getWordItems();
        List<SentenceWordItem> linkWords = textInfoParams.getLinkItems();

        // Spans are edited directly on the view's editable text, so changes show at once; the cast
        // requires that text to be a SpannableStringBuilder.
        SpannableStringBuilder stringBuilder = ((SpannableStringBuilder) mTextView.getEditableText());

        //超链接数据
        if (!linkWords.isEmpty()) {
            //移除超链接Span
            removeLinkSpan(linkWords, stringBuilder);
        }

        //光标位置
        int curSelection = Selection.getSelectionStart(charSequence);

        //获取需要进行检测的词汇

        List<SentenceWordItem> realyWords = new ArrayList<>();

        // With no candidates the empty list goes on, and the later filter drops the emission.
        if (noSpellCheckedWords.isEmpty()) {
            return new SentenceTextInfoParams(charSequence.toString(), realyWords, linkWords);
        }

        //拼写检查逻辑:
        //1.输入点停留在某个字符: 开始下标等于光标下标或者结束下标等于光标下标
        //2.空格结束: 最后一次输入的字符为末尾,并且不是数组最后一个单词
        //3.中间回顾: 检测已检测的单词的首字母和尾字母是否有文本变动
        //4.新增单词: 通过过滤的方式进行检测,新增模式为在每个单词的前面进行新增,如果是最后一个单词,则在句尾添加
        if (curSelection > noSpellCheckedWords.get(noSpellCheckedWords.size() - 1)
                .getEnd()) {
            //输入单词后面有空格，进行相关检查
            for (int i = noSpellCheckedWords.size() - 1; i >= 0; i--) {
                // Cursor past the last word, e.g. text "helo wrld " with the cursor at 10 and
                // "wrld" spanning 5 to 9: every untagged word is picked, added in reverse order.
                SentenceWordItem item = noSpellCheckedWords.get(i);
                if (!isSpellChecked(stringBuilder, item)) {
                    realyWords.add(item);
                }
            }
        } else if (curSelection == noSpellCheckedWords.get(noSpellCheckedWords.size() - 1)
                .getEnd()) {
            //点击词汇末尾(光标结束下标)
            SentenceWordItem lastWordItem = noSpellCheckedWords.get(noSpellCheckedWords.size() - 1);
            //移除旧的拼写检查span
            if (isSpellChecked(stringBuilder, lastWordItem)) {
                removeOldSpan(lastWordItem, stringBuilder);
            }

            //添加新的自动拼写检查下划线
            mEditintItem = lastWordItem;
            // The cursor sits at the end of the last word, e.g. at 9 in "helo wrld". Nothing is
            // picked now; the word gets a plain underline and waits in mEditintItem until a later
            // change gets through.
            stringBuilder.setSpan(new CustomUnderlineSpan(), lastWordItem.getStart(), lastWordItem.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //输入当中的监听
            for (SentenceWordItem item : noSpellCheckedWords) {
                // A word touches the cursor when the cursor is at its start, inside it or at its
                // end; with the cursor at 2 in "helo wrld", "helo" (0 to 4) is the edited word.
                // Other words are picked only if no TagSpan sits at their start.
                if (!(item.getEnd() == curSelection ||
                        (item.getStart() < curSelection && item.getEnd() > curSelection) ||
                        item.getStart() == curSelection)) {
                    boolean isChecked = false;
                    //判断已经检查过拼写检查的词汇列表
                    TagSpan[] tagSpans = stringBuilder.getSpans(item.getStart(), item.getStart(), TagSpan.class);
                    if (tagSpans != null && tagSpans.length != 0) {
                        isChecked = true;
                    }

                    if (!isChecked) {
                        realyWords.add(item);
                    }
                } else {
                    //自动拼写检查中
                    mEditintItem = item;

                    //移除旧的拼写检查span
                    removeOldSpan(item, stringBuilder);
                    //添加新的自动拼写检查下划线
                    stringBuilder.setSpan(new CustomUnderlineSpan(), item.getStart(), item.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Stops at the first touching word, so words after the cursor are not examined
                    // on this change.
                    break;
                }
            }
        }

        // Carries the full text, the picked words and the link items from the split.
        return new SentenceTextInfoParams(charSequence.toString(), realyWords, textInfoParams.getLinkItems());
    }

    /**
     * 移除超链接Span
     */
    private void removeLinkSpan(List<SentenceWordItem> linkWords, SpannableStringBuilder stringBuilder) {
        // Removes every SpellSpan overlapping each link's range, so link text carries no spell
        // marks.
        for (SentenceWordItem wordItem : linkWords) {
            SpellSpan[] spans = stringBuilder.getSpans(wordItem.getStart(), wordItem.getEnd(), SpellSpan.class);
            for (SpellSpan span : spans) {
                stringBuilder.removeSpan(span);
            }
        }
    }

    /**
     * 判断该词汇列表是否已经进行过拼写检查
     */
    private boolean isSpellChecked(SpannableStringBuilder stringBuilder, SentenceWordItem item) {
        // A zero-length query at the word start finds spans that cover or touch that offset, so a
        // TagSpan there marks the word as checked.
        TagSpan[] spans = stringBuilder.getSpans(item.getStart(), item.getStart(), TagSpan.class);
        return spans != null && spans.length > 0;
    }

    private void setSuggestionSpan(WordCheckResult wordCheckResult, SpannableStringBuilder stringBuilder) {

        if (stringBuilder == null) {
            stringBuilder = ((SpannableStringBuilder) mTextView.getEditableText());
        }

        // The result arrives after a thread hop, so the word is styled only if its range still
        // exists and still holds the same text; e.g. a result for "wrld" at 5 to 9 is skipped once
        // the text has become "world".
        if (wordCheckResult.getEnd() > stringBuilder.length()
                || !stringBuilder.subSequence(wordCheckResult.getStart(), wordCheckResult.getEnd()).toString().equals(wordCheckResult.getWord())) {
            return;
        }

        // The suggestion locale is always US English, whatever the device locale.
        Locale locale = Locale.US;

        CustomUnderlineSpan underlineSpan = new CustomUnderlineSpan();
        // Red color, underline and the suggestion span share one exclusive range, so text typed
        // right before or after the word does not extend them.
        stringBuilder.setSpan(new CustomForegroundColorSpan(Color.RED), wordCheckResult.getStart(), wordCheckResult.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(underlineSpan, wordCheckResult.getStart(), wordCheckResult.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new CustomSuggestionSpan(locale, wordCheckResult.getSuggestions(), SuggestionSpan.FLAG_EASY_CORRECT), wordCheckResult.getStart(), wordCheckResult.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private SpannableStringBuilder removeOldSpan(SentenceWordItem wordCheckResult, SpannableStringBuilder stringBuilder) {

        if (stringBuilder == null) {
            stringBuilder = ((SpannableStringBuilder) mTextView.getEditableText());
        }

        // Collects styles touching the word's first and last offsets and removes only the
        // SpellSpan ones, leaving other character styles alone. A span found at both ends is
        // removed twice, and the second removal does nothing.
        CharacterStyle[] words = stringBuilder.getSpans(wordCheckResult.getStart(), wordCheckResult.getStart(), CharacterStyle.class);
        CharacterStyle[] lastWords = stringBuilder.getSpans(wordCheckResult.getEnd(), wordCheckResult.getEnd(), CharacterStyle.class);

        List<CharacterStyle> styles = new ArrayList<>();
        Collections.addAll(styles, words);
        Collections.addAll(styles, lastWords);

        if (styles.size() > 0) {
            for (CharacterStyle style : styles) {
                if (style instanceof SpellSpan) {
                    stringBuilder.removeSpan(style);
                }
            }
        }

        // Returns the builder it edited, either the one passed in or the view's own.
        return stringBuilder;
    }

    private void init() {
        // Keeps the current input type bits and adds TYPE_TEXT_FLAG_NO_SUGGESTIONS, asking the
        // input method not to offer its own suggestions.
        mTextView.setInputType(mTextView.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Requires the view's text to be a SpannableStringBuilder; otherwise this cast throws.
        mStringBuilder = (SpannableStringBuilder) mTextView.getText();

        //添加监听
        addTextChangeWatcher();

        // Set after subscribing, which still takes effect because the strategy is read only when a
        // check runs.
        setSpellCheckStrategy(SpellChecker.CheckStrategy.CHECK_CONCURRENCY_LOCAL_WITH_SERVER);

        // Checker setup comes last; until getSpellChecker returns non-null, the first filter drops
        // every text change.
        SpellTool.init(mTextView.getContext());
    }

    private SpellChecker getSpellChecker() {
        // Looked up on each call rather than cached, so every step gets the instance for the
        // view's current context.
        return SpellTool.getInstance(mTextView.getContext());
    }

    //================================================================================
    // Area: Lifecycle
    //================================================================================
    @Override
    public void onDestroy() {
        // Unsubscribing stops the pipeline, and nulling the field keeps the error handler from
        // starting a new one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }

        Log.d(SpellCheckViewHelper.class.getSimpleName(), "onDestroy");
        clearTextLineCache();
    }

    private void clearTextLineCache() {
        // Reaches the static array android.text.TextLine.sCached by reflection and sets each slot
        // to null, so the cached line objects and the text they last held are no longer
        // referenced. If the class or field is missing or inaccessible, the exception is printed
        // and nothing changes.
        Field mSCached = null;
        try {
            Class<?> clazz = Class.forName("android.text.TextLine");
            mSCached = clazz.getDeclaredField("sCached");
            mSCached.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mSCached == null) {
            return;
        }

        Object sCached = null;
        try {
            // A null receiver works because the field is static.
            sCached = mSCached.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sCached != null) {
            // java.lang.reflect.Array is used because the element type is not known at compile
            // time.
            int length = Array.getLength(sCached);
            for (int i = 0; i < length; i++) {
                Array.set(sCached, i, null);
            }
        }
    }
}
