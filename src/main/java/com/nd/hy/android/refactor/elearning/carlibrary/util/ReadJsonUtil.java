/*
 * Loads bundled JSON from the elecartemp asset folder into template value objects: one method
 * reads only the version number, the other the full data set. Both turn the asset stream into one
 * string with getStringByIns and pass it to JacksonUtil. Failures are logged and become a default
 * result instead of being thrown.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.util;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempVersionVo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadJsonUtil {

    public static long readJsonVersionDb(Context context) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(context.getAssets().open("elecartemp/cartempversion.json"));
            TempVersionVo ConObj = JacksonUtil.json2pojo(getStringByIns(isr),TempVersionVo.class);
            Ln.d("tempDataVo.getVersion():" + ConObj.getVersion());
            // If anything throws, including dereferencing a null parse result, this return is
            // skipped and the method yields 0L.
            return ConObj.getVersion();

        } catch (IOException e) {
            Log.e("", "" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (isr != null)
                    isr.close();
            } catch (IOException e) {
                Log.e("", "" + e.getMessage());
            }
        }
        return 0L;
    }

    public static TempDataVo readJsonDb(Context context) {
        TempDataVo ConObj = null;
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(context.getAssets().open("elecartemp/cartemp.json"));
            ConObj = JacksonUtil.json2pojo(getStringByIns(isr), TempDataVo.class);
        } catch (IOException e) {
            Log.e("", "" + e.getMessage());
            // Both failure branches end with null: this one returns it directly, and a parse
            // exception leaves ConObj at its initial null.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (isr != null)
                    isr.close();
            } catch (IOException e) {
                Log.e("", "" + e.getMessage());
            }
        }
        return ConObj;
    }


    public static String getStringByIns(InputStreamReader isr) throws IOException {
        StringBuilder Result = new StringBuilder();
        BufferedReader buReader = new BufferedReader(isr);
        String aLine;
        // readLine drops line terminators, so lines are joined with no separator. The reader is
        // not closed here; callers close isr in their finally blocks.
        while ((aLine = buReader.readLine()) != null) {
            Result.append(aLine);
        }
        return Result.toString();
    }

}
