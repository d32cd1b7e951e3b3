/*
 * Serializable holder for a single package-private request_code string, with no accessors.
 */
package cn.quavedex.dxs.bean.login;

import java.io.Serializable;

public class AuthCodeBean implements Serializable {
    String request_code;
}
