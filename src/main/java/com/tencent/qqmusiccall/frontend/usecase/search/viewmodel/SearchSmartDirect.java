/*
 * An empty interface; implementing it adds only a type, no members.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

public interface SearchSmartDirect {
}
