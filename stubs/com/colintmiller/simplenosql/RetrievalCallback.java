// Stand-in for the SimpleNoSQL library: the callback that receives retrieved entities. Not the
// real library.
package com.colintmiller.simplenosql;

import java.util.List;

/**
 * Receives the entities found by QueryBuilder.retrieve. It is called once, on the calling
 * thread, before retrieve returns; an empty list means nothing matched.
 */
public interface RetrievalCallback<T> {
    void retrievedResults(List<NoSQLEntity<T>> results);
}
