package com.tencent.blackkey.backend.usecases.statistics.path

/**
 * The use case (statistics id) of a screen: the root of its media path.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class UseCase(val id: Int)
