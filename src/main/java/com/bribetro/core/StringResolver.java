/*
 * Converts a source string into another string; TextItem keeps one beside its raw text.
 */
package com.bribetro.core;

/**
 * 字符串处理器
 */
public interface StringResolver {
    String resolve(String src);
}
