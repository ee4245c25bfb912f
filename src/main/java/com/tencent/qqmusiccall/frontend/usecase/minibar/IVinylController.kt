package com.tencent.qqmusiccall.frontend.usecase.minibar

/** A screen whose vinyl (the minibar) is shown or hidden through its handler. */
interface IVinylController {
    var vinylHandler: IVinylHandler
}
