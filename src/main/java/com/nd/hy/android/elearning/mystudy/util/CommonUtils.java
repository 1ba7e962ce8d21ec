/*
 * Static helpers for the study list. They build cmp links for exam, training, specialty and course
 * units, turn Registration records into LearningUnit cards, and join resource type filters into
 * comma lists. They also read flags from unit extras or from app meta-data.
 * convertRegistrationData is the main path: for each record it calls isExam, getExamCmpByUnitType
 * and mapToExtraJson. Every method is static and no state is shared, and an unknown unit type
 * yields an empty link rather than an error.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.DisplayInfoVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.UnitBusinessTypesItem;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.sdp.android.learning.card.model.LearningUnit;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Meta-data key in the app manifest that getAppInkDisplay reads as a boolean.
     */
    public static final String APP_INK_DISPLAY = "app_ink_display";
    /**
     * 保留2位小数
     */
    public static String formatDecimal(double number) {
        // The "#.##" pattern keeps up to two fraction digits and drops trailing zeros, rounding
        // half-even by default: 3.456 gives "3.46", 2.10 gives "2.1", 2.0 gives "2".
        DecimalFormat df2 = new DecimalFormat("#.##");
        return df2.format(number);
    }

    /**
     * Gives "" when either the unit or its display info is null, otherwise the display info's
     * start time, which may itself be null.
     */
    private static String getBeginTime(UserStudyUnitVo userStudyUnitVo) {
        if (userStudyUnitVo == null) {
            return "";
        }
        DisplayInfoVo displayInfoVo = userStudyUnitVo.getDisplayInfoVo();
        if (displayInfoVo == null) {
            return "";
        }
        return displayInfoVo.getStartTime();
    }

    /**
     * Covers the same eight types that isExam accepts, so a unit that passes isExam always gets a
     * non-empty link here. Any other type, including null, gives "". The unit id is appended as
     * given, so ("exercise", "7") yields ".../exercise_preparation?exercise_id=7".
     */
    public static String getExamCmpByUnitType(String unit_type, String unitId) {
        String url = "";
        if (TextUtils.equals("exam", unit_type) ||
                TextUtils.equals("standard_exam", unit_type) ||
                TextUtils.equals("custom_exam", unit_type)) {
            url = "cmp://com.nd.hy.e-exam/exam_preparation" + "?exam_id=" + unitId;
        } else if (TextUtils.equals("competition", unit_type)) { //比赛
            url = "cmp://com.nd.elearning.exam-center/competition_prepare" + "?exam_id=" + unitId;
        } else if (TextUtils.equals("exercise", unit_type)) { //测验
            url = "cmp://com.nd.hy.e-exam/exercise_preparation" + "?exercise_id=" + unitId;
        } else if (TextUtils.equals("online_exam", unit_type)) { //在线阅卷
            url = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam" + "?online_exam_id=" + unitId;
        } else if (TextUtils.equals("offline_exam", unit_type)) {
            url = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam" + "?offline_exam_id=" + unitId; //离线阅卷
        }else if (TextUtils.equals("ability_exam",unit_type)){
            url="cmp://com.nd.sdp.component.elearning-exam-player/ability_prepare"+"?ability_exam_id=" + unitId; //能力评测
        }
        return url;
    }

    //网络获取数据向本地cache数据的转换
    public static List<LearningUnit> convertRegistrationData(List<Registration> registrations) {
        // Each registration becomes one card with three commands in order: the type-specific cmp
        // link, an empty string, and a "review,<index>" marker. Title, cover and extras come from
        // the display info when it exists. The status is fixed at 3. The card is flagged to switch
        // project when its project id differs from the configured one.
        List<LearningUnit> learningUnits = new ArrayList<>();
        String testCenterCmd;
        String cmpCmd = "";
        String unitType = "";
        for (Registration registration : registrations) {
            unitType = registration.getObjectType();
            // Reset on every pass so that a type with no link gets "" and not the link of the
            // previous registration.
            cmpCmd = "";

            if (isExam(registration.getObjectType())) {
                cmpCmd = getExamCmpByUnitType(registration.getObjectType(), registration.getUnitId());
            } else if ("auxo-train".equals(unitType)) {
                cmpCmd = "cmp://com.nd.elearning.train/etraincert" + "?trainId=" + registration.getUnitId();
            } else if ("auxo-specialty".equals(unitType)) {
                DisplayInfoVo displayInfoVo = registration.getDisplayInfoVo();
                if (displayInfoVo != null) {
                    Map extra = displayInfoVo.getExtra();
                    // Both values are cast to String, so a non-String value in the extras throws
                    // ClassCastException. A missing startYear is left out of the link.
                    String nodeId = (String) extra.get("node_id");
                    // For a specialty, the link is only set when node_id is non-empty. With
                    // node_id "n1" and start_year "2020" it ends in
                    // "?specialtyId=n1&startYear=2020".
                    String startYear = (String) extra.get("start_year");
                    if (!TextUtils.isEmpty(nodeId)) {
                        cmpCmd = "cmp://com.nd.sdp.component.ele-specialty-course/detail" + "?specialtyId=" + nodeId
                                + (TextUtils.isEmpty(startYear) ? "" : "&startYear=" + startYear);
                    }
                }
            } else if ("open-course".equals(unitType)
                    || "business_course".equals(unitType)) {
                cmpCmd = "cmp://com.nd.sdp.component.elearning-course/ecourse" + "?courseId=" + registration.getUnitId();
            }
            // indexOf returns the first element equal to this registration, so the third entry
            // normally gives "review,1"... more exactly, the third entry gives "review,2", and
            // each lookup scans the list again.
            testCenterCmd = "review," + registrations.indexOf(registration);

            String extraStr = "";
            String title = "";
            String cover = "";
            // Starts as an empty map. It is replaced by the display info's extras, which may be
            // null; mapToExtraJson turns null into "{}".
            Map<String, Object> extra = new HashMap<>();
            DisplayInfoVo displayInfoVo = registration.getDisplayInfoVo();
            if (displayInfoVo != null) {
                title = displayInfoVo.getTitle();
                cover = displayInfoVo.getCoverUrl();
                extra = displayInfoVo.getExtra();
            }
            // Only auxo-train and open-course get a localized label. Every other custom type, and
            // a missing one, leaves the label empty.
            String customType = (registration.getCustomType() != null ? registration.getCustomType() : "");
            String unittypeName = "";
            if ("auxo-train".equals(customType)) {
                unittypeName = AppContextUtil.getString(R.string.ele_mystudy_train_auth);
            } else if ("open-course".equals(customType)) {
                unittypeName = AppContextUtil.getString(R.string.ele_mystudy_open_course);
            }
            // Nothing is ever put into this map, so the first extra added to every card is the
            // JSON "{}".
            Map<String, Object> extra_temp = new HashMap<>();
            LearningUnit learningUnit = new LearningUnit.Builder()
                    .setUnitId(registration.getUnitId())
                    // 资源类型
                    .setUnitType(unitType)
                    .setTitle(title)
                    .setCustomType(unittypeName)
                    .setCover(cover)
                    // 学习状态
                    .setStatus(3)

                    .addExtra(mapToExtraJson(extra_temp))
                    .addExtra(mapToExtraJson(extra))
                    // 资源播放命令
                    .addCmd(cmpCmd)
                    .addCmd(extraStr)
                    .addCmd(testCenterCmd)
                    .setmProjectId(registration.getProjectId())
                    .setIsShouldSwitchProject(!NewElearningConfigs.getProjectId().equals(registration.getProjectId()))
                    .createLearningUnit();

            learningUnits.add(learningUnit);
        }

        return learningUnits;
    }

    /**
     * Copies each entry into a JSONObject and returns its text, or "{}" for a null or empty map. A
     * value that put rejects with JSONException, such as a NaN double, is logged and left out, and
     * the remaining keys are still written.
     */
    private static String mapToExtraJson(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        if (map != null) {
            for (String key : map.keySet()) {
                try {
                    jsonObject.put(key, map.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject.toString();
    }

    /**
     * The prefix chosen by unit type ends with the id parameter, so the unit id is simply
     * appended: ("offline_course", "42") gives "...offline_course?auto_play=false&course_id=42".
     * An unknown or empty type leaves the prefix empty and returns just the id.
     */
    private static String getCmpOfStudyDetail(String unitType, String unitId) {
        String cmp = "";
        if (!TextUtils.isEmpty(unitType)) {
            if (unitType.equals("auxo-train")) {
                cmp = ModuleCallFactory.getMyStudyFacade().getTrainCertification().getCmpUri();
            } else if (unitType.equals("open-course") || unitType.equals("business_course")) {
                cmp = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false).getCmpUri();
            } else if (unitType.equals("exam")) {
                cmp = ModuleCallFactory.getMyStudyFacade().getExamReady().getCmpUri();
            } else if (unitType.equals("opencourse_2") ){
                cmp = "cmp://com.nd.sdp.component.elearning-businesscourse/course?auto_play=false&course_id=";
            } else if (unitType.equals("offline_course")) {
                cmp = "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?auto_play=false&course_id=";
            }
        }

        if (!TextUtils.isEmpty(unitId)) {
            cmp += unitId;
        }
        return cmp;
    }

    /**
     * Mirrors getCmpOfStudyDetail but opens the last course with autoplay. Training, course,
     * specialty and plan units all use getCourseStudy(true), and the business course links carry
     * auto_play=true.
     */
    private static String getCmpOfToLastCourse(String unitType, String unitId) {
        String cmp = "";
        if (!TextUtils.isEmpty(unitType)) {
            if (unitType.equals("auxo-train")) {
                cmp = ModuleCallFactory.getMyStudyFacade().getCourseStudy(true).getCmpUri();
            } else if (unitType.equals("open-course") || unitType.equals("business_course")) {
                cmp = ModuleCallFactory.getMyStudyFacade().getCourseStudy(true).getCmpUri();
            } else if (unitType.equals("auxo-specialty") || "plan".equals(unitType)) {
                cmp = ModuleCallFactory.getMyStudyFacade().getCourseStudy(true).getCmpUri();
            } else if (unitType.equals("opencourse_2") ){
                cmp = "cmp://com.nd.sdp.component.elearning-businesscourse/course?auto_play=true&course_id=";

            } else if (unitType.equals("offline_course")) {
                cmp = "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?auto_play=true&course_id=";
            }
        }

        if (!TextUtils.isEmpty(unitId)) {
            cmp += unitId;
        }
        return cmp;
    }

    /**
     * TextUtils.equals accepts null, so a null type returns false.
     */
    public static boolean isExam(String unitType) {
        boolean isExam = false;
        if (TextUtils.equals("standard_exam", unitType) ||
                TextUtils.equals("custom_exam", unitType) ||
                TextUtils.equals("exercise", unitType) ||
                TextUtils.equals("competition", unitType) ||
                TextUtils.equals("exam", unitType) ||
                TextUtils.equals("online_exam", unitType) ||
                TextUtils.equals("offline_exam", unitType) ||
                TextUtils.equals("ability_exam", unitType)){
            isExam = true;
        }
        return isExam;
    }

    /**
     * Converts any object by writing it to JSON and reading that back as a UserStudyUnitVo. Any
     * exception is printed and null is returned, the same as for a null input.
     */
    public static UserStudyUnitVo ObjectToUserStudyUnitVo(Object object) {
        if (object == null) {
            return null;
        }
        UserStudyUnitVo userStudyUnitVo = null;
        try {
            userStudyUnitVo = JacksonUtil.json2pojo(JacksonUtil.obj2json(object), UserStudyUnitVo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userStudyUnitVo;
    }

    /**
     * Only the String "true" in the extras counts; a Boolean true stored there does not equal the
     * string and gives false. A null display info or null extras throws inside the try and also
     * gives false.
     */
    public static boolean getRequired(UserStudyUnitVo unit) {
        if (unit == null) {
            return false;
        }
        try {
            Object required = unit.getDisplayInfoVo().getExtra().get("required");
            if ("true".equals(required)) {
                return true;
            }
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return false;
    }

    /**
     * This joins "unitType:businessType" entries with commas, and a blank business type keeps the
     * colon. Example: (course, blank) then (exam, x) gives "course:,exam:x". An entry that is
     * already in the list is not added again.
     */
    public static String jointUnitBusinessType(List<ResourceTypeVo> resourceTypeVoList) {
        String unitBusinessType = "";
        if (resourceTypeVoList == null || resourceTypeVoList.isEmpty()) {
            return unitBusinessType;
        }

        for (ResourceTypeVo resourceTypeVo : resourceTypeVoList) {
            List<UnitBusinessTypesItem> unitBusinessTypesItems = resourceTypeVo.getUnitBusinessTypes();
            if (unitBusinessTypesItems == null || unitBusinessTypesItems.isEmpty()) {
                continue;
            }

            for (UnitBusinessTypesItem unitBusinessTypesItem : unitBusinessTypesItems) {
                String businessType;
                if (StringUtil.isBlank(unitBusinessTypesItem.getBusinessType())) {
                    businessType = unitBusinessTypesItem.getUnitType()+":";
                } else {
                    businessType = unitBusinessTypesItem.getUnitType()+":"+unitBusinessTypesItem.getBusinessType();
                }

                if (TextUtils.isEmpty(unitBusinessType)) {
                    unitBusinessType = businessType;
                } else if (!("," + unitBusinessType + ",").contains("," + businessType + ",")) {
                    unitBusinessType = unitBusinessType + "," + businessType;
                }
            }
        }

        return unitBusinessType;
    }

    public static String jointGroupName(List<ResourceTypeVo> resourceTypeVoList) {
        // A null or empty list gives "". A list with no non-empty group name gives null. Names are
        // deduplicated by whole entry, as in jointUnitBusinessType.
        String groupName = null;
        if (resourceTypeVoList == null || resourceTypeVoList.isEmpty()) {
            return "";
        }

        for (ResourceTypeVo resourceTypeVo : resourceTypeVoList) {
            String typeGroupName = resourceTypeVo.getGroupName();
            if (typeGroupName == null || typeGroupName.isEmpty()) {
                continue;
            }

            // TextUtils.isEmpty treats the starting null as empty, so the first non-empty name
            // replaces it directly.
            if (TextUtils.isEmpty(groupName)) {
                groupName = typeGroupName;
            } else if (!("," + groupName + ",").contains("," + typeGroupName + ",")) {
                groupName = groupName+","+typeGroupName;
            }
        }

        return groupName;
    }

    /**
     * Returns false when the context is null. Any failure also returns false: an unknown package,
     * null meta-data, a missing key (unboxing null throws) or a non-boolean value (the cast
     * throws) are all caught.
     */
    public static boolean getAppInkDisplay(Context context){
        if (context == null) {
            return false;
        }
        boolean ffcDisplay = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            ffcDisplay = (boolean) applicationInfo.metaData.get(APP_INK_DISPLAY);
        } catch (Exception ignored) {

        }
        return ffcDisplay;
    }

    /**
     * Returns the same list object; the four display flags have no effect.
     */
    public static List<Object> convertData(List<Object> list, boolean countDisplay, boolean scoreDisplay, boolean studyTimeDisplay, boolean lastDisplay) {
        return list;
    }

    /**
     * Returns the given unit unchanged; the flags have no effect.
     */
    public static UserStudyUnitVo convertSingleData(UserStudyUnitVo unitVo, boolean countDisplay, boolean scoreDisplay, boolean studyTimeDisplay, boolean lastDisplay) {
        return unitVo;
    }
    /**
     * Scenes01 is used when joined to a training and Scenes02 otherwise.
     */
    public static String getScenesCode(boolean isJoinTrain){
        return isJoinTrain ? "Scenes01" : "Scenes02";
    }

    /**
     * The comparison is strict, so a size equal to the page size (10 and 10) gives false.
     */
    public static boolean isCanPage(int size, int pageSize) {
        return size > pageSize;
    }
}
