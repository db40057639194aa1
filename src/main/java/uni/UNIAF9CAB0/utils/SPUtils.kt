package uni.UNIAF9CAB0.utils

/** The app's preferences are blankj's: one store for every key. */
typealias SPUtils = com.blankj.utilcode.util.SPUtils
