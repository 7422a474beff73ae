/*
 * Builds CachedPools that share one static ObjectPool(8), each with a new SizeLimiter of the given
 * size and the constant 16.
 */
package pool;

import caching.CachedPool;

import limits.SizeLimiter;

import objects.ObjectPool;

public abstract class CacheFactory {

    public static final ObjectPool pool = new ObjectPool(8);

    public static CachedPool create(int size, ValueSupplier supplier){
        SizeLimiter limiter = new SizeLimiter(size);

        return new CachedPool(limiter, supplier, pool, 16);
    }
}
