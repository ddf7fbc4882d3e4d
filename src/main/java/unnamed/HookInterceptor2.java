/*
 * Xposed hooker that stops private-message read receipts from being sent while the invisible-read
 * setting is on, yet still lets the app sync its own read state. The response path lets the
 * original call run, and on a zero error code finds the newest message from the other party,
 * re-runs the model's read dispatch with a thread-local depth counter raised, and records that
 * boundary. The request path answers outgoing read receipts with TRUE without calling the
 * original, unless the depth counter shows the request was made on this thread during that
 * re-dispatch; then it proceeds and merges the message id into pendingSync.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class HookInterceptor2 implements XposedInterface.Hooker {
   public final int kind;
   /**
    * Compared by identity with ModuleContext.hookedTarget; for any other target both paths only
    * proceed, so the hooker changes nothing there.
    */
   public final Object target;
   public final PrivateReadReceiptSymbols spec;

   public HookInterceptor2(Object target, PrivateReadReceiptSymbols spec, int kind) {
      this.kind = kind;
      this.target = target;
      this.spec = spec;
   }

   // Kind 0 handles the read state response, any other kind the outgoing read receipt request.
   @Override
   public final Object intercept(XposedInterface.Chain chain) {
      try {
         switch (this.kind) {
            case 0:
               return this.onReadStateResponse(this.target, this.spec, chain);
            default:
               return this.onReadReceiptRequest(this.target, this.spec, chain);
         }
      } catch (Throwable thrown) {
         // Rethrows whatever the handlers or reflective calls raise without wrapping, because
         // intercept declares no checked exceptions.
         throw sneakyThrow(thrown);
      }
   }

   private Object onReadStateResponse(Object target, PrivateReadReceiptSymbols spec, XposedInterface.Chain chain) throws Throwable {
      if (target != ModuleContext.hookedTarget) {
         return chain.proceed();
      }

      // The original call always runs first and its result is returned unchanged; everything below
      // is extra work done afterwards.
      Object result = chain.proceed();
      if (HookConfig.settings.isPrivateReadReceiptInvisibleEnabled) {
         Object model = chain.getThisObject();
         if (spec.modelClass.isInstance(model)) {
            Object response = ChainArgs.firstArg(chain);
            if (response != null) {
               Object errorValue = spec.responseErrorMethod.invoke(response);
               Number errorNumber = errorValue instanceof Number ? (Number)errorValue : null;
               Integer errorCode = errorNumber != null ? errorNumber.intValue() : null;
               // Only an error value that is a Number equal to zero continues; a null or
               // non-numeric value skips the sync entirely.
               if (errorCode != null && errorCode.intValue() == 0) {
                  ThreadLocal callDepth = ModuleContext.callDepth;
                  if (model != null) {
                     Object boundaryResult;
                     findBoundary: {
                        try {
                           // Invoked with a null receiver, so it is a static method; its result
                           // must be a String that parses in base 10 to a positive id, otherwise
                           // the boundary is null but the dispatch below still runs.
                           Object account = spec.currentAccountMethod.invoke(null);
                           String accountText = account instanceof String ? (String)account : null;
                           if (accountText != null) {
                              Long selfUid = StringUtils.parseLong(10, accountText);
                              if (selfUid != null) {
                                 if (selfUid.longValue() <= 0L) {
                                    selfUid = null;
                                 }

                                 if (selfUid != null) {
                                    long self = selfUid;
                                    Object pageData = spec.modelDataField.get(model);
                                    if (pageData != null) {
                                       Object chatList = spec.pageDataChatListMethod.invoke(pageData);
                                       List messages = chatList instanceof List ? (List)chatList : null;
                                       if (messages != null) {
                                          // Walk back from the last message to the latest one sent by someone else.
                                          for (int i = messages.size() - 1; -1 < i; i--) {
                                             Object message = messages.get(i);
                                             if (message != null) {
                                                Object userIdValue = spec.chatMessageUserIdMethod.invoke(message);
                                                Number userIdNumber = userIdValue instanceof Number ? (Number)userIdValue : null;
                                                Long userId = userIdNumber != null ? userIdNumber.longValue() : null;
                                                if (userId != null) {
                                                   long peerUid = userId;
                                                   // Messages with a missing, non-positive or own user
                                                   // id are skipped, as are matches whose message id is
                                                   // not positive. Example: self = 100 and the list
                                                   // ends [uid 200 msg 5, uid 100 msg 6]; index 1 is
                                                   // skipped as self, index 0 gives ReadBoundary(200,
                                                   // 5).
                                                   if (peerUid > 0L && peerUid != self) {
                                                      Object msgIdValue = spec.chatMessageMsgIdMethod.invoke(message);
                                                      Number msgIdNumber = msgIdValue instanceof Number ? (Number)msgIdValue : null;
                                                      Long msgId = msgIdNumber != null ? msgIdNumber.longValue() : null;
                                                      if (msgId != null) {
                                                         long messageId = msgId;
                                                         if (messageId > 0L) {
                                                            boundaryResult = new ReadBoundary(peerUid, messageId);
                                                            break findBoundary;
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }

                           // Reached when nothing qualifies or any lookup yields null; this counts
                           // as no boundary, not as a failure.
                           boundaryResult = null;
                        } catch (Throwable e) {
                           // Any reflective failure becomes a Failure, which is logged and then
                           // treated the same as no boundary.
                           boundaryResult = new Failure(e);
                        }
                     }

                     Throwable boundaryError = Results.exceptionOrNull(boundaryResult);
                     if (boundaryError != null) {
                        HookLogger.warn("[PrivateReadReceiptBlockHook] read boundary failed: " + boundaryError.getMessage());
                     }

                     ReadBoundary boundary = (ReadBoundary)(boundaryResult instanceof Failure ? null : boundaryResult);
                     // The previous depth is restored in finally so nesting and exceptions unwind
                     // correctly; raising it before the dispatch is what lets onReadReceiptRequest
                     // recognise requests made during it.
                     Integer depth = (Integer)callDepth.get();
                     int previousDepth = depth != null ? depth : 0;
                     callDepth.set(previousDepth + 1);

                     try {
                        Object dispatchResult;
                        try {
                           dispatchResult = spec.modelReadDispatchMethod.invoke(model);
                        } catch (Throwable e) {
                           dispatchResult = new Failure(e);
                        }

                        Throwable dispatchError = Results.exceptionOrNull(dispatchResult);
                        if (dispatchError != null) {
                           HookLogger.warn("[PrivateReadReceiptBlockHook] sync read state failed: " + dispatchError.getMessage());
                        }

                        if (!(dispatchResult instanceof Failure)) {
                           // Runs only when the dispatch did not throw, and also when the boundary
                           // is null.
                           ModuleContext.recordBoundary(spec, boundary);
                        }
                     } finally {
                        callDepth.set(previousDepth);
                     }
                  }
               }
            }
         }
      }

      return result;
   }

   private Object onReadReceiptRequest(Object target, PrivateReadReceiptSymbols spec, XposedInterface.Chain chain) throws Throwable {
      if (target == ModuleContext.hookedTarget) {
         if (HookConfig.settings.isPrivateReadReceiptInvisibleEnabled) {
            Object request = ChainArgs.firstArg(chain);
            if (request == null) {
               return chain.proceed();
            }

            // Absent requests or requests of another class pass through untouched even with the
            // setting on.
            if (!spec.requestMessageClass.isInstance(request)) {
               return chain.proceed();
            }

            ModuleContext context = ModuleContext.INSTANCE;
            Field toUidField = spec.requestToUidField;
            Object toUidResult;
            try {
               // A failed field read becomes a Failure and is then treated as a missing value.
               toUidResult = toUidField.getLong(request);
            } catch (Throwable e) {
               toUidResult = new Failure(e);
            }

            Long peerUid = (Long)(toUidResult instanceof Failure ? null : toUidResult);
            Field msgIdField = spec.requestMsgIdField;
            Object msgIdResult;
            try {
               msgIdResult = msgIdField.getLong(request);
            } catch (Throwable e) {
               msgIdResult = new Failure(e);
            }

            Long msgId = (Long)(msgIdResult instanceof Failure ? null : msgIdResult);
            // A request is valid when both fields were read and the message id is positive; the
            // peer id itself may be any value, zero included.
            if (peerUid != null && msgId != null && msgId > 0L) {
               Integer depth = (Integer)ModuleContext.callDepth.get();
               // A request issued while the read state is being re-dispatched is let through.
               if ((depth != null ? depth.intValue() : 0) > 0) {
                  if (HookLogger.verbose.isEnabled()) {
                     HookLogger.debug("[PrivateReadReceiptBlockHook] allow sync read receipt after send: peer=" + peerUid + " requested=" + msgId);
                  }

                  Object result = chain.proceed();
                  // Only a TRUE result is recorded; when the peer already has an entry, the new id
                  // is combined with it through BoxedLongCombiner.
                  if (ObjectUtils.areEqual(result, Boolean.TRUE)) {
                     ConcurrentHashMap pendingSync = ModuleContext.pendingSync;
                     pendingSync.merge(peerUid, msgId, new BoxedLongCombiner());
                     context.recordStatus("已同步状态");
                  }

                  return result;
               }

               if (HookLogger.verbose.isEnabled()) {
                  HookLogger.debug("[PrivateReadReceiptBlockHook] block read receipt: peer=" + peerUid + " requested=" + msgId);
               }

               context.recordStatus("已拦截");
               // Skips the original method and hands the caller TRUE, so the caller sees success
               // without the request being sent.
               return Boolean.TRUE;
            }

            if (HookLogger.verbose.isEnabled()) {
               HookLogger.debug("[PrivateReadReceiptBlockHook] block read receipt: invalid request peer=" + peerUid + " msg=" + msgId);
            }

            // Invalid requests, with an unreadable field or a message id of zero or less, are
            // blocked too rather than passed through, and record the same status.
            context.recordStatus("已拦截");
            return Boolean.TRUE;
         }
      }

      // Reached when the target differs or the setting is off.
      return chain.proceed();
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
