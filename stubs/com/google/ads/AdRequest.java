// Stand-in for the old AdMob SDK, which no registry serves.
package com.google.ads;

public class AdRequest {
    /**
     * Only NO_FILL, unlike the real SDK.
     */
    public enum ErrorCode { NO_FILL }
}
