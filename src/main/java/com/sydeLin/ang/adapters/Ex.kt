package com.sydeLin.ang.adapters

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blongho.country_data.World

@BindingAdapter("flag")
fun loadFlag(view: AppCompatImageView, iso: String?) {

    // A null code leaves the view untouched, so it keeps whatever image it already showed.
    if (iso != null)  {
        // resource id of the country's flag
        val flag = World.getFlagOf(iso)

        // get an instance of an ImageLoader
        val imageLoader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(flag)
            .target(view)

        // The corner radius is given in pixels.
        request.transformations(
            RoundedCornersTransformation(10f)
        )

        // Enqueue the request to the image loader
        imageLoader.enqueue(request.build())

    }
}
