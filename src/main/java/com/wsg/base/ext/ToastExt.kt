package com.wsg.base.ext

import android.widget.Toast
import com.blankj.utilcode.util.Utils

fun showToast(message: String) {
    Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show()
}
