/*
 * Registry that maps template IDs to IProcessor callbacks and runs them over a UserInfo whose
 * component ID matches. Two maps are kept in step: one from processor to its template IDs for
 * unregistering, and one from template ID to ProcessorRecord entries for lookup. register and
 * unregister must run on the main thread. processor gathers the free records for a template, marks
 * them busy through isSending, calls each one, and clears the flags on success or on any failure.
 * Instances come from the nested Dagger module, which provides one as a singleton.
 */
package com.nd.sdp.userinfoview.sdk.internal;

import android.util.Log;

import com.nd.sdp.userinfoview.sdk.UIVUnCatchableException;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserInfo;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.sdk.process.IProcessor;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;
import com.nd.sdp.userinfoview.sdk.process.UserInfo;

import dagger.Provides;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Singleton;

public final class ProcessorManager implements IProcessorManager {

    private static final String TAG = "ProcessorManager";
    /**
     * Reverse index used by unregister. A processor registered twice for one template appears
     * twice in its list.
     */
    private final HashMap<IProcessor, ArrayList<String>> mProcessorMap = new HashMap<>();
    /**
     * Forward index read by processor(). A template's entry is removed once its list becomes
     * empty.
     */
    private final HashMap<String, ArrayList<ProcessorRecord>> mProcessorRecordMap = new HashMap<>();

    private ProcessorManager() {
        Dagger.instance.getSDKCmp().inject(this);
    }

    @Override
    public boolean register(IProcessor processor, String templateId) {
        CommonUtils.assertMainThread();
        if (CommonUtils.isEmpty(templateId)) {
            return false;
        }
        if (processor == null) {
            return false;
        }
        Log.d(TAG, "register templateId=" + templateId);
        ProcessorRecord record = new ProcessorRecord(templateId, processor);

        // There is no duplicate check: registering the same pair again adds a second record, so
        // that processor is run twice for the template.
        ArrayList<String> templateIds = mProcessorMap.get(processor);
        if (templateIds == null) {
            templateIds = new ArrayList<>(1);
            mProcessorMap.put(processor, templateIds);
        }
        templateIds.add(templateId);

        ArrayList<ProcessorRecord> processors = mProcessorRecordMap.get(templateId);
        if (processors == null) {
            processors = new ArrayList<>(1);
            mProcessorRecordMap.put(templateId, processors);
        }
        processors.add(record);
        return true;
    }

    @Override
    public boolean unregister(IProcessor processor) {
        CommonUtils.assertMainThread();
        if (processor == null) {
            return false;
        }

        // Returns true even when the processor was never registered, since there is nothing left
        // to remove.
        ArrayList<String> templateIds = mProcessorMap.remove(processor);
        if (templateIds == null) {
            return true;
        }

        for (String templateId : templateIds) {
            ArrayList<ProcessorRecord> records = mProcessorRecordMap.get(templateId);
            if (records == null) {
                continue;
            }

            Iterator<ProcessorRecord> iterator = records.iterator();
            while (iterator.hasNext()) {
                ProcessorRecord next = iterator.next();
                if (next == null) {
                     continue;
                }
                // Records are matched by identity rather than equals, so only the exact registered
                // object is stripped.
                if (next.iProcessor == processor) {
                    iterator.remove();
                    Log.d(TAG, "unregister templateId=" + templateId);
                }
            }
            if (records.isEmpty()) {
                mProcessorRecordMap.remove(templateId);
            }
        }

        return true;
    }

    @Override
    public UserInfo processor(UserInfo userInfo) {
        final String componentId = userInfo.getComponentId();
        ArrayList<ProcessorRecord> processorRecords = getProcessorRecords(componentId);
        // When no processor is free for this template, including during a nested call for the same
        // template, the input is returned unchanged.
        if (processorRecords == null || processorRecords.isEmpty()) {
            return userInfo;
        }
        UserInfo retUserInfo = userInfo;
        for (ProcessorRecord record : processorRecords) {
            // Cleared after the call, so a nested call for this template skips this record
            // while it runs.
            try {
                Log.d(TAG, "processor templateId=" + userInfo.getComponentId());
                UserInfo process = record.iProcessor.processor(userInfo);
                if (!(process instanceof BizUserInfo)) {
                    throw new IllegalStateException("result must be instance of DMUserInfo!!!");
                }

                // retUserInfo ends up holding the last record's output, rebuilt with hasProcessed
                // set.
                UserInfo.Builder builder = new UserInfo.Builder(process);
                builder.hasProcessed(true);
                retUserInfo = builder.build();
                record.isSending = false;
            } catch (Exception e) {
                // Every record collected for this call is released, not just the failing one. The
                // failure is then rethrown as UIVUnCatchableException, with the template and
                // processor class in the message.
                for (ProcessorRecord r : processorRecords) {
                    r.isSending = false;
                }
                String msg = "processorManger/processor templateId=[" + componentId
                        + "], processor=[" + record.iProcessor.getClass().getName()
                        + "], msg=[" + e.getMessage() + "]";
                Log.d(TAG, msg);
                throw new UIVUnCatchableException(msg);
            }
        }
        return retUserInfo;
    }

    /**
     * Returns only records not already marked isSending and marks each returned record busy, or
     * returns null if none are free. For example, records A (busy) and B give [B], with B now
     * busy.
     */
    private ArrayList<ProcessorRecord> getProcessorRecords(String templateId) {
        ArrayList<ProcessorRecord> allProcessorRecords = mProcessorRecordMap.get(templateId);
        ArrayList<ProcessorRecord> result = null;
        if (allProcessorRecords != null) {
            for (ProcessorRecord record : allProcessorRecords) {
                if (record.isSending) {
                    continue;
                }
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(record);
                record.isSending = true;
            }
        }
        return result;
    }

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        public IProcessorManager processor() {
            return new ProcessorManager();
        }
    }

    /**
     * One processor-template registration. isSending marks a record that processor() is currently
     * running.
     */
    private static class ProcessorRecord {
        ProcessorRecord(String templateId, IProcessor iProcessor) {
            this.templateId = templateId;
            this.iProcessor = iProcessor;
        }
        final String templateId;
        final IProcessor iProcessor;
        boolean isSending;
    }
}
