/*
 * Routes a task failure by type. Types 0 to 3 cast target to a CompletableFuture and call a
 * FireBase listing or download failure handler. Any other value casts it to a
 * TokenProvider.GetTokenCompletionListener for AndroidAuthTokenProvider.e.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.CompletableFuture;

// Forwards a failure to the handler selected by type.
public final class TokenFailureHandler implements OnFailureListener {
   public final int type;
   public final Object target;

   public TokenFailureHandler(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onFailure(Exception exception) {
      int type = this.type;
      Object target = this.target;
      // Each type must be paired at construction with a target of the class its branch casts to. A
      // mismatch throws ClassCastException only once the task fails.
      switch(type) {
      case 0:
         FireBase.failOtherListing((CompletableFuture)target, exception);
         break;
      case 1:
         FireBase.failEmojiListing((CompletableFuture)target, exception);
         break;
      case 2:
         FireBase.failEmojiDownload((CompletableFuture)target, exception);
         break;
      case 3:
         FireBase.failCatDownload((CompletableFuture)target, exception);
         break;
      default:
         AndroidAuthTokenProvider.e((TokenProvider.GetTokenCompletionListener)target, exception);
      }

   }
}
