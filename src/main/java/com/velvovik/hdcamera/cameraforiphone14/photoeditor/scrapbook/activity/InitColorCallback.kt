/*
 * A lambda that takes a color String, ignores it and returns Unit.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity

val InitColorCallback=  { color: String -> }
