/*
 * Handles every touch itself and moves the view by translation, so its layout position never
 * changes.
 */
package uni.UNIAF9CAB0.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/** A floating image the user can drag about its parent; a tap that does not move it is a click. */
class MoveImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var downX = 0f
    private var downY = 0f
    private var moved = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // moved is reset on every press, so an earlier drag does not suppress the next
                // tap's click.
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Once the drag passes the touch slop it follows every move. With a slop of 8 px,
                // a 5 px wobble still counts as a tap.
                if (moved || Math.hypot(dx.toDouble(), dy.toDouble()) > ViewConfiguration.get(context).scaledTouchSlop) {
                    moved = true
                    translationX += dx
                    translationY += dy
                    // The anchor moves with each step, so dx and dy measure from the previous
                    // event rather than from the press.
                    downX = event.rawX
                    downY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> if (!moved) performClick()
        }
        // Consuming every event keeps this view receiving the rest of the gesture.
        return true
    }
}
