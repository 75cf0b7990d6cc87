/*
 * Stand-in for the channel SDK (cn.uc.gamesdk / cn.gundam.sdk.shell), a sign-in and billing
 * service that no registry serves and that is not rebuilt here: only what Fgysdk calls.
 */
package cn.gundam.sdk.shell.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the receiver method that gets an event. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
