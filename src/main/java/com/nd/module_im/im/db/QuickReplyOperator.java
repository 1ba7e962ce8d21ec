/*
 * Keeps quick replies in a per-user database file and keeps the preset replies in step with a
 * string array resource. The single shared instance opens the file again on every call through
 * getDbUtil, passing TABLE_VERSION and a listener that rebuilds the presets when the stored
 * version is 1. A preset reply holds a resId that indexes im_chat_default_quick_reply, and a
 * user-written reply holds -1; synDefaultReplyLanguage rewrites the preset text from that array.
 * Reads return an empty list and single-row writes return false when they fail.
 */
package com.nd.module_im.im.db;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.bean.QuickReplyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuickReplyOperator
{
    private static QuickReplyOperator mQuickReplyDbOperator = new QuickReplyOperator();
    public static final int TABLE_VERSION = 2;
    public static final String DB_NAME = "IM_DB_";

    private QuickReplyOperator(){

    }

    public static QuickReplyOperator getInstance(){
        return mQuickReplyDbOperator;
    }

    private DbUtils getDbUtil(Context context) {
        DbUtils.DbUpgradeListener listener = new QuickReplyDbVerListener();
        // With uid 42 the file name is IM_DB__42.db, with two underscores because DB_NAME already
        // ends in one.
        DbUtils dbUtils = DbUtils.create(context, DB_NAME + "_" + IMGlobalVariable.getCurrentUid() + ".db",
                TABLE_VERSION, listener);
        dbUtils.configAllowTransaction(true);
        return dbUtils;
    }

    private class QuickReplyDbVerListener implements DbUtils.DbUpgradeListener{

        @Override
        public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
            // Only oldVersion 1 has a step; any other old version leaves the stored rows as they
            // are.
            switch (oldVersion){
                case 1:
                    fixVersion1DefaultQuickReplyResIdError(db);
                    break;
            }
        }
    }

    /**
     * Saves or overwrites the row in table uu_quickreply. A null reply and any exception both give
     * false, and the exception is only printed.
     */
    public boolean insertReply(QuickReply reply){
        if (reply == null){
            return false;
        }

        try{
            getDbUtil(IMGlobalVariable.getContext()).saveOrUpdate(reply, "uu_quickreply");
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 刷新快捷回复列表
     * @param replyList
     * @throws DbException
     */
    public void updateAll(List<QuickReply> replyList) throws DbException {
        // Unlike the single-row methods, a failure here propagates as DbException.
        getDbUtil(IMGlobalVariable.getContext()).deleteAndInsert(QuickReply.class, replyList);
    }


    /**
     * Makes the same saveOrUpdate call as insertReply, so the two behave alike;
     * synDefaultReplyLanguage stops on its false result.
     */
    public boolean updateReply(QuickReply reply){
        if (reply == null){
            return false;
        }

        try{
            getDbUtil(IMGlobalVariable.getContext()).saveOrUpdate(reply, "uu_quickreply");
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }

    public List<QuickReply> getReply(){

        try{
            Selector selector = Selector.from(QuickReply.class);
            // Sorted by _index so callers get replies in their stored order; any failure gives a
            // new empty list instead.
            selector.orderBy("_index");
            return getDbUtil(IMGlobalVariable
                    .getContext()).findAll(selector, "uu_quickreply");
        }catch (Exception e){
            e.printStackTrace();

        }
        return new ArrayList<>();
    }
    /**
     * 同步快捷回复语言
     * 使用预置快捷回复的时候，需要保证能够刷新
     * @return
     */
    public List<QuickReply> synDefaultReplyLanguage() {
        List<QuickReply> result = getReply();
        if (result == null || result.size() == 0) {
            return result;
        }

        int size = result.size();
        String[] temp = IMGlobalVariable.getContext().getResources().
                getStringArray(R.array.im_chat_default_quick_reply);
        for (int i = 0; i < size; i++) {
            QuickReply reply = result.get(i);
            // A resId of -1 marks a user-written reply, whose text must stay as it is.
            if (reply.getResId() == -1) {
                continue;
            }

            String todoText;
            // With a 5-entry array, resId 3 takes temp[3], while resId 7 or -2 falls outside it
            // and gets the placeholder text.
            if (reply.getResId() >= 0 && reply.getResId() < temp.length) {
                todoText = temp[reply.getResId()];
            } else {
                todoText = "unknow";
            }

            reply.setText(todoText);
            // A failed save returns at once, so replies before it are changed in memory and
            // replies after it keep their old text.
            if(!updateReply(reply)){
                return result;
            }
        }

        return result;

    }

    /**
     * Reads through the DbUtils handed to onUpgrade, keeps only the user replies (resId -1), then
     * puts back one preset per array string with order and resId equal to its index.
     */
    private void fixVersion1DefaultQuickReplyResIdError(DbUtils utils) {

        try {
            Selector selector = Selector.from(QuickReply.class);
            selector.orderBy("_index");
            List<QuickReply> result = utils.findAll(selector, "uu_quickreply");
            QuickReplyList quickReplyList = new QuickReplyList();
            quickReplyList.addAll(result);

            int size = quickReplyList.size();
            if (size != 0) {
                // 只保留用户自定义的快捷回复（resId 为 -1）
                Iterator<QuickReply> iter = quickReplyList.iterator();
                while (iter.hasNext()) {
                    QuickReply reply = iter.next();
                    if(reply.getResId() != -1){
                        iter.remove();
                    }
                }
            }

            String[] temp = IMGlobalVariable.getContext().getResources()
                    .getStringArray(R.array.im_chat_default_quick_reply);
            int tempSize = temp.length;
            for(int i = 0;i < tempSize;i++){
                String todoText = temp[i];
                QuickReply quickReply = new QuickReply();
                quickReply.setText(todoText);
                quickReply.setOrder(i);
                quickReply.setResId(i);
                // Inserting at index i places the presets ahead of the kept user replies before
                // resort is applied.
                quickReplyList.add(i, quickReply);
            }
            quickReplyList.resort();
            // The table is emptied and refilled with the merged list; an exception at any step is
            // only printed, so the upgrade goes on without raising it.
            utils.deleteAll(QuickReply.class);
            utils.saveAll(quickReplyList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
