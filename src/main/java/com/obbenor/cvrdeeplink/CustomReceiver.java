/*
 * Reads the "referrer" string extra from an Intent, URL-decodes it as UTF-8, splits it on '&' and
 * pulls values out of the pieces. One handler extracts a slug and the other a code with an
 * optional name. The two handlers share no state, and each returns an empty string when the extra
 * is missing, empty or not decodable. onReceive only logs, so nothing is extracted unless a caller
 * invokes a handler directly with the Intent.
 */
package com.obbenor.cvrdeeplink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CustomReceiver extends BroadcastReceiver {

    /**
     * Logs and does nothing else; the referrer is parsed only when a handle method is called.
     */
    public void onReceive(Context context, Intent intent) {
        Log.d("Unity", "CustomReceiver:onReceive");
    }

    public String handleCampaignVRESlug(Intent intent) {

        Log.d("Unity", "CustomReceiver:handleCampaignVRESlug " + intent.getStringExtra("referrer"));


        String referrerValue = intent.getStringExtra("referrer");
        if (referrerValue == null || referrerValue.length() < 1)
            return "";

        String decoded;
        try {
            decoded = URLDecoder.decode(referrerValue, "UTF-8");
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e){
            // IllegalArgumentException: a '%' not followed by two hex digits.
            return "";
        }

        // The loop stops at the first piece naming vre_slug, so "a=1&vre_slug=abc&vre_slug=xyz"
        // returns "abc".
        String[] urlPieces = decoded.split("&");
        for (String u : urlPieces) {
            if (u.startsWith("vre_slug")) {
                // For a piece starting with the key, stripping "vre_slug=" leaves the value, so
                // "vre_slug=abc" gives "abc".
                String slug = u.replace("vre_slug=", "");
                if (slug.length() > 0) {
                    Log.d("Unity", "CustomReceiver:handleCampaignVRESlug: Scheme - VRE slug: " + slug);
                }
                return slug;
            }
            if(u.contains("vre_slug")) {
                // The greedy ".*=" removes everything up to the last '=', so
                // "utm_content=vre_slug=abc" gives "abc". An empty result is still returned and
                // ends the search.
                String slug = u.replaceAll(".*=", "");
                if (slug.length() > 0) {
                    Log.d("Unity", "CustomReceiver:handleCampaignVRESlug: Scheme - VRE slug: " + slug);
                }
                return slug;
            }
            Log.d("Unity", "CustomReceiver:handleCampaignVRESlug: Scheme - VRE slug not found. URI: " + u);
        }

        // No match found
        return "";
    }

    public String handleCampaignLSCode(Intent intent) {

        Log.d("Unity", "CustomReceiver:handleCampaignLSCode " + intent.getStringExtra("referrer"));

        String referrerValue = intent.getStringExtra("referrer");
        if (referrerValue == null || referrerValue.length() < 1)
            return "";

        String decoded;
        try {
            decoded = URLDecoder.decode(referrerValue, "UTF-8");
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e){
            return "";
        }

        // Both values start empty, and a later matching piece overwrites an earlier one, so
        // "code=1&code=2" keeps "2".
        String code = "";
        String name = "";
        String[] urlPieces = decoded.split("&");
        for (String u : urlPieces) {
            // The code checks come before the name checks, so a piece that matches both is taken
            // as a code.
            if (u.startsWith("code")) {
                code = u.replace("code=", "");
                if (code.length() > 0) {
                    Log.d("Unity", "CustomReceiver:handleCampaignLSCode: Scheme - Livestream code: " + code);
                }
            } else if(u.contains("code=")) {
                code = u.replaceAll(".*=", "");
                if (code.length() > 0) {
                    Log.d("Unity", "CustomReceiver:handleCampaignLSCode: Scheme - Livestream code: " + code);
                }
            } else if (u.startsWith("name")) {
                name = u.replace("name=", "");
                if (name.length() > 0) {
                    Log.d("Unity", "CustomReceiver:handleCampaignLSCode: Scheme - Livestream name: " + name);
                }
            } else if(u.contains("name=")) {
                name = u.replaceAll(".*=", "");
                if (name.length() > 0) {
                    Log.d("Unity", "CustomReceiver:handleCampaignLSCode: Scheme - Livestream name: " + name);
                }
            } else {
                Log.d("Unity", "CustomReceiver:handleCampaignLSCode: Scheme - Livestream code not found. URI: " + u);
            }
        }

        // A name without a code yields "". With both, "code=42&name=Show" returns "42&name=Show",
        // and a lone "code=42" returns "42".
        if(code.length() <= 0)
            return "";

        if (name.length() > 0)
            return code + "&name=" + name;

        return code;
    }
}
