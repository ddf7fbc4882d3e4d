/*
 * QueryResultList variant whose contains, indexOf, lastIndexOf and remove accept only ClassInfo.
 * Any other argument, including null, gets false or -1 at once without reaching the superclass.
 */
package unnamed;

public final class TypedList extends QueryResultList {
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof ClassInfo)) {
            return false;
        }
        return super.contains((ClassInfo) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ClassInfo)) {
            return -1;
        }
        return super.indexOf((ClassInfo) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ClassInfo)) {
            return -1;
        }
        return super.lastIndexOf((ClassInfo) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof ClassInfo)) {
            return false;
        }
        return super.remove((ClassInfo) obj);
    }
}
