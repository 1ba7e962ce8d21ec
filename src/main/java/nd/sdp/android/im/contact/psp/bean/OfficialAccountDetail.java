/*
 * Official account record that serves both as a Jackson model for server JSON and as an ORM row in
 * table official_account_detail. Rows are keyed by the server's oa_id, with an index on that
 * column. The account's menu is cached as a JSON string in menu_obj. getMenu parses that cache or,
 * when it is empty, downloads the menu through OfficialAccountOperator and writes it to both this
 * object and the stored row. equals and hashCode use psp_id alone. getFollowInfo asks the operator
 * for follow state, except for ENT accounts.
 */
package nd.sdp.android.im.contact.psp.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.contact.psp.core.OAComFactory;
import nd.sdp.android.im.contact.psp.core.OfficialAccountOperator;

/**
 * 公众号信息
 *
 */

@Table(name = "official_account_detail", execAfterTableCreated = "CREATE INDEX official_account_idx on official_account_detail (_psp_id ASC);")
public class OfficialAccountDetail implements Serializable {
    /**
     * Follow state kept only in memory; it is neither stored in the database nor read from JSON.
     * Every newly built or loaded instance starts as UN_INIT until a caller sets it.
     */
    @JsonIgnore
    @Transient
    private IS_FOLLOWED isFollowed = IS_FOLLOWED.UN_INIT;

    public IS_FOLLOWED getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(IS_FOLLOWED isFollowed) {
        this.isFollowed = isFollowed;
    }

    public enum IS_FOLLOWED {
        FOLLOWED, //已关注
        UN_FOLLOWED,//未关注
        UN_INIT  //未初始化
    }

    /**
     * Menu JSON that is stored in the database but left out of server JSON. An empty value means
     * no menu is cached yet, and getMenu and OfficialAccountWrapper.deleteMenuFromDb rely on that
     * meaning.
     */
    @Column(column = "menu_obj")
    @JsonIgnore
    private String menu_obj;

    /**
     * Values that is_auth, type and status take as received from the server.
     */
    public static final int AUTHED = 1;
    public static final int UNAUTHED = 0;
    public static final String TYPE_SUB = "SUB";
    public static final String TYPE_ENT = "ENT";
    public static final String STATUS_CANCELLED = "CANCELLED";
    public static final String STATUS_FORBIDDEN = "FORBIDDEN";
    public static final String STATUS_VERIFIED = "VERIFIED";

    /**
     * 全字符排序
     */
    @Transient
    private String nameFullSequencer;
    /**
     * The account uri, held as a long. ContactType_Psp converts contact ids to long before looking
     * accounts up by uri.
     */
    @JsonProperty("uri")
    @Column(column = "_uri")
    private long uri;
    /**
     * Weight from the server. It has only a getter; its value comes in through the annotated
     * field.
     */
    @JsonProperty("weight")
    @Column(column = "_weight")
    private int mWeight;
    // 公众号ID
    @Id(column = "_psp_id")
    @NotNull
    @NoAutoIncrement
    @JsonProperty("oa_id")
    private long psp_id = 0;
    // 公众号名称
    @Column(column = "_psp_name")
    @JsonProperty("oa_name")
    private String psp_name = "";
    // 公众号类型，SUB订阅公众号，ENT服务公众号
    @Column(column = "_type")
    @JsonProperty("type")
    private String type;
    // 是否已经认证, 1 认证 0 未认证
    @Column(column = "_is_auth")
    @JsonProperty("is_auth")
    private int is_auth = 0;
    // 认证描述
    @Column(column = "_auth_tips")
    @JsonProperty("auth_tips")
    private String auth_tips;
    // 公众号简介
    @Column(column = "_description")
    @JsonProperty("description")
    private String description = "";
    // 注册类型
    @Column(column = "_reg_type")
    @JsonProperty("reg_type")
    private String reg_type = "";
    // 应用ID
    @Column(column = "_app_id")
    @JsonProperty("app_id")
    private String app_id = "";
    // 公众号会话ID
    @Column(column = "_conv_id")
    @JsonProperty("conv_id")
    private String conv_id = "";

    // 公众号帐号状态 VERIFIED－已认证 CANCELLED－已注销 FORBIDDEN－已封禁
    @Column(column = "_status")
    @JsonProperty("status")
    private String status = "";

    @Column(column = "_spell")
    @JsonProperty("spell")
    private String spell;

    @Column(column = "_spell_idx")
    @JsonProperty("spell_index")
    private String spell_idx;

    /**
     * Visibility flag from the server, stored as an int. This class does not interpret its values.
     */
    @Column(column = "_is_visible")
    @JsonProperty("is_visible")
    private int is_visible;

    @Column(column = "_notice")
    @JsonProperty("notice")
    private String notice = "";

