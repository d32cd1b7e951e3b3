// Part of the backend stand-in (see BackendServer): an error answer {status:false, code, msg}.
package backend;

/** Thrown by a handler to answer status false with this code and msg. */
public class ApiError extends Exception {
    /** Not an error: nothing to answer (status true, data null), e.g. a shop request of a user with no shop yet. */
    public static final int NO_DATA = 0;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
