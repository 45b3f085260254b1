/*
 * Wraps an id string as a YouTubeId subtype, handing it to the superclass constructor unchanged.
 */
package com.valnerex.mediadjeb;

public class FileId extends YouTubeId {
    public FileId(String pId) {
        super(pId);
    }

}
