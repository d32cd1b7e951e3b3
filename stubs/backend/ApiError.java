// Part of the backend stand-in (see BackendServer): an error answer {status:false, code, msg}.
package backend;

/** Thrown by a handler to answer status false with this code and msg. */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
