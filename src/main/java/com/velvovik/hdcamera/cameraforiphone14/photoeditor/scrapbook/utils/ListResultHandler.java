/*
 * Success listener for storage listing tasks. It hands the ListResult, stored future and context
 * to FireBase.collectCatItems for type 0, collectCheekItems for type 1, and collectTextItems for
 * every other value.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.ListResult;

import java.util.concurrent.CompletableFuture;

// Forwards a storage listing to the FireBase handler selected by type.
public final class ListResultHandler implements OnSuccessListener {
   public final int type;
   public final CompletableFuture future;
   public final Context context;

   public ListResultHandler(CompletableFuture future, Context context, int type) {
      this.type = type;
      this.future = future;
      this.context = context;
   }

   @Override
   public final void onSuccess(Object result) {
      int type = this.type;
      CompletableFuture future = this.future;
      Context context = this.context;
      // Types above 1 and negative ones all reach collectTextItems, so only 0 and 1 pick a
      // distinct handler.
      switch(type) {
      case 0:
         FireBase.collectCatItems(future, context, (ListResult)result);
         break;
      case 1:
         FireBase.collectCheekItems(future, context, (ListResult)result);
         break;
      default:
         FireBase.collectTextItems(future, context, (ListResult)result);
      }

   }
}
