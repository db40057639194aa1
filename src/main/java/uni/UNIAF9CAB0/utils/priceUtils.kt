/*
 * Formats and multiplies money given as text. BigDecimal keeps decimal amounts exact.
 */
package uni.UNIAF9CAB0.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * subZeroAndDot2 trims only when a dot is present, so "100" keeps its zeros while "100.00" becomes
 * "100".
 */
object priceUtils {
    /** A number's text without trailing zeros ("20.50" → "20.5", "20.0" → "20"); null gives "". */
    fun subZeroAndDot2(s: String?): String =
        if (s == null || s == "null") "" else if (s.contains(".")) s.trimEnd('0').trimEnd('.') else s

    /** The product of three amounts, rounded half up to [scale] places ("" when one is no number). */
    fun mul(a: String, b: String, c: String, scale: Int): String = try {
        // For example, "2", "3.5" and "1.1" with scale 1 give "7.7". toPlainString keeps large or
        // small results out of exponent form.
        BigDecimal(a).multiply(BigDecimal(b)).multiply(BigDecimal(c)).setScale(scale, RoundingMode.HALF_UP).toPlainString()
    } catch (e: NumberFormatException) {
        ""
    }

    /** Like subZeroAndDot2, for a number's text that is never null. */
    fun subZeroAndDot(s: String): String = subZeroAndDot2(s)
}
