/*
 * A ViewPager that ignores all touch input while swipeEnabled is false. The flag starts false and
 * only this class can set it, so users cannot swipe between pages here.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ScreensPager constructor(context: Context, attrs: AttributeSet): ViewPager(context, attrs) {

    var swipeEnabled: Boolean = false
        private set

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipeEnabled) super.onTouchEvent(ev) else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipeEnabled) super.onInterceptTouchEvent(ev) else false
    }
}
