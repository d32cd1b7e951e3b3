// Stand-in for RxCache 2 (io.rx_cache2.Reply), not served by any registry.
package io.rx_cache2;

/** The data a provider emits, with the place it was read from. */
public class Reply<T> {
    private final T data;
    private final Source source;
    private final boolean isEncrypted;

    public Reply(T data, Source source, boolean isEncrypted) {
        this.data = data;
        this.source = source;
        this.isEncrypted = isEncrypted;
    }

    public T getData() {
        return data;
    }

    public Source getSource() {
        return source;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    @Override
    public String toString() {
        return "Reply{data=" + data + ", source=" + source + ", isEncrypted=" + isEncrypted + '}';
    }
}
