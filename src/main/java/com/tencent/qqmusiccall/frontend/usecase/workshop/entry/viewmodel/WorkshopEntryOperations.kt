package com.tencent.qqmusiccall.frontend.usecase.workshop.entry.viewmodel

/**
 * The workshop tab's entries, as its cells and the click statistics name them.
 */
enum class WorkshopEntryOperations {
    SearchAudio,
    AudioFromLocalVideo,
    VideoFromLocalVideoOrImage
}
