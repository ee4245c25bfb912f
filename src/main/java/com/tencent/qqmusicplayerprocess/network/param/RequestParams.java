/*
 * Wraps a request body in XML together with the common parameters, after merging them with the
 * caller's overrides.
 */
package com.tencent.qqmusicplayerprocess.network.param;

import java.util.Map;

public class RequestParams {
    public static String packWithCommonParams(String xml, Map<String, String> params){
        return XmlBuilder.buildXml(xml, CommonParamPacker.getInstance().mergeParams(params));
    }
}
