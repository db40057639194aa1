// Stand-in for kit-coroutines (com.github.mtdhllf.kit.coroutines), which is not served: runs a
// block again and again on the IO dispatcher, with a pause between runs, until its job is cancelled.
package com.github.mtdhllf.kit.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object Run {
    /** Runs [block] every [interval] ms, the first time after one interval. */
    fun onIOInterval(block: () -> Unit, interval: Long): Job = GlobalScope.launch(Dispatchers.IO) {
        while (isActive) {
            delay(interval)
            block()
        }
    }
}
