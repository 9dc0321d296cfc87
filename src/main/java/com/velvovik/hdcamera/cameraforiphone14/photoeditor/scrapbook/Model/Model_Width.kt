/*
 * Data class holding img, str, selected_img, width and height values.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model

data class Model_Width(var img:Int,var str:String,var selected_img:Int,var width:Int,var height:Int)
