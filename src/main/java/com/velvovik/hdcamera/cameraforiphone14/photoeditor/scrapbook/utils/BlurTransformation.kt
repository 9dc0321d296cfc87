/*
 * A Glide bitmap transformation that blurs each loaded image with RenderScript's built-in Gaussian
 * blur. Glide calls transform, which passes the source bitmap to blurBitmap. blurBitmap wraps the
 * source and an output bitmap as RenderScript allocations, runs the blur into the output and
 * copies the result back. Glide uses equals, hashCode and updateDiskCacheKey to decide whether a
 * cached result can be reused, and the disk key depends only on the fixed ID string.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(context: Context?, private val blurRadius: Float) : BitmapTransformation() {
    /**
     * Created once per instance in the constructor and shared by every blurBitmap call on this
     * transformation.
     */
    private val rs: RenderScript = RenderScript.create(context)
    /**
     * The pool and the requested outWidth/outHeight are not used, so the result keeps the input's
     * dimensions.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return blurBitmap(toTransform)
    }

    private fun blurBitmap(input: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(input)
        val inAllocation = Allocation.createFromBitmap(rs, input)
        val outAllocation = Allocation.createFromBitmap(rs, output)
        // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and setRadius throws for values
        // outside that range.
        scriptIntrinsicBlur.setRadius(blurRadius)
        scriptIntrinsicBlur.setInput(inAllocation)
        // setInput must come first, because forEach reads from the input allocation and writes the
        // blurred pixels into outAllocation.
        scriptIntrinsicBlur.forEach(outAllocation)
        // The blur leaves its result in allocation memory, so copyTo is needed to move the pixels
        // into the returned bitmap.
        outAllocation.copyTo(output)
        return output
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && other.blurRadius == blurRadius
    }

    // Constant hash shared by all instances
    override fun hashCode(): Int {
        return 1422856324
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    companion object {
        private const val VERSION = 1
        private const val ID = "com.example.BlurTransformation.$VERSION"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
