/*
 * Holds a video id string, unchecked, for getId to return.
 */
package com.valnerex.mediadjeb;

public class YouTubeId {
    protected String mId;

    public YouTubeId(String pId) {
        mId = pId;
    }

    public String getId() {
        return mId;
    }
}
