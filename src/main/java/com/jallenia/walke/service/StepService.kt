/*
 * Foreground service that counts steps with the step-counter sensor and stores them through
 * StepDataHelper. Bound clients send a Message with what = 0 and a replyTo Messenger; the reply has
 * what = 1 and today's count under "steps".
 */
package com.jallenia.walke.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.cscc.expert.R
import unnamed.StepDataHelper

/**
 * Sensor events and client messages are both delivered on the main thread, so the listening flag
 * and the replies run on one thread.
 */
class StepService : Service(), SensorEventListener, Handler.Callback {

    /**
     * Lazy, so the Handler is created at the first bind; handleMessage below is its callback.
     */
    private val messenger by lazy { Messenger(Handler(Looper.getMainLooper(), this)) }
    /**
     * Guards against registering twice, since listen is called from onCreate, onStartCommand and
     * onBind.
     */
    private var listening = false

    override fun onCreate() {
        super.onCreate()
        listen()
    }

    /**
     * START_STICKY lets the system restart the service after killing it, with a null intent, which
     * is not read here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only started commands go foreground, so a service that is only bound keeps no
        // notification.
        startInForeground()
        listen()
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        listen()
        return messenger.binder
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returning false for other codes lets the Handler fall back to its own handleMessage.
        if (msg.what != 0) return false
        val reply = Message.obtain(null, 1)
        // Today's count is read from StepDataHelper afresh for each request.
        reply.data.putInt("steps", StepDataHelper.getTodaySteps(this))
        // If the client's process has died, send throws RemoteException, which is dropped so the
        // service keeps running.
        try {
            msg.replyTo?.send(reply)
        } catch (e: RemoteException) {
        }
        return true
    }

    /** Only the step counter is registered, so every event is a cumulative step reading. */
    override fun onSensorChanged(event: SensorEvent) {
        // values[0] holds the counter's running total since boot, not the steps since the last
        // event.
        StepDataHelper.onSensorReading(this, event.values[0])
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onDestroy() {
        (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        // Reset so that a later listen would register again.
        listening = false
        super.onDestroy()
    }

    /** Registers for the step counter once; a device without one counts nothing. */
    private fun listen() {
        if (listening) return
        val manager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Without a step counter, listening stays false, so every later call looks for the sensor
        // again.
        val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        // registerListener returns false on failure, which also leaves later calls free to retry.
        listening = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun startInForeground() {
        // Notification channels exist only from API 26, and creating an existing channel again
        // does not add a second one.
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "计步", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(this, CHANNEL_ID)
        } else {
            Notification.Builder(this)
        }
        val notification = builder.setSmallIcon(R.drawable.icon_app_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("计步中")
            .build()
        // Reusing the same id on each start command replaces the notification instead of adding
        // another.
        startForeground(NOTIFICATION_ID, notification)
    }

    private companion object {
        const val CHANNEL_ID = "step"
        const val NOTIFICATION_ID = 1
    }
}
