/*
 * Extension helpers that load remote images into ImageViews through Glide and inflate layouts into
 * a ViewGroup. Each image loader center-crops the result and shows one drawable both while loading
 * and on failure; the loaders differ only in that drawable. The splash loader also attaches a
 * listener that reports completion to an ISplashView however the request ends.
 */
package cloud.fensalin.ygi.lecturer.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.view.splash.ISplashView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * load the image from the provided url on the image view using [Glide] library.
 *
 * @param [url] to be loaded on the image view
 */
fun ImageView.loadImage(url: String?) {
    // A null or unloadable url leaves folder_default on screen, since it is both the placeholder
    // and the error drawable.
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions()
                .centerCrop()
                .error(R.drawable.folder_default)
                .placeholder(R.drawable.folder_default)
        )
        .into(this)
}

/**
 * load the image from the provided url on the image view using [Glide] library.
 *
 * @param [url] to be loaded on the image view
 */
fun ImageView.loadFolderIcon(url: String?) {
    // This is the same request as loadImage, but notes_icon is used as both the placeholder and
    // the error drawable.
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions()
                .centerCrop()
                .error(R.drawable.notes_icon)
                .placeholder(R.drawable.notes_icon)
        )
        .into(this)
}

/**
 * inflate the provided resource in a view group.
 *
 * @return the inflated [View].
 */
fun ViewGroup.inflate(resource: Int, attachToRoot: Boolean = true): View? =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(resource, this, attachToRoot)


/**
 * load the image from the provided url on the image view using [Glide] library.
 *
 * @param [url] to be loaded on the image view
 * @param [iSplashView] [ISplashView] used to hide the progress bar once the image is loaded
 * regardless of the state.
 */
fun ImageView.loadSplashImage(url: String?, iSplashView: ISplashView) {
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions()
                .centerCrop()
                .error(R.drawable.default_splash)
                .placeholder(R.drawable.default_splash)
        )
        .listener(object : RequestListener<Drawable> {
            // Failure and success make the same two calls in the same order, hiding progress and
            // then signalling completion. The splash view is therefore told the load finished
            // whether or not the image arrived.
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
            ): Boolean {
                iSplashView.setProgressVisibility(false)
                iSplashView.onImageLoadComplete()
                // Returning false lets Glide go on to display the error drawable default_splash.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                iSplashView.setProgressVisibility(false)
                iSplashView.onImageLoadComplete()
                // Returning false lets Glide set the loaded drawable on the view itself; returning
                // true would leave the view untouched.
                return false
            }
        })
        .into(this)
}
