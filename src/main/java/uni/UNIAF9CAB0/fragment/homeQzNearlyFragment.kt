/*
 * A DialogFragment whose view is plain_screen, inflated without attaching to the container so the
 * fragment manager places it.
 */
package uni.UNIAF9CAB0.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uni.UNIAF9CAB0.R

/** Shown over the job seeker's home. */
class homeQzNearlyFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.plain_screen, container, false)
}
