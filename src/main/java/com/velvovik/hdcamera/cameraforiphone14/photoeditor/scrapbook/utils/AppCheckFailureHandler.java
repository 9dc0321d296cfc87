/*
 * Routes a Play services task failure to one of six static handlers. The int type given at
 * construction picks the handler: five FireBase listing or download failure handlers, or
 * AndroidAppCheckTokenProvider.f. The stored target is cast to whatever that handler takes.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.CompletableFuture;

// Forwards a failure to the handler selected by type.
public final class AppCheckFailureHandler implements OnFailureListener {
   public final int type;
   public final Object target;

   public AppCheckFailureHandler(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onFailure(Exception exception) {
      int type = this.type;
      Object target = this.target;
      // Types 0 to 4 need a CompletableFuture target, and any other value needs a
      // TokenProvider.GetTokenCompletionListener. A mismatched pair throws ClassCastException
      // here, when the task fails, not when the listener is built.
      switch(type) {
      case 0:
         FireBase.failGiddyListing((CompletableFuture)target, exception);
         break;
      case 1:
         FireBase.failEyeDownload((CompletableFuture)target, exception);
         break;
      case 2:
         FireBase.failGiddyDownload((CompletableFuture)target, exception);
         break;
      case 3:
         FireBase.failEyeListing((CompletableFuture)target, exception);
         break;
      case 4:
         FireBase.failDiademListing((CompletableFuture)target, exception);
         break;
      default:
         AndroidAppCheckTokenProvider.f((TokenProvider.GetTokenCompletionListener)target, exception);
      }

   }
}
