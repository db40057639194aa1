/*
 * Holds resource ids only; whoever uses them looks up the images.
 */
package uni.UNIAF9CAB0.utils

import uni.UNIAF9CAB0.R

/** The thumbnails of the mini program pages the campaigns share (image resources). */
object wxHelpUtils {
    val thumbMini = R.mipmap.wx_mini_thumb
    val thumbMiniTwo = R.mipmap.wx_mini_thumb_two
}
