package com.nd.module_im.translation;

import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.sdp.translation.IMulTranslationCallback;
import com.nd.sdp.translation.ITranslationCallback;
import com.nd.sdp.translation.ITranslator;
import com.nd.sdp.translation.TranslationFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Blink;

/**
 * 翻译类, 处理翻译相关的一个入口类
 * 
 *
 */
public class Translation {

    public static final String EXT_KEY_TRANSLATION = "translation";
    public static final String EXT_KEY_TRANSLATION_STATU = "translation_statu";
    public static final String EXT_KEY_TRANSLATION_SESSION_ID = "translation_id";

    public static final String STATU_TRANSLATING = "translating";
    public static final String STATU_TRANSLATE_FAILED = "translate_failed";
    public static final String STATU_TRANSLATE_SUCCESS = "translate_success";

    public static final String REG_BROW = "(\\[\\w+:\\d+\\]|[^\\u0000-\\uFFFF]){1,}";
    public static ITranslator sTranslator;

    public static long translate(String string, final ITranslationCallback gt) {
        if(sTranslator == null) {
            sTranslator = TranslationFactory.create();
        }
        List<String> splits = split(string);
        final List<String> brows = new ArrayList<String>();
        StringUtils.replace(string, REG_BROW, new StringUtils.StrReplacement() {
            public String replace(String orgString) {
                brows.add(orgString);
                return "";
            }
        });
        long requestId = sTranslator.translate(splits, new IMulTranslationCallback() {
            @Override
            public void onComplete(long requestId, List<String> result, int errorCode, String errorMsg) {
                if(errorCode == 0) {
                    gt.onTranslateSuccess(requestId, concat(result, brows));
                } else {
                    gt.onTranslateFailed(requestId, errorCode, errorMsg);
                }
            }
        });
        return requestId;
    }

    public static long translate(List<String> list, final IMulTranslationCallback callback) {
        if(sTranslator == null) {
            sTranslator = TranslationFactory.create();
        }
        // 保存每个原字符串切分后的片段数.
        final List<Integer> pieceList = new ArrayList<Integer>();
        // 保存每个原字符串中包含所有符号结果的集合.
        final List<List<String>> browList = new ArrayList<List<String>>();
        // 用于保存所有待翻译的片段.
        List<String> sourceList = new ArrayList<String>();
        // 循环所有的字符串, 把每个字符串中的符号集及所有的转换文字分开.
        for(String string : list) {
            List<String> splits = split(string);
            final List<String> brows = new ArrayList<String>();
            browList.add(brows);
            StringUtils.replace(string, REG_BROW, new StringUtils.StrReplacement() {
                public String replace(String orgString) {
                    brows.add(orgString);
                    return "";
                }
            });
            sourceList.addAll(splits);
            pieceList.add(splits.size());
        }
        long requestId = sTranslator.translate(sourceList, new IMulTranslationCallback() {
            @Override
            public void onComplete(long requestId, List<String> result, int errorCode, String errorMsg) {
                if(errorCode == 0) {
                    List<String> resultList = new ArrayList<String>();
                    // 重新拼接
                    int pos = 0;
                    for(int i = 0, len = pieceList.size(); i < len; i++) {
                        resultList.add(concat(result.subList(pos, pos + pieceList.get(i)), browList.get(i)));
                        pos += pieceList.get(i);
                    }

                    callback.onComplete(requestId, resultList, errorCode, errorMsg);
                } else {
                    callback.onComplete(requestId, null, errorCode, errorMsg);
                }
            }
        });
        return requestId;
    }

    /**
     * 判断消息是否包含翻译需要的文本域
     * 
     */
    public static boolean transaltable(ISDPMessage msg) {
        MessageHeader_Blink blink = msg.getHeader(MessageHeader_Blink.class);
        return (msg instanceof ITextMessage || msg instanceof IRichMessage)
                && IMComConfig.isTranslationAvaiable()
                && (blink == null || blink.getCode() == 1000)
                && !STATU_TRANSLATING.equals(msg.getExtraValue(Translation.EXT_KEY_TRANSLATION_STATU));
    }

    /**
     * 判断该消息是否已经转换过
     * 
     */
    public static boolean translated(ISDPMessage msg) {
        return !StringUtils.isEmpty(msg.getExtraValue(Translation.EXT_KEY_TRANSLATION));
    }

    /**
     * 按表情符号切分文本
     */
    private static List<String> split(String string) {
        return Arrays.asList(string.split(REG_BROW));
    }

