/*
 * Builds the settings list as a Callable, so each call returns a new mutable list of permission,
 * clear-cache, feedback and about cells in that fixed display order.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import java.util.concurrent.Callable

internal object DefaultCellsProvider : Callable<List<IItemViewModel>> {
    override fun call(): List<IItemViewModel> {
        val models = mutableListOf<IItemViewModel>()

        // 权限
        models.add(PermissionCell())

        // 清除缓存
        models.add(ClearCacheCell())

        // 用户反馈
        models.add(FeedbackCell())

        // 关于我们
        models.add(AboutCell())

        return models
    }
}
