package com.nd.module_emotion.smiley.sdk.manager.process;

import android.text.TextUtils;

import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionImgs;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionLanguage;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionPackage;
import com.nd.module_emotion.smiley.sdk.manager.bean.smiley.Smiley;
import com.nd.module_emotion.smiley.sdk.manager.http.EmotionMallHostConfig;
import com.nd.module_emotion.smiley.sdk.manager.http.constants.EmotionRequestHost;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmileyHelper implements EmotionRequestHost {
    /**
     * Subdirectory names under the package path: full-size smiley images go in RES and thumbnails
     * in THUMBNAIL_RES.
     */
    private static final String RES = "res";
    private static final String THUMBNAIL_RES = "thumbnail_res";

    /**
     * Private constructor, so the class can only be used through its static methods.
     */
    private SmileyHelper() {
    }

    /**
     * Scans the package's smiley list in order and returns the first smiley whose id equals code
     * exactly, with case counting. It returns null for a null package, an empty code, a null or
     * empty list, or no match.
     */
    public static Smiley findSmiley(EmotionPackage emotionPackage, String code) {
        if (emotionPackage == null || TextUtils.isEmpty(code)) {
            return null;
        }

        List<Smiley> smileys = emotionPackage.getSmileys();
        if (smileys == null || smileys.isEmpty()) {
            return null;
        }

        for (Smiley smiley : smileys) {
            // Null entries and entries without an id are skipped, so they can never match.
            if (smiley == null || TextUtils.isEmpty(smiley.getId())) {
                continue;
            }
            if (smiley.getId().equals(code)) {
                return smiley;
            }
        }
        return null;
    }

    /**
     * Builds the path of the full-size image without checking that the file exists. For example,
     * package path "/a/pkg", filename "s1" and extension "png" give "/a/pkg/res/s1.png" with
     * Android's "/" separator. It returns "" rather than null when the package, code or smiley is
     * missing.
     */
    public static String getSmileyPath(EmotionPackage emotionPackage, String code) {
        if (emotionPackage == null || TextUtils.isEmpty(code)) {
            return "";
        }
        Smiley smiley = findSmiley(emotionPackage, code);
        if (smiley == null || TextUtils.isEmpty(smiley.getId())) {
            return "";
        }
        return emotionPackage.getPath()
                + File.separator
                + RES
                + File.separator
                + smiley.getFilename()
                + "."
                + emotionPackage.getSmileyExt();
    }

    /**
     * Same layout as getSmileyPath, but it uses the thumbnail_res directory, the smiley's
     * thumbnail name and the package's thumbnail extension.
     */
    public static String getSmileyThumbnailPath(EmotionPackage emotionPackage, String code) {
        if (emotionPackage == null || TextUtils.isEmpty(code)) {
            return "";
        }
        Smiley smiley = findSmiley(emotionPackage, code);
        if (smiley == null || TextUtils.isEmpty(smiley.getId())) {
            return "";
        }
        return emotionPackage.getPath()
                + File.separator
                + THUMBNAIL_RES
                + File.separator
                + smiley.getThumbnail()
                + "."
                + emotionPackage.getThumbExt();
    }

    /**
     * @param emotionPackage 表情包
     * @param code           表情代码
     * @return 表情资源地址
     */
    public static String getSmileyResourcePath(EmotionPackage emotionPackage, String code, String imgExt) {
        // Returns a JSON string with "smiley" and "thumbnail" keys, or "" when the package, code
        // or smiley is missing.
        if (emotionPackage == null || TextUtils.isEmpty(code)) {
            return "";
        }
        Smiley smiley = findSmiley(emotionPackage, code);
        if (smiley == null || TextUtils.isEmpty(smiley.getId())) {
            return "";
        }
        String smilePath = emotionPackage.getPath()
                + File.separator
                + RES
                + File.separator
                + smiley.getFilename()
                + "."
                + emotionPackage.getSmileyExt();
        String thumbPath = emotionPackage.getPath()
                + File.separator
                + THUMBNAIL_RES
                + File.separator
                + smiley.getThumbnail()
                + "."
                + emotionPackage.getThumbExt();
        // Remote URLs fill both keys first as defaults. Each local path below replaces its own key
        // only when that file exists, so the smiley may resolve locally while the thumbnail stays
        // remote.
        JSONObject resObj = getNetworkSmileyResourcePath(emotionPackage.getPkgId(), code, imgExt);

        if (isFileExists(smilePath)) {
            try {
                // JSONObject.put overwrites the remote URL stored under the same key.
                resObj.put("smiley", "file://" + smilePath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (isFileExists(thumbPath)) {
            try {
                resObj.put("thumbnail", "file://" + thumbPath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resObj.toString();

    }

    public static JSONObject getNetworkSmileyResourcePath(String packageId, String code, String imgExt) {
        // For package "p1" and code "c2", codeId is "[p1:c2]", the smiley URL is base +
        // "/emot?code=[p1:c2]&platform=ANDROID", and the thumbnail URL adds "&thumb=1".
        String codeId = "[" + packageId + ":" + code + "]";
        // The replacement applies only to the path literal, before it is joined to the base URL,
        // because a method call binds tighter than +.
        String smileyPath = EmotionMallHostConfig.INSTANCE().getBaseUrl()
                + "/emot?code=_codeId_&platform=ANDROID".replaceAll("_codeId_", codeId);
        String thumbPath = smileyPath
                + "&thumb=1";
        JSONObject resObj = new JSONObject();
        try {
            resObj.put("smiley", smileyPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            resObj.put("thumbnail", thumbPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resObj;
    }

    /**
     * Returns a JSON string with name, intro and label. They come from the language entry that
     * getEmotionLanguage picks, or else from the package's own fields. A null package gives "".
     */
    public static String getEmotionDescribe(EmotionPackage emotionPackage, String language) {
        if (emotionPackage == null) {
            return "";
        }
        String name = "";
        String intro = "";
        String label = "";
        EmotionLanguage emotionLanguage = getEmotionLanguage(emotionPackage, language);
        if (emotionLanguage != null) {
            name = emotionLanguage.getName();
            intro = emotionLanguage.getIntro();
            label = emotionLanguage.getLabel();
        } else {
            name = emotionPackage.getPkgName();
            intro = emotionPackage.getIntro();
            label = emotionPackage.getLabel();
        }
        // Under org.json, putting a null value removes the key, so a null field is left out of the
        // result instead of written as null.
        JSONObject resObj = new JSONObject();
        try {
            resObj.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            resObj.put("intro", intro);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            resObj.put("label", label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resObj.toString();
    }

    /**
     * Returns a JSON string that always holds the keys normal_img, selected_img, banner and cover.
     * Each value is the package path joined with the image name, or "" when the name is empty or
     * the package has no image info. A null package gives "".
     */
    public static String getEmotionImageResourcePath(EmotionPackage emotionPackage) {
        if (emotionPackage == null) {
            return "";
        }
        String normalImg = "";
        String selectedImg = "";
        String banner = "";
        String cover = "";
        EmotionImgs emotionImgs = emotionPackage.getImgs();
        if (emotionImgs != null) {
            String path = emotionPackage.getPath();

            if (!TextUtils.isEmpty(emotionImgs.getNormalImg())) {
                // Since each value starts as "", += here acts as a plain assignment.
                normalImg += path
                        + File.separator
                        + emotionImgs.getNormalImg();
            }
            if (!TextUtils.isEmpty(emotionImgs.getSelectedImg())) {
                selectedImg += path
                        + File.separator
                        + emotionImgs.getSelectedImg();
            }
            if (!TextUtils.isEmpty(emotionImgs.getBanner())) {
                banner += path
                        + File.separator
                        + emotionImgs.getBanner();
            }
            if (!TextUtils.isEmpty(emotionImgs.getCover())) {
                cover += path
                        + File.separator
                        + emotionImgs.getCover();
            }
        }

        JSONObject resObj = new JSONObject();
        try {
            resObj.put("normal_img", normalImg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            resObj.put("selected_img", selectedImg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            resObj.put("banner", banner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            resObj.put("cover", cover);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resObj.toString();
    }

    /**
     * An entry whose language tag matches the requested one, ignoring case, wins and stops the
     * scan. Failing that, the last "def" entry seen is returned, or null if there is none. For
     * [def, en, zh], "ZH" gives zh and "fr" gives def. A null language never matches, so it falls
     * back to def.
     */
    public static EmotionLanguage getEmotionLanguage(EmotionPackage emotionPackage, String language) {
        if (emotionPackage == null || emotionPackage.getLanguages() == null
                || emotionPackage.getLanguages().isEmpty()) {
            return null;
        }

        EmotionLanguage result = null;
        EmotionLanguage defaultValue = null;

        for (EmotionLanguage emotionLanguage : emotionPackage.getLanguages()) {
            // Entries with no language tag are skipped.
            if (TextUtils.isEmpty(emotionLanguage.getLanguage())) {
                continue;
            }
            if (emotionLanguage.getLanguage().equalsIgnoreCase("def")) {
                defaultValue = emotionLanguage;
            }
            if (emotionLanguage.getLanguage().equalsIgnoreCase(language)) {
                result = emotionLanguage;
                break;
            }
        }

        if (result != null) {
            return result;
        } else {
            return defaultValue;
        }
    }

    /**
     * An empty path counts as missing. Otherwise the result is File.exists on that path.
     */
    private static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            File file = new File(filePath);
            return file.exists();
        }
    }
}
