// Stand-in for MTProtect's shrunk reporter interface a (missing from the tree): receives the errors MTProtectLog reports.
package mt.protectinl.utils;

public interface a {
    void a(Throwable throwable);
}
