package unnamed

/** Event of the double-gold period. */
class StartDoubleEvent
