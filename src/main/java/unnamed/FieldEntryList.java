package unnamed;

/**
 * DexKit field results (FieldLocator entries).
 */
public final class FieldEntryList extends QueryResultList<FieldLocator> {
}
