/*
 * Checks that pick lists colour the selected row differently from the others, both for the row a
 * screen opens with and after a tap. The area picker gets its city and area codes as Intent
 * extras. The resume screen needs a stored login token before it opens. Colours are read from each
 * row's TextView, found by its text.
 */
package uni.UNIAF9CAB0

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import server.StandInServer
import uni.UNIAF9CAB0.activity.ResumeSelectProfessionActivity
import uni.UNIAF9CAB0.activity.SelectAreaTownActivity
import uni.UNIAF9CAB0.app.app

/** The pick lists that mark the current row: the recruiter's area picker and the resume's popups. */
class PickListsTest : AppTestCase() {

    private val black = Color.parseColor("#000000")
    private val grey = Color.parseColor("#999999")

    /**
     * single() fails if the text is absent or appears on more than one view.
     */
    private fun shown(activity: Activity, text: String) = Screen.findTexts(Screen.root(activity), text).single() as TextView

    @Test
    fun areaPickerMarksTheCallersAreaThenTheTappedOne() {
        app.userType = "2"
        // The area passed as areaCode is the row marked first.
        val screen = open(SelectAreaTownActivity::class.java, Intent().putExtra("cityCode", "330400").putExtra("areaCode", "330411"))
        Screen.waitFor { Screen.findTexts(Screen.root(screen), "秀洲区").isNotEmpty() }
        assertEquals(listOf(Color.parseColor("#FFFF4734"), Color.parseColor("#FF272727")),
            listOf("秀洲区", "南湖区").map { shown(screen, it).currentTextColor })

        Screen.tap(screen, "南湖区")
        assertEquals(listOf(Color.parseColor("#FF272727"), Color.parseColor("#FFFF4734")),
            listOf("秀洲区", "南湖区").map { shown(screen, it).currentTextColor })
        // Tapping an area also lists its towns, headed by 全部.
        assertEquals(listOf("全部", "大桥镇", "七星街道"), listOf("全部", "大桥镇", "七星街道").filter { it in Screen.texts(screen) })
    }

    @Test
    fun resumePopupsMarkTheTappedCategoryAndThePickedIndustry() {
        SPUtils.getInstance().put("token", StandInServer.store.login(StandInServer.store.newUser("13900000001")))
        val screen = open(ResumeSelectProfessionActivity::class.java)
        Screen.settle()
        Screen.tap(screen, "期望职位")
        // The first category is marked black before anything is tapped.
        assertEquals(listOf(black, grey), listOf("餐饮", "零售").map { shown(screen, it).currentTextColor })
        Screen.tap(screen, "零售")
        Screen.settle()
        assertEquals(listOf(grey, black), listOf("餐饮", "零售").map { shown(screen, it).currentTextColor })
        // Picks a position and confirms it. It then opens the industry popup, picks 餐饮/酒店 and
        // reopens the popup to read the marks.
        listOf("导购", "确定", "期望行业", "餐饮/酒店", "期望行业").forEach { Screen.tap(screen, it) }
        assertEquals(listOf(grey, black), listOf("互联网/IT", "餐饮/酒店").map { shown(screen, it).currentTextColor })
    }
}
