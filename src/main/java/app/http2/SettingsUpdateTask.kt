/*
 * Holds both the writer lock and the connection lock while it works out the new peer settings.
 * Because replace is always false, these are the old settings merged with the incoming ones. It
 * also works out the change in window size, takes a snapshot of open streams when that change is
 * non-zero, stores the settings and schedules an onSettings callback. With an old window of 65535
 * and a new one of 131072, each stream's writeWindow grows by 65537 and waiting writers are woken.
 * applySettings returns -1L.
 */
package app.http2

import checks.Checks
import concurrent.Task2
import refs.Ref
import java.io.IOException

/** Merges or replaces the peer settings, acknowledges them and widens the write window of open streams. */
class SettingsUpdateTask(name: String, val connection: ConnectionHolder, val settings: Settings) : Task2(name, true) { val replace = false; override fun applySettings(): Long { var x2: Array<Http2Stream>? = null; var y2: Long = 0L; var settingsRef = Ref<Settings>(); val o2 = connection.http2Connection; kotlin.synchronized(o2.writer) { kotlin.synchronized(o2) { val p2 = o2.peerSettings; settingsRef.value = (if (replace) settings else Settings().also { it.merge(p2); it.merge(settings) }); val q2 = (settingsRef.value as Settings).windowSize().toLong() - (p2.windowSize()).toLong(); y2 = q2; x2 = if (q2 != 0L && !o2.streams.isEmpty()) o2.streams.values.toTypedArray() else null; o2.peerSettings = (settingsRef.value as Settings); o2.taskRunner.schedule(ChannelListCallback(Checks.stringPlus(" onSettings", (o2.connectionName)), o2, settingsRef, 0), 0L) }; try {
        // This runs after the connection lock is released but while the writer lock is still held,
        // so no other write that takes that lock can run between storing the settings and
        // acknowledging them.
        o2.writer.applyAndAckSettings((settingsRef.value as Settings))
    } catch (e: IOException) {
        // Stream windows are still updated after this failure, because the loop that follows runs
        // either way.
        o2.failConnection(e)
    } }; val r2 = y2; x2?.forEach { kotlin.synchronized(it) { it.writeWindow += r2; if (r2 > 0L) { (it as Object).notifyAll() } } }; return -1L } }
