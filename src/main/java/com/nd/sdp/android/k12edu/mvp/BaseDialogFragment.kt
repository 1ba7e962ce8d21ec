package com.nd.sdp.android.k12edu.mvp

import androidx.fragment.app.DialogFragment

/**
 * DialogFragment基类
 */
abstract class BaseDialogFragment : DialogFragment()