    private static String concat(List<String> splits, List<String> brows) {
        StringBuilder sb = new StringBuilder();
        if(splits.size() == 0) {
            // 全是表情
            sb.append(brows.get(0));
        } else if(splits.size() == brows.size()) {
            // | | | |
            // 包含了所有的转换文字
            for(int i = 0, len = splits.size(); i < len; i++) {
                sb.append(splits.get(i));
                sb.append(brows.get(i));
            }
        } else {
            // | | //
            // 不包含所有的转换文字，又不是都是表情字符
            int i = 0;
            for(int len = splits.size(); i < len - 1; i++) {
                sb.append(splits.get(i));
                sb.append(brows.get(i));
            }
            // 最后一个元素在没有brow的情况下显示
            if(splits.size() >= 1) {
                sb.append(splits.get(i));
            }
        }
        return sb.toString();
    }

    public static long translate(ISDPMessage msg, ITranslationCallback iTranslationNotifier) {
        if(msg instanceof ITextMessage) {
            return translateNormal(msg, iTranslationNotifier);
        } else if(msg instanceof IRichMessage) {
            return translateRich(msg, iTranslationNotifier);
        }
        return 0;
    }

    public static void cancel(long requestId) {
        if(requestId != 0) { // 0表示没有翻译过
            sTranslator.cancel(requestId);
        }
    }

    private static long translateNormal(final ISDPMessage msg, final ITranslationCallback callback) {
        msg.addExtValue(EXT_KEY_TRANSLATION_STATU, STATU_TRANSLATING, false);

        long requestId = translate(msg.getRawMessage(), new ITranslationCallback() {
            @Override
            public void onTranslateSuccess(long requestId, String result) {
                msg.addExtValue(EXT_KEY_TRANSLATION, result, true);
                callback.onTranslateSuccess(requestId, result);
                msg.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
                msg.addExtValue(EXT_KEY_TRANSLATION_SESSION_ID, String.valueOf(requestId), true);
            }

            @Override
            public void onTranslateFailed(long requestId, int errorCode, String rawResult) {
                Log.w("translate", rawResult);
                msg.removeExtraValue(EXT_KEY_TRANSLATION_SESSION_ID, false);
                callback.onTranslateFailed(requestId, errorCode, rawResult);
                msg.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
            }
        });
        msg.addExtValue(EXT_KEY_TRANSLATION_SESSION_ID, String.valueOf(requestId), false);
        return requestId;
    }

    private static long translateRich(final ISDPMessage msg, final ITranslationCallback callback) {
        msg.addExtValue(EXT_KEY_TRANSLATION_STATU, STATU_TRANSLATING, false);
        String raw = msg.getRawMessage();
        final List<String> texts = new ArrayList<String>();
        final String replaceText = StringUtils.replace(raw, "<span>.*?</span>", new StringUtils.StrReplacement() {
            int count = 0;

            @Override
            public String replace(String string) {
                Spanned s = Html.fromHtml(string);
                texts.add(s.toString());
                return String.format("<%d>", count++);
            }
        });
        long requestId = translate(texts, new IMulTranslationCallback() {
            @Override
            public void onComplete(long requestId, final List<String> translation, int errorCode, String errorMsg) {
                if(errorCode == 0 && translation != null) {
                    String s = StringUtils.replace(replaceText, "<\\d+>", new StringUtils.StrReplacement() {
                        int count = 0;
                        @Override
                        public String replace(String string) {
                            return String.format("<span>%s</span>", translation.get(count++));
                        }
                    });
                    msg.addExtValue(EXT_KEY_TRANSLATION, s, true);
                    callback.onTranslateSuccess(requestId, s);
                    msg.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
                    msg.addExtValue(EXT_KEY_TRANSLATION_SESSION_ID, String.valueOf(requestId), true);
                } else {
                    Log.w("translate", errorMsg);
                    msg.removeExtraValue(EXT_KEY_TRANSLATION_SESSION_ID, false);
                    callback.onTranslateFailed(requestId, errorCode, errorMsg);
                    msg.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
                }
            }
        });
        msg.addExtValue(EXT_KEY_TRANSLATION_SESSION_ID, String.valueOf(requestId), false);
        return requestId;
    }

    public static void origin(ISDPMessage msg, ITranslationNotifier iTranslationNotifier) {
        msg.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
        msg.removeExtraValue(EXT_KEY_TRANSLATION, true);
        iTranslationNotifier.onItemUpdate(Long.valueOf(msg.getExtraValue(Translation.EXT_KEY_TRANSLATION_SESSION_ID)));
        msg.removeExtraValue(EXT_KEY_TRANSLATION_SESSION_ID, true);
    }

}
