package unnamed;

/**
 * Pagination request methods of a scan record; the code reads no member of it.
 */
public final class PaginationRequestSymbols {
}
