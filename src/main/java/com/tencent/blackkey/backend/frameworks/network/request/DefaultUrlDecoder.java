/*
 * Abstract UrlDecoder subclass adding nothing; decoding comes from the static UrlDecoder.decode.
 */
package com.tencent.blackkey.backend.frameworks.network.request;

public abstract class DefaultUrlDecoder extends UrlDecoder{

}
