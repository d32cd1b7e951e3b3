// Stand-in for the JPush SDK (cn.jpush, not served): result of an SDK command.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