    public static final String COLUMN_PSP_URI = "_uri";
    public static final String COLUMN_PSP_WEIGHT = "_weight";
    public static final String COLUMN_PSP_ID = "_psp_id";
    public static final String COLUMN_PSP_NAME = "_psp_name";
    public static final String COLUMN_PSP_TYPE = "_type";
    public static final String COLUMN_PSP_CONVID = "_conv_id";
    public static final String COLUMN_PSP_SPELL = "_spell";
    public static final String COLUMN_PSP_SPELL_IDX = "_spell_idx";
    public static final String COLUMN_IS_VISIBLE = "_is_visible";
    public static final String COLUMN_PSP_NOTICE = "_notice";

    public String getMenu_obj() {
        return menu_obj;
    }

    public void setMenu_obj(String menu_obj) {
        this.menu_obj = menu_obj;
    }

    public long getUri() {
        return uri;
    }

    public void setUri(long uri) {
        this.uri = uri;
    }

    public String getNameFullSequencer() {
        return nameFullSequencer;
    }

    public void setNameFullSequencer(String nameFullSequencer) {
        this.nameFullSequencer = nameFullSequencer;
    }

    public long getPsp_id() {
        return psp_id;
    }

    public void setPsp_id(long psp_id) {
        this.psp_id = psp_id;
    }

    public String getPsp_name() {
        return psp_name;
    }

    public void setPsp_name(String psp_name) {
        this.psp_name = psp_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getAuth_tips() {
        return auth_tips;
    }

    public void setAuth_tips(String auth_tips) {
        this.auth_tips = auth_tips;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReg_type() {
        return reg_type;
    }

    public void setReg_type(String reg_type) {
        this.reg_type = reg_type;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getConv_id() {
        return conv_id;
    }

    public void setConv_id(String conv_id) {
        this.conv_id = conv_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getSpell_idx() {
        return spell_idx;
    }

    public void setSpell_idx(String spell_idx) {
        this.spell_idx = spell_idx;
    }

    public int getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(int is_visible) {
        this.is_visible = is_visible;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    // 返回成员菜单项的集合
    public List<OfficialAccountMenu> getMenu() throws ResourceException {
        // An empty cache triggers a download and save. A non-empty cache is parsed locally and is
        // never refreshed here, so a cache that fails to parse yields null rather than a new
        // download. A ResourceException from the download propagates to the caller.
        if (TextUtils.isEmpty(menu_obj)) {
            ResultOfficialAccountMenu officialAccountMenu = getAndSaveMenu(getPsp_id());
            return officialAccountMenu.getButtons();
        } else {
            try {
                ObjectMapper mapper = new ObjectMapper();
                ResultOfficialAccountMenu officialAccountMenu = mapper.readValue(menu_obj, ResultOfficialAccountMenu.class);
                return officialAccountMenu.getButtons();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private ResultOfficialAccountMenu getAndSaveMenu(long pspId) throws ResourceException {
        OfficialAccountOperator pspOperator = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(),
                IMSDKGlobalVariable.getCurrentUri());
        // The network result is returned even if the save below fails. Any exception while
        // serializing or saving is only printed.
        ResultOfficialAccountMenu officialAccountMenu = pspOperator.getOfficialAccountMenu(pspId);
        // 保存
        try {
            ObjectMapper mapper = new ObjectMapper();
            // The in-memory cache is set before the database row is updated, so this object keeps
            // the menu even when the save fails.
            menu_obj = mapper.writeValueAsString(officialAccountMenu);
            // Re-reads the stored row by psp_id and changes only its menu_obj, so the other fields
            // of this instance are not written to the database.
            OfficialAccountDetail pspInfo = pspOperator.dbGetOfficialAccountInfo(getPsp_id());
            pspInfo.setMenu_obj(menu_obj);
            pspOperator.dbSaveOrUpdateOfficialAccountInfo(pspInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return officialAccountMenu;
    }

    public int getWeight() {
        return mWeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OfficialAccountDetail pspInfo = (OfficialAccountDetail) o;

        // Two instances are equal when psp_id matches, even if their names, menus or follow state
        // differ.
        return psp_id == pspInfo.psp_id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does. For example, psp_id 5
        // gives 5. psp_id 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 4294967296, which casts to
        // 0.
        return (int) (psp_id ^ (psp_id >>> 32));
    }


    public OfficialAccountFollowInfo getFollowInfo() {
        // ENT accounts, matched case-insensitively, return null without a request. For other
        // accounts a ResourceException is printed and also produces null, so a null result does
        // not tell the two cases apart.
        if (TYPE_ENT.equalsIgnoreCase(type)) {
            return null;
        }
        OfficialAccountOperator pspOperator = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(),
                IMSDKGlobalVariable.getCurrentUri());
        OfficialAccountFollowInfo followInfo = null;
        try {
            followInfo = pspOperator.getOfficialAccountFollowInfo(psp_id);
        } catch (ResourceException e) {
           e.printStackTrace();
        }
        return followInfo;
    }
}
