/*
 * Holds open/closed flags as strings for activity, pay, team and advertisement, plus a location
 * list; only advertisementIsOpen is reassignable.
 */
package uni.UNIAF9CAB0.model

data class ActivityStatusModel (
    val activityIsOpen:String,
    val payIsOpen:String,
    val teamIsOpen:String,
    var advertisementIsOpen:String,
    val whereActivityIsOpen:MutableList<String>

){




    /**
     * Single-quotes each string field, unlike the generated data-class form; the list prints bare.
     */
    override fun toString(): String {
        return "ActivityStatusModel(activityIsOpen='$activityIsOpen', payIsOpen='$payIsOpen', teamIsOpen='$teamIsOpen', advertisementIsOpen='$advertisementIsOpen', whereActivityIsOpen=$whereActivityIsOpen)"
    }
}
