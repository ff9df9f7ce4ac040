/*
 * Reads an ad response's headers into the load result. Each value is fetched by lowercased name
 * through a(Map, n), then stored either on the result's e_2 model or on a new ImpressionData that
 * is attached to the model near the end. Numeric and enum headers are parsed with fallbacks, so a
 * bad demand id, MRC duration or ignite mode leaves null, -1 or NONE instead of failing. The full
 * header map is also stored on the model unchanged.
 */
package com.fyber.inneractive.sdk.response;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.CreativeType;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.ignite.m;
import com.fyber.inneractive.sdk.network.n;
import com.fyber.inneractive.sdk.network.o_2;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.t_2;

import java.util.Locale;
import java.util.Map;

public final class k_2 implements j_2 {

    /**
     * The response: its b() supplies the header map, and its a() gives the string that a()
     * returns.
     */
    public final o_2 a;

    public k_2(o_2 response) {
        this.a = response;
    }

    /**
     * Fills adLoadResult from the response headers. Fields assigned without a check are replaced
     * even with null. Those behind an isEmpty check (G, I, E, F and H) keep their previous values
     * when the header is missing or empty.
     */
    @Override
    public final void a(b_2 adLoadResult) {
        adLoadResult.a.D = false;
        IAConfigManager.O.x.e = false;
        // Parse the response headers to populate the Ad data.
        ImpressionData impressionData = new ImpressionData();

        // Lookups use lowercase keys, so this map must hold lowercase header names for any value
        // to be found.
        Map headers = this.a.b();
        String returnedAdType = a(headers, n.RETURNED_AD_TYPE);
        // Error code, publisher id and ad unit type are read only so their values are logged; the
        // results are discarded.
        a(headers, n.ERROR_CODE);
        String sessionId = a(headers, n.SESSION_ID);
        String contentId = a(headers, n.CONTENT_ID);
        a(headers, n.PUBLISHER_ID);
        String width = a(headers, n.WIDTH);
        String height = a(headers, n.HEIGHT);
        String sdkImpressionUrl = a(headers, n.SDK_IMPRESSION_URL);
        String sdkClickUrl = a(headers, n.SDK_CLICK_URL);
        String attributionImpressionUrl = a(headers, n.ATTRIBUTION_IMPRESSION_URL);
        String attributionClickUrl = a(headers, n.ATTRIBUTION_CLICK_URL);
        String adTimeout = a(headers, n.AD_TIMEOUT);
        String videoCompleteUrl = a(headers, n.AD_COMPLETION_URL);
        // The ad unit id is stored on the load result and later copied to the model's o, so this
        // read must happen before that copy.
        adLoadResult.b = a(headers, n.AD_UNIT_ID);

        a(headers, n.AD_UNIT_TYPE);
        String unitDisplayType = a(headers, n.AD_UNIT_DISPLAY_TYPE);
        String adNetwork = a(headers, n.AD_NETWORK);
        String adNetworkId = a(headers, n.AD_NETWORK_ID);
        String creativeId = a(headers, n.CREATIVE_ID);
        String advertiserDomain = a(headers, n.AD_DOMAIN);
        String bundleId = a(headers, n.APP_BUNDLE);
        String campaignId = a(headers, n.CAMPAIGN_ID);
        String revenue = a(headers, n.CPM_VALUE);
        String currency = a(headers, n.CPM_CURRENCY);
        impressionData.setCpmValue(revenue);
        impressionData.setCurrency(currency);

        String mrcPercent = a(headers, n.BANNER_MRC_PERCENT);
        String mrcDuration = a(headers, n.BANNER_MRC_DURATION);
        String mrcImpressionURL = a(headers, n.BANNER_MRC_IMPRESSION_URL);
        String interstitialSkipMode = a(headers, n.INTERSTITIAL_SKIP_MODE);

        String igniteUrl = a(headers, n.IGNITE_INSTALL_URL);
        String igniteMode = a(headers, n.IGNITE_MODE);
        String launchAppAdBundle = a(headers, n.APP_BUNDLE_LAUNCHER);
        String showEndcard = a(headers, n.BRAND_BIDDER_SHOW_ENDCARD);
        String bidderText = a(headers, n.BRAND_BIDDER_CTA_TEXT);
        String mraidVideo = a(headers, n.MRAID_VIDEO_SIGNAL);
        String creativeType = a(headers, n.CREATIVE_TYPE);

        e_2 adModel = adLoadResult.a;

        adModel.r = headers;
        adModel.a(adTimeout);
        impressionData.setImpressionId(sessionId);
        impressionData.setDemandSource(adNetwork);
        adModel.d = contentId;
        adModel.A = bundleId;
        // A non-numeric network id gives a null demand id instead of an exception, so "12" gives
        // 12 and "abc" gives null. When the header is absent, setDemandId is never called.
        if (!TextUtils.isEmpty(adNetworkId)) {
            Long demandId = null;
            if (!TextUtils.isEmpty(adNetworkId)) {
                try {
                    demandId = Long.valueOf(adNetworkId);
                } catch (NumberFormatException e) {
                    demandId = null;
                }
            }
            impressionData.setDemandId(demandId);
        }

        if (!TextUtils.isEmpty(returnedAdType)) {
            adLoadResult.a.g = Integer.valueOf(returnedAdType);
        }

        if (!TextUtils.isEmpty(width)) {
            adLoadResult.a.e = Integer.valueOf(width);
        }

        if (!TextUtils.isEmpty(height)) {
            adLoadResult.a.f = Integer.valueOf(height);
        }

        adModel.k = sdkImpressionUrl;
        adModel.l = sdkClickUrl;
        adModel.m_2 = attributionImpressionUrl;
        adModel.n = attributionClickUrl;
        adModel.q = videoCompleteUrl;

        adModel.o = adLoadResult.b;

        try {
            // Any value that fromValue rejects with IllegalArgumentException goes to the catch
            // below.
            adModel.p = UnitDisplayType.fromValue(unitDisplayType);
        } catch (IllegalArgumentException e) {
            // the default display type is interstitial.
            adLoadResult.a.p = UnitDisplayType.INTERSTITIAL;
        }

        if (!TextUtils.isEmpty(creativeId)) {
            impressionData.setCreativeId(creativeId);
        }
        if (!TextUtils.isEmpty(advertiserDomain)) {
            impressionData.setAdvertiserDomain(advertiserDomain);
        }
        if (!TextUtils.isEmpty(campaignId)) {
            impressionData.setCampaignId(campaignId);
        }
        // Country comes from a utility call, not from the headers.
        impressionData.setCountry(com.fyber.inneractive.sdk.util.k_2.i());
        // The impression data is attached only after all its header-derived fields have been set.
        adModel.t = impressionData;

        adModel.v = t_2.a(mrcPercent, 0);
        // -1 stands for a missing or unparsable MRC duration, so "2.5" gives 2.5 and "2s" stays
        // -1.
        float mrcDurationValue = -1;
        if (!TextUtils.isEmpty(mrcDuration)) {
            try {
                mrcDurationValue = Float.parseFloat(mrcDuration);
            } catch (NumberFormatException ignored) {
            }
        }
        adModel.w = mrcDurationValue;
        adModel.x = mrcImpressionURL;
        adModel.y = t_2.a(interstitialSkipMode, -1);

        if (!TextUtils.isEmpty(igniteUrl)) {
            adLoadResult.a.G = igniteUrl;
        }

        if (!TextUtils.isEmpty(igniteMode)) {
            // An unrecognised mode string, for which m.a returns null, is stored as m.NONE; an
            // absent header leaves H untouched.
            m mode = m.a(igniteMode);
            if (mode == null) {
                mode = m.NONE;
            }
            adModel.H = mode;
        }

        if (!TextUtils.isEmpty(launchAppAdBundle)) {
            adLoadResult.a.I = launchAppAdBundle;
        }

        if (!TextUtils.isEmpty(showEndcard)) {
            adLoadResult.a.E = showEndcard;
        }
        if (!TextUtils.isEmpty(bidderText)) {
            adLoadResult.a.F = bidderText;
        }

        // "1" will be treated the same as TRUE. Otherwise parse normally
        if ("1".equals(mraidVideo) || Boolean.parseBoolean(mraidVideo)) {
            adLoadResult.a.J = true;
        } else {
            // Every other value lands here, including a missing header (parseBoolean of null is
            // false), "0" and "yes". Because parseBoolean ignores case, "TRUE" also takes the
            // branch above.
            adLoadResult.a.J = false;
        }

        adLoadResult.a.M = CreativeType.fromValue(creativeType);
    }

    /**
     * Returns the string form of whatever the response's a() yields.
     */
    @Override
    public final String a() {
        return a.a().toString();
    }

    public final String a(Map headers, n header) {
        String lowerCaseName = header.a().toLowerCase(Locale.US);
        String value = (String) headers.get(lowerCaseName);
        IAlog.e("%s%s extracted from response header: %s", IAlog.a(this), lowerCaseName, value);
        IAlog.d("%s %s : %s", "RESPONSE_HEADER", lowerCaseName, value);
        return value;
    }
}
