package content

import android.net.Uri

/** A photo, video or audio file of the device: its title, content uri and file path. */
class MediaEntry(@JvmField val title: String, @JvmField val uri: Uri, @JvmField val path: String)
