// Stand-in for the Adjust SDK (not served by any registry): keeps the config and counts what is tracked; sends nothing.
package com.adjust.sdk;

public class AdjustAdRevenue {
    final String source;
    Double revenue;
    String currency;
    String adRevenueNetwork;
    String adRevenueUnit;
    String adRevenuePlacement;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String network) { this.adRevenueNetwork = network; }

    public void setAdRevenueUnit(String unit) { this.adRevenueUnit = unit; }

    public void setAdRevenuePlacement(String placement) { this.adRevenuePlacement = placement; }
}
