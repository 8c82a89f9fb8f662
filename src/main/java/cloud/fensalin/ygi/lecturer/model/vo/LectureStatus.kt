package cloud.fensalin.ygi.lecturer.model.vo

import android.graphics.Color

/**
 * raw is the text stored in preferences; color is the status dot: none, red for unlistened, amber
 * for in progress, green for listened.
 */
enum class LectureStatus(val raw: String, val color: Int) {
    NONE("none", Color.TRANSPARENT),
    UNLISTENED("unlistened", Color.rgb(0xE5, 0x39, 0x35)),
    INPROGRESS("inprogress", Color.rgb(0xFF, 0xB3, 0x00)),
    LISTENED("listened", Color.rgb(0x43, 0xA0, 0x47))
}
