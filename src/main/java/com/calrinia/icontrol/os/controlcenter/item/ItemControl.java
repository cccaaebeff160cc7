/*
 * Holds one control entry as a type number plus an optional package and class name. The
 * annotations fix the JSON keys Gson reads and writes, so renaming the fields keeps those keys.
 */
package com.calrinia.icontrol.os.controlcenter.item;

import com.google.gson.annotations.SerializedName;

public class ItemControl {
    @SerializedName("type")
    public int type;
    @SerializedName("pkg")
    public String pkg;
    @SerializedName("className")
    public String className;

    public ItemControl(int type) {
        this.type = type;
    }

    public ItemControl(int type, String pkg, String className) {
        this.type = type;
        this.pkg = pkg;
        this.className = className;
    }

    /**
     * Gives Gson a no-argument constructor to call when reading JSON; pkg and className stay null
     * until set.
     */
    public ItemControl() {
    }
}
