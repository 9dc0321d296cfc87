/*
 * Routes a task failure to a static handler picked by the type set at construction. Types 0 to 4
 * forward a CompletableFuture target to FireBase listing or download failure handlers. Any other
 * value forwards a DefaultTokenRefresher target to DefaultTokenRefresher.b.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;

import java.util.concurrent.CompletableFuture;

// Forwards a failure to the handler selected by type.
public final class FailureDispatcher implements OnFailureListener {
   public final int type;
   public final Object target;

   public FailureDispatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onFailure(Exception exception) {
      int type = this.type;
      Object target = this.target;
      // Target is stored as Object, so the caller must pair each type with the matching class.
      // Otherwise the cast throws ClassCastException when onFailure runs.
      switch(type) {
      case 0:
         FireBase.failCatListing((CompletableFuture)target, exception);
         break;
      case 1:
         FireBase.failCheekListing((CompletableFuture)target, exception);
         break;
      case 2:
         FireBase.failDiademDownload((CompletableFuture)target, exception);
         break;
      case 3:
         FireBase.failCheekDownload((CompletableFuture)target, exception);
         break;
      case 4:
         FireBase.failTextListing((CompletableFuture)target, exception);
         break;
      default:
         DefaultTokenRefresher.b((DefaultTokenRefresher)target, exception);
      }

   }
}
