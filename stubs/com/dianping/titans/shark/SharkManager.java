// Stand-in for Titans' Shark network channel manager (com.dianping.titans.shark.SharkManager): holds the provider it is given.
package com.dianping.titans.shark;

public class SharkManager {

    public interface Provider {
    }

    private static Provider provider;

    public static void setProvider(Provider p) {
        provider = p;
    }

    public static Provider getProvider() {
        return provider;
    }
}
