package com.tencent.blackkey.backend.usecases.jsbridge.plugin;

import com.tencent.blackkey.backend.usecases.jsbridge.plugin.deleteaccount.DeleteAccountPlugin;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv={1, 1, 16}, d1={"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2={"<anonymous>", "Lcom/tencent/blackkey/backend/usecases/jsbridge/plugin/action/user/DeleteAccount;", "invoke"})
final class DeleteAccountFactory
  extends Lambda
  implements Function0
{
  public static final DeleteAccountFactory INSTANCE = new DeleteAccountFactory();
  
  @Override
  public Object invoke() { return createAction(); }
  
  public final DeleteAccountPlugin createAction() { return new DeleteAccountPlugin(); }
  
  DeleteAccountFactory() { super(0); }
}
