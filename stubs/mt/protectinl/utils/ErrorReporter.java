// Stand-in for MTProtect's reporter interface (missing from the tree): receives the errors MTProtectLog reports.
package mt.protectinl.utils;

public interface ErrorReporter {
    void a(Throwable throwable);
}
