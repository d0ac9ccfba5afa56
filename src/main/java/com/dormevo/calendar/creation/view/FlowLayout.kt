/*
 * Places children in rows from left to right and starts a new row when the next child's width plus
 * margins would pass the inner width. onMeasure and onLayout apply the same wrapping test to the
 * same non-GONE children. If they disagree, children are laid out where no space was measured.
 * Every child's margins are read from MarginLayoutParams, which the layout-params overrides make
 * sure each child has.
 */
package com.dormevo.calendar.creation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its non-GONE children left to right, honouring padding and margins, and wraps to a new
 * row when the next child doesn't fit.
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // An UNSPECIFIED width means no wrapping: the limit is unbounded and the measured width
        // becomes the widest row plus padding.
        val limit = if (widthMode == View.MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else widthSize - paddingLeft - paddingRight
        var rowWidth = 0
        var rowHeight = 0
        var maxRowWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Measures each child against the parent's spec with zero width already used, so a
            // child may claim the whole width. The row logic below then decides where it goes.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The rowWidth > 0 check keeps a child wider than the limit alone on its row, instead
            // of leaving an empty row above it. For example, with limit 300 and widths 120, 120,
            // 120, the third child makes 360 > 300 and starts row two.
            if (rowWidth > 0 && rowWidth + w > limit) {
                maxRowWidth = maxOf(maxRowWidth, rowWidth)
                totalHeight += rowHeight
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += w
            rowHeight = maxOf(rowHeight, h)
        }
        // Closes the last row, which the loop never flushes. With no visible children both values
        // stay 0, and the height is just the padding.
        maxRowWidth = maxOf(maxRowWidth, rowWidth)
        totalHeight += rowHeight
        // In EXACTLY or AT_MOST mode the full spec size is taken, even when every row is narrower.
        val width = if (widthMode == View.MeasureSpec.UNSPECIFIED) maxRowWidth + paddingLeft + paddingRight
        else widthSize
        // resolveSize returns the spec size in EXACTLY mode and caps the size at the spec size in
        // AT_MOST mode.
        val height = View.resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Child coordinates are relative to this view, so the row's right edge is the width minus
        // the right padding.
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Same test as in onMeasure. x minus paddingLeft is the row width so far, and right
            // minus paddingLeft is widthSize minus both paddings, so rows break at the same child
            // when the measured width is used.
            if (x > paddingLeft && x + w > right) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams =
        ViewGroup.MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * A MarginLayoutParams is copied with its margins. Any other params keep only their width and
     * height, with margins of 0.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
        if (p is ViewGroup.MarginLayoutParams) ViewGroup.MarginLayoutParams(p) else ViewGroup.MarginLayoutParams(p)

    /**
     * Rejecting other types makes addView convert them through generateLayoutParams, so the
     * MarginLayoutParams casts in onMeasure and onLayout always hold.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is ViewGroup.MarginLayoutParams
}
