/*
 * Interface for objects that expose a single target Class through one getter.
 */
package com.meituan.metrics;

public interface ClassProvider {
    Class getTargetClass();
}
