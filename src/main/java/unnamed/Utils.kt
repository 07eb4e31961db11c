/*
 * Holds the Application, set once at start-up, for helpers that need a Context without a caller's.
 */
package unnamed

import android.app.Application

object Utils {
    lateinit var app: Application
}
