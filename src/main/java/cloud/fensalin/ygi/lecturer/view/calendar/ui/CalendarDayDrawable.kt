/*
 * Draws a calendar day's background: a small filled dot near the top-left corner coloured by
 * lecture status, plus a stroked ring when the day is today. Paths are built in onBoundsChange
 * from the current flags and density, and draw only replays them. Changing isToday or
 * lectureStatus therefore shows only after the next bounds change. getConstantState captures the
 * flags and density so copies are rebuilt with the same settings.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import cloud.fensalin.ygi.lecturer.model.vo.LectureStatus
import kotlin.math.min

class CalendarDayDrawable(
        var isToday : Boolean = false,
        var lectureStatus : LectureStatus = LectureStatus.UNLISTENED,
        private val density : Float
) : Drawable() {
    private val todayColor = 0xFF00A6BA.toInt()
    private val todayColorAnotherApp = 0xD0363F60.toInt()

    private val todayThickness = 3
    private val statusSize = 5
    /**
     * This is the dot's centre offset in dp. At density 2 the dot is centred at (23, 23) px with a
     * radius of 10 px.
     */
    private val statusPadding = 11.5f

    // today

    private val todayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val todayPath  = Path()

    // background

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPath  = Path()


    override fun draw(canvas: Canvas) {
        canvas.drawPath(backgroundPath, backgroundPaint)
        if (isToday)
            canvas.drawPath(todayPath, todayPaint)
    }

    /**
     * Alpha and the colour filter go to both paints so the dot and the ring change together.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        todayPaint.alpha      = alpha
    }
    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        todayPaint.colorFilter      = colorFilter
    }
    /**
     * The drawable is translucent because only parts of its bounds are painted.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val w = bounds.width()
        val h = bounds.height()

        val center = Point(w / 2, h / 2)
        // The radius is half the shorter side, so the ring fits non-square cells; 80x100 bounds
        // give a radius of 40.
        val radius = min(center.x, center.y).toFloat()

        // The ring path is rebuilt only while isToday is set. Otherwise the old path is kept, but
        // draw skips it.
        if (isToday) {
            todayPath.reset()
            todayPaint.strokeWidth = density * todayThickness
            // app flavor check
            if ("appalpha" == "appbeta") {
                todayPaint.color = todayColorAnotherApp
            }
            else
                todayPaint.color = todayColor
            todayPaint.style = Paint.Style.STROKE
            todayPath.addCircle(
                    center.x.toFloat(),
                    center.y.toFloat(),
                    radius - todayThickness,
                    Path.Direction.CW
            )
            todayPath.close()
        }

        // The path is reset first so that a NONE status leaves it empty and nothing is filled.
        backgroundPath.reset()
        if (lectureStatus != LectureStatus.NONE) {
            backgroundPaint.color = lectureStatus.color
            backgroundPaint.style = Paint.Style.FILL
            backgroundPath.addCircle(
                    statusPadding * density,
                    statusPadding * density,
                    statusSize * density,
                    Path.Direction.CW
            )
            backgroundPath.close()
        }
    }

    override fun getConstantState(): Drawable.ConstantState = DayConstantState(isToday, lectureStatus, density)
}
