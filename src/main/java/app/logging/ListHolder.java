/*
 * Holds a replaceable raw list; volatile makes a newly assigned list visible to other threads.
 */
package app.logging;

import java.util.List;

public final class ListHolder {
    public volatile List items;
}
