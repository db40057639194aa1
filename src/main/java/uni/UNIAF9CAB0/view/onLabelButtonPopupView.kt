/*
 * Wires two RecyclerViews in a bottom popup. A left tap sets current and calls onLeft, whose
 * caller answers through setRightList. A right tap toggles that label in picked. After every
 * change, mark repaints both lists from current and picked, so checks survive the right list being
 * replaced. Subclasses override leftTapped and confirm.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.wsg.base.ext.click
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.dateAdapter
import uni.UNIAF9CAB0.adapter.leftAdpter
import uni.UNIAF9CAB0.model.typeModel

/**
 * Picks labels in two columns: the categories on the left, the labels of the tapped one on the
 * right (its caller loads them through [onLeft] and hands them in with setRightList). Taps on the
 * right check and uncheck, across categories; 确定 hands the checked labels' names to [onOk].
 */
open class onLabelButtonPopupView(
    context: Context,
    private val leftList: MutableList<typeModel>,
    rightList: MutableList<typeModel>,
    private val onLeft: (typeModel) -> Unit,
    private val onOk: (List<String>) -> Unit,
) : BottomPopupView(context) {
    /** The checked labels with their category, in the order checked. */
    protected val picked = mutableListOf<Pair<typeModel, typeModel>>()
    /**
     * Starts at the first category, or null when there is none. Each check is paired with the
     * category that was current when it was tapped.
     */
    private var current: typeModel? = leftList.firstOrNull()
    private val left = leftAdpter(leftList)
    private val right = dateAdapter(rightList)

    override fun getImplLayoutId() = R.layout.label_popup

    override fun onCreate() {
        findViewById<RecyclerView>(R.id.popup_left).apply { layoutManager = LinearLayoutManager(context) }.adapter = left
        findViewById<RecyclerView>(R.id.popup_right).apply { layoutManager = LinearLayoutManager(context) }.adapter = right
        left.setOnItemClickListener { _, _, position ->
            current = left.getItem(position)
            mark()
            leftTapped(left.getItem(position))
        }
        right.setOnItemClickListener { _, _, position ->
            val item = right.getItem(position)
            // Labels match by positionId and name together, not by identity, so equal entries of a
            // reloaded list count as checked. Tapping {positionId 5, name A} twice adds it and
            // then removes it.
            val at = picked.indexOfFirst { it.second.positionId == item.positionId && it.second.name == item.name }
            // With no category current, a default typeModel() is paired instead.
            if (at >= 0) picked.removeAt(at) else picked += (current ?: typeModel()) to item
            mark()
        }
        findViewById<android.view.View>(R.id.popup_ok).click {
            dismiss()
            confirm()
        }
        mark()
    }

    protected open fun leftTapped(item: typeModel) = onLeft(item)

    protected open fun confirm() = onOk(picked.map { it.second.name })

    fun setRightList(list: MutableList<typeModel>) {
        right.setList(list)
        mark()
    }

    private fun mark() {
        // indexOf relies on typeModel equality, so a null or unlisted current gives -1.
        left.setSelectPosition(left.data.indexOf(current))
        right.data.forEach { item -> item.isOk = picked.any { it.second.positionId == item.positionId && it.second.name == item.name } }
        right.notifyDataSetChanged()
    }
}
