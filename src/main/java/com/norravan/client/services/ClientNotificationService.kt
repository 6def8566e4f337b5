/*
 * Background service that, while a user is signed in, fetches that user's notifications and shows
 * each unread one, waiting 30 seconds between rounds. onStartCommand launches one poll coroutine
 * in an IO scope. Each round rereads the session, collects the repository's list and posts items
 * not yet in postedIds. onDestroy cancels the scope, which ends the loop.
 */
package com.norravan.client.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.norravan.client.data.local.SessionManager
import com.norravan.client.data.remote.RetrofitClient
import com.norravan.client.data.repository.NotificationRepositoryImpl
import com.norravan.client.domain.model.NotificationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Polls the signed-in user's notifications and posts each unread one as a system notification,
 * once per id. Stops itself when nobody is signed in.
 */
class ClientNotificationService : Service() {
    /**
     * SupervisorJob stops one failed child from cancelling the whole scope; IO suits the session
     * reads and API calls in poll.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Kept so that repeated start commands do not launch a second loop.
     */
    private var pollJob: Job? = null
    /**
     * Ids posted by this service instance; held only in memory, so a new instance may post the
     * same unread items again. Touched only inside the poll coroutine.
     */
    private val postedIds = mutableSetOf<Int>()

    override fun onCreate() {
        super.onCreate()
        // Channels exist only from Android 8; creating a channel again with the same id does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null or finished job starts a new loop; an active one is left alone, so two start
        // calls still poll once.
        if (pollJob?.isActive != true) {
            pollJob = scope.launch { poll() }
        }
        // START_STICKY asks the system to recreate the service after killing it, and
        // onStartCommand then restarts polling.
        return START_STICKY
    }

    private suspend fun poll() {
        val sessionManager = SessionManager(this)
        val repository = NotificationRepositoryImpl(RetrofitClient.getApi(this))
        // postedIds.add returns false for an id already seen, so the filter both skips repeats and
        // records new ids.
        while (true) {
            val user = sessionManager.getUser()
            // Logging out stops the service within one round: stopSelf ends it and return ends
            // this coroutine.
            if (user == null) {
                stopSelf()
                return
            }
            // The repository emits one list per call.
            repository.getNotifications(user.id).collect { items ->
                items.filter { !it.isRead && postedIds.add(it.id) }.forEach { post(it) }
            }
            // Cancellable, so scope.cancel in onDestroy usually ends the loop here.
            delay(POLL_INTERVAL_MS)
        }
    }

    /**
     * The item id doubles as the notification id, so showing the same id again replaces the
     * earlier notification; auto-cancel dismisses it on tap.
     */
    private fun post(item: NotificationItem) {
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(item.title)
            .setContentText(item.body)
            .setAutoCancel(true)
            .build()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(item.id, notification)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "client_notifications"
        private const val POLL_INTERVAL_MS = 30_000L

        /**
         * SessionManagerTest expects saveUser to start this service and logout to stop it.
         */
        fun start(context: Context) {
            context.startService(Intent(context, ClientNotificationService::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, ClientNotificationService::class.java))
        }
    }
}
