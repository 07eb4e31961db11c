package unnamed

/** Sticky event that restarts the home tab's withdrawal countdown. */
class StartUseEvent
