package uni.UNIAF9CAB0.utils

object priceUtils {
    /** A number's text without trailing zeros ("20.50" → "20.5", "20.0" → "20"); null gives "". */
    fun subZeroAndDot2(s: String?): String =
        if (s == null || s == "null") "" else if (s.contains(".")) s.trimEnd('0').trimEnd('.') else s
}
