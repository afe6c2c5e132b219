/*
 * Groups a slug and date with a Company and lists of FPR and AudioAsset entries, and prints them
 * on four lines.
 */
package com.obbenor.cvrdeeplink;

import java.util.List;

class VRE {

    Boolean isShowcase = false;
    String slug;
    String date;
    Company company;
    List<FPR> fprs;
    List<AudioAsset> audAssets;

    /**
     * Calls toString on company, fprs and audAssets, so all three must be set first. isShowcase is
     * not printed.
     */
    public String toString() {
        return "Slug : " + slug + " | " +
                "Date : " + date + "\n" +
                company.toString() + "\n" +
                fprs.toString() + "\n" +
                audAssets.toString();
    }

}
