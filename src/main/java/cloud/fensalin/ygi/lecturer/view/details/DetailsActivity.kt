/*
 * Shows the playback screen for one lecture, sends every user action to an injected presenter, and
 * draws whatever the presenter pushes back through the IDetailsView callbacks. Dagger fills the
 * presenter in resolveDependencies, onCreate looks up the views, and initView attaches their
 * listeners. Pause and resume are forwarded to the presenter, and beforeStop detaches the view.
 * Downloads go from the button to checkPermissions, then to a runtime request with code 1000, then
 * to onRequestPermissionsResult, which either starts the download or offers a settings snackbar.
 * Returning from settings with the same code runs the check again.
 */
package cloud.fensalin.ygi.lecturer.view.details

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.isAndroidM
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.MvpActivity
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.PlaybackSpeedVO
import cloud.fensalin.ygi.lecturer.utils.DateUtils
import cloud.fensalin.ygi.lecturer.utils.loadImage

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import org.jetbrains.anko.sdk25.coroutines.onClick

class DetailsActivity : MvpActivity(), IDetailsView {

    /**
     * Filled only by inject() in resolveDependencies; a listener that reaches it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: IDetailsPresenter

    /**
     * View fields are nullable and every use is a safe call, so an id missing from the layout
     * turns that update or action into a no-op.
     */
    var resumeButton: Button? = null
    var togglePlayBtn: ImageView? = null
    var prevBtn: ImageView? = null
    var nextBtn: ImageView? = null
    var fileName: TextView? = null
    var description: TextView? = null
    var playerLayout: RelativeLayout? = null
    var playbackSpeedButton: Button? = null
    var leftTiming: TextView? = null
    var rightTiming: TextView? = null
    var seekBar: SeekBar? = null
    var downloadsButton: Button? = null
    var loadingLayout: LinearLayout? = null
    var ivCover: ImageView? = null
    var favoritesButton: Button? = null
    private var speeds: Array<PlaybackSpeedVO>? = null
    /**
     * Last speed pushed by the presenter; its label selects the matching row when the speed picker
     * opens.
     */
    private var currentSpeed: PlaybackSpeedVO? = null

    /**
     * Both storage permissions are requested together, and the result handler judges them as one
     * group.
     */
    private val downloadPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun resolveDependencies(appComponent: AppComponent) {
        // DetailsModule gets this activity, so the presenter built by the component talks back to
        // this view.
        DaggerDetailsComponent.builder()
            .appComponent(appComponent)
            .detailsModule(DetailsModule(this))
            .build()
            .inject(this)
    }

    override fun beforeStop() {
        // Detaches the view so the presenter stops pushing updates to a stopping screen.
        presenter.dropView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)
        resumeButton = findViewById(R.id.resumeButton)
        togglePlayBtn = findViewById(R.id.togglePlayBtn)
        prevBtn = findViewById(R.id.prevBtn)
        ivCover = findViewById(R.id.ivCover)
        nextBtn = findViewById(R.id.nextBtn)
        fileName = findViewById(R.id.fileName)
        description = findViewById(R.id.description)
        playerLayout = findViewById(R.id.playerLayout)
        playbackSpeedButton = findViewById(R.id.playbackSpeedButton)
        leftTiming = findViewById(R.id.leftTiming)
        rightTiming = findViewById(R.id.rightTiming)
        seekBar = findViewById(R.id.seekBar)
        downloadsButton = findViewById(R.id.downloadsButton)
        favoritesButton = findViewById(R.id.favoritesButton)
        loadingLayout = findViewById(R.id.loadingLayout)

