/*
 * Stand-in for the channel SDK (cn.uc.gamesdk / cn.gundam.sdk.shell), a sign-in and billing
 * service that no registry serves and that is not rebuilt here: only what Fgysdk calls.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
