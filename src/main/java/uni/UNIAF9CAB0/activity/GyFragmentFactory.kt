/*
 * Lambda that builds a new gyFragment instance on each call.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.fragment.gyFragment

val gyFragmentFactory: () -> gyFragment = {gyFragment()}
