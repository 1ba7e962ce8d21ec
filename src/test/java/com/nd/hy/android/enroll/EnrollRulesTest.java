package com.nd.hy.android.enroll;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.enroll.model.AreaInfoVo;
import com.nd.hy.android.enroll.model.AreaItemVo;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.utils.AreaUtil;
import com.nd.hy.android.enroll.utils.EnrollMatcherUtil;
import com.nd.hy.android.enroll.utils.EnrollStatusUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the enrolment jobs rest on: which status asks for payment, the form's e-mail check, the area ids the
 * address picker treats apart, and how a form item reads from the server.
 */
public class EnrollRulesTest {

    @Test
    public void onlyStatusSixAsksForPayment() {
        assertTrue(EnrollStatusUtil.isNeedPay(6));
        assertFalse(EnrollStatusUtil.isNeedPay(4));
        assertFalse(EnrollStatusUtil.isNeedPay(-1));
    }

    @Test
    public void theFormChecksEmailAddresses() {
        assertTrue(EnrollMatcherUtil.matcherEmail("li.lei@school.example"));
        assertFalse(EnrollMatcherUtil.matcherEmail("li.lei@"));
        assertFalse(EnrollMatcherUtil.matcherEmail("no at sign"));
        assertFalse(EnrollMatcherUtil.matcherEmail(null));
    }

    @Test
    public void municipalitiesAndSpecialRegionsAreToldApart() {
        assertTrue(AreaUtil.isAMDistrict(110000));
        assertFalse(AreaUtil.isAMDistrict(110100));
        assertTrue(AreaUtil.isSpecialArea(810000));
        assertFalse(AreaUtil.isSpecialArea(350000));
    }

    @Test
    public void areasAreListedByPinyin() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        List<AreaInfoVo> areas = new ArrayList<>(Arrays.asList(
                mapper.readValue("{\"area_id\":350000,\"name\":\"Fujian\",\"pin_yin\":\"fujian\"}", AreaInfoVo.class),
                mapper.readValue("{\"area_id\":110000,\"name\":\"Beijing\",\"pin_yin\":\"beijing\"}", AreaInfoVo.class),
                mapper.readValue("{\"area_id\":340000,\"name\":\"Anhui\"}", AreaInfoVo.class)));

        Collections.sort(areas);

        assertEquals(Arrays.asList(340000, 110000, 350000),
                Arrays.asList(areas.get(0).getAreaId(), areas.get(1).getAreaId(), areas.get(2).getAreaId()));
    }

    @Test
    public void placesOfTheAddressPickerKeepTheirPinyinOrderBesideOneWithoutPinyin() {
        List<AreaItemVo> places = new ArrayList<>();
        for (String[] place : new String[][]{{"Guangdong", "guangdong"}, {"Taiwan", ""}, {"Anhui", "anhui"}}) {
            AreaItemVo item = new AreaItemVo();
            item.setName(place[0]);
            item.setPinYin(place[1]);
            places.add(item);
        }

        Collections.sort(places);

        List<String> names = new ArrayList<>();
        for (AreaItemVo place : places) {
            names.add(place.getName());
        }
        assertTrue(names.toString(), names.indexOf("Anhui") < names.indexOf("Guangdong"));
    }

    @Test
    public void aFormItemReadsItsSettingsFromTheServer() throws Exception {
        EnrollFormItem item = new ObjectMapper().readValue("{\"code\":\"mail\",\"name\":\"E-mail\",\"input_type\":\"e-mail\","
                + "\"required\":true,\"extra\":{\"sms_valid\":false},\"unknown\":1}", EnrollFormItem.class);

        assertEquals("e-mail", item.getInputType());
        assertTrue(item.isRequired());
        assertEquals(Boolean.FALSE, item.getExtra().get("sms_valid"));
    }
}
