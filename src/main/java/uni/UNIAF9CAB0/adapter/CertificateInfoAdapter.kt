/*
 * Supplies strings to a flow-layout tag view, inflating certification_info_item for each tag and
 * writing the string into its label.
 */
package uni.UNIAF9CAB0.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter
import uni.UNIAF9CAB0.R

class CertificateInfoAdapter(dates: MutableList<String>, context: Context?) : BaseTagAdapter<String, TextView>(context) {
    override fun newViewHolder(convertView: View): TextView {
        // The holder is the label TextView itself, which convert then fills with the tag's string.
        return convertView.findViewById<View>(R.id.labelFlowItemText) as TextView
    }

    override fun convert(textView: TextView, item: String?, position: Int) {
        textView.text = item
    }

    override fun getLayoutId(): Int {
        return R.layout.certification_info_item
    }
}
