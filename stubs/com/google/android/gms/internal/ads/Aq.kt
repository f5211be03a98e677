// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): a Dagger factory app.dispatch.TypeDispatcher wires into its provider graph.
package com.google.android.gms.internal.ads

import graph.DelegateSlot
import graph.ProviderNode

class Aq(core: Any, slot: DelegateSlot, index: Int, flag: Boolean) : ProviderNode(core, slot, index, flag)
