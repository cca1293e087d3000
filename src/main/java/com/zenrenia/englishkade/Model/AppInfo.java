/*
 * Plain holder for a description and value pair mapped by Firebase Realtime Database. The
 * no-argument constructor and setters let the mapper fill it, and @IgnoreExtraProperties makes it
 * skip stored keys with no matching property.
 */
package com.zenrenia.englishkade.Model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class AppInfo {
    private String Desc;
    private String Value;

    public AppInfo (){}
    public AppInfo(String desc, String value) {
        Desc = desc;
        Value = value;
    }
    public String getDesc() {
        return Desc;
    }

    public String getValue() {
        return Value;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setValue(String value) {
        Value = value;
    }
}
