package com.tencent.blackkey.frontend.utils

import android.view.View

/** The activity (as T) that shows this view, or null when it is none or not a T. */
inline fun <reified T> View.provide(): T? = ActivityFinder.findActivity(this) as? T
