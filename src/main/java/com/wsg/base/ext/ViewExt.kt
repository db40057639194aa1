package com.wsg.base.ext

import android.view.View

fun View.click(block: (View) -> Unit) = setOnClickListener { block(it) }

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
