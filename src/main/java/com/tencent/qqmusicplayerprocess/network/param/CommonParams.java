/*
 * Key strings for common request parameters. CommonParamPacker stores values under a subset of
 * these keys, and XmlBuilder writes each key as an XML element name, so every key must be a valid
 * element name.
 */
package com.tencent.qqmusicplayerprocess.network.param;

public interface CommonParams {
    String ANDROID_ID = "aid";
    String CHID = "chid";
    String COUNTRY_CODE = "country_code";
    String CT = "ct";
    /**
     * CV and V both receive the app version in putColdParams.
     */
    String CV = "cv";
    String DEVICE_LEVEL = "devicelevel";
    String DID = "did";
    String GRAY = "gray";
    String GZIP = "gzip";
    String HOTFIX = "hotfix";
    String JAILBREAK = "jailbreak";
    String MNC = "mnc";
    String MCC = "mcc";
    String MODULE_CGI_KEY = "cgiKey";
    String NT = "nettype";
    String OPEN_UDID = "OpenUDID";
    String OPEN_UDID_2 = "OpenUDID2";
    String OS_ROM = "rom";
    String OS_VER = "os_ver";
    String PATCH = "patch";
    String PHONE_TYPE = "phonetype";
    String QIMEI = "qimei";
    String QQ = "qq";
    String SID = "sid";
    String TID = "tid";
    String TRACE_ID = "traceid";
    String UDID = "udid";
    String UID = "uid";
    String V = "v";
    String WEBP = "webp";
    String WID = "wid";
    String WX_OPEN_ID = "wxopenid";
    String WX_REFRESH_TOKEN = "wxrefresh_token";
    String AUTHST = "authst";
}
