/*
 * Shows a bottom menu with online and offline payment and records the pick on the host
 * pullActivity. model.setNome gets 0 or 1, and the select_pay_line_hit label shows the chosen
 * text.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import uni.UNIAF9CAB0.R

class PayTypeClickListener(private val activity: pullActivity) : (View) -> Unit {
  override fun invoke(it: View) {
    BottomMenu.show(arrayOf("线上支付", "线下支付"))
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu?> {
              override fun onClick(dialog: BottomMenu?, text: CharSequence, index: Int): Boolean {
                // Matching is by item text, so the menu labels and these branches must stay
                // identical. Any other text changes nothing.
                when (text) {
                  "线上支付" -> {
                    activity.model.setNome = 0
                    activity.findViewById<TextView>(R.id.select_pay_line_hit).text = "线上支付"
                  }

                  "线下支付" -> {
                    activity.model.setNome = 1
                    activity.findViewById<TextView>(R.id.select_pay_line_hit).text = "线下支付"
                  }
                }
                return false
              }
            })
  }
}
