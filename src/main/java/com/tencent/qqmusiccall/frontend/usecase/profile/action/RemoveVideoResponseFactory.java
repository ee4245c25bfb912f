package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import kotlin.Metadata;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KDeclarationContainer;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Response;", "p1", "", "Lkotlin/ParameterName;", "name", "added", "invoke"})
final class RemoveVideoResponseFactory extends FunctionReference implements Function1 {
    public static final RemoveVideoResponseFactory INSTANCE = new RemoveVideoResponseFactory();
    
    RemoveVideoResponseFactory() {
        super(1);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Response invoke(boolean added) {
        return new com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Response(added);
    }
    
    @java.lang.Override
    public java.lang.Object invoke(java.lang.Object added) {
        return invoke(((java.lang.Boolean) added).booleanValue());
    }
    
    @java.lang.Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Response.class);
    }
    
    @java.lang.Override
    public final String getSignature() {
        return "<init>(Z)V";
    }
    
    @java.lang.Override
    public final String getName() {
        return "<init>";
    }
}
