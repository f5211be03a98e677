package app.ui

/** What the user did on the casting screen. */
enum class CastEvent {
    /**
     * This enum has only this one constant.
     */
    BACK_FROM_CAST
}
