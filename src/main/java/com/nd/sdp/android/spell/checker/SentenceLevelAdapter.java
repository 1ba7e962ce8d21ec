/*
 * Splits a sentence into words for spell checking while keeping each word's offsets in the full
 * text. getSplitWords first separates links found by LinkFilter, then cuts each non-link piece at
 * characters the CharFilter marks as unchecked, then runs the WordIterator over each remaining
 * piece. Offsets are shifted at each stage, so every SentenceWordItem refers to positions in the
 * original text, and links are returned in a separate list. reconstructCheckError works afterwards
 * on the check results, marking failed words that are pure digits as correct. The single
 * WordIterator is reset by each getSplitFilterWords call, so calls on one adapter must not
 * overlap.
 */
package com.nd.sdp.android.spell.checker;

import android.text.TextUtils;

import com.nd.sdp.android.spell.checker.filter.CharFilter;
import com.nd.sdp.android.spell.checker.filter.ChineseCharFilter;
import com.nd.sdp.android.spell.checker.filter.DigitChecker;
import com.nd.sdp.android.spell.checker.filter.LinkFilter;
import com.nd.sdp.android.spell.checker.log.SpellCheckerLogger;
import com.nd.sdp.android.spell.checker.model.CheckSection;
import com.nd.sdp.android.spell.checker.model.SentenceTextInfoParams;
import com.nd.sdp.android.spell.checker.model.SentenceWordItem;
import com.nd.sdp.android.spell.checker.model.WordCheckResult;
import com.nd.sdp.android.spell.checker.util.WordIterator;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 句子级别分词的处理类
 */
public final class SentenceLevelAdapter {
    private static final String TAG = "SentenceLevelAdapter";
    private final WordIterator mWordIterator;
    private Locale mLocale;
    private CharFilter mCharFilter;
    private LinkFilter mLinkFilter;

    public SentenceLevelAdapter(Locale locale) {
        mLocale = locale;
        mWordIterator = new WordIterator(mLocale);
        mCharFilter = new ChineseCharFilter();
        mLinkFilter = new LinkFilter();
    }

    /**
     * charFilter may be null; filterUncheckChar then keeps each non-link piece whole.
     */
    public SentenceLevelAdapter(Locale locale, CharFilter charFilter) {
        mLocale = locale;
        mWordIterator = new WordIterator(mLocale);
        mCharFilter = charFilter;
        mLinkFilter = new LinkFilter();
    }

    /**
     * 检查对象加入开始和结束的整数对象，方便后续重新得到检查对象在句子中的位置
     */
    public SentenceTextInfoParams getSplitWords(String text) {
        List<SentenceWordItem> referenceList = new ArrayList<>();
        List<SentenceWordItem> linkList = new ArrayList<>();

        List<CheckSection> checkSections = filterLink(text);
        for (CheckSection checkSection : checkSections) {
            if (SpellCheckerLogger.get().isDebug()) {
                SpellCheckerLogger.get().d(TAG, checkSection.toString());
            }
            if (!checkSection.isLinkType) {
                List<CheckSection> list = filterUncheckChar(checkSection.section);
                for (CheckSection section : list) {
                    // Offsets from filterUncheckChar are relative to the section, so the section
                    // start is added: a piece at 2..5 in a section starting at 10 becomes 12..15,
                    // and getSplitFilterWords adds that again to each word's offsets.
                    section.start += checkSection.start;
                    section.end += checkSection.start;
                    try {
                        List<SentenceWordItem> splitWords = getSplitFilterWords(section.section, section.start);
                        referenceList.addAll(splitWords);
                    } catch (IllegalArgumentException e) {
                        SpellCheckerLogger.get().e(e);
                    }
                }
            } else {
                // Links are kept whole and are never split into words.
                linkList.add(new SentenceWordItem(checkSection.section, checkSection.start, checkSection.end));
            }
        }

        return new SentenceTextInfoParams(text, referenceList, linkList);
    }

