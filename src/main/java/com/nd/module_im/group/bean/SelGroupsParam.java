/*
 * Holds the group ids currently picked, starting from a copy of the given list, plus a limit, and
 * pushes each real add or remove as an (operation, gid) pair to subscribers of the change stream;
 * adding a present id or removing an absent one emits nothing.
 */
package com.nd.module_im.group.bean;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 选择群聊参数、结果信息
 */

public class SelGroupsParam {

    public static final int OP_TYPE_ADD         =1;
    public static final int OP_TYPE_REMOVE      =2;

    private List<String> mCurSelGids = new ArrayList<>();
    private int mLimit = -1;

    /**
     * Hot subject: subscribers only see changes made after they subscribe, so subscribe before
     * calling addGid or remove.
     */
    private PublishSubject<Pair<Integer,String>> mSelGroupChagePublish = PublishSubject.create();

    public Observable<Pair<Integer,String>> getSelGroupChagePublish() {
        return mSelGroupChagePublish;
    }

    public SelGroupsParam(List<String> gids, int limit ) {
        mCurSelGids.addAll(gids);
        mLimit = limit;
    }

    public boolean isContainCurSelGids(String gid){
        return mCurSelGids.contains(gid);
    }

    public void addGid(String gid){
        if (mCurSelGids.contains(gid)){
            return;
        }
        mCurSelGids.add(gid);
        mSelGroupChagePublish.onNext(Pair.create(OP_TYPE_ADD, gid));
    }

    public void remove(String gid){
        if (!mCurSelGids.contains(gid)){
            return;
        }
        mCurSelGids.remove(gid);
        mSelGroupChagePublish.onNext(Pair.create(OP_TYPE_REMOVE, gid));
    }

    /**
     * Empties the selection without emitting anything on the change stream.
     */
    public void clear(){
        mCurSelGids.clear();
    }

    public List<String> getCurSelGids() {
        return mCurSelGids;
    }

    public int getLimit() {
        return mLimit;
    }
}
