/*
 * Checks by reflection whether an app op is allowed for this app's uid and package, where the op
 * is named by its AppOpsManager constant; the checkOp method handle is looked up once, on first
 * use.
 */
package com.tencent.tme.platform.permission.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import java.lang.reflect.Method

object AppOps {
    /**
     * 该接口由@hide字段约束
     * AppOpsManager->checkOp.
     */
    public fun checkOp(context: Context, op: String): Boolean {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // op is the name of an AppOpsManager OP_* constant, read by reflection
        val opField = AppOpsManager::class.java.getField(op)
        opField.isAccessible = true
        val value = opField.getInt(AppOpsManager::class.java)
        // Only MODE_ALLOWED counts as true; any other returned mode gives false.
        return checkOpMethod.invoke(manager, value, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
    }

    private val checkOpMethod: Method by lazy{
        AppOpsManager::class.java.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String::class.java)
    }
}
