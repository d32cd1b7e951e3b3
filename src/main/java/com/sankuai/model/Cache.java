/*
 * Contract for a keyed store of byte streams with a maximum age; setKey and setMaxAge return the
 * cache so they can be chained before a read or write.
 */
package com.sankuai.model;

import java.io.InputStream;

public interface Cache {

    public Cache setMaxAge(long millis);

    public Cache setKey(String key);

    public void write(InputStream input);

    public boolean isExpired();

    public void touch();

    public InputStream get();

    public void clear();

    public boolean isReadable();

    public long getLastModified();

}
