package com.obdatix.common.component.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import app.common.support.TrackUtil
import com.galrarel.signin.R
import com.obdatix.common.entity.TrackPositionIdEntity

/**
 * Tells the user that an ad video comes next and asks before playing it. The action given to
 * [build] runs only when the user confirms; cancelling just closes the dialog. With trace data
 * set, the dialog's show and the confirm are reported as ad events.
 */
class AdComplianceDialog(activity: Activity) : Dialog(activity) {

    private var action: (() -> Unit)? = null
    private var type = 0
    private var track: TrackPositionIdEntity? = null
    private var tracePosition = 0L
    private var traceAdId = 0L
    private lateinit var message: TextView

    /**
     * super.show() runs onCreate on the first show, so message is already found before show() sets
     * its text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ad_compliance)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        message = findViewById(R.id.ad_compliance_message)!!
        findViewById<TextView>(R.id.ad_compliance_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.ad_compliance_confirm)!!.setOnClickListener {
            // The dialog is dismissed first, so the action starts with it closed, and the report
            // goes out before the action.
            dismiss()
            // The confirm report is sent only after setTraceData; the position is narrowed to Int
            // for the report.
            track?.let { TrackUtil.statisticADEventActionC(it, tracePosition.toInt(), traceAdId) }
            action?.invoke()
        }
    }

    /** type 0: the ad pays a red bag; 1: it pays coins. */
    fun build(type: Int, action: () -> Unit) {
        this.type = type
        this.action = action
    }

    fun setTraceData(positionFir: Long, positionSec: Long, position: Long, adId: Long) {
        track = TrackPositionIdEntity(positionFir, positionSec)
        tracePosition = position
        traceAdId = adId
    }

    override fun show() {
        super.show()
        // The text is picked at each show, so build may come before or after creation; any type
        // other than 1 shows the red bag text.
        message.setText(
            if (type == 1) R.string.ad_compliance_coin else R.string.ad_compliance_red_bag)
        // Sent on every show, not once per dialog.
        track?.let { TrackUtil.statisticADEventActionP(it, tracePosition.toInt(), traceAdId) }
    }
}
