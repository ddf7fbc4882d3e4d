package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;
import org.luckypray.dexkit.DexKitBridge;

/**
 * Bundles several small query callbacks in one class. kind selects the branch in convert, and arg
 * is the string each branch compares against or looks up.
 */
public final class DexKitQueryFunction implements Converter {
    public final int kind;
    public final String arg;

    public DexKitQueryFunction(int kind, String arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override // unnamed.Converter
    public final Object convert(Object obj) {
        Object result = null;
        int i = this.kind;
        String str = this.arg;
        boolean z = false;
        // Each branch casts obj to a different type, so callers must pass the type that matches
        // kind or a ClassCastException follows.
        switch (i) {
            case 0:
                Method method = (Method) obj;
                method.getClass();
                // Matches on the exact name only, so every overload with that name matches.
                return ObjectUtils.areEqual(method.getName(), str);
            case 1:
                ResolvedMethod methodEntry = (ResolvedMethod) obj;
                methodEntry.getClass();
                // The result is a label, not a match. Two separate passes over the same invoke
                // list give, e.g., "foo[constructsRecommend=true,listAdd=false]".
                ArrayList invokedMethods = methodEntry.getInvokes();
                boolean z2 = false;
                if (invokedMethods != null && !invokedMethods.isEmpty()) {
                    Iterator it = invokedMethods.iterator();
                    while (it.hasNext()) {
                        ResolvedMethod next = (ResolvedMethod) it.next();
                        if (next.isConstructor() && ObjectUtils.areEqual(next.getMethodData().className, str)) {
                            z2 = true;
                            break;
                        }
                    }
                }
                if (invokedMethods != null && !invokedMethods.isEmpty()) {
                    Iterator it2 = invokedMethods.iterator();
                    while (it2.hasNext()) {
                        ResolvedMethod next2 = (ResolvedMethod) it2.next();
                        if (ObjectUtils.areEqual(next2.getMethodData().className, "com.baidu.tbadk.core.util.ListUtils") && ObjectUtils.areEqual(next2.getMethodData().methodName, "add")) {
                            z = true;
                            break;
                        }
                    }
                }
                return methodEntry.getDescriptor().name + "[constructsRecommend=" + z2 + ",listAdd=" + z + "]";
            case 2:
                ResolvedMethod methodEntry2 = (ResolvedMethod) obj;
                methodEntry2.getClass();
                // Accepts only instance methods declared in class arg that return void and take
                // exactly one String parameter.
                if (!ObjectUtils.areEqual(methodEntry2.getMethodData().className, str) || Modifier.isStatic(methodEntry2.modifiers) || !ObjectUtils.areEqual(methodEntry2.getMethodData().returnType, "void") || !ObjectUtils.areEqual(methodEntry2.getMethodData().parameterTypes, CollectionUtils.listOf("java.lang.String"))) {
                    return false;
                }
                return true;
            case 3:
                Method method2 = (Method) obj;
                method2.getClass();
                Class<?>[] parameterTypes = method2.getParameterTypes();
                parameterTypes.getClass();
                // Matches a method with no parameters whose return type's binary name equals arg.
                return Boolean.valueOf(parameterTypes.length == 0 && method2.getReturnType().getName().equals(str));
            case 4:
                DexKitBridge dexKitBridge = (DexKitBridge) obj;
                dexKitBridge.getClass();
                // Yields null when the class is not found or has no field list; otherwise a list
                // of its fields.
                ClassInfo classEntry = dexKitBridge.m(str);
                if (classEntry != null) {
                    FieldEntryList fields = classEntry.getFields();
                    if (fields != null) {
                        result = CollectionUtils.toList(fields);
                    }
                }
                return result;
            case 5:
                DexKitBridge dexKitBridge2 = (DexKitBridge) obj;
                dexKitBridge2.getClass();
                MethodSearch methodQuery = new MethodSearch(1);
                // The search is limited to these three package prefixes, and the matcher holds a
                // single value node set to arg.
                methodQuery.searchPackages = ArrayUtils.toList(new String[]{"com.baidu.tieba", "com.baidu.tbadk", "com.baidu.adp.widget.ListView"});
                ListNode listNode = new ListNode(2);
                ValueNode valueNode = new ValueNode();
                valueNode.setValue(5, str);
                listNode.child = valueNode;
                methodQuery.matcher = listNode;
                byte[] request = methodQuery.toBytes();
                // The call runs under the read lock, which is released in finally even if c
                // throws. A zero value in a is rejected before c runs.
                ReentrantReadWriteLock.ReadLock readLock = dexKitBridge2.b.readLock();
                readLock.lock();
                byte[] response;
                try {
                    long token = dexKitBridge2.a;
                    if (token == 0) {
                        throw new IllegalStateException("DexKitBridge is not valid");
                    }
                    response = DexKitBridge.c(token, request);
                } finally {
                    readLock.unlock();
                }
                ByteBuffer wrap = ByteBuffer.wrap(response);
                wrap.getClass();
                TableReader table = new TableReader();
                // The result is a little-endian FlatBuffers buffer whose first int is the root table offset
                wrap.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = wrap.getInt(wrap.position());
                table.init(wrap.position() + rootOffset, wrap);
                ResultList methodEntryList = new ResultList();
                // Field slot 4 of the root table holds the result vector. An absent slot (offset
                // 0) gives zero results rather than an error.
                int b = table.fieldOffset(4);
                int f = b != 0 ? table.vectorLength(b) : 0;
                for (int i3 = 0; i3 < f; i3++) {
                    TableReader element = table.get(i3);
                    element.getClass();
                    methodEntryList.add(EntryReaders.readMethod(dexKitBridge2, element));
                }
                if (methodEntryList.size() > 1) {
                    ListSortUtils.sortWith(methodEntryList, new SortComparator(6));
                }
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(methodEntryList, 10));
                Iterator it3 = methodEntryList.iterator();
                while (it3.hasNext()) {
                    arrayList.add(((ResolvedMethod) it3.next()).getMethodData().className);
                }
                // The set step collapses duplicates, so several matching methods in one class
                // yield that class once.
                return CollectionUtils.toList(CollectionUtils.toSet(arrayList));
            case 6:
                JSONObject jSONObject = (JSONObject) obj;
                jSONObject.getClass();
                // Yields null for a missing key, a JSON null or an empty string, so callers never
                // receive "".
                if (jSONObject.isNull(str)) {
                    return null;
                }
                String optString = jSONObject.optString(str);
                if (optString.length() == 0) {
                    return null;
                }
                return optString;
            default:
                JSONObject jSONObject2 = (JSONObject) obj;
                jSONObject2.getClass();
                // Yields null for a missing key, a JSON null or 0. optInt also gives 0 for
                // non-numeric values, so those read as absent.
                if (jSONObject2.isNull(str) || jSONObject2.optInt(str) == 0) {
                    return null;
                }
                return Integer.valueOf(jSONObject2.optInt(str));
        }
    }
}
