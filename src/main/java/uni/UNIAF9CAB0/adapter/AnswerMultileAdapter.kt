/*
 * Binds a mixed list of questions and picks a row layout from each item's type. Types 1 and 2
 * share a choice-grid layout, and type 3 uses a text-entry layout. On every bind, choice rows
 * build a fresh nested grid adapter. A tap writes the picked answer_id back into the matching
 * entry of dates, then calls setList(dates), so every row re-binds and each nested grid redraws
 * with the stored choice. Text rows keep their watcher in the EditText tag so a recycled field can
 * detach it before being refilled.
 */
package uni.UNIAF9CAB0.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.vertical
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AnswerModel

class AnswerMultileAdapter(var dates: MutableList<AnswerMultipleItem>) :

    BaseMultiItemQuickAdapter<AnswerMultipleItem, BaseViewHolder>(dates){
    /**
     * The type numbers registered here must match the values the items report and the branches
     * handled in convert.
     */
    init {
        addItemType(1, R.layout.enter_select_grid_rv_item)
        addItemType(2, R.layout.enter_select_grid_rv_item)
        addItemType(3, R.layout.enter_quest_grid_rv_item)
    }
    /**
     * Any exception while binding is caught, logged and printed, so a faulty row is left partly
     * filled instead of stopping the list.
     */
    override fun convert(holder: BaseViewHolder, item: AnswerMultipleItem) {
        try {
            // This position is captured at bind time, and the callbacks below use it to index
            // dates. Click callbacks call setList, which re-binds the rows and captures fresh
            // positions.
            val layoutposition=holder.layoutPosition
            when(holder.itemViewType){
                1->{
                    holder.setText(R.id.tv_ans_title,item.answer.q_topic)
                    val gv=holder.getView(R.id.gv_select_view) as RecyclerView
                    var answerListAdapter=EnterSingleGridViewAdapter(item.answer.answerList)
                    // Seeds the nested grid with the stored single choice, so a re-bound row shows
                    // the earlier pick.
                    answerListAdapter.setSelectIndex(item.answer.singleIndex)
                    gv.vertical(2).setAdapter(answerListAdapter)
                    answerListAdapter.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            // Stores the tapped option's id, not its index, and replaces any
                            // earlier pick. For example, tapping position 1 whose answer_id is 42
                            // sets singleIndex to 42.
                            dates[layoutposition].answer.singleIndex= (item.answer.answerList[position] as AnswerModel.Answer).answer_id
                            // Passing the same list re-binds every row, which is how the nested
                            // grid picks up the new singleIndex.
                            this@AnswerMultileAdapter.setList(dates)
                        }

                    })
                }
                2->{
                    holder.setText(R.id.tv_ans_title,item.answer.q_topic)
                    val gv=holder.getView(R.id.gv_select_view) as RecyclerView
                    var answerListAdapter=EnterMutileGridViewAdapter(item.answer.answerList)
                    // The nested grid receives the stored id list, which can still be null before
                    // the first tap.
                    answerListAdapter.setMultipleList(item.answer.mutileIndex)
                    gv.vertical(2).setAdapter(answerListAdapter)
                    answerListAdapter.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            var id=(item.answer.answerList[position] as AnswerModel.Answer).answer_id
                            // The list is created on the first tap, so the toggle below always has
                            // a list to write into.
                            if (dates[layoutposition].answer.mutileIndex==null){
                                dates[layoutposition].answer.mutileIndex= ArrayList()
                            }
                            // Toggles membership. With mutileIndex holding [3], tapping id 3
                            // leaves [], and tapping id 5 gives [3, 5].
                            if (dates[layoutposition].answer.mutileIndex!!.contains(id)){

                                dates[layoutposition].answer.mutileIndex!!.remove(id)
                            }else{
                                dates[layoutposition].answer.mutileIndex!!.add(id)
                            }
                                this@AnswerMultileAdapter.setList(dates)

                        }

                    })
                }
                3->{
                    holder.setText(R.id.tv_ans_title,item.answer.q_topic)
                    var et=holder.getView(R.id.et_content) as EditText
                    // A recycled field first drops the watcher of the row it showed before. An empty
                    // saved answer empties the field.
                    (et.tag as? TextWatcher)?.let { et.removeTextChangedListener(it) }
                    // This refill runs after the old watcher is removed, so setText does not push
                    // this row's text into the row the view showed before.
                    if (item.answer.userAnswer!=""){
                        et.setText(item.answer.userAnswer)
                    } else {
                        et.setText("")
                    }
                    // The watcher is kept in the tag so the next bind of this view can find it and
                    // remove it.
                    et.tag = object :TextWatcher{
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                        }

                        override fun afterTextChanged(editable: Editable) {
                            try {
                                // Only non-empty text is saved, so clearing the field leaves the
                                // last stored answer in place.
                                if (editable.length>0){
                                    dates[layoutposition].answer.userAnswer=editable.toString()
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }

                    }
                    // Attached after setText, so filling the field from saved data does not fire a
                    // write.
                    et.addTextChangedListener(et.tag as TextWatcher)
                }
            }
        } catch (e: Exception) {
            LogUtils.v("xxx",e.toString())
            e.printStackTrace()
        }
    }

}
