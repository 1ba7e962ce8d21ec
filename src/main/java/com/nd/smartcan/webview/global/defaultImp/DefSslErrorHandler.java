/*
 * Forwards proceed and cancel decisions for an SSL error to the platform SslErrorHandler it wraps.
 * When it is constructed with null, both calls do nothing instead of throwing.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.webkit.SslErrorHandler;

import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;

public class DefSslErrorHandler implements ISslErrorHandler {

     SslErrorHandler sslErrorHandler;

     public DefSslErrorHandler(SslErrorHandler sslErrorHandler){
         this.sslErrorHandler = sslErrorHandler;
     }

     @Override
     public void proceed() {
         if(sslErrorHandler != null) {
             sslErrorHandler.proceed();
         }
     }

     @Override
     public void cancel() {
         if(sslErrorHandler != null) {
             sslErrorHandler.cancel();
         }
     }
}
