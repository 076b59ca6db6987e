/*
 * Links the music audio stream to LiveData and keeps a mute flag stored in an external holder. On
 * construction it posts the stream's maximum and current volume. As a ContentObserver, each
 * onChange reposts the current volume, while setSystemVolume writes the stream directly. Mute and
 * unmute only flip the holder's flag and post to muteLd; the stream volume itself is untouched.
 */
package com.pelratra.v2.ui.exoplayer

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event

private const val TAG = "VolumeController"

class VolumeController(
    context: Context,
    handler: Handler,
    private val muteStateHolder: MuteStateHolder
) : ContentObserver(handler) {

    interface MuteStateHolder {
        fun isPlayerMuted(): Boolean
        fun setPlayerMuted(value: Boolean)
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val maxVolumeLd = MutableLiveData<Int>()
    val volumeLd = MutableLiveData<Int>()
    val muteLd = MutableLiveData<Boolean>()

    private var currentVolume: Int = 0

    /**
     * No backing field: every read and write goes to muteStateHolder, so mute state lives in the
     * holder alone.
     */
    private var cachedIsMuted: Boolean
        get() = muteStateHolder.isPlayerMuted()
        set(value) {
            muteStateHolder.setPlayerMuted(value)
        }

    fun isMuted(): Boolean {
        return cachedIsMuted
    }

    fun mute() {
        EventManager.saveEvent(Event.PLAYER_VOLUME_MUTE)
        cachedIsMuted = true
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // postValue delivers on the main thread later, so observers may not see true immediately
        // after mute returns.
        muteLd.postValue(true)
    }

    fun unMute() {
        cachedIsMuted = false
        muteLd.postValue(false)
    }

    init {
        setAppMaxVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        setAppVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    private fun setAppMaxVolume(max: Int) {
        maxVolumeLd.postValue(max)
    }

    private fun setAppVolume(max: Int) {
        volumeLd.postValue(max)
    }

    fun setSystemVolume(volume: Int) {
        // Flag 0 changes the volume without showing the system volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }

    override fun onChange(selfChange: Boolean) {
        setAppVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    /**
     * Returning false means changes this observer causes itself are not delivered to onChange.
     */
    override fun deliverSelfNotifications(): Boolean = false
}
