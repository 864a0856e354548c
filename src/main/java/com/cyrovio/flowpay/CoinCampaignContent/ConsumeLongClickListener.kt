package com.cyrovio.flowpay.CoinCampaignContent

import android.view.View

object ConsumeLongClickListener : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // true if the callback consumed the long click, false otherwise.
        return true
    }
}
