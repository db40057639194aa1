/*
 * Lets the user turn three kinds of resume on or off with switches, and opens ResumeDalisActivity
 * for any of them from three rows. Each onResume resets switchesApplied and asks the view model
 * for the resume. The getResumeData observer sets the switches from the returned map and then
 * raises switchesApplied. Only after that do switch changes call switchResume with a type code and
 * a 1/0 value. The switchResumeData observer applies the map the server returns. On error, it
 * drops the flag and reloads, so the switches return to the server's state.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.widget.Switch
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.LinkedTreeMap
import com.wsg.base.ext.click
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class ResumeActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel;
    /**
     * While this is 0, the checked-change listeners send nothing. This lets setChecked calls that
     * fill in server values run without sending requests back.
     */
    var switchesApplied: Int = 0;
    override fun initView() {
        setBlueTitle("个人简历")
    }

    override fun initData() {

    }

    private fun initResumeData() {
        viewModel.getResume()
    }

    /**
     * The flag is reset before the request so the switch updates from the coming response are not
     * echoed to the server as user changes.
     */
    override fun onResume() {
        switchesApplied = 0;
        initResumeData();
        super.onResume()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initListener() {
        var fullTimeSwitch =
            findViewById<Switch>(R.id.select_update_open)

        // This switch sends type code 3; the other two send 2 and 1. The value is 1 when checked
        // and 0 when unchecked.
        fullTimeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (switchesApplied > 0) {
                showLoadingDialog()
                viewModel.switchResume(3, if (isChecked) 1 else 0)

            }


        }

        var partTimeSwitch =
            findViewById<Switch>(R.id.select_update_open2)


        partTimeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->

            if (switchesApplied > 0) {
                showLoadingDialog()
                viewModel.switchResume(2, if (isChecked) 1 else 0)

            }

        }
        var hourlySwitch =
            findViewById<Switch>(R.id.select_update_open3)


        hourlySwitch.setOnCheckedChangeListener { buttonView, isChecked ->

            if (switchesApplied > 0) {
                showLoadingDialog()
                viewModel.switchResume(1, if (isChecked) 1 else 0)
            }

        }

        var fullTimeResumeRow =
            findViewById<XUIRelativeLayout>(R.id.view_on);
        fullTimeResumeRow.click {
            // The rows pass type 3, 2 and 1, the same codes the switches send to switchResume.
            startActivity(Intent(this, ResumeDalisActivity::class.java).putExtras("type" to 3))

        }

        var partTimeResumeRow =
            findViewById<XUIRelativeLayout>(R.id.view_on2);
        partTimeResumeRow.click {
            startActivity(Intent(this, ResumeDalisActivity::class.java).putExtras("type" to 2))

        }

        var hourlyResumeRow =
            findViewById<XUIRelativeLayout>(R.id.view_on3);
        hourlyResumeRow.click {
            startActivity(Intent(this, ResumeDalisActivity::class.java).putExtras("type" to 1))

        }


    }


    override fun initMonitor() {

        // A Loading state shows the dialog. Success and Error both dismiss it, so every request
        // that reaches either state closes the dialog.
        viewModel.getResumeData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    // Switch states are only updated when the response is a map
                    if (resultState.data is LinkedTreeMap<*, *>) {
                        var mmap: Map<*, *> =
                            resultState.data
                        var fullTimeSwitch =
                            findViewById<Switch>(R.id.select_update_open)
                        // Gson parses numbers in an untyped map as Double, so 0 arrives as "0.0"
                        // and only that string turns the switch off. A missing key gives "null",
                        // which leaves the switch on.
                        fullTimeSwitch.setChecked(!(mmap["fullTimeType"].toString() == "0.0"))
                        var partTimeSwitch =
                            findViewById<Switch>(R.id.select_update_open2)
                        partTimeSwitch.setChecked(!(mmap["pluralismType"].toString() == "0.0"))
                        var hourlySwitch =
                            findViewById<Switch>(R.id.select_update_open3)
                        hourlySwitch.setChecked(!(mmap["temporaryType"].toString() == "0.0"))
                        // The flag is raised only after all three setChecked calls, so they never
                        // trigger switchResume.
                        switchesApplied = 1;
                    }
                    dismissLoadingDialog()

                }
                is VmState.Error -> {
                    // An empty message shows no toast, but the dialog is still dismissed.
                    if (resultState.error.errorMsg != "") {
                        showToast(resultState.error.errorMsg)
                    }
                    dismissLoadingDialog()

                }
            }
        })
        // Loading does nothing here because the switch listener already showed the dialog before
        // calling switchResume.
        viewModel.switchResumeData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    // Switch states are only updated when the response is a map
                    if (resultState.data is LinkedTreeMap<*, *>) {
                        var mmap: Map<*, *> =
                            resultState.data
                        var fullTimeSwitch =
                            findViewById<Switch>(R.id.select_update_open)
                        // The switches are set from the returned map in the same way as in the
                        // initial load, using the same "0.0" rule.
                        fullTimeSwitch.setChecked(!(mmap["fullTimeType"].toString() == "0.0"))
                        var partTimeSwitch =
                            findViewById<Switch>(R.id.select_update_open2)
                        partTimeSwitch.setChecked(!(mmap["pluralismType"].toString() == "0.0"))
                        var hourlySwitch =
                            findViewById<Switch>(R.id.select_update_open3)
                        hourlySwitch.setChecked(!(mmap["temporaryType"].toString() == "0.0"))
                        switchesApplied = 1;
                    }
                    dismissLoadingDialog()


                }
                is VmState.Error -> {

                    if (resultState.error.errorMsg != "") {
                        showToast(resultState.error.errorMsg)
                    }
                    dismissLoadingDialog()
                    // Reloads the resume so the switches show what the server kept.
                    switchesApplied = 0
                    initResumeData()

                }
            }
        })

    }


    override fun getLayoutID(): Int {
        return R.layout.resume_activity
    }

}
