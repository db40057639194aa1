// Stand-in for CBRatingBar (com.cb.ratingbar), which is not served: a five-star bar on the
// platform's RatingBar whose progress runs 0-100 (20 a star; more shows all five).
package com.cb.ratingbar

import android.content.Context
import android.util.AttributeSet

class CBRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall) {

    init {
        numStars = 5
        stepSize = 1f
        setIsIndicator(true)
    }

    fun setStarProgress(progress: Float) {
        rating = (progress / 20f).coerceIn(0f, 5f)
    }
}
