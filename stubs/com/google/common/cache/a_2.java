/* Stand-in for part of Guava's cache (absent here): the owner of the value-reference type. */
package com.google.common.cache;

class a_2 {
    /** A reference to a cached value. */
    interface A_2 {
    }
}
