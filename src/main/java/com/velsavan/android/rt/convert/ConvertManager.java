/*
 * Holds a static registry that maps HTML tag names to ITagConverter objects and runs the
 * processors those converters supply around HTML conversion. The static block registers five
 * built-in converters, and addTagConverter records each converter's non-null processor under its
 * markKey. preProcess rewrites the raw HTML string and sufProcess rewrites the finished Spanned by
 * passing it through every registered processor, with custom ones merged in. handleTag picks a
 * converter for each tag and keeps one holder per mark key in the caller's map, so opening and
 * closing calls for a tag share state.
 */
package com.velsavan.android.rt.convert;

import android.text.Editable;
import android.text.Spanned;

import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.style.IStyling;
import com.velsavan.android.rt.convert.style.TagStyle;
import com.velsavan.android.rt.convert.tag.BaseConverter;
import com.velsavan.android.rt.convert.tag.Center;
import com.velsavan.android.rt.convert.tag.ITagConverter;
import com.velsavan.android.rt.convert.tag.ITagHolder;
import com.velsavan.android.rt.convert.tag.Strike;
import com.velsavan.android.rt.convert.tag.TCode;
import com.velsavan.android.rt.convert.tag.TLatex;
import com.velsavan.android.rt.convert.tag.TList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理 HTML 标记的注册
 * <p>
 */
public class ConvertManager {

  // 除了{@link BaseConverter}之外，注册其他的 {@link ITagConverter} 对象
  private static List<ITagConverter> sConverts = new ArrayList<>();
  /**
   * Lazy cache filled by findConvert, including DEFAULT results; a tag already cached keeps its
   * converter even if a matching converter is registered later.
   */
  private static Map<String, ITagConverter<? extends ITagHolder>> sConvertMap
      = new HashMap<>();

  /**
   * Keyed by markKey, so a later converter with the same key replaces the earlier processor.
   */
  private static Map<String, ITagProcessor> sTagProcessors = new HashMap<>();

  static {
    addTagConverter(
        new Center(),
        new Strike(),
        new TList(),
        new TCode(),
        new TLatex());
  }

  /**
   * 添加一个处理标签以及后处理文本的 {@link ITagConverter} 对象
   * 即，{@link ITagProcessor} 对象
   */
  public static void addTagConverter(ITagConverter converter, ITagConverter... converters) {
    // Processors are collected locally and merged once after all converters are appended.
    Map<String, ITagProcessor> processors = new HashMap<>();

    sConverts.add(converter);
    if (converter.getTagProcessor() != null) {
      processors.put(converter.markKey(), converter.getTagProcessor());
    }
    if (converters != null) {
      Collections.addAll(sConverts, converters);
      for (ITagConverter c : converters) {
        if (c.getTagProcessor() != null) {
          processors.put(c.markKey(), c.getTagProcessor());
        }
      }
    }

    sTagProcessors.putAll(processors);
  }

  /**
   * 注册针对文本前后处理的 {@link ITagProcessor} 对象
   */
  @Deprecated
  public static void addTagProcessor(ITagProcessor tagProcessor, ITagProcessor... tagProcessors) {
    // Only processors that are also ITagConverter get registered, since markKey is needed as the
    // key; others and null are ignored.
    putProcessorWhenConverter(tagProcessor);
    if (tagProcessors != null) {
      addTagProcessor(Arrays.asList(tagProcessors));
    }
  }

  private static void putProcessorWhenConverter(ITagProcessor tagProcessor) {
    if (tagProcessor instanceof ITagConverter) {
      ITagConverter converter = (ITagConverter) tagProcessor;
      sTagProcessors.put(converter.markKey(), tagProcessor);
    }
  }

  /**
   * 注册针对文本前后处理的 {@link ITagProcessor} 对象
   */
  @Deprecated
  public static void addTagProcessor(List<ITagProcessor> tagProcessors) {
    for (ITagProcessor processor : tagProcessors) {
      if (processor != null) {
        putProcessorWhenConverter(processor);
      }
    }
  }

