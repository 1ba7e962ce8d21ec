package com.nd.sdp.android.k12edu.mvp

import androidx.fragment.app.Fragment

/**
 * Fragment基类
 */
abstract class BaseFragment : Fragment()
