/* Stand-in for AndroidX WorkManager's Configuration: the stand-in needs no settings. */
package androidx.work;

public final class Configuration {
    public static final class Builder {
        public Configuration build() {
            return new Configuration();
        }
    }
}
