package com.facebook.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class z_2Test {
    /** Unity detection: with no name set, the app is not taken for a Unity one. */
    @Test
    public void noNameIsNotUnity() {
        assertNull(z_2.a());
        assertFalse(z_2.b());
    }
}
