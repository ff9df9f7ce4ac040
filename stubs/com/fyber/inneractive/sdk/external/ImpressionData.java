/* Stand-in for part of the Fyber ad SDK (absent here): an ad impression's data. */
package com.fyber.inneractive.sdk.external;

public class ImpressionData {
    public String cpmValue, currency, impressionId, demandSource, creativeId, advertiserDomain, campaignId, country;
    public Long demandId;

    public void setCpmValue(String v) { cpmValue = v; }
    public void setCurrency(String v) { currency = v; }
    public void setImpressionId(String v) { impressionId = v; }
    public void setDemandSource(String v) { demandSource = v; }
    public void setDemandId(Long v) { demandId = v; }
    public void setCreativeId(String v) { creativeId = v; }
    public void setAdvertiserDomain(String v) { advertiserDomain = v; }
    public void setCampaignId(String v) { campaignId = v; }
    public void setCountry(String v) { country = v; }
}
