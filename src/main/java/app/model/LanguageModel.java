/*
 * Holds one selectable language entry: a display name, an English name, an icon, a
 * language-country code and a selected flag. Equality, hashing and toString use all five fields.
 * Only the selected flag can change after construction, through setLanguageSelected.
 */
package app.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageModel {
    private String countyName;
    /**
     * Has no getter, yet takes part in equals, hashCode and toString.
     */
    private String countyNameEnglish;
    private Drawable countyIcon;
    private String languageCountyCode;
    /**
     * Mutable and part of equals and hashCode, so toggling it changes both. An instance already
     * stored as a key in a hash-based set or map would then be looked up under a different hash.
     */
    private boolean isLanguageSelected;

    public LanguageModel(String str, String str2, Drawable drawable, String str3, boolean z) {
        this.countyName = str;
        this.countyNameEnglish = str2;
        this.countyIcon = drawable;
        this.languageCountyCode = str3;
        this.isLanguageSelected = z;
    }

    public final Drawable getCountyIcon() {
        return this.countyIcon;
    }

    public final String getCountyName() {
        return this.countyName;
    }

    public final String getLanguageCountyCode() {
        return this.languageCountyCode;
    }

    public final boolean isLanguageSelected() {
        return this.isLanguageSelected;
    }

    public final void setLanguageSelected(boolean z) {
        this.isLanguageSelected = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageModel)) {
            return false;
        }
        LanguageModel languageModel = (LanguageModel) obj;
        // Intrinsics.areEqual treats two nulls as equal; the icon compares with Drawable.equals.
        return Intrinsics.areEqual(this.countyName, languageModel.countyName) && Intrinsics.areEqual(this.countyNameEnglish, languageModel.countyNameEnglish) && Intrinsics.areEqual(this.countyIcon, languageModel.countyIcon) && Intrinsics.areEqual(this.languageCountyCode, languageModel.languageCountyCode) && this.isLanguageSelected == languageModel.isLanguageSelected;
    }

    @Override
    public int hashCode() {
        // Combines the five fields with multiplier 31, counting a null as 0 and the flag as 1 or
        // 0. Example: all fields null and selected true gives ((((0*31+0)*31+0)*31+0)*31)+1 = 1.
        String str = this.countyName;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.countyNameEnglish;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Drawable drawable = this.countyIcon;
        int hashCode3 = (hashCode2 + (drawable == null ? 0 : drawable.hashCode())) * 31;
        String str3 = this.languageCountyCode;
        if (str3 != null) {
            i = str3.hashCode();
        }
        int i2 = (hashCode3 + i) * 31;
        boolean z = this.isLanguageSelected;
        if (z) {
            z = true;
        }
        return i2 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        String str = this.countyName;
        String str2 = this.countyNameEnglish;
        Drawable drawable = this.countyIcon;
        String str3 = this.languageCountyCode;
        boolean z = this.isLanguageSelected;
        return "LanguageModel(countyName=" + str + ", countyNameEnglish=" + str2 + ", countyIcon=" + drawable + ", languageCountyCode=" + str3 + ", isLanguageSelected=" + z + ")";
    }
}
