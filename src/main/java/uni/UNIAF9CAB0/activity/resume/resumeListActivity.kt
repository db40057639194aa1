/*
 * Lists the user's resumes and lets each of three edit buttons open the matching resume detail
 * screen. Each time the screen resumes it asks the view model for resume states, and the observer
 * turns the answer into three open flags. A tap stores the section number in type and requests
 * information. When informationData emits, the observer starts ResumeDalisActivity with that
 * stored type.
 */
package uni.UNIAF9CAB0.activity.resume

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.click
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ResumeDalisActivity
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class resumeListActivity: myBaseActivity() {
    private lateinit var viewModel: userViewModel
    override fun getLayoutID()= R.layout.resume_list
    override fun initView() {
        setHeadVisibility(View.GONE)
    }
    override fun initData() {
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.back).click {
            finish()
        }
        // type is set before the request because the observer reads it only when the data arrives.
        findViewById<TextView>(R.id.edit_1).click {
            type=1
            viewModel.information()
        }
        findViewById<TextView>(R.id.edit_2).click {
            type=2
            viewModel.information()
        }
        findViewById<TextView>(R.id.edit_3).click {
            type=3
            viewModel.information()
        }


    }

    /**
     * Fetching here refreshes the open flags each time the user comes back from the detail screen.
     */
    override fun onResume() {
        viewModel.getResume()
        super.onResume()
    }

    override fun initMonitor() {
            viewModel.informationData.observe(this@resumeListActivity, informationObserver(this,this@resumeListActivity))
            viewModel.getResumeData.observe(this@resumeListActivity,resumeStatesObserver(this,this@resumeListActivity))
    }

    override fun initViewModel() {
        viewModel=ViewModelProvider(this).get(userViewModel::class.java)
    }
    /**
     * Written by resumeStatesObserver from the fullTimeType, pluralismType and temporaryType
     * values.
     */
    var isOpen1=false
    var isOpen2=false
    var isOpen3=false
    /**
     * Stays 0 until an edit button is tapped, then holds 1, 2 or 3 for that button.
     */
    var type=0

    /** The tapped section's resume opens once the resume information has come. */
    private fun informationObserver(owner: BaseActivity, activity: resumeListActivity) =
        owner.vmObserverLoading<Any?>(activity) {
            // type is read when the data arrives, so a second tap before then changes which
            // section opens.
            activity.startActivity(Intent(activity, ResumeDalisActivity::class.java).putExtras("type" to activity.type))
        }

    /** Keeps which resumes are open: 1 hourly (temporaryType), 2 part-time (pluralismType), 3 full-time. */
    private fun resumeStatesObserver(owner: BaseActivity, activity: resumeListActivity) =
        owner.vmObserverLoading<Any?>(activity) { data ->
            (data as? Map<*, *>)?.let { map ->
                activity.isOpen1 = map["temporaryType"].toString() !in listOf("0", "0.0", "null")
                // A value of 0 or 0.0, or a missing key (toString gives "null"), counts as closed;
                // e.g. 1.0 gives "1.0" and counts as open.
                activity.isOpen2 = map["pluralismType"].toString() !in listOf("0", "0.0", "null")
                // Data that is not a Map is skipped by the safe cast, so all three flags keep
                // their earlier values.
                activity.isOpen3 = map["fullTimeType"].toString() !in listOf("0", "0.0", "null")
            }
        }
}
