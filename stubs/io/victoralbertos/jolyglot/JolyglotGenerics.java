// Stand-in for Jolyglot (io.victoralbertos.jolyglot.JolyglotGenerics), the JSON bridge RxCache 2 persists with; not served by any registry.
package io.victoralbertos.jolyglot;

import java.lang.reflect.Type;

public interface JolyglotGenerics {
    String toJson(Object src);

    <T> T fromJson(String json, Type typeOfT);
}
