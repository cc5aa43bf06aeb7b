/*
 * Immutable pair of an original image URL and a preview image URL, with equality and hashing based
 * on both.
 */
package com.app.billing.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ImageItem {
    private final String originalUrl;
    private final String previewUrl;

    public ImageItem(String originalUrl, String previewUrl) {
        // Both URLs must be non-null, and the checks report them as ori and preview, the same
        // labels toString uses.
        Intrinsics.checkNotNullParameter(originalUrl, "ori");
        Intrinsics.checkNotNullParameter(previewUrl, "preview");
        this.originalUrl = originalUrl;
        this.previewUrl = previewUrl;
    }

    public final String getOriginalUrl() {
        return this.originalUrl;
    }

    public final String getPreviewUrl() {
        return this.previewUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the other object must be an ImageItem
        // with both URLs equal, and any other type is unequal.
        if (this != obj) {
            if (obj instanceof ImageItem) {
                ImageItem other = (ImageItem) obj;
                if (Intrinsics.areEqual(this.originalUrl, other.originalUrl) && Intrinsics.areEqual(this.previewUrl, other.previewUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.originalUrl;
        int i = 0;
        // Computes 31 times the first hash plus the second. With hashes 2 and 5 the result is 67,
        // and large values wrap in int arithmetic.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.previewUrl;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ImageItem(ori=" + this.originalUrl + ", preview=" + this.previewUrl + ")";
    }
}
