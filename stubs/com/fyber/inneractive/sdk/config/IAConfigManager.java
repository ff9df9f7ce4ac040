/* Stand-in for part of the Fyber ad SDK (absent here): the SDK's configuration. */
package com.fyber.inneractive.sdk.config;

public class IAConfigManager {
    public static final IAConfigManager O = new IAConfigManager();
    public final Flags x = new Flags();

    public static class Flags {
        public boolean e;
    }
}