  /**
   * 执行预处理拦截器
   */
  public static String preProcess(String html) {
    return preProcess(html, null);
  }


  public static String preProcess(String html, Map<String, ITagProcessor> customTagProcessors) {
    Collection<ITagProcessor> processors = genTagProcessors(customTagProcessors);
    // Runs in HashMap value order, which is not registration order, and each processor receives
    // the previous one's output.
    for (ITagProcessor processor : processors) {
      html = processor.onPreProcess(html);
    }
    return html;
  }

  private static Collection<ITagProcessor> genTagProcessors(Map<String, ITagProcessor> customTagProcessors) {
    if (customTagProcessors == null || customTagProcessors.isEmpty()) {
      return sTagProcessors.values();
    }
    // Copy so custom processors never enter the static registry; a custom entry replaces a
    // registered one with the same key.
    Map<String, ITagProcessor> totalProcessors = new HashMap<>();
    totalProcessors.putAll(sTagProcessors);
    totalProcessors.putAll(customTagProcessors);
    return totalProcessors.values();
  }

  /**
   * 执行后处理拦截器
   */
  public static Spanned sufProcess(Spanned spanned) {
    return sufProcess(spanned, null);
  }

  public static Spanned sufProcess(Spanned spanned, Map<String, ITagProcessor> customTagProcessors) {
    Collection<ITagProcessor> processors = genTagProcessors(customTagProcessors);
    for (ITagProcessor processor : processors) {
      spanned = processor.onSufProcess(spanned);
    }
    return spanned;
  }

  public static void handleTag(boolean opening, String tag, Editable output,
                               Map<String, ITagHolder> holdersMap) {
    handleTag(opening, tag, output, holdersMap, null);
  }


  public static void handleTag(boolean opening, String tag, Editable output,
                               Map<String, ITagHolder> holdersMap, Map<String, ITagConverter> customTagConverters) {
    handleTag(opening, tag, output, holdersMap, customTagConverters, null);
  }

  /**
   * 获取并执行标签转换器
   *
   * @param opening        是否是开始标签
   * @param tag            标签
   * @param output         原始文本
   * @param holdersMap     {@link ITagHolder}
   * @param tagStyle 标签样式
   */
  public static void handleTag(boolean opening, String tag, Editable output,
                               Map<String, ITagHolder> holdersMap, Map<String, ITagConverter> customTagConverters, TagStyle tagStyle) {
    ITagConverter convert = findConverterFrom(tag, customTagConverters);
    if (convert == null) {
      convert = findConvert(tag);
    }

    // Never null here because findConvert falls back to BaseConverter.DEFAULT.
    String mark = convert.markKey();
    ITagHolder holder = null;
    if (opening) {
      // The open and close calls receive the same stored holder so the converter can pair them.
      holder = convert.onHandleTagOpen(tag, output, holdersMap.get(mark));
    } else {
      holder = convert.onHandleTagClose(tag, output, holdersMap.get(mark));
    }
    if (tagStyle != null && holder instanceof IStyling) {
      ((IStyling) holder).setup(tagStyle);
    }
    // Only the first holder for a mark is stored; holders returned later do not replace it.
    if (!holdersMap.containsKey(mark) && holder != null) {
      holdersMap.put(mark, holder);
    }
  }

  private static ITagConverter findConverterFrom(String tag, Map<String, ITagConverter> customTagConverters) {
    if (customTagConverters == null || customTagConverters.isEmpty()) {
      return null;
    }
    return customTagConverters.get(tag);
  }

  private static <T extends ITagHolder> ITagConverter<T> findConvert(String tag) {
    ITagConverter res = sConvertMap.get(tag);
    if (res != null) {
      return res;
    }

    // The loop does not stop at the first match, so the last registered converter that intercepts
    // the tag is chosen.
    for (ITagConverter c : sConverts) {
      if (c.interceptTag(tag)) {
        res = c;
      }
    }
    if (res == null) {
      res = BaseConverter.DEFAULT;
    }
    sConvertMap.put(tag, res);

    return res;
  }

}
