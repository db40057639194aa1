/*
 * Applies the position filter returned by the filter screen. It copies the returned
 * EditQzSelectModel into the fragment's editGwModel and mirrors the criteria into homeModel for
 * the query. It then counts the active criteria to style the filter button and reloads from page
 * 1. The ghost fragment that relayed the result is removed at the end in every case.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ext.gone
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.EditQzSelectModel

internal class GwSelectResultHandler(private val activity: FragmentActivity, private val fragment: GhostFragment, private val intent: Intent, private val listener: GwSelectClickListener) : Function1<android.content.Intent?, kotlin.Unit> {

    override fun invoke(data: android.content.Intent?) {

        if (data != null) {

            // A missing extra leaves both models and the button untouched, and only the ghost
            // fragment is removed.
            val gwModel = data.getParcelableExtra<EditQzSelectModel>("gwModel");

            if (gwModel != null) {

                // editGwModel receives the returned values as they are, nulls included, while
                // homeModel below gets nulls replaced by empty strings.
                listener.fragment.editGwModel.leftName = gwModel.leftName;
                listener.fragment.editGwModel.recruitWork = gwModel.recruitWork;
                // recruitType is forced to "3" in both models whatever came back.
                listener.fragment.editGwModel.recruitType = "3";
                listener.fragment.editGwModel.gwSelectModel = gwModel.gwSelectModel;
                listener.fragment.editGwModel.educationType = gwModel.educationType;
                listener.fragment.editGwModel.experience = gwModel.experience;
                listener.fragment.editGwModel.startDay = gwModel.startDay;
                listener.fragment.editGwModel.endDay = gwModel.endDay;
                listener.fragment.editGwModel.payMethod = gwModel.payMethod;
                listener.fragment.editGwModel.min_salary = gwModel.min_salary;
                listener.fragment.editGwModel.max_salary = gwModel.max_salary;

                // Count shown on the filter button
                var num = 0;
                // A set minimum salary counts as one criterion, while max_salary alone adds
                // nothing.
                if (gwModel.min_salary != "") {
                    num++;
                }

                // Page resets to 1 so the reload starts from the first page.
                listener.fragment.homeModel.page = 1;
                // An empty payMethod clears the recruitOffline filter. Otherwise payMethod becomes
                // the filter and counts as one criterion.
                if (gwModel.payMethod == "") {
                    listener.fragment.homeModel.recruitOffline = "";
                } else {

                    listener.fragment.homeModel.recruitOffline = gwModel.payMethod;
                    num++

                }

                listener.fragment.homeModel.recruitType = "3";
                // Null fields become empty strings, so homeModel holds no null for these criteria.
                listener.fragment.homeModel.positionInfoName = gwModel.leftName ?: "";
                listener.fragment.homeModel.positionName = gwModel.recruitWork ?: "";
                listener.fragment.homeModel.educationType = gwModel.educationType ?: "";
                listener.fragment.homeModel.experience = gwModel.experience ?: "";
                listener.fragment.homeModel.startDay = gwModel.startDay ?: "";
                listener.fragment.homeModel.endDay = gwModel.endDay ?: "";
                listener.fragment.homeModel.minSalary = gwModel.min_salary;
                listener.fragment.homeModel.maxSalary = gwModel.max_salary;

                var positionId = ""
                // Position ids are joined with commas and no trailing comma, so ids 12, 7 and 30
                // give "12,7,30".
                if (gwModel.gwSelectModel != null && gwModel.gwSelectModel!!.count() > 0) {
                    for (x in 0 until gwModel.gwSelectModel!!.count()) {
                        positionId += if (x == gwModel.gwSelectModel!!.count() - 1) {
                            gwModel.gwSelectModel!![x].positionId.toString()
                        } else {
                            gwModel.gwSelectModel!![x].positionId.toString() + ","
                        }
                    }

                    listener.fragment.homeModel.positionId = positionId;
                    // Each selected position counts separately: a minimum salary, a payMethod and
                    // three positions give 5, shown as 筛选·5.
                    num += gwModel.gwSelectModel!!.count();

                } else {
                    listener.fragment.homeModel.positionId = "";
                }

                // A non-zero count switches the button to the highlighted background, blue text
                // and active arrow, and zero restores the grey, dim state.
                if (num != 0) {
                    listener.fragment.view!!.findViewById<TextView>(R.id.tv_sx_title)!!.text = "筛选·" + num;
                    listener.fragment.view!!.findViewById<RelativeLayout>(R.id.rr_sx)!!.setBackgroundResource(R.drawable.home_sxed_shape)
                    listener.fragment.view!!.findViewById<TextView>(R.id.tv_sx_title)!!.setTextColor(Color.parseColor("#FF0F76FF"))
                    listener.fragment.view!!.findViewById<ImageView>(R.id.img_sx_arrow)!!.setImageResource(R.mipmap.home_sx_icon)


                } else {
                    listener.fragment.view!!.findViewById<TextView>(R.id.tv_sx_title)!!.text = "筛选";
                    listener.fragment.view!!.findViewById<RelativeLayout>(R.id.rr_sx)!!.setBackgroundResource(R.drawable.home_sx_shape)
                    listener.fragment.view!!.findViewById<TextView>(R.id.tv_sx_title)!!.setTextColor(Color.parseColor("#FF999999"))
                    listener.fragment.view!!.findViewById<ImageView>(R.id.img_sx_arrow)!!.setImageResource(R.mipmap.home_sx_icon_dim)
                }

                // payMethod "5" combined with type 4 resets type to 0, greys all four sort tabs
                // and hides their indicator views.
                if (gwModel.payMethod == "5" && listener.fragment.homeModel.type == 4) {
                    listener.fragment.homeModel.type = 0;
                    listener.fragment.view!!.findViewById<TextView>(R.id.tv_sx1)!!.setTextColor(Color.parseColor("#FF999999"))
                    listener.fragment.view!!.findViewById<TextView>(R.id.tv_sx2)!!.setTextColor(Color.parseColor("#FF999999"))
                    listener.fragment.view!!.findViewById<TextView>(R.id.tv_sx3)!!.setTextColor(Color.parseColor("#FF999999"))
                    listener.fragment.view!!.findViewById<TextView>(R.id.tv_sx4)!!.setTextColor(Color.parseColor("#FF999999"))
                    listener.fragment.view!!.findViewById<View>(R.id.view1)!!.gone()
                    listener.fragment.view!!.findViewById<View>(R.id.view2)!!.gone()
                    listener.fragment.view!!.findViewById<View>(R.id.view3)!!.gone()
                    listener.fragment.view!!.findViewById<View>(R.id.view4)!!.gone()
                }

                // Clearing the no-more-data flag lets the refresh layout load further pages for
                // the new query.
                listener.fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_content)!!.setNoMoreData(false)
                listener.fragment.getHomeGW();

            }
        }
        // This runs even when data or gwModel is null, so the GhostFragment is always removed.
        activity
            .supportFragmentManager
            .beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }
}
