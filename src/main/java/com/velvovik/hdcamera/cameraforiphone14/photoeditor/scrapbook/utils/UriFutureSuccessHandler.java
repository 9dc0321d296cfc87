/*
 * Success listener for download URL tasks. It casts the result to Uri and forwards it, with the
 * stored future, to FireBase.addCheekUrl for type 0 or FireBase.addDiademUrl for any other type.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CompletableFuture;

// Forwards a download URI to the FireBase handler selected by type.
public final class UriFutureSuccessHandler implements OnSuccessListener {
   public final int type;
   public final CompletableFuture future;

   public UriFutureSuccessHandler(CompletableFuture future, int type) {
      this.type = type;
      this.future = future;
   }

   @Override
   public final void onSuccess(Object uri) {
      int type = this.type;
      CompletableFuture future = this.future;
      // Any nonzero type, negative included, reaches addDiademUrl.
      switch(type) {
      case 0:
         FireBase.addCheekUrl(future, (Uri)uri);
         break;
      default:
         FireBase.addDiademUrl(future, (Uri)uri);
      }

   }
}
