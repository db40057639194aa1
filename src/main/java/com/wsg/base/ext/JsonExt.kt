/*
 * Parses a JSON array with Gson through a List-of-cls type. A null result, as from the JSON
 * literal null, becomes an empty list.
 */
package com.wsg.base.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** A JSON array read as a list of [cls]. */
fun <T> jsonToList(json: String, cls: Class<T>): MutableList<T> =
    Gson().fromJson<MutableList<T>>(json, TypeToken.getParameterized(MutableList::class.java, cls).type) ?: mutableListOf()

/**
 * Keeps this apart from jsonToList(String, Class) on the JVM.
 */
@JvmName("stringJsonToList")
fun <T> String.jsonToList(cls: Class<T>): MutableList<T> = jsonToList(this, cls)

inline fun <reified T> String.jsonToList(): MutableList<T> = jsonToList(this, T::class.java)
