/*
 * Rebuilds its children on each setImages call: one Glide-loaded, center-cropped image view per
 * non-blank address.
 */
package com.wsg.base.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.wsg.base.ext.dp2px
import com.wsg.base.ext.loadImg

/** A row of images (a comment's pictures): one square view per address. */
class MultiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Shows [images] (blank addresses left out) in place of the ones shown before. */
    fun setImages(images: List<String>) {
        // Old images are removed first, so repeated calls replace rather than stack.
        removeAllViews()
        // Each view is 80 dp square with an 8 dp margin after it; at density 2 that is 160 px with
        // 16 px.
        images.filter { it.isNotBlank() }.forEach { url ->
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                loadImg(url)
            }, LayoutParams(dp2px(80f), dp2px(80f)).apply { marginEnd = dp2px(8f) })
        }
    }
}
