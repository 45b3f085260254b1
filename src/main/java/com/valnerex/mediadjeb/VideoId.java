/*
 * Wraps an id string as a YouTubeId subtype, handing it to the superclass constructor unchanged.
 */
package com.valnerex.mediadjeb;

public class VideoId extends YouTubeId {
    public VideoId(String pId) {
        super(pId);
    }

}
