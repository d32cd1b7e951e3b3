// Stand-in for the CIP storage SDK's StorageLocation (missing from the tree): where a storage channel lives.
package com.meituan.android.cipstorage;

public enum StorageLocation {
    INTERNAL, EXTERNAL, CACHE
}
