/*
 * Stand-in for the channel SDK (cn.uc.gamesdk / cn.gundam.sdk.shell), a sign-in and billing
 * service that no registry serves and that is not rebuilt here: only what Fgysdk calls.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** Named values handed to an SDK call. */
public class SDKParams extends HashMap<String, Object> {
}
