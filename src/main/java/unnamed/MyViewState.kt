package unnamed

/** View-state holder of the Mine tab; it carries no fields yet. */
class MyViewState
