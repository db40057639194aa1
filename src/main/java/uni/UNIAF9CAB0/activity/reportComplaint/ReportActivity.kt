/*
 * Shows only the shared plain_screen layout and reads no extras of its own.
 */
package uni.UNIAF9CAB0.activity.reportComplaint

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** The report form; opened with "type" and the reported user or job. */
class ReportActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
