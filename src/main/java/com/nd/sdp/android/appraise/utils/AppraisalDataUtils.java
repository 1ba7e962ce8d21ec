/*
 * Pulls typed pieces out of appraisal data returned by the server and formats them for display.
 * The two find-content methods select raw maps by their biz_mode_id and turn them into a target
 * class by round-tripping through JSON with JacksonUtil. The other finders scan content objects
 * for icon URLs, audio and image attachments, or a template by id. The score helpers parse strings
 * to floats and print them with a chosen number of decimals, and getMockString reads asset files
 * as text.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.IconInfo;
import com.nd.sdp.android.appraise.model.appraisal.IconItem;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentIconVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentTeletextVo;
import com.nd.sdp.android.appraise.utils.component.Environment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppraisalDataUtils {

    /**
     * Key in each raw content map that names the mode the entry belongs to.
     */
    private static final String BIZ_MODE_ID = "biz_mode_id";

    /**
     * 查找并转换找到的内容
     *
     * @param contentData 服务器返回的数据
     * @param bizModeID   需要的内容的 BizModeID
     * @param clazz       内容的类类型
     * @param <T>         内容的类型
     * @return 查找并转换后的内容
     */
    public static <T> T findContent(List<Map> contentData, String bizModeID, Class<T> clazz) {
        if (contentData == null) {
            return null;
        }

        for (Map map : contentData) {
            Object advanceElement = map.get(BIZ_MODE_ID);
            // Entries without a string biz_mode_id are skipped, not treated as errors.
            if (advanceElement == null || !(advanceElement instanceof String)) {
                continue;
            }

            if (!(((String) advanceElement).equals(bizModeID))) {
                continue;
            }

            // The matching map is serialized to JSON and read back as clazz, so Jackson maps field
            // names and nested values into the target type.
            String result = JacksonUtil.writeValueAsString(map);
            if (result == null) {
                return null;
            }

            T resultObj = null;
            try {
                resultObj = JacksonUtil.readValue(result, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first matching entry is used; if it fails to parse, null is returned and
            // later matches are not tried.
            return resultObj;
        }
        return null;
    }


    /**
     * 查找并转换找到的内容列表
     *
     * @param contentData 服务器返回的数据
     * @param bizModeID   需要的内容的 BizModeID
     * @param clazz       内容的类类型
     * @param <T>         内容的类型
     * @return 查找并转换后的内容列表
     */
    public static <T> ArrayList<T> findContentList(List<Map> contentData, String bizModeID, Class<T> clazz) {
        if (contentData == null) {
            return null;
        }

        ArrayList<T> listResult = new ArrayList<>();
        for (Map map : contentData) {
            Object advanceElement = map.get(BIZ_MODE_ID);
            if (advanceElement == null || !(advanceElement instanceof String)) {
                continue;
            }

            if (!(((String) advanceElement).equals(bizModeID))) {
                continue;
            }

            String result = JacksonUtil.writeValueAsString(map);
            // A serialization failure on any match discards everything found so far and returns
            // null.
            if (result == null) {
                return null;
            }

            T resultObj = null;
            try {
                resultObj = JacksonUtil.readValue(result, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A parse failure still adds an element, so the list can hold nulls; with no match the
            // list is empty, not null.
            listResult.add(resultObj);
        }
        return listResult;
    }

    /**
     * 根据点评内容列表和表情信息模板找到其中的所有图标
     *
     * @param iconData  点评内容列表
     * @param iconTable 表情模板
     * @return 图标信息列表
     */
    public static List<IconInfo> findIconUrls(List<ContentIconVo> iconData, ModeItem.ModeIcon iconTable) {
        if (iconData == null || iconData.isEmpty() || iconTable == null) {
            return null;
        }

        List<ModeItem.ModeIcon.Group> groups = iconTable.getGroups();
        if (groups == null || groups.isEmpty()) {
            return null;
        }

        List<IconInfo> listInfo = new ArrayList<>();
        // Results follow the template's group and icon order, not the order of iconData, and a
        // template icon matched by two content entries is added twice.
        for (ModeItem.ModeIcon.Group group : groups) {
            List<IconItem> icons = group.getIcons();
            if (icons == null) {
                continue;
            }

            for (IconItem item : icons) {
                for (ContentIconVo findItem : iconData) {
                    String id = findItem.getIconId();
                    if (id != null && id.equals(item.getId())) {
                        // Type 1 icons store a relative uri joined to the gateway URL, e.g. uri
                        // "/a.png" becomes getGatewayUrl() + "/a.png". Other types use the csInfo
                        // URL and are dropped when csInfo is null.
                        if (item.getType() == 1) {
                            listInfo.add(new IconInfo(item.getName(), Environment.getGatewayUrl() + item.getUri()));
                        } else {
                            IconItem.CsInfo csInfo = item.getCsInfo();
                            if (csInfo != null) {
                                listInfo.add(new IconInfo(item.getName(), csInfo.getUrl()));
                            }
                        }
                    }
                }
            }
        }
        return listInfo;
    }

    /**
     * 找到图文信息中的音频信息
     *
     * @param attrs 图文信息
     * @return 音频信息
     */
    public static ContentTeletextVo.Attr findAudioAttrs(List<ContentTeletextVo.Attr> attrs) {
        if (attrs == null) {
            return null;
        }

        for (ContentTeletextVo.Attr attr : attrs) {
            // Kind 2 marks audio; only the first audio attribute is returned.
            if (attr != null && attr.getKind() == 2) {
                return attr;
            }
        }
        return null;
    }

    /**
     * 找到图文信息中所有的图片信息
     *
     * @param attrs 图文信息
     * @return 图片信息列表
     */
    public static List<String> findImageUrls(List<ContentTeletextVo.Attr> attrs) {
        if (attrs == null) {
            return null;
        }

        List<String> listInfo = new ArrayList<>();
        for (ContentTeletextVo.Attr attr : attrs) {
            // Kind 1 marks an image; every image URL is collected in list order, null URLs
            // included.
            if (attr != null && attr.getKind() == 1) {
                listInfo.add(attr.getUrl());
            }
        }

        return listInfo;
    }

    /**
     * 根据Id查找点评配置详细信息
     *
     * @param modItemID  点评配置项ID
     * @param tmpIDTable 点评配置项表
     * @return 点评配置项
     */
    public static AppraisalList.Tmp findAppraisalTmp(String modItemID, List<AppraisalList.Tmp> tmpIDTable) {
        if (modItemID == null || tmpIDTable == null) {
            return null;
        }

        for (AppraisalList.Tmp tmp : tmpIDTable) {
            final String id = tmp.getId();
            // Calling equals on modItemID tolerates templates with a null id; the first match
            // wins.
            if (modItemID.equals(id)) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * Parses a score string and returns 0 for null or unparsable input, e.g. "4.5" gives 4.5 but
     * "abc" gives 0, so 0 cannot tell a real zero from bad data.
     */
    public static float transformString2Float(String score) {
        if (score == null) {
            return 0;
        }

        float scoreResult = 0;

        try {
            scoreResult = Float.valueOf(score);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        return scoreResult;
    }


    /***
     * 格式化分数输出
     *
     * @param score      内容分数
     * @param ptCount    点评小数点精度
     * @return 保留精度后的分数字符串
     */
    public static String decimalFormatScore(float score, int ptCount) {
        int scoreInt = (int) score;
        // Whole-number scores print without decimals, e.g. 4.0 becomes "4" whatever ptCount is.
        if (scoreInt == score) {
            return String.valueOf(scoreInt);
        }

        // Builds "#", then "." and ptCount "#" signs, e.g. ptCount 2 gives "#.##", so 3.456 prints
        // "3.46" and 3.1 prints "3.1" because "#" drops trailing zeros; a ptCount of 0 or less
        // leaves "#" with no fraction digits.
        String patternStr = "#";
        for (int index = 0; index < ptCount; ++index) {
            if (index == 0) {
                patternStr += ".";
            }
            patternStr += "#";
        }
        DecimalFormat df = new DecimalFormat(patternStr);
        return df.format(score);
    }

    /**
     * 获取assets里模拟数据的json字符串
     *
     * @param context  上下文对象
     * @param fileName 模拟数据的文件名
     * @return json字符串
     */
    public static String getMockString(Context context, String fileName) {
        InputStream inputStream = null;
        String content = null;
        try {
            AssetManager assets = context.getAssets();
            inputStream = assets.open(fileName);
            // Reads the asset in 4 KB chunks into memory; toString decodes the bytes with the
            // platform default charset.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int len = 0;
            byte[] buf = new byte[4096];
            while ((len = inputStream.read(buf)) != -1) {
                buffer.write(buf, 0, len);
            }
            content = buffer.toString();
        } catch (IOException e) {
            // A failure to open or read leaves content null, which is what the caller receives.
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether or not reading succeeded.
            IOUtils.silentlyClose(inputStream);
        }
        return content;
    }
}
