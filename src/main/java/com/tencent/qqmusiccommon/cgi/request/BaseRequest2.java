/*
 * An empty, package-private abstract class that declares no members.
 */
package com.tencent.qqmusiccommon.cgi.request;

@SuppressWarnings("unused")
abstract class BaseRequest2 {
}
