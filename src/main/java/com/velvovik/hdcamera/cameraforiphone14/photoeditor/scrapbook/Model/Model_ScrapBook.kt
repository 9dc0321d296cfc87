/*
 * Data class holding one String img; Serializable allows Java serialization.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model

import java.io.Serializable

data class Model_ScrapBook(var img:String):Serializable
