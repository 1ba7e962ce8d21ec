package com.nd.sdp.android.k12edu.mvp

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity基类: an AppCompatActivity (the MVP bases use its support action bar)
 */
abstract class BaseActivity : AppCompatActivity()
