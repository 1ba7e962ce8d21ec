/*
 * Holds two static caches, dictionaries by key and a list of areas. Turns dictionary entries into
 * parallel label and value arrays, and forwards agent and area lookups to BizClient's API. The
 * caches are static, so every caller in the process shares them.
 */
package nd.sdp.elearning.autoform.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.elearning.autoform.base.BizClient;
import nd.sdp.elearning.autoform.model.AgentRequest;
import nd.sdp.elearning.autoform.model.Area;
import nd.sdp.elearning.autoform.model.County;
import nd.sdp.elearning.autoform.model.DictData;

public class DictService {

    /**
     * Entries are added or replaced only through putDicts; a second put with the same key replaces
     * the first list.
     */
    static Map<String, List<DictData>> dicts = new HashMap<>();

    static List<Area> areas = new ArrayList<>();

    /**
     * Returns the cached list itself, not a copy, so changes made by one caller are seen by all.
     */
    public static List<Area> getAreas() {
        return areas;
    }

    public static void putDicts(String key, List<DictData> dictData) {
        dicts.put(key, dictData);
    }

    /**
     * Gives null for a key that was never stored.
     */
    public static List<DictData> getDicts(String key) {
        return dicts.get(key);
    }

    /**
     * Null or empty input gives null, not an empty array. Otherwise labels keep list order, so
     * getLabels and getValues of the same list line up index by index.
     */
    public static String[] getLabels(List<DictData> dicts) {
        if (dicts != null && !dicts.isEmpty()) {
            String[] data = new String[dicts.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = dicts.get(i).getLabel();
            }
            return data;
        }
        return null;
    }

    public static String[] getValues(List<DictData> dicts) {
        if (dicts != null && !dicts.isEmpty()) {
            String[] data = new String[dicts.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = dicts.get(i).getValue();
            }
            return data;
        }
        return null;
    }

    /**
     * Wraps the URI in an AgentRequest carrying a single Content-Type header for UTF-8 JSON.
     */
    public static rx.Observable<List<DictData>> agentData(String uri) {
        AgentRequest request = new AgentRequest();
        request.setUri(uri);
        AgentRequest.Header header = new AgentRequest.Header();
        header.setName("Content-Type");
        header.setValue("application/json;charset=UTF-8");
        List<AgentRequest.Header> headers = new ArrayList<>();
        headers.add(header);
        request.setHeaders(headers);
        return BizClient.getApi().agentData(request);
    }

    public static rx.Observable<List<Area>> getAllArea() {
        return BizClient.getApi().getAllAreas();
    }

    public static rx.Observable<List<Area>> getProvinces() {
        return BizClient.getApi().getProvinces();
    }

    public static rx.Observable<List<Area>> getCities(String pcode) {
        return BizClient.getApi().getCities(pcode);
    }

    public static rx.Observable<List<County>> getCountys(String ccode) {
        return BizClient.getApi().getCounties(ccode);
    }

}
