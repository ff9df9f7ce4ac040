/*
 * Entry contract in the cache package: a key, an int, links to other e_2 entries, an a_2.A_2
 * reference, and two settable longs.
 */
package com.google.common.cache;

interface e_2 {
    a_2.A_2 a();

    int b();

    e_2 c();

    e_2 d();

    Object getKey();

    e_2 h();

    e_2 i();

    void j(e_2 entry);

    e_2 k();

    void l(a_2.A_2 reference);

    long m();

    void n(long value);

    long o();

    void p(long value);

    void q(e_2 entry);

    void r(e_2 entry);

    void s(e_2 entry);
}
