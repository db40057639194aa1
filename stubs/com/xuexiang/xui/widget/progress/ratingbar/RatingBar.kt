// Stand-in for XUI (com.xuexiang.xui), which is not served: its star rating bar, on the
// platform's RatingBar (rating as a Float).
package com.xuexiang.xui.widget.progress.ratingbar

import android.content.Context
import android.util.AttributeSet

class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall)
