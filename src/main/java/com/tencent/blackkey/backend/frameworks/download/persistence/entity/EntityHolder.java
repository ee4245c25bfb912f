/*
 * Declares an empty final class with no fields, methods or constructor of its own.
 */
package com.tencent.blackkey.backend.frameworks.download.persistence.entity;

public final class EntityHolder {}
