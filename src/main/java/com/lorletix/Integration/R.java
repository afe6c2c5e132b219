package com.lorletix.Integration;

public final class R {

    private R() {}

    public static final class string {

        public static final int lib_name = 2131296301;

        private string() {}
    }
}
