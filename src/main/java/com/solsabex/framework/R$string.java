/*
 * Holds the generated integer resource ID for the app_name string.
 */
package com.solsabex.framework;

public final class R$string {
    public static final int app_name = 2131558523;
}
