package app.util.dialog

/**
 * File suffixes that mark an item URL as a video or an audio.
 */
object FileFormats {
    val VIDEO_FORMATS = arrayOf(".mp4", ".mkv", ".avi", ".mov", ".wmv", ".flv", ".webm", ".m4v", ".3gp", ".mpg", ".mpeg")
    val AUDIO_FORMATS = arrayOf(".mp3", ".aac", ".m4a", ".ogg", ".oga", ".wav", ".flac", ".wma", ".opus")
}
