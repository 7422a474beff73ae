package pool;

/**
 * Source of Item objects. Each call to provide returns one Item.
 */
public interface ItemProvider {
    Item provide();
}
