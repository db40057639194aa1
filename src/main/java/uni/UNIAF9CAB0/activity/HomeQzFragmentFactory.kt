/*
 * Lambda that builds a new homeQzFragment instance on each call.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.fragment.homeQzFragment

val homeQzFragmentFactory: () -> homeQzFragment = {homeQzFragment()}
