/*
 * Holds an audio asset's slug, version number and URL, and joins them into one pipe-separated line
 * of text.
 */
package com.obbenor.cvrdeeplink;

class AudioAsset {

    String slug;
    int assetVer;
    String audioUrl;

    public String toString() {
        return "Slug : " + slug + " | " +
                "assetVer : " + assetVer + " | " +
                "audioUrl : " + audioUrl;
    }


}
