package com.tencent.blackkey.common.frameworks.usecase;

/**
 * Marker type with no members that bounds the outputs accepted by SingleUseCase.
 */
public interface ResponseValue {
}
