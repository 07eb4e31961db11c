package unnamed

/** Start-up callbacks that AppInitializer drives and SplashActivity implements. */
interface SplashListener {
    /** Consent is still needed: ask for it, and call AppInitializer.initOnAgree on agreement. */
    fun onServiceAgreed()

    fun onServiceDeclined()

    /** Start-up may go on to the splash ad. */
    fun onPermissionReady()

    /** The start-up report may be sent. */
    fun onReportReady()
}
