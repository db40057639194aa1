/*
 * Drives a photo picker grid that shows the chosen LocalMedia items and, while fewer than
 * selectMax are chosen, one trailing add tile. Tapping the add tile calls onAdd, and tapping an
 * image reports its position through onSuccess. The delete button removes the image from the
 * shared list and notifies the RecyclerView in place. setList swaps in the list without notifying,
 * and getData hands back that same list, so outside edits change what the grid shows.
 */
package uni.UNIAF9CAB0.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.wsg.base.ext.loadImg
import uni.UNIAF9CAB0.R

/**
 * 多选图片适配器
 *
 */
class GridImageAdapter constructor(
    context: Context,
    val onAdd: () -> Unit,
    val onSuccess: (Int) -> Unit = {}
) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {
    companion object {
        const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var list: MutableList<LocalMedia> = ArrayList()
    // Changing it alters getItemCount and where the add tile sits, but the change by itself does
    // not refresh any rows.
    var selectMax = 9

    override fun getItemCount(): Int {
        // Example: 3 images with selectMax 9 give 4 items, the last being the add tile; 9 images
        // give 9 items and no tile.
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    fun setList(list: MutableList<LocalMedia>) {
        this.list = list
    }

    fun getData(): MutableList<LocalMedia> {
        return list
    }


    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_filter_image, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * 判断是否显示添加Item
     */
    private fun isShowAddItem(position: Int): Boolean {
        // The add tile's position equals the image count, one past the last image.
        return position == list.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        //少于上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.ic_add_image)
            viewHolder.add_view.setOnClickListener { onAdd() }
            viewHolder.llDel.visibility = View.INVISIBLE
            viewHolder.fiv_hint.visibility = View.VISIBLE
        } else {
            viewHolder.fiv_hint.visibility = View.GONE
            viewHolder.llDel.visibility = View.VISIBLE
            viewHolder.llDel.setOnClickListener {
                // Read at click time, because the position seen at bind time goes stale once
                // earlier images are removed.
                val index = viewHolder.adapterPosition
                // 这里有时会返回-1，所以要进行判断，否则程序会崩溃
                if (index != RecyclerView.NO_POSITION) {
                    list.removeAt(index)
                    notifyItemRemoved(index)
                    // A full grid had no add tile; it comes back after the last image.
                    if (list.size == selectMax - 1) notifyItemInserted(list.size)
                    // Rebinds the rows from the removed index on, so their click handlers and
                    // paths match the shifted list. Example: with 9 images, deleting at 2 leaves 8
                    // and the tile is inserted at 8.
                    notifyItemRangeChanged(index, list.size)
                }
            }

            val media = list[position]
            var path = ""
            // Compressed output wins whenever it exists, a cut image without compression uses
            // cutPath, and an untouched image uses path.
            if (media.isCut && !media.isCompressed) {
                // 裁剪过
                path = media.cutPath
            } else if (media.isCompressed || (media.isCut && media.isCompressed)) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.compressPath
            } else {
                // 原图
                path = media.path
            }
            viewHolder.img.loadImg(path)

            if (path != "") {
                viewHolder.add_view.visibility = View.INVISIBLE
            } else {
                viewHolder.add_view.visibility = View.VISIBLE
            }
            viewHolder.itemView.setOnClickListener {
                val adapterPosition = viewHolder.adapterPosition
                onSuccess(adapterPosition)
            }

        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mImg: ImageView = view.findViewById(R.id.fiv)
        var add_view: RelativeLayout = view.findViewById(R.id.add_view)
        var llDel: LinearLayout = view.findViewById(R.id.ll_del)
        var fiv_hint: TextView = view.findViewById(R.id.fiv_hint)
        var img: ImageView = view.findViewById(R.id.img)
    }


}
