/*
 * Callbacks a call view invokes when the user accepts or rejects.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall;

public interface CallHandler {

    void accept();

    void reject();

}
