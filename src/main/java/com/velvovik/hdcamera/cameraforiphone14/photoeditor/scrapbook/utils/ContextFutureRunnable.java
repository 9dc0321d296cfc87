/*
 * Wraps a CompletableFuture and a Context so a FireBase completion step can run as a Runnable.
 * Type 0 runs FireBase.completeCheek, and any other value runs FireBase.completeDiadem. Both get
 * the same stored future and context.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

// Runs the FireBase task selected by type.
public final class ContextFutureRunnable implements Runnable {
   public final int type;
   public final CompletableFuture future;
   public final Context context;

   public ContextFutureRunnable(CompletableFuture future, Context context, int type) {
      this.type = type;
      this.future = future;
      this.context = context;
   }

   @Override
   public final void run() {
      int type = this.type;
      Context context = this.context;
      CompletableFuture future = this.future;
      switch(type) {
      case 0:
         FireBase.completeCheek(future, context);
         break;
      default:
         FireBase.completeDiadem(future, context);
      }

   }
}
