package app.format

/** Media times as the player shows them: m:ss, or h:mm:ss from one hour on. */
object TimeFormatter {
    @JvmStatic
    fun formatTime(ms: Int): String {
        // Truncates to whole seconds: 3725000 ms gives 1:02:05, and 59999 ms gives 0:59.
        val seconds = ms / 1000
        val hours = seconds / 3600
        return if (hours > 0) "%d:%02d:%02d".format(hours, seconds / 60 % 60, seconds % 60)
        else "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
