/*
 * Declares a serializable channel for registering viewers, posting events by object, by name, or
 * by name plus quiz position, and reading the current quiz position; the nested class is a
 * do-nothing fallback.
 */
package com.nd.hy.android.problem.core.theatre;

import android.util.Log;

import com.nd.hy.android.problem.core.event.IEvent;

import java.io.Serializable;

public interface NotifyListener extends Serializable{

    void registerViewer(DramaViewer viewer);

    void postEvent(IEvent event);

    void postEvent(String eventName);

    void postEvent(String eventName, int quizPosition);

    int getCurrentQuizPosition();

     /**
      * Fallback that logs an error on every call and does nothing else; getCurrentQuizPosition
      * returns 0, so callers land on the first position.
      */
     class NoneNotifyListener implements NotifyListener {


        @Override
        public void registerViewer(DramaViewer viewer) {
            Log.e("NotifyListener", "no impl");
        }

        @Override
        public void postEvent(IEvent event) {
            Log.e("NotifyListener", "no impl");
        }

        @Override
        public void postEvent(String eventName) {
            Log.e("NotifyListener", "no impl");
        }

        @Override
        public void postEvent(String eventName, int quizPosition) {
            Log.e("NotifyListener", "no impl");
        }

        @Override
        public int getCurrentQuizPosition() {
            Log.e("NotifyListener", "no impl");
            return 0;
        }
    }
}
