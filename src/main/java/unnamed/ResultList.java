package unnamed;

/**
 * DexKit method results (ResolvedMethod entries).
 */
public final class ResultList extends QueryResultList<ResolvedMethod> {
}
