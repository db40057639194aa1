/*
 * Owns at most one CountDownTimer at a time. onFinish clears it, which is what lets the next start
 * through.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView

/**
 * The send-code button's countdown: while it runs the button shows the seconds left and takes no
 * taps; then it reads "获取验证码" again. A start while counting is ignored unless
 * setPreventRepeatedly(false) allows a restart.
 */
class SmsTimeUtils(private val view: TextView, key: String, private val seconds: Int) {
    private var timer: CountDownTimer? = null
    private var preventRepeatedly = true

    fun setPreventRepeatedly(prevent: Boolean) {
        preventRepeatedly = prevent
    }

    fun start(activity: Activity? = null) {
        if (timer != null && preventRepeatedly) return
        // This line is reached with a running timer only when restarts are allowed. The old timer
        // is cancelled so that two never tick on the same view.
        timer?.cancel()
        view.isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so 59999 ms left shows "60s", not "59s".
                view.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                timer = null
                view.isEnabled = true
                view.text = "获取验证码"
            }
        }.start()
    }
}
