// Stand-in for MTGuard's native bridge NBridge (missing from the tree): it stays native; with no libmtguard loaded every call throws UnsatisfiedLinkError, which callers handle.
package com.meituan.android.common.mtguard;

public class NBridge {
    public static native Object[] main3(int code, Object[] args);
}
