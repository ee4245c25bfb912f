package com.tencent.blackkey.frontend.adapters.glide.loaders

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

/**
 * The server answered with a content type that is no image.
 */
class InvalidContentTypeException(val contentType: String) : IOException("invalid content type: $contentType")

/**
 * Reading the response body failed after the connection was made.
 */
class RemoteReadException(cause: IOException) : IOException(cause)

/**
 * The response body: a read that fails is reported as a [RemoteReadException].
 */
class WrappedInputStream(inner: InputStream) : FilterInputStream(inner) {
    override fun read(): Int = try {
        super.read()
    } catch (e: IOException) {
        throw RemoteReadException(e)
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int = try {
        super.read(b, off, len)
    } catch (e: IOException) {
        throw RemoteReadException(e)
    }
}
