package app.common.tracker.report

import app.common.track.core.ScreenUtils

/** The one visibility check used for exposure. */
object ExposureChecker {
    /**
     * Exposure code goes through this alias, so the checker changes in one place.
     */
    val checker = ScreenUtils
}
