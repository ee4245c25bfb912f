package com.tencent.blackkey.common.frameworks.usecase;

/**
 * Marker type with no members that bounds the inputs accepted by UseCase.
 */
public interface RequestValue {
}
