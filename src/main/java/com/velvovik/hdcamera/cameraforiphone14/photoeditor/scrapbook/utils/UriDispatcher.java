/*
 * Success listener with no future or context. It casts the result to Uri and calls
 * FireBase.addHeardUrl for type 0 or FireBase.addDownloadUrl for any other type.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

// Forwards a download URI to the FireBase handler selected by type.
public final class UriDispatcher implements OnSuccessListener {
   public final int type;

   public UriDispatcher(int type) {
      this.type = type;
   }

   @Override
   public final void onSuccess(Object uri) {
      switch(this.type) {
      case 0:
         FireBase.addHeardUrl((Uri)uri);
         break;
      default:
         FireBase.addDownloadUrl((Uri)uri);
      }

   }
}
