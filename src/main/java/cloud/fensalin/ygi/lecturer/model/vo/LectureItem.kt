/*
 * Holds one lecture or folder entry with its playback position, download state and display fields,
 * and is Serializable so it can be handed along as a whole. Playback positions are milliseconds,
 * turned into a progress snapshot for resume checks.
 */
package cloud.fensalin.ygi.lecturer.model.vo

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import cloud.fensalin.ygi.lecturer.Constants
import cloud.fensalin.ygi.lecturer.utils.DateUtils

import java.io.Serializable

data class LectureItem(val id:String,var description:String,val name:String,var parent:String,val type:FileType,val iconURL:String?,val path:String?=null,val link:String?=null,var duration:String?=null,val size: Long=0L,var isFavorite:Boolean=false, var isPlaying:Boolean=false, var uriString:String?=null,var sort:String?=null,var playingPosition:Int=0,var totalDuration:Int=0,var calendarDate: CalendarDateVO?=null,var status: LectureStatus= LectureStatus.NONE,var filesCount:Int=0,var dateAdded: Long=0, var resumePosition:Int=0,var totalTime:String=""):Serializable{



    /**
     * The file name is the id plus the extension taken from link, such as "a1.mp3" for a link
     * ending in ".mp3".
     */
    fun getLocalPath(context: Context):Uri{
        val ext = MimeTypeMap.getFileExtensionFromUrl(link)
        return Uri.withAppendedPath(Constants.getDownloadsFolder(context),"$id.$ext")
    }


    /**
     * Declared in the body, so copy and toString leave it out.
     */
    var isDownloading = false;

    // more than 30 seconds played
    fun isLongPlayed() : Boolean = playingPosition>30000
    val isFolder:Boolean get(){
        return type==FileType.FOLDER
    }

    fun labelAdded(): String {
        return DateUtils.getCountOfDays(dateAdded)
    }

    val progress:LectureProgress get() {
        // Gives a fraction, not a percent: 45000 of 90000 ms yields 0.5, 45.0 and 90.0 seconds;
        // zero duration yields 0.0 instead of dividing.
        val percent = if (totalDuration == 0)0.0 else playingPosition/totalDuration.toDouble()
        return LectureProgress(id,percent, playingPosition/1000.toDouble(),totalDuration/1000.toDouble())
    }


    /**
     * Two items are equal when their ids match, whatever their other fields hold, and so the hash
     * code follows the id alone.
     */
    override fun equals(other: Any?): Boolean {
        if(other==null) return false
        if(other===this) return true
        if(other is LectureItem){
            return other.id ==id
        }
        return false



    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
