/*
 * Holds a slug, a version number, a thumbnail URL and an array of URLs, and formats them as one
 * pipe-separated line. The array's entries are printed, each under a fixed label, only when it
 * holds exactly twelve.
 */
package com.obbenor.cvrdeeplink;

class FPR {

    String slug;
    int assetVer;
    String thumbUrl;
    String[] fprUrl;

    public String toString() {
        // A null array, or one of any other length, prints only the first three fields, so
        // indexing up to 11 cannot go out of range.
        if (fprUrl == null || fprUrl.length != 12) {
            return "Slug : " + slug + " | " +
                    "assetVer : " + assetVer + " | " +
                    "thumbUrl : " + thumbUrl;
        }
        // Each label is tied to its array index, so reordering the array changes which URL appears
        // under which label.
        return "Slug : " + slug + " | " +
                "assetVer : " + assetVer + " | " +
                "thumbUrl : " + thumbUrl + " | " +
                "fprUrl ll : " + fprUrl[0] + " | " +
                "fprUrl lr : " + fprUrl[1] + " | " +
                "fprUrl lu : " + fprUrl[2] + " | " +
                "fprUrl ld : " + fprUrl[3] + " | " +
                "fprUrl lb : " + fprUrl[4] + " | " +
                "fprUrl lf : " + fprUrl[5] + " | " +
                "fprUrl rl : " + fprUrl[6] + " | " +
                "fprUrl rr : " + fprUrl[7] + " | " +
                "fprUrl ru : " + fprUrl[8] + " | " +
                "fprUrl rd : " + fprUrl[9] + " | " +
                "fprUrl rb : " + fprUrl[10] + " | " +
                "fprUrl rf : " + fprUrl[11];
    }


}
