/*
 * Applies the core's no-disturb responses to local storage through NoDisturbManager. Set responses
 * and per-conversation query responses save or delete each entry, then ask ConversationManager to
 * refresh its list once. A full sync response saves its entries and hands the page to
 * queryIncrement, which either stores a new sync time and ends the sync or asks NoDisturbCom for
 * the next page. On failure, a set request reports each entry through postNotify, and a full sync
 * ends with syncFinish(false).
 */
package nd.sdp.android.im.sdk.im.noDisturb;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.imcore.callback.OnUserNoDisturbChangeListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.noDisturb.NoDisturbCom;
import nd.sdp.android.im.core.noDisturb.NoDisturbDetail;
import nd.sdp.android.im.core.noDisturb.NoDisturbDetailList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:[IM]免打扰监听器
 */
public class IMOnUserNoDisturbChangeListener implements OnUserNoDisturbChangeListener {

    @Override
    public void onChange(String method, List<NoDisturb> list, String result) {
        //响应成功后回调该方法
        /**
         * method:
         * CMD_SetUserNoDisturb:单个或一组对话的设置
         * CMD_GetUserNoDisturbByConv:单个或一组对话的查询
         * CMD_GetUserNoDisturbByTime:所有对话的同步
         */
        Logger.v("IMOnUserNoDisturbChange",
                "cmd=" + method + ",list size = " + list.size());
        // Both commands carry the affected conversations in the list. Each entry is converted and
        // saved or deleted, and the conversation list is refreshed once after the loop.
        if ("CMD_SetUserNoDisturb".equals(method) ||
                "CMD_GetUserNoDisturbByConv".equals(method)) {

            for (NoDisturb value : list) {
                NoDisturbDetail detail = new NoDisturbDetail();
                NoDisturbDetail saveDetail = detail.toObject(value);
                NoDisturbManager.INSTANCE.saveOrDelete(saveDetail);
            }
            Instance.get(ConversationManager.class).triggerChangeList();
        } else if ("CMD_GetUserNoDisturbByTime".equals(method)) {
            NoDisturbDetailList resultList = new NoDisturbDetailList();
            List<NoDisturbDetail> entities = new ArrayList<>();

            // Each entry is saved right away and also kept in entities, which queryIncrement walks
            // to log and save the entries and to find the last entry's time.
            for (NoDisturb value : list) {
                entities.add( new NoDisturbDetail().toObject(value));
                NoDisturbDetail detail = new NoDisturbDetail();
                NoDisturbDetail saveDetail = detail.toObject(value);
                NoDisturbManager.INSTANCE.saveOrDelete(saveDetail);
            }
            resultList.entities = entities;
            queryIncrement(resultList, result);
        }
    }

    @Override
    public void onFail(String method, List<NoDisturb> list) {
        //请求失败后回调该方法
        if ("CMD_SetUserNoDisturb".equals(method)) {
            // For a failed set, each requested entry is converted and handed to postNotify with
            // the arguments 1 and -1.
            for (NoDisturb value : list) {
                NoDisturbDetail detail = new NoDisturbDetail();
                detail = detail.toObject(value);
                NoDisturbManager.INSTANCE.postNotify(detail, 1, -1);
            }
        } else if (!"CMD_GetUserNoDisturbByConv".equals(method)) {
            // A failed per-conversation query is ignored; only a failed full sync closes the sync,
            // with false.
            if ("CMD_GetUserNoDisturbByTime".equals(method)) {
                NoDisturbManager.INSTANCE.syncFinish(false);
            }
        }
    }

    /**
     * 增量更新
     *
     * @param entities 本次同步得到的免打扰列表
     * @param s        同步请求参数(JSON)
     */
    private void queryIncrement(NoDisturbDetailList entities, String s) {
        try {

            // The result string is parsed as JSON. optLong and optInt give 0 when effective_time
            // or sort is missing, and sort 0 means descending order, as the branches below show.
            JSONObject jsonObject = new JSONObject(s);
            long newSyncTime = jsonObject.optLong("effective_time");
            int sort = jsonObject.optInt("sort");

            LogProxy.d("NoDisturbManager", "queryIncrement: " + newSyncTime + ",type = " + sort);
            // With no entries there is nothing to page through, so effective_time is stored
            // directly as the sync time and the sync ends as a success.
            if (null == entities || entities.entities == null || entities.entities.isEmpty()) {
                LogProxy.d("NoDisturbManager", "queryIncrement: save sync time:" + newSyncTime);
                IMSharedPreferenceUtils.saveLong("KEY_NO_DISTURB_SYN_TIME",
                        newSyncTime);
                NoDisturbManager.INSTANCE.syncFinish(true);
                return;
            }

            List<NoDisturbDetail> results = entities.entities;
            int size = results.size();
            StringBuilder sb = new StringBuilder(newSyncTime + ",result:" + size);
            for (int position = 0; position < size; position++) {
                NoDisturbDetail detail = results.get(position);
                sb.append("\n[").append(detail.getConvid()).append(",time=").append(detail
                        .getTime()).append("]");
                NoDisturbManager.INSTANCE.saveOrDelete(detail);
            }
            LogProxy.d("NoDisturbManager", "queryIncrement: " + sb);

            boolean exceptionOccur = false;
            // The next page starts one step past the last entry's time, in the sort direction.
            // Descending, with sort 0: a last time of 800 gives 799, flagged only if 799 >=
            // effective_time, so with 1000 it is not flagged. Ascending: a last time of 1500 with
            // effective_time 1000 gives 1501, flagged only if 1501 <= 1000, so it is not flagged
            // either.
            long nextTime = results.get(size - 1).getTime();
            if (sort == 0) {
                //降序
                exceptionOccur = (nextTime -= 1) >= newSyncTime;
            } else {
                //升序
                exceptionOccur = (nextTime += 1) <= newSyncTime;
            }

            // Pages are asked for 100 at a time, so a page with fewer entries is taken as the last
            // one. Its next start time is stored as the sync time and the sync ends, even when
            // exceptionOccur is set.
            int maxCount = 100;
            if (size < maxCount) {
                long time = nextTime;
                LogProxy.d("NoDisturbManager", "no more data: save sync time:" + time);
                IMSharedPreferenceUtils.saveLong("KEY_NO_DISTURB_SYN_TIME", time);
                NoDisturbManager.INSTANCE.syncFinish(true);
                return;
            }

            // A full page whose next start time is flagged stops the paging and ends the sync,
            // still reporting success.
            if (exceptionOccur) {
                LogProxy.e("NoDisturbManager", "queryIncrement exceptionOccur,time=" +
                        newSyncTime + ",next time=" + nextTime
                        + ",type=" + sort);
                NoDisturbManager.INSTANCE.syncFinish(true);
                return;
            }

            // Asks for the next page of up to 100 entries from nextTime in the same sort order.
            // The stored sync time is left unchanged until a short or empty page is reached.
            NoDisturbCom.getIncrement(nextTime, maxCount, sort);

        } catch (JSONException e) {
            // A JSON parse error ends the sync with false.
            e.printStackTrace();
            NoDisturbManager.INSTANCE.syncFinish(false);
        } catch (Throwable e){
            // Any other throwable, including one raised by a save, also ends the sync with false.
            e.printStackTrace();
            NoDisturbManager.INSTANCE.syncFinish(false);
        }
    }
}
