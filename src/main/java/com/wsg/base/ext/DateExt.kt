package com.wsg.base.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time in ms as "yyyy.MM.dd HH:mm". */
fun Long.toDateTimeStringDot(): String = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(Date(this))
