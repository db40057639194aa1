/*
 * Sealed, so a when over the states needs no else branch. With out T, Loading and Error (typed on
 * Nothing) fit any VmState<T>.
 */
package com.wsg.base.state

/** A request's state, as a view model posts it to the screen. */
sealed class VmState<out T> {
    object Loading : VmState<Nothing>()
    data class Success<out T>(val data: T?) : VmState<T>()
    data class Error(val error: AppException) : VmState<Nothing>()
}

/** A refused or failed request: the server's code and message. */
class AppException(val errCode: Int, val errorMsg: String) : Exception(errorMsg)
