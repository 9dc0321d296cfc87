/*
 * Success listener whose two stored Objects change meaning with type. For types 0 to 2 they are a
 * CompletableFuture and a Context, handed with a ListResult to a FireBase collect handler. For any
 * other value they are a TemplateFetcherTask and an ArrayList, passed with a
 * FileDownloadTask.TaskSnapshot to TemplateFetcherTask.handleDownloadSuccess.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.content.Context;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.utils.TemplateFetcherTask;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.ListResult;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

// Forwards a listing or download result to the handler selected by type.
public final class MultiTaskSuccessHandler implements OnSuccessListener {
   public final int type;
   public final Object first;
   public final Object second;

   /**
    * Type comes first in this constructor. First and second must match the classes the chosen
    * branch casts to, or onSuccess throws ClassCastException.
    */
   public MultiTaskSuccessHandler(int type, Object first, Object second) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onSuccess(Object result) {
      int type = this.type;
      Object second = this.second;
      Object first = this.first;
      switch(type) {
      case 0:
         FireBase.collectGlassesItems((CompletableFuture)first, (Context)second, (ListResult)result);
         break;
      case 1:
         FireBase.collectMuscleItems((CompletableFuture)first, (Context)second, (ListResult)result);
         break;
      case 2:
         FireBase.collectHeardItems((CompletableFuture)first, (Context)second, (ListResult)result);
         break;
      default:
         TemplateFetcherTask.handleDownloadSuccess((TemplateFetcherTask)first, (ArrayList)second, (FileDownloadTask.TaskSnapshot)result);
      }

   }
}
