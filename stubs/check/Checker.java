/*
 * Stand-in for check.Checker, the outside check that app.device.AppSession runs on its token
 * before handing it out (a licence or tamper check, which only its maker can answer). It can't be
 * had, so this stand-in always refuses: check() throws, and no token, setting or call passes it.
 */
package check;

public final class Checker {

    private Checker() {
    }

    public static void check(String token) {
        throw new SecurityException("check not passed");
    }
}
