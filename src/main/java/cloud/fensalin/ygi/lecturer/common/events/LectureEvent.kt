/*
 * Carries a string event type with an optional payload, and its companion lists the type strings,
 * grouped as list items, media service callbacks, UI playback actions and app-wide signals.
 */
package cloud.fensalin.ygi.lecturer.common.events

/**
 * As a data class, equality compares both type and data, so two events with the same type but
 * different payloads are not equal, and data defaults to null.
 */
data class LectureEvent(val type: String, val data: Any? = null) {
    companion object {
        val ITEM_CLICK = "item_click"
        val ITEM_STATUS_CHANGED = "item_status_changed"
        val ITEM_DOWNLOADED = "item_downloaded"
        val ITEM_DOWNLOADING = "item_downloading"
        val FOLDER_CHANGED = "FOLDER_CHANGED"

        val MEDIA_SERVICE_ON_PREPARED = "media_service_on_prepared"
        val MEDIA_SERVICE_ON_START = "media_service_on_start"
        val MEDIA_SERVICE_ON_PAUSE = "media_service_on_pause"
        val MEDIA_SERVICE_ON_PLAY = "media_service_on_play"
        val MEDIA_SERVICE_ON_STOP = "media_service_on_stop"
        val MEDIA_SERVICE_ON_PROGRESS = "media_service_on_progess"
        val MEDIA_SERVICE_ON_COMPLETE = "media_service_on_complete"
        val MEDIA_SERVICE_ON_ERROR = "media_service_on_error"
        val MEDIA_SERVICE_TRACK_DURATION = "media_service_track_duration"
        val MEDIA_SERVICE_PREPARED = "media_service_prepared"

        val UI_ON_PAUSE = "ui_on_pause"
        val UI_ON_PLAY = "ui_on_play"
        val UI_ON_SEEK = "ui_on_seek"
        val UI_ON_REMOVE = "ui_on_remove"
        val UI_PLAYBACK_SPEED_CHANGED = "ui_playback_speed_changed"


        val SHOW_LECTURES_FROM_DATE = "show_lectures_from_date"

        val SHOW_CALENDAR = "show_calendar"

        val HAS_NOTIFICATION = "has_notification"

        val STATS_PLAYED_TIME = "stat_played_time"

        val STOP_PLAY_AUDIO = "stop_play_audio"

        /**
         * Every type string here is distinct, so each one names exactly one kind of event.
         */
        val LOGOUT = "LectureEvent.LOGOUT"
    }

}
