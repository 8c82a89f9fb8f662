/*
 * Reads a lecture's media length on a background thread and shows it in a list row. After start(),
 * run fetches the media metadata from the item's link, stores the formatted text in
 * lectureItem.duration, and posts back to the UI thread. There it hides the row's spinner and
 * fades the duration text in. VIDEO_FILE items use the video views, and every other type uses the
 * audio views. With no link, the spinner and the text are both hidden. If an exception is caught,
 * only the spinner is hidden.
 */
package cloud.fensalin.ygi.lecturer.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ProgressBar
import android.widget.TextView

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import java.io.IOException

import org.jetbrains.anko.runOnUiThread

class ThreadFileDuration(context: Context, itemView: View, lectureItem: LectureItem) : Thread() {

    var context: Context? = context
    var itemView: View? = itemView
    var lectureItem: LectureItem? = lectureItem

    override fun run() {
        // No Runnable is passed to Thread, so this call does nothing.
        super.run()
        try {
            // A null or empty link skips the network lookup and goes to the branch that hides both
            // views.
            if (lectureItem?.link != null && !lectureItem?.link.equals("")) {
                // Blocks while the media is opened and read, which is why it runs on this thread
                // and not inside runOnUiThread.
                val duration= getDurationAudiovideo(lectureItem?.link!!)

                // Stored on the item itself, so the same LectureItem keeps the text after this
                // thread ends.
                lectureItem?.duration = duration
                context?.runOnUiThread {
                    if (itemView != null) {
                        // Any type other than VIDEO_FILE, including audio, falls to the audio
                        // views in the else branch.
                        if (lectureItem?.type!! ==FileType.VIDEO_FILE) {
                            val progress = itemView?.findViewById<ProgressBar>(R.id.progressDurationVideo)
                            progress?.setVisibility(View.GONE)

                            val alpha = AlphaAnimation(0f, 1f)
                            val textViewDuration = itemView?.findViewById<TextView>(R.id.tvDurationVideo)

                            textViewDuration?.setText(duration)


                            // Duration and fill are set after startAnimation. They still apply,
                            // because the animation only begins computing on the next drawn frame,
                            // after this block returns.
                            itemView?.findViewById<TextView>(R.id.tvDurationVideo)?.startAnimation(alpha)


                            // A 1200 ms fade. setFillAfter keeps the text fully opaque once the
                            // fade ends.
                            alpha.setDuration(1200)

                            alpha.setFillAfter(true)
                        } else {
                            val progress = itemView?.findViewById<ProgressBar>(R.id.progressDurationAudio)
                            progress?.setVisibility(View.GONE)

                            val alpha = AlphaAnimation(0f, 1f)
                            val textViewDuration = itemView?.findViewById<TextView>(R.id.tvDurationAudio)

                            textViewDuration?.setText(duration)

                            itemView?.findViewById<TextView>(R.id.tvDurationAudio)?.startAnimation(alpha)


                            alpha.setDuration(1200)

                            alpha.setFillAfter(true)
                        }
                    }

                }
            }else{
                // Views may only be changed on the main thread, as in the branch above.
                context?.runOnUiThread {
                    if (itemView != null) {
                        if (lectureItem?.type!! == FileType.VIDEO_FILE) {
                            val progress = itemView?.findViewById<ProgressBar>(R.id.progressDurationVideo)
                            progress?.setVisibility(View.GONE)

                            val textViewDuration = itemView?.findViewById<TextView>(R.id.tvDurationVideo)

                            // Hidden rather than left blank, since there is no duration to show.
                            textViewDuration?.visibility=View.GONE

                        } else {
                            val progress = itemView?.findViewById<ProgressBar>(R.id.progressDurationAudio)
                            progress?.setVisibility(View.GONE)

                            val textViewDuration = itemView?.findViewById<TextView>(R.id.tvDurationAudio)

                            textViewDuration?.visibility=View.GONE
                        }


                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            // Reading the duration failed: hide the spinner rather than leave it turning.
            context?.runOnUiThread {
                // Only the spinner is hidden here, and the duration text keeps whatever it showed
                // before.
                itemView?.findViewById<ProgressBar>(if (lectureItem?.type == FileType.VIDEO_FILE) R.id.progressDurationVideo else R.id.progressDurationAudio)?.visibility = View.GONE
            }
        }
    }



    @Throws(IOException::class)
    private fun getDurationAudiovideo(path: String): String {
        val metaRetriever = MediaMetadataRetriever()
        val duration = try {
            // The header-map overload treats path as a URI, so a network link can be read.
            metaRetriever.setDataSource(path, HashMap<String, String>())

            // The value is milliseconds as a string. A missing value makes toLong throw, and run
            // catches that.
            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        } finally {
            // Runs whether or not reading succeeded, so the retriever is released on every path.
            metaRetriever.release()
        }
        // For example, 3,725,000 ms gives 3725 s, split into 1 hour, 2 minutes and 5 seconds,
        // which is formatted as "01:02:05". 65,000 ms gives "01:05" with no hour field.
        val totalSeconds = duration / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds - 3600 * hours) / 60
        val seconds = totalSeconds - (3600 * hours + 60 * minutes)

        var stringFormatValue = ""
        // The hour field appears only when nonzero. Values of 10 or more are written without
        // padding.
        if (hours > 0) {
            if (hours >= 10) {
                stringFormatValue = "" + hours + ":"
            } else {
                stringFormatValue = "" + "0" + hours + ":"
            }
        }

        if (minutes > 0) {
            if (minutes >= 10) {
                stringFormatValue = stringFormatValue + minutes + ":"
            } else {
                stringFormatValue = stringFormatValue + "0" + minutes + ":"
            }

        } else {
            // Zero minutes still print as "00:", so a 5-second clip reads "00:05".
            stringFormatValue = stringFormatValue + "00:"
        }

        if (seconds > 0) {
            if (seconds >= 10) {
                stringFormatValue = stringFormatValue + seconds
            } else {
                stringFormatValue = stringFormatValue + "0" + seconds
            }
        } else {
            stringFormatValue = stringFormatValue + "00"
        }

        return stringFormatValue
    }


}
