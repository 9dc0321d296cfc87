/*
 * Routes a task success to a static handler picked by type. Types 0 and 1 pass a CompletableFuture
 * target and a Uri result to FireBase. Every other value hands a GetTokenCompletionListener target
 * and an AppCheckTokenResult to AndroidAppCheckTokenProvider.e.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.CompletableFuture;

// Forwards a success result to the handler selected by type.
public final class AppCheckSuccessHandler implements OnSuccessListener {
   public final int type;
   public final Object target;

   public AppCheckSuccessHandler(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onSuccess(Object result) {
      int type = this.type;
      Object target = this.target;
      // The result cast depends on type, so the attached task must produce a Uri for 0 or 1 and an
      // AppCheckTokenResult otherwise.
      switch(type) {
      case 0:
         FireBase.addGiddyUrl((CompletableFuture)target, (Uri)result);
         break;
      case 1:
         FireBase.addEyeUrl((CompletableFuture)target, (Uri)result);
         break;
      default:
         AndroidAppCheckTokenProvider.e((TokenProvider.GetTokenCompletionListener)target, (AppCheckTokenResult)result);
      }

   }
}
