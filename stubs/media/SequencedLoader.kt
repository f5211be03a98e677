// Stand-in for ExoPlayer's SequenceableLoader (its five methods under the names app.dispatch.TypeDispatcher uses).
package media

interface SequencedLoader {
    fun nextLoadPosition(): Long
    fun bufferedPosition(): Long
    fun continueLoading(wave: Long): Boolean
    fun isLoading(): Boolean
    fun reevaluate(wave: Long)
}
