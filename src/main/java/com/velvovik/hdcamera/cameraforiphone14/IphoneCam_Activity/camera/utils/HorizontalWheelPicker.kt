/*
 * Builds one TextView per item in setItems and keeps selectedIndex as the record of which label is
 * bold and selected. setItems marks its start label through show without calling the listener.
 * setSelectedIndex, reached from a label tap or a fling, checks the range and the change, marks
 * the label and then notifies. dispatchTouchEvent feeds every touch to the gesture detector before
 * the labels see it, so a swipe is caught even when it starts on a label.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velvovik.hdcamera.cameraforiphone14.R

/**
 * The camera's mode row: one label per mode, the selected one highlighted. A tap on a label or a
 * horizontal swipe (left = next, right = previous) selects, and the listener hears each change.
 */
class HorizontalWheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Stays -1 until setItems marks a label.
     */
    var selectedIndex = -1
        private set
    private var listener: ((Int) -> Unit)? = null

    private val swipe = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A fling that is more vertical than horizontal is left unhandled.
            if (Math.abs(velocityX) <= Math.abs(velocityY)) return false
            // Negative velocityX is a leftward fling, so it asks for the next index; at the last
            // label that index is out of range and ignored.
            setSelectedIndex(selectedIndex + if (velocityX < 0) 1 else -1)
            return true
        }
    })

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setItems(items: List<String>, selected: Int) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val label = TextView(context)
            label.text = item
            label.gravity = Gravity.CENTER
            label.setPadding(24, 0, 24, 0)
            // A colour state list, so the isSelected flag set in show can change the label colour.
            label.setTextColor(ContextCompat.getColorStateList(context, R.color.cam_option_text))
            label.setOnClickListener { setSelectedIndex(index) }
            addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        selectedIndex = -1
        show(selected)
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** Selects the mode at index; out of range or unchanged does nothing. */
    fun setSelectedIndex(index: Int) {
        // A disabled picker ignores both taps and swipes.
        if (index < 0 || index >= childCount || index == selectedIndex || !isEnabled) return
        show(index)
        listener?.invoke(index)
    }

    private fun show(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) {
            val label = getChildAt(i) as TextView
            label.isSelected = i == index
            label.setTypeface(null, if (i == index) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector returns true on the UP only when onFling took the gesture; turning that UP
        // into a cancel stops the label under the finger from also taking it as a click.
        if (swipe.onTouchEvent(ev) && ev.actionMasked == MotionEvent.ACTION_UP) ev.action = MotionEvent.ACTION_CANCEL
        // Claiming every event keeps the rest of a gesture coming here even when no label took the
        // DOWN, so the detector sees the whole fling.
        return super.dispatchTouchEvent(ev) || true
    }
}
