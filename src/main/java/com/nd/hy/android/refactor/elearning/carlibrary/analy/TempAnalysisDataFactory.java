/*
 * Keeps one process-wide table from template code to analysis handler and resolves which handler
 * processes an item. A static block creates one instance of each handler type, asks it for its
 * codes, and stores each code in the shared map, so one handler can answer several codes. Lookup
 * tries the expand codes from the end of the list, then the main template code, then the entry
 * stored under "Temp_unknow", and logs each expand-code probe. The public static register method
 * can add or replace a handler at any time.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.ITempAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempAAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempChanelBAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempChanelBxAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempChanelCAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempChanelDAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempChanelEAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempDAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempEAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempFAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempGAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempHAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempRAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempSAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempTAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempUAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempVAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempWAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempXAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempYAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempZAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.UnknowAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.UnknowS30AnalysisData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single-element enum gives one shared factory. All its state lives in the static map, so
 * INSTANCE itself holds nothing.
 */
public enum TempAnalysisDataFactory implements ITempAnalysisDataFactory {
    INSTANCE;
    /**
     * Declared above the static block so the map already exists when the block registers into it.
     * Moving this line below the block would leave the map null there.
     */
    private static Map<String, ITempAnalysisData> sTempAnalysisDataMap = new HashMap<>();

    static {
        // List order matters only when two handlers return the same code: the later handler
        // overwrites the earlier one in the map.
        List<ITempAnalysisData> tempAnalysisDataList = new ArrayList<>();
        tempAnalysisDataList.add(new TempAAnalysisData());
        tempAnalysisDataList.add(new TempChanelBAnalysisData());
        tempAnalysisDataList.add(new TempChanelBxAnalysisData());
        tempAnalysisDataList.add(new TempChanelCAnalysisData());
        tempAnalysisDataList.add(new TempChanelDAnalysisData());
        tempAnalysisDataList.add(new TempChanelEAnalysisData());
        tempAnalysisDataList.add(new TempEAnalysisData());
        tempAnalysisDataList.add(new TempFAnalysisData());
        tempAnalysisDataList.add(new TempDAnalysisData());
        tempAnalysisDataList.add(new TempZAnalysisData());
        tempAnalysisDataList.add(new TempYAnalysisData());
        tempAnalysisDataList.add(new TempXAnalysisData());
        tempAnalysisDataList.add(new TempWAnalysisData());
        tempAnalysisDataList.add(new TempVAnalysisData());
        tempAnalysisDataList.add(new TempUAnalysisData());
        tempAnalysisDataList.add(new TempTAnalysisData());
        tempAnalysisDataList.add(new TempSAnalysisData());
        tempAnalysisDataList.add(new TempHAnalysisData());
        tempAnalysisDataList.add(new TempGAnalysisData());
        tempAnalysisDataList.add(new TempRAnalysisData());
        tempAnalysisDataList.add(new UnknowAnalysisData());
        tempAnalysisDataList.add(new UnknowS30AnalysisData());

        for (ITempAnalysisData t : tempAnalysisDataList) {
            for (String code : t.getTempCodes()) {
                registerTempAnalysisData(code, t);
            }
        }
    }

    /**
     * Puts or replaces the handler for a key. A second call with the same key wins, because
     * HashMap.put overwrites the earlier value.
     */
    public static void registerTempAnalysisData(String key, ITempAnalysisData t) {
        sTempAnalysisDataMap.put(key, t);
    }

    @Override
    public ITempAnalysisData getTempAnalysisData(String tempCode, List<String> tempExpandCodes) {
        ITempAnalysisData tempAnalysisData = null;
        // A null or empty expand list skips straight to the main code.
        if (tempExpandCodes != null && tempExpandCodes.size() > 0) {
            String key;
            // Expand codes are searched from last to first
            for (int i = 0; i < tempExpandCodes.size(); i++) {
                // The index runs from size-1 down to 0. With expand codes [TempB, TempC], TempC is
                // tried first; because it is registered, the search ends with the TempChanelC
                // handler.
                key = tempExpandCodes.get(tempExpandCodes.size() -i -1);
                tempAnalysisData = sTempAnalysisDataMap.get(key);
                Ln.d("tcode:" + key + ":" + ((tempAnalysisData == null) ? "null" : "find"));
                if (tempAnalysisData != null) {
                    break;
                }
            }
        }
        // The main code is used only if no expand code matched.
        if (tempAnalysisData == null) {
            tempAnalysisData = sTempAnalysisDataMap.get(tempCode);
        }
        // This is the last resort; it returns null if nothing is registered under this key.
        if (tempAnalysisData == null) {
            tempAnalysisData = sTempAnalysisDataMap.get("Temp_unknow");
        }
        return tempAnalysisData;
    }
}
