/*
 * Bundles one reflected constructor, two reflected methods and two reflected fields into an
 * immutable value. Equality, hashing and the readable form are computed over all five members.
 * Each member is final and set once by the constructor. equals and hashCode call methods on the
 * members without null checks, so an instance is only usable as a key when its members are
 * non-null.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CollectionNetworkTargets {
    public final Constructor netConstructor;
    public final Method addPostDataMethod;
    public final Method postNetDataMethod;
    public final Field serverAddressField;
    public final Field markGetStoreField;

    public CollectionNetworkTargets(Constructor netConstructor, Method addPostDataMethod, Method postNetDataMethod, Field serverAddressField, Field markGetStoreField) {
        this.netConstructor = netConstructor;
        this.addPostDataMethod = addPostDataMethod;
        this.postNetDataMethod = postNetDataMethod;
        this.serverAddressField = serverAddressField;
        this.markGetStoreField = markGetStoreField;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity returns true at once. Otherwise the other object must be this type and all five
        // members must compare equal, checked in declaration order, so the first mismatch ends the
        // check.
        if (this != o) {
            if (o instanceof CollectionNetworkTargets) {
                CollectionNetworkTargets collectionNetworkTargets = (CollectionNetworkTargets) o;
                if (this.netConstructor.equals(collectionNetworkTargets.netConstructor) && this.addPostDataMethod.equals(collectionNetworkTargets.addPostDataMethod) && this.postNetDataMethod.equals(collectionNetworkTargets.postNetDataMethod) && this.serverAddressField.equals(collectionNetworkTargets.serverAddressField) && this.markGetStoreField.equals(collectionNetworkTargets.markGetStoreField)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the constructor's hash and folds in the two methods and the server field
        // through the helpers with multiplier 31, then adds the last field's hash. A null
        // constructor or null last field throws NullPointerException here.
        int iHashCode = this.netConstructor.hashCode();
        int afterAdd = CommonUtils.combineHash(this.addPostDataMethod, iHashCode * 31, 31);
        int afterPost = CommonUtils.combineHash(this.postNetDataMethod, afterAdd, 31);
        int afterServer = CommonUtils.combineFieldHash(this.serverAddressField, afterPost, 31);
        return this.markGetStoreField.hashCode() + afterServer;
    }

    @Override
    public final String toString() {
        return "CollectionNetworkTargets(netCtor=" + this.netConstructor + ", addPostDataMethod=" + this.addPostDataMethod + ", postNetDataMethod=" + this.postNetDataMethod + ", serverAddressField=" + this.serverAddressField + ", markGetStoreField=" + this.markGetStoreField + ")";
    }
}
