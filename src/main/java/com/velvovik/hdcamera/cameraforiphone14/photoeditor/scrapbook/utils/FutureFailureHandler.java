/*
 * Failure listener bound to one CompletableFuture. Type 0 forwards the exception to
 * FireBase.failGlassesListing, type 1 to FireBase.failMuscleListing, and any other value to
 * FireBase.failHeardDownload. Every branch takes the future as stored, so no cast can fail here.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.CompletableFuture;

// Forwards a failure to the FireBase handler selected by type.
public final class FutureFailureHandler implements OnFailureListener {
   public final int type;
   public final CompletableFuture future;

   public FutureFailureHandler(CompletableFuture future, int type) {
      this.type = type;
      this.future = future;
   }

   @Override
   public final void onFailure(Exception exception) {
      int type = this.type;
      CompletableFuture future = this.future;
      switch(type) {
      case 0:
         FireBase.failGlassesListing(future, exception);
         break;
      case 1:
         FireBase.failMuscleListing(future, exception);
         break;
      default:
         FireBase.failHeardDownload(future, exception);
      }

   }
}
