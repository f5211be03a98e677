package com.zaldeno.screen_mirroring

/**
 * Change together with the deepLink entry of the navigation graph.
 */
object Constants {
    /** Deep link of the home destination in res/navigation/mobile_navigation.xml. */
    const val HOME_FRAGMENT_DEEP_LINK = "screenmirroring://home"
}
