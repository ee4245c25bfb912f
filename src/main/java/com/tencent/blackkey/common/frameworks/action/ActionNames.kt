package com.tencent.blackkey.common.frameworks.action

/**
 * Names the app's own broadcast actions after its package, so no other app's action matches.
 */
object ActionNames {

    private var prefix = ""

    fun init(packageName: String) {
        prefix = packageName
    }

    fun build(name: String) = "$prefix.$name"
}
