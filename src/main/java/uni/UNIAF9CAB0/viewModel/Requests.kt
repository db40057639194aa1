/*
 * Holds helpers the view models share: a role-based path chooser, a Gson serializer, and request,
 * which drives a VmState LiveData through one call in viewModelScope.
 */
package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.wsg.base.entity.BaseData
import com.wsg.base.state.AppException
import com.wsg.base.state.VmState
import kotlinx.coroutines.launch
import uni.UNIAF9CAB0.app.app

/** The job seeker's ("Qz") path when the user acts as one, else the recruiter's. */
internal fun qz(seekerPath: String, recruiterPath: String) = if (app.userType == "1") seekerPath else recruiterPath

/**
 * Uses Gson with default settings, so null fields are left out of the text.
 */
internal fun json(model: Any): String = Gson().toJson(model)

/**
 * Runs [call] for [state]: Loading first, then Success with the reply's data on code 200, or
 * Error with the server's message (or a network message when no reply came).
 */
internal fun <T> ViewModel.request(state: MutableLiveData<VmState<T>>, call: suspend () -> BaseData<T>) {
    // LiveData.value must be set on the main thread, so request must be called there. The result
    // is set later, from the launched coroutine.
    state.value = VmState.Loading
    viewModelScope.launch {
        state.value = try {
            val reply = call()
            if (reply.code == 200) VmState.Success(reply.data) else VmState.Error(AppException(reply.code, reply.msg))
        } catch (e: Exception) {
            // Any exception, including a parse failure, becomes code -1 with a fixed network
            // message, and the original exception is dropped.
            VmState.Error(AppException(-1, "网络连接失败，请稍后重试"))
        }
    }
}
