/*
 * Records finger strokes and replays them on every draw: a completed stroke is stored with the
 * paint options that were current when it ended, and onDraw paints the stored strokes in order
 * before the stroke still in progress. getBitmap replays the same list onto a white bitmap. One
 * Paint is reused for every stroke, so the options must be applied again before each path is
 * drawn.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.sketch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ui.path.PaintOptions
import ui.path.RecordingPath

/**
 * Finger-drawing canvas of a sketch note. Each stroke is a RecordingPath with the paint options
 * it was drawn with; undo moves the last stroke aside and redo brings it back.
 */
class DrawView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val strokes = ArrayList<Pair<RecordingPath, PaintOptions>>()
    /**
     * Used as a stack: the stroke undone last sits at the end and is redone first.
     */
    private val undone = ArrayList<Pair<RecordingPath, PaintOptions>>()
    /**
     * The stroke being drawn. It joins strokes only on ACTION_UP and is then replaced, so the
     * stored instance is never reset.
     */
    private var path = RecordingPath()
    private var options = PaintOptions()
    private var lastX = 0f
    private var lastY = 0f

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    fun setColor(newColor: Int) {
        // Options are replaced rather than changed, so strokes already stored keep their own
        // colour, width and alpha.
        options = PaintOptions(newColor, options.strokeWidth, options.alpha)
    }

    fun setStrokeWidth(newStrokeWidth: Float) {
        options = PaintOptions(options.color, newStrokeWidth, options.alpha)
    }

    /**
     * Opacity of the strokes drawn next, as a percentage (0-100).
     */
    fun setAlpha(percent: Int) {
        // Integer maths. For example, 50 gives 50 * 255 / 100 = 127. Values outside 0-100 are not
        // clamped.
        options = PaintOptions(options.color, options.strokeWidth, percent * 255 / 100)
    }

    fun undo() {
        if (strokes.isNotEmpty()) {
            undone.add(strokes.removeAt(strokes.size - 1))
            invalidate()
        }
    }

    fun redo() {
        if (undone.isNotEmpty()) {
            strokes.add(undone.removeAt(undone.size - 1))
            invalidate()
        }
    }

    fun clearCanvas() {
        strokes.clear()
        undone.clear()
        path = RecordingPath()
        invalidate()
    }

    /**
     * The drawing on a white background, or null while nothing has been drawn.
     */
    fun getBitmap(): Bitmap? {
        if (strokes.isEmpty()) return null
        // Before layout the width and height are 0, and createBitmap rejects a zero size.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        drawStrokes(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawStrokes(canvas)
        // drawStrokes left the paint set to the last stored stroke, so the current options are
        // applied again.
        applyOptions(options)
        canvas.drawPath(path, paint)
    }

    private fun drawStrokes(canvas: Canvas) {
        for ((strokePath, strokeOptions) in strokes) {
            applyOptions(strokeOptions)
            canvas.drawPath(strokePath, paint)
        }
    }

    private fun applyOptions(paintOptions: PaintOptions) {
        paint.color = paintOptions.color
        paint.strokeWidth = paintOptions.strokeWidth
        paint.alpha = paintOptions.alpha
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Starting a new stroke drops the redo history.
                undone.clear()
                path.reset()
                path.moveTo(x, y)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // The last point is the control point and the midpoint is the end point, which
                // smooths the line. For example, from (0,0) to (10,20) the curve ends at (5,10).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                // The curve stops at a midpoint, so this line reaches the point where the finger
                // lifted.
                path.lineTo(x, y)
                strokes.add(Pair(path, options))
                path = RecordingPath()
            }
        }
        invalidate()
        return true
    }
}
