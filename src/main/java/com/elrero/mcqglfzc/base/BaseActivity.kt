package com.elrero.mcqglfzc.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

/**
 * The base of every screen: an AppCompat activity whose status bar is made transparent with dark
 * icons when it is created. A screen with a dark top overrides setupStatusBar.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
    }

    open fun setupStatusBar() {
        val helper = ImmersionBar.with(this)
        helper.transparentBar()
        helper.statusBarDarkFont(true)
        helper.init()
    }
}
