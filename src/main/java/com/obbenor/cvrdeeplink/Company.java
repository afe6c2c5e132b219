/*
 * Holds a company's slug, date and logo URL, and joins them into one pipe-separated line.
 */
package com.obbenor.cvrdeeplink;

class Company {

    String slug;
    String date;
    String logoUrl;

    public String toString() {
        return "Slug : " + slug + " | " +
                "Date : " + date + " | " +
                "LogoURL : " + logoUrl;
    }
}
