// Stand-in for the Facebook Audience Network SDK: banner sizes in dp; -1 is the screen's width.
package com.facebook.ads;

public class AdSize {
    public static final AdSize a = new AdSize(320, 50);
    public static final AdSize c = new AdSize(-1, 50);
    public static final AdSize d = new AdSize(-1, 90);
    public static final AdSize e = new AdSize(-1, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The width. */
    public int a() {
        return width;
    }

    /** The height. */
    public int b() {
        return height;
    }
}