    /**
     * 过滤连接，域名，规整词少，直接在这里取反处理，将要查错的内容划分出来
     */
    private List<CheckSection> filterLink(String text) {
        List<CheckSection> sections = new ArrayList<>();

        List<LinkFilter.LinkParam> linkParamList = mLinkFilter.filterLink(text, mLocale);
        // The slicing below needs links in ascending, non-overlapping order; otherwise substring
        // gets a begin past its end and throws.
        mLinkFilter.sort(linkParamList);

        int start = 0;
        if (linkParamList.size() > 0) {
            //拆分需要查错的部分
            for (int i = 0; i < linkParamList.size(); i++) {
                LinkFilter.LinkParam linkParam = linkParamList.get(i);
                String uncheckString = text.substring(start, linkParam.getStart());
                // A gap that is empty or exactly one space is dropped, but a gap of two spaces is
                // kept as a section.
                if (!TextUtils.isEmpty(uncheckString) && !uncheckString.equals(" ")) {
                    sections.add(new CheckSection(uncheckString, start, linkParam.getStart()));
                }
                start = linkParam.getEnd();
                if (i >= linkParamList.size() - 1) {
                    //加入最后一个连接结束到句子最末尾的内容
                    String lastUncheckString = text.substring(start, text.length());
                    if (!TextUtils.isEmpty(lastUncheckString) && !lastUncheckString.equals(" ")) {
                        sections.add(new CheckSection(lastUncheckString, start, text.length()));
                    }
                }
                sections.add(new CheckSection(true, linkParam.getLink(), linkParam.getStart(), linkParam.getEnd()));
            }
        } else {
            // Without links the whole text is one section, even when it is empty.
            sections.add(new CheckSection(text, 0, text.length()));
        }

        return sections;
    }

    /**
     * 过滤不需要查错的字符
     */
    private List<CheckSection> filterUncheckChar(String text) {
        List<CheckSection> sections = new ArrayList<>();

        if (mCharFilter == null) {
            //不过滤
            CheckSection checkSection = new CheckSection(text, 0, text.length());
            sections.add(checkSection);
        } else {
            char[] chars = text.toCharArray();

            int start = 0;
            // isStart is true while inside a run of checked characters; unchecked characters
            // themselves never appear in any section.
            boolean isStart = false;
            for (int i = 0; i < chars.length; i++) {
                if (mCharFilter.isUncheckChar(chars[i])) {
                    if (isStart) {
                        String checkString = text.substring(start, i);
                        CheckSection checkSection = new CheckSection(checkString, start, i);
                        sections.add(checkSection);
                        start = i;
                    }
                    isStart = false;
                } else {
                    // At i == 0 start is already 0, so it only moves when a new run begins later.
                    // For "ab,cd" with ',' unchecked this gives "ab" 0..2 and "cd" 3..5.
                    if (i > 0 && !isStart) {
                        start = i;
                    }
                    isStart = true;
                }
                // Closes the run still open at the last character, since no following unchecked
                // character would end it.
                if (i + 1 == chars.length && isStart) {
                    String checkString = text.substring(start, i + 1);
                    CheckSection checkSection = new CheckSection(checkString, start, i + 1);
                    sections.add(checkSection);
                }
            }
        }

        return sections;
    }

    /**
     * 根据不同语言获得已分词的实例
     */
    public List<SentenceWordItem> getSplitFilterWords(String sentence, int start) {
        WordIterator wordIterator = mWordIterator;
        final int len = sentence.length();
        final List<SentenceWordItem> result = new ArrayList<>();
        // The shared iterator is pointed at this sentence, discarding the text of the previous
        // call.
        wordIterator.setCharSequence(sentence, 0, sentence.length());
        int end = wordIterator.following(0);
        int begin = wordIterator.getBeginning(end);
        if (SpellCheckerLogger.get().isDebug()) {
            SpellCheckerLogger.get().d(TAG, "iterator: break: ---- 1st word "
                    + "start = " + begin + ", end = " + end
                    + "\n" + sentence);
        }
        while (begin <= len && end != BreakIterator.DONE && begin != BreakIterator.DONE) {
            // Only spans with end after begin become words; offsets are shifted by start into
            // full-text positions.
            if (end >= 0 && end > begin) {
                final CharSequence word = sentence.subSequence(begin, end);
                result.add(new SentenceWordItem(word.toString(), begin + start, end + start));
                if (SpellCheckerLogger.get().isDebug()) {
                    SpellCheckerLogger.get().d(TAG, "Adapter: word (" + (result.size() - 1) + ") " + word);
                }
            }
            end = wordIterator.following(end);
            // The loop ends once the iterator reports no further boundary.
            if (end == BreakIterator.DONE) {
                break;
            }
            begin = wordIterator.getBeginning(end);
        }
        return result;
    }

    /**
     * 重新排版SC加入数字的判断
     */
    public void reconstructCheckError(Map<String, WordCheckResult> words) {
        // Results are changed in place through the map values; no entries are added or removed.
        Iterator<String> iterator = words.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            WordCheckResult wordCheckResult = words.get(key);
            // The word is trimmed before the digit test, so " 123 " is treated like "123".
            String word = wordCheckResult.getWord().trim();

            // Only failed results are examined; results already marked correct are never changed.
            if (!wordCheckResult.isCorrect()) {
                if (DigitChecker.isDigit(word)) {
                    if (SpellCheckerLogger.get().isDebug()) {
                        SpellCheckerLogger.get().d("check error", word + " is digit");
                    }
                    //此处将是纯数字的单词，校验结果强制返回为正确
                    wordCheckResult.setCorrect(true);
                }
            }
        }

    }
}
