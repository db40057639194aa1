// Interim: holds the place of activity/AddressDetailUtils (the job address's navigation, which
// PushJobDetailActivity names and issue 7 brings), until that file joins the build; then this file
// is deleted.
package uni.UNIAF9CAB0.activity

object AddressDetailUtils {
    fun onClick(detailed: String, lng: Double, lat: Double) {}
}
