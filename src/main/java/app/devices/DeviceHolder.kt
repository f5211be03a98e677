package app.devices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support.MultiRoleWrapper

/** Row of the TV list; binding holds the row's root (primary) and its name text (secondary). */
class DeviceHolder(@JvmField val binding: MultiRoleWrapper) : RecyclerView.ViewHolder(binding.primary as View)
