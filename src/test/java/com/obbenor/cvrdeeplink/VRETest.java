/*
 * Pins the text that FPR and VRE produce from toString, building plain objects by setting their
 * fields directly.
 */
package com.obbenor.cvrdeeplink;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class VRETest {

    /**
     * The urls are named u0 upward so the expected strings show which index lands under which
     * label.
     */
    private static FPR fpr(int urls) {
        FPR fpr = new FPR();
        fpr.slug = "f";
        fpr.assetVer = 2;
        fpr.thumbUrl = "t";
        fpr.fprUrl = new String[urls];
        for (int i = 0; i < urls; i++) {
            fpr.fprUrl[i] = "u" + i;
        }
        return fpr;
    }

    @Test
    public void fprListsUrlsOnlyWhenTwelve() {
        assertEquals("Slug : f | assetVer : 2 | thumbUrl : t | fprUrl ll : u0 | fprUrl lr : u1 | fprUrl lu : u2"
                + " | fprUrl ld : u3 | fprUrl lb : u4 | fprUrl lf : u5 | fprUrl rl : u6 | fprUrl rr : u7"
                + " | fprUrl ru : u8 | fprUrl rd : u9 | fprUrl rb : u10 | fprUrl rf : u11", fpr(12).toString());
        // Eleven urls drop the url part entirely rather than listing the ones present.
        assertEquals("Slug : f | assetVer : 2 | thumbUrl : t", fpr(11).toString());
    }

    @Test
    public void vreJoinsCompanyFprsAndAudio() {
        Company company = new Company();
        company.slug = "c";
        company.date = "d";
        company.logoUrl = "l";
        AudioAsset audio = new AudioAsset();
        audio.slug = "a";
        audio.assetVer = 1;
        audio.audioUrl = "au";
        VRE vre = new VRE();
        vre.slug = "v";
        vre.date = "2020";
        vre.company = company;
        vre.fprs = Collections.singletonList(fpr(0));
        vre.audAssets = Arrays.asList(audio);
        // The VRE line, the company line and the two lists each take one line; each list shows in
        // brackets, and the FPR built with no urls prints without the url part.
        assertEquals("Slug : v | Date : 2020\n"
                + "Slug : c | Date : d | LogoURL : l\n"
                + "[Slug : f | assetVer : 2 | thumbUrl : t]\n"
                + "[Slug : a | assetVer : 1 | audioUrl : au]", vre.toString());
    }
}
