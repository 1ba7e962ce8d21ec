/*
 * Holds the response that EnrollmentsVouchersStore emits: one voucher, its form, a list of setting
 * files and user display data. Jackson fills each field from the snake_case key named in its
 * JsonProperty annotation, and the getters and setters only read and write those fields.
 */
package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UcUserEnrollVoucherVo {
    @JsonProperty("user_enroll_voucher")
    private UserEnrollVoucherVo userEnrollVoucher;
    @JsonProperty("user_enroll_voucher_form")
    private UserEnrollVoucherFormVo userEnrollVoucherForm;
    @JsonProperty("setting_files")
    private List<SettingFile> settingFiles;
    @JsonProperty("uc_user_display_facade")
    private UcUserDisplayFacade ucUserDisplayFacade;

    public UcUserDisplayFacade getUcUserDisplayFacade() {
        return ucUserDisplayFacade;
    }

    public void setUcUserDisplayFacade(UcUserDisplayFacade ucUserDisplayFacade) {
        this.ucUserDisplayFacade = ucUserDisplayFacade;
    }

    public UserEnrollVoucherVo getUserEnrollVoucher() {
        return userEnrollVoucher;
    }

    public void setUserEnrollVoucher(UserEnrollVoucherVo userEnrollVoucher) {
        this.userEnrollVoucher = userEnrollVoucher;
    }

    public UserEnrollVoucherFormVo getUserEnrollVoucherForm() {
        return userEnrollVoucherForm;
    }

    public void setUserEnrollVoucherForm(UserEnrollVoucherFormVo userEnrollVoucherForm) {
        this.userEnrollVoucherForm = userEnrollVoucherForm;
    }

    public List<SettingFile> getSettingFiles() {
        return settingFiles;
    }

    public void setSettingFiles(List<SettingFile> settingFiles) {
        this.settingFiles = settingFiles;
    }
}
