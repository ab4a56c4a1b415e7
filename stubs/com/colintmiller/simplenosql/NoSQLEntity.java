// Stand-in for the SimpleNoSQL library: one stored object with its bucket and id. Not the real
// library.
package com.colintmiller.simplenosql;

/**
 * One stored object. The bucket and id together name it, so saving another entity with the same
 * pair replaces it.
 */
public class NoSQLEntity<T> {
    private final String bucket;
    private final String id;
    private T data;

    public NoSQLEntity(String bucket, String id) {
        this.bucket = bucket;
        this.id = id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    String getBucket() {
        return bucket;
    }

    String getId() {
        return id;
    }
}
