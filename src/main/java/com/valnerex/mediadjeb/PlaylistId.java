/*
 * Wraps an id string as a YouTubeId subtype, handing it to the superclass constructor unchanged.
 */
package com.valnerex.mediadjeb;

public class PlaylistId extends YouTubeId {
    public PlaylistId(String pId) {
        super(pId);
    }
}
