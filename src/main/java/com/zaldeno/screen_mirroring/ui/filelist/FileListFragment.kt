package com.zaldeno.screen_mirroring.ui.filelist

import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaAdapter
import app.ui.BackPressCallback
import com.zaldeno.screen_mirroring.R
import content.MediaEntry

/** The photos, videos or songs on the device (argument mediaType "photo", "video" or "audio"). */
class FileListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_file_list, container, false)
        // Without a mediaType argument the list shows photos. Any value other than "video" or
        // "audio" also lists images.
        val mediaType = arguments?.getString("mediaType") ?: "photo"
        val entries = loadMedia(mediaType)
        // The empty text shows only when no rows were found, which includes a query that returned
        // no cursor.
        view.findViewById<TextView>(R.id.emptyText).visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = MediaAdapter(entries, mediaType, findNavController(), this)
        // The callback is bound to viewLifecycleOwner, so it goes away with this view and is not
        // stacked on each onCreateView.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 1))
        return view
    }

    /**
     * Newest first by DATE_ADDED. Cursor indexes follow columns: 0 is _ID, 1 is DISPLAY_NAME, 2 is
     * DATA.
     */
    private fun loadMedia(mediaType: String): ArrayList<MediaEntry> {
        val collection = when (mediaType) {
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA)
        val entries = ArrayList<MediaEntry>()
        requireContext().contentResolver.query(collection, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use {
            while (it.moveToNext()) {
                // Each uri is the collection uri with the row's _ID appended. For example, id 57
                // adds "/57".
                entries.add(MediaEntry(it.getString(1), ContentUris.withAppendedId(collection, it.getLong(0)), it.getString(2)))
            }
        }
        return entries
    }
}
