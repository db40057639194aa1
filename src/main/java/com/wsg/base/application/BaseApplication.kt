/*
 * Tracks every activity from its creation to its destruction in one static list. Lifecycle
 * callbacks, registered when the application starts, fill that list. findActivity and finishAct
 * search it by exact class, so a subclass of cls never matches.
 */
package com.wsg.base.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the open activities, so a screen can be found or closed by its class.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The list keeps creation order, so findActivity returns the oldest open match.
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        private val activities = mutableListOf<Activity>()

        /** The first open activity of that class, or null. */
        fun findActivity(cls: Class<out Activity>): Activity? =
            activities.firstOrNull { it.javaClass == cls && !it.isFinishing }

        /** Finishes every open activity of that class. */
        fun finishAct(cls: Class<out Activity>) {
            // filter builds a copy first, so the loop never walks the list while callbacks change
            // it. Activities that are already finishing get finish called again.
            activities.filter { it.javaClass == cls }.forEach { it.finish() }
        }
    }
}
