/*
 * Checks how CustomReceiver pulls a slug and a livestream code out of the referrer extra of an
 * install-referrer intent, covering percent-encoded input, missing keys, a missing extra and a
 * broken percent escape.
 */
package com.obbenor.cvrdeeplink;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomReceiverTest {

    /**
     * Builds the broadcast intent; a null value leaves the referrer extra out entirely rather than
     * storing null.
     */
    private static Intent referrer(String value) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        if (value != null) {
            intent.putExtra("referrer", value);
        }
        return intent;
    }

    @Test
    public void vreSlug() {
        CustomReceiver receiver = new CustomReceiver();
        assertEquals("my-show", receiver.handleCampaignVRESlug(referrer("utm_source%3Dads%26vre_slug%3Dmy-show")));
        assertEquals("abc", receiver.handleCampaignVRESlug(referrer("utm_content=vre_slug=abc")));
        assertEquals("", receiver.handleCampaignVRESlug(referrer("utm_source=ads")));
        assertEquals("", receiver.handleCampaignVRESlug(referrer(null)));
        // A percent sign not followed by two hex digits is expected to make the whole result
        // empty, even though the key is present.
        assertEquals("", receiver.handleCampaignVRESlug(referrer("vre_slug=50%off")));
    }

    @Test
    public void livestreamCode() {
        CustomReceiver receiver = new CustomReceiver();
        // The expected code runs to the end of the decoded string, so later parameters such as
        // name stay in it.
        assertEquals("42&name=x", receiver.handleCampaignLSCode(referrer("code%3D42%26name%3Dx")));
        assertEquals("", receiver.handleCampaignLSCode(referrer("name=x")));
        assertEquals("", receiver.handleCampaignLSCode(referrer("code=42&name=50%off")));
    }
}
