/*
 * String constants naming the request-parameter keys used for business calls, such as paging,
 * module, method and context fields.
 */
package com.tencent.qqmusicplayerprocess.network.param;

public interface BusinessParams {
    String CID = "cid";
    String CTX = "ctx";
    String HOSTUIN = "hostuin";
    String JSONP = "jsonp";
    String LIMIT = "limit";
    String METHOD = "method";
    String MODULE = "module";
    String PAGE = "page";
    String PARAM = "param";

}
