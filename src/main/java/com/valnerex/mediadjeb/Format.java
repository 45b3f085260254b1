/*
 * Holds a numeric format id, either given directly or parsed from a slash-separated string. Two
 * Format objects are equal when their ids match.
 */
package com.valnerex.mediadjeb;

public class Format {
    protected int mId;

    public Format(String pFormatString) {
        // Only the text before the first slash is parsed, so "18/640x360" gives 18. A string
        // without a slash is parsed whole. Non-numeric text throws NumberFormatException.
        mId = Integer.parseInt(pFormatString.split("/")[0]);
    }

    public Format(int pId) {
        mId = pId;
    }

    public int getId() {
        return mId;
    }

    @Override
    public boolean equals(Object pObject) {
        if (!(pObject instanceof Format))
            return false;

        // Equality depends only on mId, so Format(18) equals Format("18/640x360").
        return ((Format)pObject).mId == mId;
    }
}
