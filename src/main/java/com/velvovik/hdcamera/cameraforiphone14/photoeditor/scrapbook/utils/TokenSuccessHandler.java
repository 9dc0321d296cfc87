/*
 * Routes a task success by type. Types 0 and 1 pass a CompletableFuture target and a Uri result to
 * FireBase.addEmojiUrl or addCatUrl. Any other value passes a GetTokenCompletionListener target
 * and a GetTokenResult to AndroidAuthTokenProvider.b.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.CompletableFuture;

// Forwards a success result to the handler selected by type.
public final class TokenSuccessHandler implements OnSuccessListener {
   public final int type;
   public final Object target;

   public TokenSuccessHandler(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onSuccess(Object result) {
      int type = this.type;
      Object target = this.target;
      // Both target and result are cast per branch, so the attached task must yield a Uri for
      // types 0 and 1 and a GetTokenResult otherwise.
      switch(type) {
      case 0:
         FireBase.addEmojiUrl((CompletableFuture)target, (Uri)result);
         break;
      case 1:
         FireBase.addCatUrl((CompletableFuture)target, (Uri)result);
         break;
      default:
         AndroidAuthTokenProvider.b((TokenProvider.GetTokenCompletionListener)target, (GetTokenResult)result);
      }

   }
}
