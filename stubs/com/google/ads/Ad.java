// Stand-in for the old AdMob SDK, which no registry serves.
package com.google.ads;

public interface Ad {
    boolean isReady();
}
