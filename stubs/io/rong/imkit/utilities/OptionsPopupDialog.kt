// Stand-in for Rong's IM kit (io.rong.imkit.utilities), which is not served: a list of options
// in a dialog; the tapped one's index goes to the listener.
package io.rong.imkit.utilities

import android.app.AlertDialog
import android.content.Context

class OptionsPopupDialog private constructor(private val context: Context, private val options: Array<String>) {
    interface OnOptionsItemClickedListener {
        fun onOptionsItemClicked(which: Int)
    }

    private var listener: OnOptionsItemClickedListener? = null

    fun setOptionsPopupDialogListener(listener: OnOptionsItemClickedListener) = apply { this.listener = listener }

    fun show() {
        AlertDialog.Builder(context).setItems(options) { _, which -> listener?.onOptionsItemClicked(which) }.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, options: Array<String>) = OptionsPopupDialog(context, options)
    }
}
