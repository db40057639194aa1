// Stand-in for ElegantBus (cody.bus), which is not served: named event buses on LiveData. An
// observer gets the values posted after it registered, while its owner is active.
package cody.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ElegantBus private constructor() {
    private class Event(val version: Int, val value: Any?)

    private val live = MutableLiveData<Event>()
    private var version = 0

    fun post(value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.value = Event(++version, value)
        } else {
            Handler(Looper.getMainLooper()).post { post(value) }
        }
    }

    fun <T> observe(owner: LifecycleOwner, observer: ObserverWrapper<T>) {
        val since = version
        live.observe(owner, Observer { event ->
            @Suppress("UNCHECKED_CAST")
            if (event.version > since) observer.onChanged(event.value as T?)
        })
    }

    companion object {
        private val buses = HashMap<String, ElegantBus>()

        @JvmStatic
        fun getDefault(name: String): ElegantBus = synchronized(buses) { buses.getOrPut(name) { ElegantBus() } }
    }
}

abstract class ObserverWrapper<T> {
    abstract fun onChanged(value: T?)
}
