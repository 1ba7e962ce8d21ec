/*
 * Routes view requests and data results for grouped user info views. post shows defaults and
 * queues a template fetch when the template is not yet in memory; otherwise it hands the request
 * to the shared data lookup. When data comes back, bizUserDataCallback queues a refresh for stale
 * items and forwards the result, or a failure, to every GroupViewCallback. The buffers are
 * resolved lazily, on first use, through Dagger Lazy wrappers.
 */
package com.nd.sdp.userinfoview.single.for_group;

import android.util.Log;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.di.InvalidDuration;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.internal.GroupViewCallbackManager;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;
import com.nd.sdp.userinfoview.single.internal.buffer.IUserInfoBuffer;
import com.nd.sdp.userinfoview.single.utils.BufferUtil;
import com.nd.sdp.userinfoview.single.utils.Util;

import dagger.Lazy;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

public final class ViewManagerG implements IViewManagerG {
  private static final String TAG = "ViewManagerG";
  @Inject
  IUIVSOperator mIUIVSOperator;
  @Inject
  Lazy<IBuffer> mIBufferLazy;
  @Inject
  Lazy<IUserInfoBuffer> mIUserInfoBufferLazy;
  @Inject
  @InvalidDuration
  long mInvalidDuration;

  private ViewManagerG() {
    UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
  }

  @Override
  public void post(IRequest request) {
    String templateId = request.getInfoKey().getTemplateId();
    long uid = request.getInfoKey().getUid();
    Map<String, String> extParams = request.getInfoKey().getExtraParams();

    BizTemplate bizTemplate = mIUIVSOperator.getTemplateFromMemory(templateId);
    // Without a cached template nothing can be bound yet, so the view first gets its defaults plus
    // any remark name held in memory, and the template is requested in the background.
    if (bizTemplate == null) {

      Log.d(TAG, "no template cache cmp=" + templateId);
      Util.createDefaultViewCallback(request, templateId, uid, extParams, mIUIVSOperator.getUserRemarkNameFromMemory(uid));
      getUserInfoBuffer().postRequest(templateId, uid, extParams, 0, request.getSourceType());
    } else {
      // With the template already in memory, the user data lookup is delegated together with the
      // staleness window and the item buffer.
      BufferUtil.getBizUserDataAfterBizTemplate(bizTemplate, uid, extParams, "normal"
          , request, mIUIVSOperator, mInvalidDuration, getIBuffer());
    }
  }

  @Override
  public void postEventRefresh(IRequest request, List<String> itemIds) {
    String templateId = request.getInfoKey().getTemplateId();
    long uid = request.getInfoKey().getUid();
    Map<String, String> extParams = request.getInfoKey().getExtraParams();
    // A refresh goes straight to the item buffer with the caller's item ids and keeps the
    // request's source type, so the result can be told apart from a normal load.
    getIBuffer().postRequest(templateId, uid, itemIds, extParams, -1, 3, request.getSourceType());
  }

  @Override
  public void bizUserDataCallback(BizUserData bizUserData) {
    Log.d(TAG, "dmUserInfoCallback cmp=" + bizUserData.getTemplateId() + ", uid=" + bizUserData.getUid() + "，status=" + bizUserData.getCallbackStatus());
    // Status 1 results are dropped without notifying anyone.
    if (bizUserData.getCallbackStatus() == 1) {
      return;
    }
    String templateId = bizUserData.getTemplateId();
    BizTemplate templateFromMemory = mIUIVSOperator.getTemplateFromMemory(templateId);
    // Nothing can be rendered without the template, so a result whose template has left memory is
    // dropped silently.
    if (templateFromMemory == null) {
      return;
    }
    if (bizUserData.getCallbackStatus() == 2) {
      List<String> itemIds = new ArrayList<>(0);
      String requestSourceType = bizUserData.getRequestSourceType();

      // For status 2 the data is read again from memory, passing an empty item id list, and the
      // result is rebuilt with the source type of the incoming result, so listeners can still tell
      // which kind of request produced it.
      BizUserData bizUserDataNew = mIUIVSOperator.getUserDataFromMemory(templateFromMemory.getTemplateId(), bizUserData.getUid(), itemIds, bizUserData.getExtParams());
      bizUserData = new BizUserData(bizUserDataNew.getUid(), bizUserDataNew.getTemplateId(), bizUserDataNew.getExtParams(), bizUserDataNew.getUserDataList()
          , bizUserDataNew.getCallbackStatus(), requestSourceType, bizUserDataNew.isHasProcessed());

      if (Util.getValidUserData(bizUserData.getUserDataList()).isEmpty()) {
        GroupViewCallbackManager.get().callbackGroupBizUserInfoFail(templateId, bizUserData.getUid(), bizUserData.getExtParams());
      } else {
        GroupViewCallbackManager.get().callbackGroupBizUserInfo(false, templateFromMemory, bizUserData);
      }
      return;
    }
    Map<String, String> extParams = bizUserData.getExtParams();
    long uid = bizUserData.getUid();
    List<String> itemIds = null;
    for (DBUserData userData : bizUserData.getUserDataList()) {
      // An item is stale when its error code is normal and it was last updated more than the
      // invalid duration ago; for example, with a duration of 60000 ms and now at 1000000, an item
      // updated at 900000 is stale because 900000 < 940000.
      if (UIVSUtil.isUserDataErrorCodeNormal(userData) && userData.getUpdateTime() < (System.currentTimeMillis() - mInvalidDuration)) {
        if (itemIds == null) {
          itemIds = new ArrayList<>();
        }
        itemIds.add(userData.getItemId());
      }
    }
    if (itemIds != null && !itemIds.isEmpty()) {
      // Stale items are fetched again in the background, but the current data is still delivered
      // below, so the view shows old values until the refresh returns.
      getIBuffer().postRequest(templateId, uid, itemIds, extParams, -1, 1, "normal");
    }
    // A result with no valid user data counts as a failure for that user, not as an empty success.
    if (Util.getValidUserData(bizUserData.getUserDataList()).isEmpty()) {
      GroupViewCallbackManager.get().callbackGroupBizUserInfoFail(templateId, uid, extParams);
    } else {
      GroupViewCallbackManager.get().callbackGroupBizUserInfo(false, templateFromMemory, bizUserData);
    }

  }

  @Override
  public void bizUserInfoFailCallback(String templateId, List<Long> uids, Map<String, String> extParams) {

    // Each uid gets its own failure callback; a null element in uids would throw while unboxing.
    for (long uid : uids) {
      GroupViewCallbackManager.get().callbackGroupBizUserInfoFail(templateId, uid, extParams);
    }
  }

  private IBuffer getIBuffer() {
    return mIBufferLazy.get();
  }

  private IUserInfoBuffer getUserInfoBuffer() {
    return mIUserInfoBufferLazy.get();
  }

  @dagger.Module
  public static final class Module {
    @Provides
    @Singleton
    IViewManagerG provideViewManagerG() {
      return new ViewManagerG();
    }
  }

}
