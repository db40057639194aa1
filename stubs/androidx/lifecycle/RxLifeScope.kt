// Stand-in for RxLife-Coroutine's androidx.lifecycle.rxLifeScope, which is not served: one
// RxLifeScope per owner, closed when the owner is destroyed.
package androidx.lifecycle

import com.rxlife.coroutine.RxLifeScope

private val scopes = HashMap<LifecycleOwner, RxLifeScope>()

val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = scopes.getOrPut(this) {
        RxLifeScope().also { scope ->
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        scopes.remove(this@rxLifeScope)?.close()
                    }
                }
            })
        }
    }
