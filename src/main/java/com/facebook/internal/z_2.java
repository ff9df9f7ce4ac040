/*
 * Exposes a volatile string and reports whether it starts with "Unity.", matched case-sensitively;
 * a null value yields false.
 */
package com.facebook.internal;

import kotlin.text.StringsKt;

public final class z_2 {

    private static volatile String b;
    public static final z_2 a = new z_2();


    public static final String a() {
        return b;
    }

    public static final boolean b() {
        String name = z_2.b;
        return name != null && StringsKt.startsWith(name, "Unity.", false);
    }

    private z_2() {
    }
}
