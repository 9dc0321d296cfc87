/*
 * Success listener for storage listing tasks. Type 0 passes the ListResult, future and context to
 * FireBase.collectEmojiItems, and any other type passes them to FireBase.collectOtherItems.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.ListResult;

import java.util.concurrent.CompletableFuture;

// Forwards a storage listing to the FireBase handler selected by type.
public final class ListResultSuccessHandler implements OnSuccessListener {
   public final int type;
   public final CompletableFuture future;
   public final Context context;

   public ListResultSuccessHandler(CompletableFuture future, Context context, int type) {
      this.type = type;
      this.future = future;
      this.context = context;
   }

   @Override
   public final void onSuccess(Object result) {
      int type = this.type;
      CompletableFuture future = this.future;
      Context context = this.context;
      // Both branches cast the result to ListResult, so the listener fits only tasks that produce
      // one.
      switch(type) {
      case 0:
         FireBase.collectEmojiItems(future, context, (ListResult)result);
         break;
      default:
         FireBase.collectOtherItems(future, context, (ListResult)result);
      }

   }
}
