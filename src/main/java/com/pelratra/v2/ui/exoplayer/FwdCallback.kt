package com.pelratra.v2.ui.exoplayer

/**
 * Класс для обработки перемотки
 */
internal class FwdCallback (
  private val fragment: PlayerFragment
): Runnable {

  /**
   * True only for the current EPG entry when the target lies past the live position.
   */
  private val isSeekPositionLive = { seekMillis: Int, liveMillis: Long ->
    fragment.content.isCurrentEpg && seekMillis > liveMillis.toInt()
  }
  /**
   * The live check runs first, so isBookmarked is only queried for seeks beyond live.
   */
  private val isBookmarkedSeek = { seekMillis: Int, liveMillis: Long ->
    isSeekPositionLive(seekMillis, liveMillis) && fragment.content.isBookmarked
  }

  override fun run() {
    fragment.cd.clear()


    var needTracking = true
    // Each step is 10 units of progress, and the value is multiplied by 1000 before seeking. For
    // example, progress 120 and fwdCount 3 give 150 and seekTo(150000).
    val seekMillis = (fragment.progressSb.progress + 10 * fragment.fwdCount)

    // Restoring a saved position takes priority over the direction of the steps.
    if(fragment.savedPosition != 0 && seekMillis <= fragment.savedPosition) {
      //seek to position restore
      fragment.player?.seekTo((seekMillis * 1000).toLong())

      needTracking = false
    } else if(fragment.fwdCount < 0) {
      //seek to position before restore
      fragment.player?.seekTo(fragment.savedPosition * 1000L)
      // Cleared so later callbacks stop treating the seek as a restore.
      fragment.savedPosition = 0

      needTracking = false
    } else if(fragment.fwdCount > 0) {
      //seek forward
      val liveMillis = fragment.livePositionSeconds(fragment.content)

      // Both live branches seek to the live position and keep tracking on.
      if (isBookmarkedSeek(seekMillis, liveMillis)) {
        //seek to redirect live epg on the VS from bookmark
        fragment.seekTo(liveMillis)
      } else if (isSeekPositionLive(seekMillis, liveMillis)) {
        //seek to live epg on the same VS
        fragment.seekTo(liveMillis)
      } else {
        //other case: seek to user position
        fragment.player?.seekTo((seekMillis * 1000).toLong())
        needTracking = false
      }
    } else {
      // With no steps and no restore, nothing is sought.
      needTracking = false
    }

    // Redraws the timeline after any seek.
    fragment.updateTimeLine(fragment.content.end, fragment.content.start)

    fragment.hideFwdCounter()
    // True only when the seek went to the live position.
    fragment.sendResumeTracking(needTracking)
  }
}
