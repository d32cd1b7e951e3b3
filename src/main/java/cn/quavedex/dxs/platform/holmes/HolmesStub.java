/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package cn.quavedex.dxs.platform.holmes;

public class HolmesStub {
}
