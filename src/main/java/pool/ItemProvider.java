/*
 * Single-method interface returning a Glide StateVerifier from provide.
 */
package pool;

import com.bumptech.glide.util.pool.StateVerifier;

public interface ItemProvider {
    StateVerifier provide();
}
