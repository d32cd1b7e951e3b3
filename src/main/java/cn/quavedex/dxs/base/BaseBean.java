/*
 * Empty Serializable root, so beans can travel as Serializable extras.
 */
package cn.quavedex.dxs.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
