/*
 * Builds a request whose body is either the spec's string content or its raw bytes, and turns the
 * transport response into a CommonResponse. The constructor settles the body once, compressing it
 * when the spec's useCache flag is set. parseNetworkResponse records the received byte count as
 * networkCost, or returns a status -1 response when no response arrived.
 */
package com.tencent.qqmusicplayerprocess.network.cgi;

import android.text.TextUtils;
import com.tencent.qqmusic.module.common.zip.ZipUtils;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.request.NetworkResponse;

public class ByteBodyRequest extends NetworkRequest2 {
    public ByteBodyRequest(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 spec) {
        super(spec, false);
        String content = spec.content;
        // String content wins over the raw byte body; an empty body is sent as zero bytes
        byte[] body = !TextUtils.isEmpty(content) ? content.getBytes() : (spec.body == null || spec.body.length <= 0) ? null : spec.body;
        if (body == null) {
            body = new byte[0];
        }
        // Compression runs after the zero-length fallback, so an empty body still passes through
        // ZipUtils.compress when useCache is set.
        body = spec.useCache ? ZipUtils.compress(body) : body;
        setBody(body);
    }

    @Override // com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2
    public CommonResponse parseNetworkResponse(NetworkResponse response) {
        CommonResponse commonResponse = null;
        if (response != null) {
            this.networkCost = bodyLength(response.data);
            commonResponse = new CommonResponse(this.requestId, response.statusCode, this.requestSpec.extras, response.headers);
            commonResponse.setData(response.data);
        }
        // A null response yields status -1 with the spec's extras but no headers or data.
        return commonResponse != null ? commonResponse : new CommonResponse(this.requestId, -1, this.requestSpec.extras);
    }
}
