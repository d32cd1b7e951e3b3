// Stand-in for the Meituan retrofit fork's raw call type (com.sankuai.meituan.retrofit2.raw.RawCall); only its Factory type is named.
package com.sankuai.meituan.retrofit2.raw;

public interface RawCall {

    interface Factory {
    }
}
