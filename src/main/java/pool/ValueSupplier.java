/*
 * Single-method supplier of an untyped value, the kind CacheFactory.create hands each CachedPool.
 */
package pool;

public interface ValueSupplier {
    Object get();
}
