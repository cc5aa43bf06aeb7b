package com.elrero.mcqglfzc.coins

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils

/**
 * The user's coin balance and VIP state, kept in preferences so that they last across restarts.
 */
object UserState {
    private const val KEY_COINS = "coins"
    private const val KEY_VIP = "vip"

    private val prefs: SPUtils get() = SPUtils.getInstance("user_state")

    val instance: UserState get() = this

    val vipLiveData = MutableLiveData(prefs.getBoolean(KEY_VIP, false))

    val coinsLiveData = MutableLiveData(prefs.getInt(KEY_COINS, 0))

    fun setVip(vip: Boolean) {
        prefs.put(KEY_VIP, vip)
        publish(vipLiveData, vip)
    }

    /** Adds delta (negative to spend) to the balance. */
    fun addCoins(delta: Int) {
        val coins = prefs.getInt(KEY_COINS, 0) + delta
        prefs.put(KEY_COINS, coins)
        publish(coinsLiveData, coins)
    }

    /** Observes the coin balance. */
    fun observe(owner: LifecycleOwner, observer: Observer<Int>) {
        coinsLiveData.observe(owner, observer)
    }

    private fun <T> publish(liveData: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
    }
}
