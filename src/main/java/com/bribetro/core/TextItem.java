/*
 * Abstract base pairing fixed raw text with a StringResolver; the text cannot be reassigned, but
 * the resolver can.
 */
package com.bribetro.core;

public abstract class TextItem {
	/**
	 * 原始的字符串
	 */
	protected final String mString;
	/**
	 * 字符串处理器
	 */
	protected StringResolver mResolver;

	public TextItem(String text, StringResolver resolver) {
		mString = text;
		mResolver = resolver;
	}
}
