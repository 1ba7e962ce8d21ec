/*
 * Base for template card models. It defines the key strings for the card slots (image01–image04,
 * label01–label18, container01, progress01, and the project id in two spellings), plus colour and
 * background-colour keys for label01–label12. It also holds the fields every card carries: two
 * mobile URLs, project, unit and type ids, temp, scenes code, resource type, an expand-temps list
 * and an untyped object. Subclasses such as TempAModel add the slot values. Nothing here validates
 * input, so any reference field may be null.
 */
package com.nd.hy.android.refactor.elearning.template.vm;

import java.util.ArrayList;

public abstract class TempViewModel {

    /**
     * Two spellings of the project id key, snake_case and camelCase, kept as separate constants.
     */
    public static final String PROJECT_ID = "project_id";

    public static final String PROJECTID = "projectId";

    public static final String IMAGE01 = "image01";

    public static final String IMAGE02 = "image02";

    public static final String IMAGE03 = "image03";

    public static final String IMAGE04 = "image04";

    public static final String LABEL01 = "label01";

    public static final String LABEL02 = "label02";

    public static final String LABEL03 = "label03";

    public static final String LABEL04 = "label04";

    public static final String LABEL05 = "label05";

    public static final String LABEL06 = "label06";

    public static final String LABEL07 = "label07";

    public static final String LABEL08 = "label08";

    public static final String LABEL09 = "label09";

    public static final String LABEL10 = "label10";

    public static final String LABEL11 = "label11";

    public static final String LABEL12 = "label12";

    public static final String LABEL13 = "label13";

    public static final String LABEL14 = "label14";

    public static final String LABEL15 = "label15";

    public static final String LABEL16 = "label16";

    public static final String LABEL17 = "label17";

    public static final String LABEL18 = "label18";

    public static final String CONTAINER01 = "container01";

    public static final String PROGRESS01 = "progress01";

    /**
     * Suffix appended to a label key to form its colour key; for example, LABEL03 + COLOR gives
     * "label03_color". Only label01 to label12 have such keys.
     */
    public static final String COLOR = "_color";


    public static final String LABEL01_COLOR = LABEL01 + COLOR;

    public static final String LABEL02_COLOR = LABEL02 + COLOR;

    public static final String LABEL03_COLOR = LABEL03 + COLOR;

    public static final String LABEL04_COLOR = LABEL04 + COLOR;

    public static final String LABEL05_COLOR = LABEL05 + COLOR;

    public static final String LABEL06_COLOR = LABEL06 + COLOR;

    public static final String LABEL07_COLOR = LABEL07 + COLOR;

    public static final String LABEL08_COLOR = LABEL08 + COLOR;

    public static final String LABEL09_COLOR = LABEL09 + COLOR;

    public static final String LABEL10_COLOR = LABEL10 + COLOR;

    public static final String LABEL11_COLOR = LABEL11 + COLOR;

    public static final String LABEL12_COLOR = LABEL12 + COLOR;

    /**
     * Background-colour suffix; for example, LABEL05_BG_COLOR is "label05_bg_color". All of these
     * keys are compile-time constant expressions, so they can serve as switch case labels.
     */
    public static final String BG_COLOR = "_bg_color";

    public static final String LABEL01_BG_COLOR = LABEL01 + BG_COLOR;

    public static final String LABEL02_BG_COLOR = LABEL02 + BG_COLOR;

    public static final String LABEL03_BG_COLOR = LABEL03 + BG_COLOR;

    public static final String LABEL04_BG_COLOR = LABEL04 + BG_COLOR;

    public static final String LABEL05_BG_COLOR = LABEL05 + BG_COLOR;

    public static final String LABEL06_BG_COLOR = LABEL06 + BG_COLOR;

    public static final String LABEL07_BG_COLOR = LABEL07 + BG_COLOR;

    public static final String LABEL08_BG_COLOR = LABEL08 + BG_COLOR;

    public static final String LABEL09_BG_COLOR = LABEL09 + BG_COLOR;

    public static final String LABEL10_BG_COLOR = LABEL10 + BG_COLOR;

    public static final String LABEL11_BG_COLOR = LABEL11 + BG_COLOR;

    public static final String LABEL12_BG_COLOR = LABEL12 + BG_COLOR;

    String mMobileUrl;

    public ArrayList<String> getExpandTemps() {
        return mExpandTemps;
    }

    public void setExpandTemps(ArrayList<String> expandTemps) {
        mExpandTemps = expandTemps;
    }

    /**
     * Package-private like most fields here, so TempAModel and other classes in this package can
     * read it directly. The setter stores the list reference as given, not a copy.
     */
    ArrayList<String> mExpandTemps;
    String mProjectId;
    /**
     * -1 until setTypeId runs. TempAModel's Builder always calls setTypeId, replacing this with 0
     * when no type id was given.
     */
    int mTypeId = -1;
    String mUnitId;
    String mTemp;
    String mMobileUrl2;

    public String getMobileUrl2() {
        return mMobileUrl2;
    }

    public void setMobileUrl2(String mobileUrl2) {
        mMobileUrl2 = mobileUrl2;
    }

    public String getUnitId() {
        return mUnitId;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public String getTemp() {
        return mTemp;
    }

    public void setTemp(String temp) {
        mTemp = temp;
    }

    public String getScenesCode() {
        return scenesCode;
    }

    public void setScenesCode(String scenesCode) {
        this.scenesCode = scenesCode;
    }

    /**
     * Private, unlike the neighbouring fields, so subclasses reach it only through getScenesCode
     * and setScenesCode.
     */
    private String scenesCode;

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    private String resType;

    /**
     * Untyped payload: getObject returns an Object, which callers must cast to the type they
     * stored.
     */
    Object mObject;

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }

    public String getMobileUrl() {
        return mMobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        mMobileUrl = mobileUrl;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }
}
