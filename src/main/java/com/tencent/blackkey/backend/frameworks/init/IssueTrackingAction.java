/*
 * Function object for the IssueTracking step: invoke looks up IssueTrackingManager from the
 * application-wide AppContext instance and returns Unit.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.issuetracking.IssueTrackingManager;
import com.tencent.blackkey.platform.AppContext;

import kotlin.Metadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "invoke"})
final class IssueTrackingAction extends Lambda<Unit> implements Function0<Unit> {
    public static final IssueTrackingAction INSTANCE = new IssueTrackingAction();

    IssueTrackingAction() {
        super(0);
    }

    public final void registerIssueTracking() {
        // The returned manager is discarded, so the step's only effect is whatever the getManager
        // lookup itself does.
        AppContext.Companion.getInstance().getManager(IssueTrackingManager.class);
    }

    @Override
    public Unit invoke() {
        registerIssueTracking();
        return Unit.INSTANCE;
    }
}
