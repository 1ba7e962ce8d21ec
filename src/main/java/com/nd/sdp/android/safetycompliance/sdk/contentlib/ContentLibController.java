/*
 * Loads content-library resources and tags with a local-first strategy. On a local cache hit the
 * cached value is returned at once, and a remote fetch runs on the AppFactory executor in the
 * background. Its failures are only printed there. On a miss the remote fetch runs on the calling
 * thread and its result, or its exception, goes to the caller. Remote tag fetches write their
 * result to local storage through the same static repository that serves the local reads.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel.IContentLibRequest;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel.IContentResourcesCodeModel;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel.IContentResourcesCodeModelStaticImp;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItemListVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.TagVo;
import com.nd.sdp.android.safetycompliance.sdk.util.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;

final class ContentLibController {
    private static final String TAG = "SearchController";

    /**
     * Shared by every method and not final, so replacing it changes both local and remote access.
     */
    static IContentResourcesCodeModel sStaticRepository = new IContentResourcesCodeModelStaticImp();



    /**
     * A blank library id or null argument throws before any storage or network access.
     */
    static ChannelResItemListVo getContentResources(final AbsExternalCapabilityInjection injection, final String library_id, final IContentLibRequest iRequest) throws Throwable {
        if(injection == null || StringUtil.isBlank(library_id) || iRequest == null){
            throw new RuntimeException("injection is null or library_id is null or iRequest is null");
        }
        // A null local result is the only trigger for a blocking remote fetch.
        ChannelResItemListVo localResult = sStaticRepository.getContentResourcesFromLocal(library_id, iRequest);
        if(null == localResult){
            return toRemoteContentResources(injection,library_id,iRequest,false);
        }else{
            // Return value ignored: the async branch returns null and only refreshes data for
            // later calls.
            toRemoteContentResources(injection,library_id,iRequest,true);
            return localResult;
        }
    }

    static TagVo getContentResourcesTags(final AbsExternalCapabilityInjection injection,final String library_id) throws Throwable {
        if(injection == null || StringUtil.isBlank(library_id)){
            throw new RuntimeException("context is null or getHost is null or request is null");
        }
        // Same cache-first flow as content resources, but a background refresh here also
        // overwrites the stored tags.
        TagVo localResult = sStaticRepository.getContentResourcesTagsFromLocal(library_id);
        if(null == localResult){
            return toRemoteGetContentResourcesTags(injection,library_id, false);
        }else{
            toRemoteGetContentResourcesTags(injection,library_id, true);
            return localResult;
        }
    }


    static ChannelResItemListVo getRemoteContentResources(AbsExternalCapabilityInjection injection, String library_id, IContentLibRequest iRequest)throws Throwable{
        if(injection == null || StringUtil.isBlank(library_id) || iRequest == null){
            throw new RuntimeException("injection is null or library_id is null or iRequest is null");
        }
        // Nothing is written locally in this method; any caching is left to the repository.
        return sStaticRepository.getContentResources(injection, library_id, iRequest);
    }
    static ChannelResItemListVo getLocalContentResources(String library_id, IContentLibRequest iRequest)throws Throwable{
        if(StringUtil.isBlank(library_id) || iRequest == null ){
            throw new RuntimeException("library_id is null or iRequest is null");
        }
        return sStaticRepository.getContentResourcesFromLocal(library_id, iRequest);
    }

    static TagVo getRemoteContentResourcesTags(AbsExternalCapabilityInjection injection, String library_id)throws Throwable{
        if(injection == null || StringUtil.isBlank(library_id)){
            throw new RuntimeException("injection is null or library_id is null ");
        }
        TagVo tagVo = sStaticRepository.getContentResourcesTags(injection, library_id);
        // Whatever the repository returned is saved before being handed back, so later local reads
        // see this fetch.
        sStaticRepository.saveTagsToLocal(library_id, tagVo);
        return tagVo;
    }
    static TagVo getLocalContentResourcesTags(String library_id)throws Throwable{
        if(StringUtil.isBlank(library_id)){
            throw new RuntimeException("library_id is null ");
        }
        return sStaticRepository.getContentResourcesTagsFromLocal(library_id);
    }


    /**
     * With isAsync true the call returns null at once; errors in the background task are only
     * printed, never thrown.
     */
    static ChannelResItemListVo toRemoteContentResources(final AbsExternalCapabilityInjection injection, final String library_id, final IContentLibRequest iRequest, boolean isAsync) throws Throwable {
        if (isAsync) {
            AppFactory.instance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        getRemoteContentResources(injection, library_id, iRequest);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            return null;
        } else {
            return getRemoteContentResources(injection, library_id, iRequest);
        }
    }

    static TagVo toRemoteGetContentResourcesTags(final AbsExternalCapabilityInjection injection,final  String library_id, boolean isAsync) throws Throwable {
        TagVo tagVo = null;
        if (isAsync) {
            AppFactory.instance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        sStaticRepository.getContentResourcesTags(injection, library_id);
                        TagVo tagVo = sStaticRepository.getContentResourcesTags(injection, library_id);
                        sStaticRepository.saveTagsToLocal(library_id, tagVo);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Always null on this branch; the fetched tags reach callers only through later local
            // reads.
            return tagVo;
        } else {
           // The synchronous path fetches once and saves before returning, the same as
           // getRemoteContentResourcesTags.
           tagVo = sStaticRepository.getContentResourcesTags(injection, library_id);
            sStaticRepository.saveTagsToLocal(library_id, tagVo);
            return tagVo;
        }
    }

}
