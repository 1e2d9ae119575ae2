// Stand-in for a Huawei ads consent provider entry.
package com.huawei.hms.ads.consent.bean;

public class AdProvider {
    private final String name;

    public AdProvider(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
