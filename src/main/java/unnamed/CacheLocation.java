/*
 * Three named cache locations: FILES, CACHE and CODE_CACHE.
 */
package unnamed;

public enum CacheLocation {
   FILES,
   CACHE,
   CODE_CACHE
}
