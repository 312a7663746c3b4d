/* Stand-in for the media picker's media kinds, as MIME type prefixes. */
package com.luck.picture.lib.b;

public class e_2 {
    public static String d() {
        return "video/";
    }
}
