/*
 * A no-argument lambda with an empty body; calling it returns Unit.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

val BackgroundColorAction = {  }
