package com.wsg.base.entity

/** The server's reply envelope: code 200 is success, any other code carries msg. */
class BaseData<T>(val code: Int = 0, val msg: String = "", val data: T? = null)