        initView()
    }

    private fun initView() {
        togglePlayBtn?.onClick {
            presenter.onTogglePlayFromUI()
        }

        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags count, so the progress that updateTimings sets does not come
                // back as a seek.
                if (fromUser){
                    // Converts to a fraction, e.g. progress 250 with max 1000 gives 0.25.
                    var percent = progress.toFloat() / seekBar!!.max
                    presenter.onUserSeek(percent)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }


        })

        prevBtn?.isActivated = true
        nextBtn?.isActivated = true
        prevBtn?.onClick {
            presenter.onPrevSeek()
        }
        nextBtn?.onClick {
            presenter.onNextSeek()
        }

        favoritesButton?.onClick {
            presenter.onFavoritesClick()
        }

        resumeButton?.onClick {
            presenter.onResumePlay()
            // GONE frees the layout space, unlike the INVISIBLE used by the timeout in
            // showResumeButton.
            resumeButton?.visibility = View.GONE
        }

        // The speed picker is wired only when isAndroidM() is true; otherwise tapping the button
        // does nothing.
        if (isAndroidM()) {
            playbackSpeedButton?.setOnClickListener {
                showSpeedPicker()
            }
        }
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        loadingLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override val activity: DetailsActivity
        get() = this

    /**
     * A position of zero or less hides and disables the button. A positive position shows it with
     * the formatted position for 15000 ms (15 s), then hides and disables it again.
     */
    override fun showResumeButton(resumePosition: Int) {
        resumeButton?.isEnabled = resumePosition > 0
        if (resumePosition <= 0) {
            resumeButton?.visibility = View.INVISIBLE
        } else {
            resumeButton?.text = "Playback resumed from " + DateUtils.formatDuration(resumePosition) + "\nClick to start from the beginning."
            resumeButton?.visibility = View.VISIBLE
            // Handler() binds to the calling thread's looper, which here is the UI thread that
            // drives this view.
            Handler().postDelayed({
                resumeButton?.visibility = View.INVISIBLE
                resumeButton?.isEnabled = false
            }, 15000)
        }
    }

    private fun showSpeedPicker() {
        val snArray = resources.getStringArray(R.array.speed_item)
        // indexOf gives -1 when currentSpeed is null or its label isn't in the resource array, and
        // the dialog then opens with no row checked.
        val i = snArray.indexOf(currentSpeed?.label)
        AlertDialog.Builder(this)
            .setTitle("Choose speed")
            .setSingleChoiceItems(snArray, i) { d, index ->
                presenter.onPlaybackSpeedChanged(index)
                d.dismiss()
            }
            .show()
    }

    override fun setPlaybackSpeeds(value: Array<PlaybackSpeedVO>) {
        speeds = value
    }

    override fun setCurrentPlaybackSpeed(value: PlaybackSpeedVO) {
        playbackSpeedButton?.text = value.label
        currentSpeed = value
    }
    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but both permissions are requested. When
     * isAndroidM() is false, the download starts straight away.
     */
    private fun checkPermissions() {
        if (isAndroidM()) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                presenter.onDownloadClick()
            } else {
                ActivityCompat.requestPermissions(this, downloadPermissions, 1000)
            }
        } else {
            presenter.onDownloadClick()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Android delivers empty arrays when the permission dialog is cancelled, so this is
        // treated as a refusal.
        if (permissions.isEmpty()) {
            showNoStoragePermissionSnackBar()
        } else {
            if (requestCode == 1000) {
                // A denied permission is negative, so the sum is zero only when all are granted
                val isOk = grantResults.reduce { i, acc -> i + acc }
                if (isOk == PackageManager.PERMISSION_GRANTED) {
                    presenter.onDownloadClick()
                } else {
                    showNoStoragePermissionSnackBar()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1000 here is the return from the app settings screen opened by the snackbar, so a
        // permission granted there continues the download at once.
        if (requestCode == 1000) {
            checkPermissions()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The presenter is told first, then finish() closes the screen; super.onBackPressed is not
        // called.
        presenter.handleBackPress()
        finish()
    }

    override fun reset() {
        seekBar?.progress = 0
        leftTiming?.text = ""
        rightTiming?.text = ""
    }

    override fun setFolderName(name: String) {
    }

    override fun updatePlayStatus(item: LectureItem) {
        // Activated when nothing is playing, so the button state mirrors the opposite of
        // isPlaying.
        togglePlayBtn?.isActivated = !item.isPlaying
        fileName?.text = item.name
        description?.text = item.description
        updateTimings(item.playingPosition, item.totalDuration)

        // Index 0 is the left compound drawable; a favorite shows at full alpha 255, otherwise at
        // 85 (a third).
        val iconDrawable: Drawable = favoritesButton?.compoundDrawables!![0]
        iconDrawable.alpha =
            if (item.isFavorite) 255 else 85
    }
    override fun updateProgress(playingPosition: Int, totalDuration: Int) {
        updateTimings(playingPosition, totalDuration)
    }

    override fun setEnablePlayer(value: Boolean) {
        // A disabled player is half transparent and its layout stops taking clicks.
        playerLayout?.isClickable = value
        playerLayout?.alpha = if (value) 1f else 0.5f
    }

    override fun showCoverImage(image: String) {
        ivCover?.loadImage(image)
    }

    /**
     * Each call replaces the click listener, so the latest state decides whether a tap removes the
     * file or goes through the permission check.
     */
    override fun showIconDownloaded(isDownloaded: Boolean) {

        if (isDownloaded) {
            downloadsButton?.text = "REMOVE"
            downloadsButton?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_delete,
                0,
                0,
                0
            )
            downloadsButton?.onClick {
                presenter.onRemoveClick()
            }
        } else {
            downloadsButton?.text = "DOWNLOAD"

            downloadsButton?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_file_download,
                0,
                0,
                0
            )
            downloadsButton?.onClick {
                checkPermissions()
            }
        }
    }

    override fun showDownloadingProgress() {
        downloadsButton?.text = "DOWNLOADING..."
        // While downloading, a tap only shows a toast; the zeros remove every compound drawable.
        downloadsButton?.onClick {
            Toast.makeText(this@DetailsActivity, "Fensalin is downloading...", Toast.LENGTH_SHORT)
                .show()
        }
        downloadsButton?.setCompoundDrawablesWithIntrinsicBounds(
            0,0,0,0
        )
    }

    override fun onPause() {
        super.onPause()
        // The presenter gets the activity itself on every pause and resume.
        presenter.onViewPaused(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed(this)
    }

    private fun updateTimings(currentPosition: Int, totalDuration: Int) {
        // A position or total of zero or less leaves the labels and bar unchanged, so the values
        // from reset or the last valid update stay.
        if (currentPosition <= 0 || totalDuration <= 0) {
            return
        }
        val lt = DateUtils.formatDuration(currentPosition)
        // The right label shows the time remaining, e.g. position 30000 of 120000 shows 90000
        // formatted by DateUtils.
        val rt = DateUtils.formatDuration(totalDuration - currentPosition)
        leftTiming?.text = lt
        rightTiming?.text = rt

        seekBar?.let {
            val resultProgress =
                (currentPosition).toFloat() / totalDuration
            // Scales the fraction to the bar, e.g. 0.25 with max 100 gives progress 25.
            val targetProgress = resultProgress * it.max
            it.progress = targetProgress.toInt()
        }
    }

    private fun showNoStoragePermissionSnackBar() {
        Snackbar.make(
            findViewById<RelativeLayout>(R.id.rootLayout),
            "Storage permission isn't granted",
            Snackbar.LENGTH_LONG
        ).setAction("SETTINGS") {
            // The package: URI opens this app's own details page in system settings.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:$packageName")
            )
            // Started for result with 1000 so that onActivityResult repeats the permission check
            // on return.
            startActivityForResult(intent, 1000)
            Toast.makeText(
                applicationContext,
                "Open Permissions and grant the Storage permission",
                Toast.LENGTH_SHORT
            ).show()
        }.show()
    }
}
