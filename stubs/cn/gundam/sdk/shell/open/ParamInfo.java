/*
 * Stand-in for the channel SDK (cn.uc.gamesdk / cn.gundam.sdk.shell), a sign-in and billing
 * service that no registry serves and that is not rebuilt here: only what Fgysdk calls.
 */
package cn.gundam.sdk.shell.open;

/** The game params of initSdk. */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
