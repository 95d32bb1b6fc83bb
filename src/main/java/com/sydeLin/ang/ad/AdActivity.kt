/*
 * Shows a full-screen image ad. The activity reads an image URL, a click URL and an optional
 * caption from its intent extras. It builds an AdView through an assisted-injection factory and
 * passes those values to it. AdView uses Contour to place a close button, a caption, a spinner and
 * the image. It loads the image with Glide, hides the spinner whether the load succeeds or fails,
 * and sends the click URL to another app when tapped. The companion intent builder writes the same
 * extra keys that onCreate reads.
 */
package com.sydeLin.ang.ad

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.SpriteFactory
import com.github.ybq.android.spinkit.Style
import com.sydeLin.ang.R
import com.squareup.contour.ContourLayout
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AdActivity : Hilt_AdActivity() {
  @Inject
  lateinit var viewFactory: AdView.Factory

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These keys must match the ones written by intent() in the companion object.
    val url: String? = intent.getStringExtra("URL")
    val text: String? = intent.getStringExtra("TEXT")
    val clickUrl: String? = intent.getStringExtra("CLICK_URL")
    // With no image URL there is nothing to show, so the activity finishes before any view is
    // built, and the return skips the rest of onCreate.
    if (url.isNullOrBlank()) {
      finish()
      return
    }
    viewFactory.create(this).also { view ->
      setContentView(view)
      view.init(url!!, clickUrl!!, text)
      // The close button has its own click listener, so a tap on it finishes the activity instead
      // of opening the click URL.
      view.close.setOnClickListener { finish() }
    }
  }

  companion object {
    fun intent(context: Context, url: String, clickUrl: String, text: String? = null): Intent =
      Intent(context, AdActivity::class.java)
        .putExtra("URL", url)
        .putExtra("CLICK_URL", clickUrl)
        .apply {
          // TEXT is written only for a non-null caption, so onCreate reads null and the caption
          // stays empty.
          text?.let {
            putExtra("TEXT", text)
          }
        }
  }

  class AdView @AssistedInject constructor(@Assisted context: Context) : ContourLayout(context) {
    /**
     * The close button is a 32dp square placed 16dp in from the top and right edges of the parent.
     */
    val close = AppCompatImageView(context).apply {
      setImageResource(R.drawable.ic_close_grey_800_24dp)
      setBackgroundResource(R.drawable.round)
      backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_100))
      setPadding(4.dip, 4.dip, 4.dip, 4.dip)

      layoutBy(
        x = rightTo { parent.right() - 16.xdip }.widthOf { 32.xdip },
        y = topTo { parent.top() + 16.ydip }.heightOf { 32.ydip }
      )
    }

    /**
     * The caption spans the full width and sits at the bottom; its height comes from the text plus
     * 24dp of padding above and below.
     */
    private val description: AppCompatTextView by lazy {
      AppCompatTextView(context).apply {
        setBackgroundResource(R.color.grey_alpha)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        gravity = Gravity.CENTER
        setPadding(16.dip, 24.dip, 16.dip, 24.dip)
        textSize = 20f
        layoutBy(
          x = matchParentX(),
          y = bottomTo { parent.bottom() }
        )
      }
    }

    /**
     * The spinner is a centred 32dp square and stays visible until one of the Glide listener
     * callbacks hides it.
     */
    private val loading = SpinKitView(context).apply {
      setColor(ContextCompat.getColor(context, R.color.light_blue_400))
      indeterminateDrawable = SpriteFactory.create(
        Style.WANDERING_CUBES
      )
      layoutBy(
        x = centerHorizontallyTo { parent.centerX() }.widthOf { 32.xdip },
        y = centerVerticallyTo { parent.centerY() }.heightOf { 32.ydip }
      )
    }

    /**
     * The image runs from the parent's top down to the caption's top, and CENTER_CROP fills that
     * area by cropping instead of letterboxing.
     */
    private val image = AppCompatImageView(context).apply {
      scaleType = ImageView.ScaleType.CENTER_CROP
      adjustViewBounds = true
      layoutBy(
        x = matchParentX(),
        y = topTo { parent.top() }.bottomTo { description.top() }
      )
    }

    init {
      contourWidthMatchParent()
      contourHeightMatchParent()
      setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue_300))
    }

    /**
     * Sets the caption, registers the tap handler, then starts the image load.
     */
    fun init(url: String, clickUrl: String, text: String? = null) {
      text?.let {
        description.text = it
      }
      // A tap anywhere outside the close button fires ACTION_VIEW; any failure, such as no app
      // handling the URI, is caught and reported with a toast.
      setOnClickListener {
        try {
          Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(clickUrl)
            context.startActivity(this)
          }
        } catch (e: Throwable) {
          e.printStackTrace()
          Toast.makeText(context, "Error opening url", Toast.LENGTH_LONG).show()
        }
      }
      Glide.with(this)
        .load(url)
        .apply(RequestOptions().error(R.drawable.ic_baseline_broken_image_24))
        .listener(object : RequestListener<Drawable> {
          override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
          ): Boolean {
            loading.visibility = View.GONE
            // Returning false lets Glide still place the error drawable into the image view.
            return false
          }

          override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
          ): Boolean {
            loading.visibility = View.GONE
            // Returning false lets Glide set the loaded drawable itself.
            return false
          }
        })
        .into(image)
    }

    /**
     * Hilt generates this factory; the Context is assisted because it is the running activity,
     * which is only known at runtime.
     */
    @AssistedFactory
    interface Factory {
      fun create(@Assisted context: Context): AdView
    }
  }
}
