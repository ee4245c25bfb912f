/*
 * Declares reporting hooks for plain and module CGI requests together with their CommonResponse.
 * It also declares builders of a retry-info string for each kind of request. The static fallbacks
 * only reject null arguments: both report methods do nothing, and both retry-info builders return
 * an empty string.
 */
package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.cgi.ModuleCgiRequest;

import kotlin.jvm.internal.Intrinsics;

public interface ReportController {

    String generateModuleRetryInfo(ModuleCgiRequest moduleRequest, ModuleRequestItem moduleRequestItem, ModuleResponse.ModuleItem moduleItem, CommonResponse commonResponse);

    String generateRetryInfo(CgiRequest cgiRequest, CommonResponse commonResponse);

    void reportCgi(CgiRequest cgiRequest, CommonResponse commonResponse);

    void reportModuleCgi(ModuleCgiRequest moduleRequest, CommonResponse commonResponse);

    static final class DefaultImpls {
        /**
         * Default returns an empty string, never null. moduleItem is the only argument not passed
         * to Intrinsics.checkParameterIsNotNull.
         */
        public static String generateModuleRetryInfo(ReportController controller, ModuleCgiRequest moduleRequest, ModuleRequestItem moduleRequestItem, ModuleResponse.ModuleItem moduleItem, CommonResponse commonResponse) {
            // The labels passed to these checks ("request", "requestItem", "response") differ from
            // the parameter names, and a failed check reports the label rather than the name.
            Intrinsics.checkParameterIsNotNull(moduleRequest, "request");
            Intrinsics.checkParameterIsNotNull(moduleRequestItem, "requestItem");
            Intrinsics.checkParameterIsNotNull(commonResponse, "response");
            return "";
        }

        /**
         * Both default report methods do nothing beyond their Intrinsics.checkParameterIsNotNull calls.
         */
        public static void reportCgi(ReportController controller, CgiRequest cgiRequest, CommonResponse commonResponse) {
            // The checks run in order, so when both arguments are null the failure names
            // cgiRequest, not response.
            Intrinsics.checkParameterIsNotNull(cgiRequest, "cgiRequest");
            Intrinsics.checkParameterIsNotNull(commonResponse, "response");
        }

        public static void reportModuleCgi(ReportController controller, ModuleCgiRequest moduleRequest, CommonResponse commonResponse) {
            // The label here is "moduleCgiRequest", unlike the "request" label that
            // generateModuleRetryInfo uses for the same type.
            Intrinsics.checkParameterIsNotNull(moduleRequest, "moduleCgiRequest");
            Intrinsics.checkParameterIsNotNull(commonResponse, "response");
        }

        public static String generateRetryInfo(ReportController controller, CgiRequest cgiRequest, CommonResponse commonResponse) {
            Intrinsics.checkParameterIsNotNull(cgiRequest, "cgiRequest");
            Intrinsics.checkParameterIsNotNull(commonResponse, "response");
            // Like the module variant, this returns an empty string rather than null, so callers
            // can append the result without a null check.
            return "";
        }
    }
}
