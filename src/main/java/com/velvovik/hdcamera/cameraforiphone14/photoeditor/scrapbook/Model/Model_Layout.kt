/*
 * Data class holding two mutable Int values, img and selection.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model

data class Model_Layout(var img:Int,var selection:Int)
