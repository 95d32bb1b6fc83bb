// Stand-in for Square's Contour layout, which is not served: a ViewGroup whose children are
// placed by code. Each child gets an x and a y solver made of edge, centre and size lambdas that
// read the parent's edges (or other children's solved edges); a side not given is the child's
// measured wrap-content size.
package com.squareup.contour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class ContourLayout(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
  private var widthMatchParent = false
  private var heightMatchParent = false

  /** The parent's edges, in the coordinates children are laid out in. */
  inner class ParentGeometry {
    fun left(): Int = 0
    fun right(): Int = width
    fun top(): Int = 0
    fun bottom(): Int = height
    fun centerX(): Int = width / 2
    fun centerY(): Int = height / 2
  }

  /** Receiver of the solver lambdas, so `parent` there is this layout's geometry. */
  inner class LayoutContext {
    val parent = ParentGeometry()
  }

  private val layoutContext = LayoutContext()

  /** One axis: a start edge, an end edge, a centre and a size, any of them unset. */
  abstract class AxisSolver internal constructor() {
    internal var start: (LayoutContext.() -> Int)? = null
    internal var end: (LayoutContext.() -> Int)? = null
    internal var center: (LayoutContext.() -> Int)? = null
    internal var size: (LayoutContext.() -> Int)? = null

    /** Start and end on this axis; wrap gives the measured size when no size is set. */
    internal fun solve(context: LayoutContext, wrap: () -> Int): IntArray {
      val a = start?.invoke(context)
      val b = end?.invoke(context)
      if (a != null && b != null) return intArrayOf(a, b)
      val s = size?.invoke(context) ?: wrap()
      val c = center?.invoke(context)
      return when {
        a != null -> intArrayOf(a, a + s)
        b != null -> intArrayOf(b - s, b)
        else -> (c!! - s / 2).let { intArrayOf(it, it + s) }
      }
    }
  }

  class XAxisSolver internal constructor() : AxisSolver() {
    fun widthOf(provider: LayoutContext.() -> Int) = apply { size = provider }
  }

  class YAxisSolver internal constructor() : AxisSolver() {
    fun heightOf(provider: LayoutContext.() -> Int) = apply { size = provider }
    fun bottomTo(provider: LayoutContext.() -> Int) = apply { end = provider }
  }

  private class LayoutSpec(val xSolver: XAxisSolver, val ySolver: YAxisSolver) :
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    var xEdges: IntArray? = null
    var yEdges: IntArray? = null
  }

  fun rightTo(provider: LayoutContext.() -> Int) = XAxisSolver().apply { end = provider }
  fun centerHorizontallyTo(provider: LayoutContext.() -> Int) = XAxisSolver().apply { center = provider }
  fun matchParentX() = XAxisSolver().apply { start = { parent.left() }; end = { parent.right() } }

  fun topTo(provider: LayoutContext.() -> Int) = YAxisSolver().apply { start = provider }
  fun bottomTo(provider: LayoutContext.() -> Int) = YAxisSolver().apply { end = provider }
  fun centerVerticallyTo(provider: LayoutContext.() -> Int) = YAxisSolver().apply { center = provider }

  /** Places this view with the solvers, adding it as a child first if it is not one yet. */
  fun View.layoutBy(x: XAxisSolver, y: YAxisSolver) {
    val spec = LayoutSpec(x, y)
    if (parent === this@ContourLayout) layoutParams = spec else addView(this, spec)
  }

  /** Solved top edge of this child. */
  fun View.top(): Int = solvedY(this)[0]

  val Int.dip: Int get() = (this * resources.displayMetrics.density).toInt()
  val Int.xdip: Int get() = dip
  val Int.ydip: Int get() = dip

  fun contourWidthMatchParent() {
    widthMatchParent = true
    requestLayout()
  }

  fun contourHeightMatchParent() {
    heightMatchParent = true
    requestLayout()
  }

  private fun spec(child: View) = child.layoutParams as LayoutSpec

  private fun solvedX(child: View): IntArray {
    val spec = spec(child)
    return spec.xEdges ?: spec.xSolver.solve(layoutContext) {
      child.measure(
        MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
      )
      child.measuredWidth
    }.also { spec.xEdges = it }
  }

  private fun solvedY(child: View): IntArray {
    val spec = spec(child)
    return spec.yEdges ?: spec.ySolver.solve(layoutContext) {
      val x = solvedX(child)
      child.measure(
        MeasureSpec.makeMeasureSpec(x[1] - x[0], MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
      )
      child.measuredHeight
    }.also { spec.yEdges = it }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(
      if (widthMatchParent) MeasureSpec.getSize(widthMeasureSpec)
      else getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
      if (heightMatchParent) MeasureSpec.getSize(heightMeasureSpec)
      else getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
    )
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    for (i in 0 until childCount) spec(getChildAt(i)).apply { xEdges = null; yEdges = null }
    // A solver may add a child (one created on first access), so the count is read each time.
    var i = 0
    while (i < childCount) {
      val child = getChildAt(i++)
      if (child.visibility == View.GONE) continue
      val x = solvedX(child)
      val y = solvedY(child)
      child.measure(
        MeasureSpec.makeMeasureSpec(x[1] - x[0], MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(y[1] - y[0], MeasureSpec.EXACTLY)
      )
      child.layout(x[0], y[0], x[1], y[1])
    }
  }
}
