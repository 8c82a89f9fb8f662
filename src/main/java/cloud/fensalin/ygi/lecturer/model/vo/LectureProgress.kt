package cloud.fensalin.ygi.lecturer.model.vo

data class LectureProgress(val lectureId:String,val playingPercent:Double,val playingSeconds:Double,val duration:Double){
    val playingMilliseconds: Int
        get() = (playingSeconds*1000).toInt()

    // played more than 30 seconds and not almost finished
    val canBeResumed: Boolean
        get() = playingMilliseconds>30000&&playingPercent<0.98

}
