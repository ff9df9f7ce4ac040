/* Stand-in for part of the Fyber ad SDK (absent here): the ad model that the response headers fill. */
package com.fyber.inneractive.sdk.response;

import com.fyber.inneractive.sdk.config.enums.CreativeType;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.ignite.m;
import com.fyber.inneractive.sdk.util.t_2;

import java.util.Map;

public class e_2 {
    public boolean D, J;
    public int g, e, f, v, y;
    public int s = -1; // ad timeout
    public float w;
    public String d, A, k, l, m_2, n, q, o, x, G, I, E, F;
    public Map r;
    public UnitDisplayType p;
    public ImpressionData t;
    public m H;
    public CreativeType M;

    /** Sets the ad timeout; a missing or non-numeric value keeps the current one. */
    public void a(String timeout) {
        s = t_2.a(timeout, s);
    }
}
