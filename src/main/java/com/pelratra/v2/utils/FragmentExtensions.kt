package com.pelratra.v2.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The activity the fragment is attached to, null when it is not attached; the screens read it
 * under this name.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity
