/*
 * Turns an installed emotion package directory into an EmotionPackage.
 * hasEmotionInstalledPathAvailable first checks the directory, then parserLocal streams its
 * smiley.xml through a pull parser. Group attributes fill the package fields and image bean, and
 * smiley tags build the smiley list. Language tags are routed into either the current smiley's
 * tips or the package's language entries by a map of currently open tag names. parserEmotCode
 * separately splits a bracketed code such as [abc:12] into its two halves.
 */
package com.nd.module_emotion.smiley.sdk.manager.process;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionImgs;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionLanguage;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionPackage;
import com.nd.module_emotion.smiley.sdk.manager.bean.smiley.Smiley;
import com.nd.module_emotion.smiley.sdk.manager.bean.smiley.Tip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class EmotionParser {
    private static final String LOG_TAG = "EmotionMallOperator";
    private static final String CONFIG_FILE_SMILEY = "smiley.xml";

    // 判断合法性
    public static final boolean hasEmotionInstalledPathAvailable(String path) {
        // Returns true only when path is an existing directory that has entries and a smiley.xml
        // directly inside it. A null path makes the File constructor throw NullPointerException.
        boolean ret = false;

        File file = new File(path);
        boolean isFilePathAvailable = file != null && file.exists() && file.isDirectory() &&
                file.list() != null && file.list().length > 0;
        ret = isFilePathAvailable;

        if (ret) {
            String configPath = file.getAbsolutePath() + File.separator + CONFIG_FILE_SMILEY;
            isFilePathAvailable = new File(configPath).exists();
            ret = isFilePathAvailable;
        }

        return ret;
    }

    public static EmotionPackage parserLocal(String path) {
        // The check runs before anything is opened, so an invalid directory returns null without
        // touching the parser.
        boolean bInstallPathAvailable = hasEmotionInstalledPathAvailable(path);
        if (!bInstallPathAvailable) {
            return null;
        }

        EmotionPackage ret = null;
        FileInputStream inputStream = null;

        try {
            // If opening the file throws, ret is still null and null is returned. After this line
            // the result is non-null, with at least the path set, even when parsing fails midway.
            inputStream = new FileInputStream(path + File.separator + CONFIG_FILE_SMILEY);
            ret = new EmotionPackage();
            ret.setPath(path);

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");

            // Maps each tag name to true from its start tag until its end tag. Only the "tip" and
            // "i18n" entries are read, to decide where a language tag belongs.
            Map<String, Boolean> flagMap = new HashMap<>();
            List<Smiley> smileyList = null;
            Smiley smiley = null;
            List<EmotionLanguage> languageList = null;
            EmotionLanguage emLanguage = null;
            List<Tip> tipList = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String startTagName = parser.getName();
                        flagMap.put(startTagName, true);

                        // Each group tag overwrites every package field and the image bean, so
                        // with several groups the last one wins. Attributes absent from the tag
                        // are stored as null.
                        if (startTagName.equalsIgnoreCase("group")) {
                            String id = parser.getAttributeValue(null, "id");
                            String name = parser.getAttributeValue(null, "name");
                            String type = parser.getAttributeValue(null, "type");
                            String smileyExt = parser.getAttributeValue(null, "smiley_ext");
                            String thumbExt = parser.getAttributeValue(null, "thumb_ext");
                            String visable = parser.getAttributeValue(null, "visable");
                            String version = parser.getAttributeValue(null, "version");
                            String order = parser.getAttributeValue(null, "order");
                            String intro = parser.getAttributeValue(null, "intro");
                            String label = parser.getAttributeValue(null, "label");
                            String normalImg = parser.getAttributeValue(null, "normal_img");
                            String selectedImg = parser.getAttributeValue(null, "selected_img");
                            String banner = parser.getAttributeValue(null, "banner");
                            String cover = parser.getAttributeValue(null, "cover");
                            String categoryId = parser.getAttributeValue(null, "category_id");
                            // An empty or missing category_id becomes "0", the same value
                            // SqlUpgrader3 writes into NULL category columns.
                            if(TextUtils.isEmpty(categoryId)){
                                categoryId = "0";
                            }
                            String author = parser.getAttributeValue(null, "author");
                            String payType = parser.getAttributeValue(null, "pay_type");
                            String price = parser.getAttributeValue(null, "price");

                            ret.setPkgId(id);
                            ret.setPkgName(name);
                            ret.setType(type);
                            ret.setSmileyExt(smileyExt);
                            ret.setThumbExt(thumbExt);
                            ret.setVisable(visable);
                            ret.setVersion(version);
                            ret.setOrder(order);
                            ret.setIntro(intro);
                            ret.setLabel(label);
                            ret.setCategoryId(categoryId);
                            ret.setAuthor(author);
                            ret.setPayType(payType);
                            ret.setPrice(price);

                            EmotionImgs imgBean = new EmotionImgs();
                            imgBean.setNormalImg(normalImg);
                            imgBean.setSelectedImg(selectedImg);
                            imgBean.setBanner(banner);
                            imgBean.setCover(cover);
                            ret.setImgs(imgBean);

                        } else if (startTagName.equalsIgnoreCase("smiley")) {
                            // The list is created on the first smiley and handed to setSmileys
                            // before anything is added; later smileys are added to this same list
                            // object.
                            if (smileyList == null) {
                                smileyList = new ArrayList<Smiley>();
                                ret.setSmileys(smileyList);
                            }

                            // Kept in the outer variable so that a following tip tag attaches to
                            // the most recently started smiley.
                            smiley = new Smiley();

                            String id = parser.getAttributeValue(null, "id");
                            String filename = parser.getAttributeValue(null, "filename");
                            String thumbnail = parser.getAttributeValue(null, "thumbnail");
                            String shortcuts = parser.getAttributeValue(null, "shortcuts");

                            smiley.setId(id);
                            smiley.setFilename(filename);
                            smiley.setThumbnail(thumbnail);
                            smiley.setShortcuts(shortcuts);

                            smileyList.add(smiley);
                        } else if (startTagName.equalsIgnoreCase("tip")) {
                            // Every tip tag starts a fresh list that replaces the current smiley's
                            // tips. A tip before any smiley is still filled but attached to
                            // nothing.
                            tipList = new ArrayList<Tip>();
                            if (smiley != null) {
                                smiley.setTips(tipList);
                            }
                        } else if(startTagName.equalsIgnoreCase("i18n")){
                            // Created once, so several i18n blocks add to one language list.
                            if(languageList == null){
                                languageList = new ArrayList<EmotionLanguage>();
                                ret.setLanguages(languageList);
                            }
                        } else if (startTagName.equalsIgnoreCase("def")
                                || startTagName.equalsIgnoreCase("cn")
                                || startTagName.equalsIgnoreCase("tw")
                                || startTagName.equalsIgnoreCase("en")
                                || startTagName.equalsIgnoreCase("th")
                                || startTagName.equalsIgnoreCase("in")) {
                            // nextText reads the element's text and leaves the parser on its
                            // closing tag. The loop's next() then steps past that end tag, so the
                            // flag for this language name stays true; this is harmless because
                            // only tip and i18n flags are read.
                            if (flagMap.containsKey("tip") && flagMap.get("tip").booleanValue()) {
                                if(tipList != null){
                                    Tip tip = new Tip();
                                    tip.setLanguage(startTagName);
                                    String content = parser.nextText();
                                    tip.setContent(content);
                                    tipList.add(tip);
                                }
                            }
                            
                            // Inside i18n, a language tag opens a new EmotionLanguage that
                            // receives the following message tags. For example, <i18n><en><message
                            // id="name">Cats</message></en></i18n> yields one entry with language
                            // "en" and name "Cats". The tag name is stored as written, so EN stays
                            // "EN".
                            if(flagMap.containsKey("i18n") && flagMap.get("i18n").booleanValue()){
                                if(languageList != null){
                                    emLanguage = new EmotionLanguage();
                                    emLanguage.setLanguage(startTagName);
                                    languageList.add(emLanguage);
                                }
                            }
                        } else if (startTagName.equalsIgnoreCase("message")) {
                            if(emLanguage == null){
                                // This break leaves only the switch, so the loop moves on;
                                // messages before any language entry are skipped.
                                break;
                            }
                            String id = parser.getAttributeValue(null, "id");
                            if(!TextUtils.isEmpty(id)){
                                // The id is compared ignoring case; ids other than name, intro and
                                // label are ignored, and their text is stepped over by the loop.
                                if("name".equalsIgnoreCase(id)){
                                    String name = parser.nextText();
                                    emLanguage.setName(name);
                                } else if("intro".equalsIgnoreCase(id)){
                                    String intro = parser.nextText();
                                    emLanguage.setIntro(intro);
                                } else if("label".equalsIgnoreCase(id)){
                                    String label = parser.nextText();
                                    emLanguage.setLabel(label);
                                }
                            }
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        // Clearing the flag ends the tip or i18n block, so later language tags no
                        // longer go into it.
                        flagMap.put(parser.getName(), false);
                        break;

                    default:
                        break;
                }

                // Advancing here, after the switch, is what moves the loop; an exception from the
                // parser jumps to the catch with whatever was filled so far.
                eventType = parser.next();
            }

        } catch (Exception e) {
            // the partially parsed package is still returned
            Log.e(LOG_TAG, "parserInstallEmName error -->", e);
        } finally {
            // Closed in finally so the stream is released whether parsing finished or threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    public static String[] parserEmotCode(String content) {
        String pattern = "\\[(\\w*):(\\w*)\\]";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(content);
        // Both slots stay null when nothing matches, and only the first match is used. For
        // example, "hi [abc:12] [d:e]" gives {"abc","12"}, while "[a-b:c]" gives {null,null}
        // because \w excludes '-'. Empty halves are allowed: "[:]" gives two empty strings. A null
        // content makes matcher throw NullPointerException.
        String[] codes = new String[2];
        if (m.find()) {
            codes[0] = m.group(1);
            codes[1] = m.group(2);
        }
        return codes;
    }
}
