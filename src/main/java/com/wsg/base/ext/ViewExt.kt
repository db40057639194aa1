/*
 * Shorthands for views: clicks, visibility, size, compound drawables, RecyclerView layout
 * managers, and Glide image loading with a placeholder, circle or rounded-corner transform.
 */
package com.wsg.base.ext

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

fun View.click(block: (View) -> Unit) = setOnClickListener { block(it) }

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.widthAndHeight(width: Int, height: Int) {
    // layoutParams must already exist, as after inflation or adding to a parent. Setting it back
    // requests a new layout, so the size applies.
    layoutParams = layoutParams.also {
        it.width = width
        it.height = height
    }
}

/** The drawable at the text's start (null removes it). */
fun TextView.setDrawables(drawable: Drawable?) {
    // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set first.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // Fills the left slot and clears the other three.
    setCompoundDrawables(drawable, null, null, null)
}

/** The drawable at the text's end (null removes it). */
fun TextView.setRightDrawables(drawable: Drawable?) {
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // Fills the right slot and clears the other three, a left drawable included.
    setCompoundDrawables(null, null, drawable, null)
}

/** A vertical list, or a grid of [spanCount] columns. */
fun RecyclerView.vertical(spanCount: Int = 1): RecyclerView {
    // spanCount 3 gives a three-column grid; 1, 0 or a negative count gives a plain list.
    layoutManager = if (spanCount > 1) GridLayoutManager(context, spanCount) else LinearLayoutManager(context)
    return this
}

/** Loads an image address or resource; [defaultImg] shows while loading and on failure. */
fun ImageView.loadImg(src: Any?, defaultImg: Int = 0, radius: Int = 0, isCircle: Boolean = false) {
    var request = Glide.with(this).load(src)
    // 0 means no placeholder and no error image.
    if (defaultImg != 0) request = request.placeholder(defaultImg).error(defaultImg)
    // isCircle wins over radius. The radius is in pixels, and 0 leaves the corners square.
    if (isCircle) request = request.transform(CircleCrop()) else if (radius > 0) request = request.transform(RoundedCorners(radius))
    request.into(this)
}

/**
 * A named argument is needed because radius sits between defaultImg and isCircle.
 */
fun loadImg(view: ImageView, src: Any?, defaultImg: Int = 0, isCircle: Boolean = false) =
    view.loadImg(src, defaultImg, isCircle = isCircle)

/** Marks the view as the chosen one (its selected look). */
fun View.selected() {
    // Only sets the flag; nothing here clears it.
    isSelected = true
}

/** Loads the image at [url]. */
fun ImageView.setImageUrl(url: String?) = loadImg(url)
