/*
 * Stand-in for the channel SDK (cn.uc.gamesdk / cn.gundam.sdk.shell), a sign-in and billing
 * service that no registry serves and that is not rebuilt here: only what Fgysdk calls.
 */
package cn.gundam.sdk.shell.open;

/** The order the channel's pay screen dealt with. */
public class OrderInfo {
    private final String cpOrderId;

    public OrderInfo(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    /** The game's own order id (its billno). */
    public String getCpOrderId() {
        return cpOrderId;
    }
}
