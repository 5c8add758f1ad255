/** Stand-in for the Baidu location SDK's LocationClientOption: only the coordinate type is kept. */
package com.baidu.location;

public class LocationClientOption {
    private String coorType;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }
}
