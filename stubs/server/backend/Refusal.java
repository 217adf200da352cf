// Part of the stand-in for the app's backend, which can't be had: a refused request.
package backend;

/**
 * Thrown by a route to refuse a request. The envelope then carries this code and message
 * ("0" with a message the app shows, "401" when a login is needed).
 */
public class Refusal extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public final String code;

    public Refusal(String code, String msg) {
        super(msg);
        this.code = code;
    }

    /** Code "0" with a message for the user. */
    public static Refusal of(String msg) {
        return new Refusal("0", msg);
    }

    /** Code "401": the request needs a logged-in user. */
    public static Refusal login() {
        return new Refusal("401", "登录已失效,请重新登录");
    }
}
