// Stand-in for RxCache 2 (io.rx_cache2.internal.RxCache), not served by any registry: provider interfaces become
// caches kept in memory and on disk (JSON through Jolyglot), with eviction and life time as the annotations ask.
package io.rx_cache2.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;
import io.rx_cache2.Reply;
import io.rx_cache2.Source;
import io.victoralbertos.jolyglot.JolyglotGenerics;

public final class RxCache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String KEY_SEPARATOR = "$d$";

    private final File cacheDirectory;
    private final JolyglotGenerics jolyglot;
    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Record> memory = new ConcurrentHashMap<>();

    private RxCache(Builder builder) {
        this.cacheDirectory = builder.cacheDirectory;
        this.jolyglot = builder.jolyglot;
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return call(method, args == null ? new Object[0] : args);
                    }
                });
    }

    private Observable<Object> call(Method method, Object[] args) {
        ProviderKey providerKeyAnnotation = method.getAnnotation(ProviderKey.class);
        final String providerKey = providerKeyAnnotation != null ? providerKeyAnnotation.value() : method.getName();
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final long lifeMillis = lifeCache == null ? 0 : lifeCache.timeUnit().toMillis(lifeCache.duration());

        Observable<Object> loader = null;
        String dynamicKey = "";
        EvictProvider evictProvider = null;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                dynamicKey = String.valueOf(((DynamicKey) arg).getDynamicKey());
            } else if (arg instanceof EvictProvider) {
                evictProvider = (EvictProvider) arg;
            }
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " needs an Observable loader");
        }
        final Type dataType = dataType(method);
        final boolean wrapInReply = returnsReply(method);
        final String key = providerKey + KEY_SEPARATOR + dynamicKey;
        final Observable<Object> source = loader;
        final EvictProvider evict = evictProvider;

        return Observable.defer(new Callable<ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> call() {
                if (evict != null && evict.evict()) {
                    if (evict instanceof EvictDynamicKey) {
                        evictKey(key);
                    } else {
                        evictProvider(providerKey);
                    }
                }
                final Lookup cached = lookup(key, dataType);
                if (cached != null && !cached.record.isExpired()) {
                    return Observable.just(emit(cached.record.data, cached.source, wrapInReply));
                }
                return source.map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object data) {
                        save(key, new Record(data, System.currentTimeMillis(), lifeMillis));
                        return emit(data, Source.CLOUD, wrapInReply);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Throwable error) {
                        if (useExpiredDataIfLoaderNotAvailable && cached != null) {
                            return Observable.just(emit(cached.record.data, cached.source, wrapInReply));
                        }
                        return Observable.error(error);
                    }
                });
            }
        });
    }

    private static Object emit(Object data, Source source, boolean wrapInReply) {
        return wrapInReply ? new Reply<>(data, source, false) : data;
    }

    /** Observable<Reply<T>> -> T, Observable<T> -> T */
    private static Type dataType(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type inner = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (inner instanceof ParameterizedType && ((ParameterizedType) inner).getRawType() == Reply.class) {
                return ((ParameterizedType) inner).getActualTypeArguments()[0];
            }
            return inner;
        }
        return Object.class;
    }

    private static boolean returnsReply(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type inner = ((ParameterizedType) type).getActualTypeArguments()[0];
            return inner == Reply.class
                    || (inner instanceof ParameterizedType && ((ParameterizedType) inner).getRawType() == Reply.class);
        }
        return false;
    }

    // ------------------------------------------------------------ memory + disk

    private Lookup lookup(String key, Type dataType) {
        Record record = memory.get(key);
        if (record != null) {
            return new Lookup(record, Source.MEMORY);
        }
        record = readDisk(key, dataType);
        if (record != null) {
            memory.put(key, record);
            return new Lookup(record, Source.PERSISTENCE);
        }
        return null;
    }

    private void save(String key, Record record) {
        memory.put(key, record);
        if (cacheDirectory == null || jolyglot == null) {
            return;
        }
        String header = record.savedAt + " " + record.lifeMillis + "\n";
        OutputStream out = null;
        try {
            cacheDirectory.mkdirs();
            out = new FileOutputStream(fileOf(key));
            out.write(header.getBytes(UTF8));
            out.write(jolyglot.toJson(record.data).getBytes(UTF8));
        } catch (IOException ignored) {
            // the record stays in memory
        } finally {
            close(out);
        }
    }

    private Record readDisk(String key, Type dataType) {
        if (cacheDirectory == null || jolyglot == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(bytes, 0, read, UTF8);
            int newline = text.indexOf('\n');
            String[] header = text.substring(0, newline).split(" ");
            Object data = jolyglot.fromJson(text.substring(newline + 1), dataType);
            if (data == null) {
                return null;
            }
            return new Record(data, Long.parseLong(header[0]), Long.parseLong(header[1]));
        } catch (Exception e) {
            // unreadable record: drop it
            file.delete();
            return null;
        } finally {
            close(in);
        }
    }

    private void evictKey(String key) {
        memory.remove(key);
        if (cacheDirectory != null) {
            fileOf(key).delete();
        }
    }

    private void evictProvider(String providerKey) {
        String prefix = providerKey + KEY_SEPARATOR;
        Iterator<String> keys = memory.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().startsWith(prefix)) {
                keys.remove();
            }
        }
        if (cacheDirectory != null) {
            String filePrefix = encode(prefix);
            File[] files = cacheDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith(filePrefix)) {
                        file.delete();
                    }
                }
            }
        }
    }

    private File fileOf(String key) {
        return new File(cacheDirectory, encode(key));
    }

    private static String encode(String key) {
        try {
            return URLEncoder.encode(key, "UTF-8");
        } catch (IOException e) {
            return key;
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static final class Record {
        final Object data;
        final long savedAt;
        final long lifeMillis;

        Record(Object data, long savedAt, long lifeMillis) {
            this.data = data;
            this.savedAt = savedAt;
            this.lifeMillis = lifeMillis;
        }

        boolean isExpired() {
            return lifeMillis > 0 && System.currentTimeMillis() - savedAt > lifeMillis;
        }
    }

    private static final class Lookup {
        final Record record;
        final Source source;

        Lookup(Record record, Source source) {
            this.record = record;
            this.source = source;
        }
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;
        private File cacheDirectory;
        private JolyglotGenerics jolyglot;

        /** When the loader fails, emit an expired record instead of the error. */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            if (cacheDirectory == null) {
                throw new IllegalArgumentException("cacheDirectory can not be null");
            }
            if (cacheDirectory.exists() && !cacheDirectory.canWrite()) {
                throw new IllegalArgumentException("cacheDirectory is not writable");
            }
            if (jolyglot == null) {
                throw new IllegalArgumentException("jolyglot can not be null");
            }
            this.cacheDirectory = cacheDirectory;
            this.jolyglot = jolyglot;
            return new RxCache(this);
        }
    }
}
