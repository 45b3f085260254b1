/*
 * Feeds a list view with one row per map of song fields, filling the title, artist and duration
 * texts and fetching each row's thumbnail in a background task. Rows are recycled, so each load
 * records its URL in the image view's tag and paints the picture only if the tag still holds that
 * URL when the download ends. The adapter keeps the caller's list itself rather than a copy, and
 * reads positions straight from it.
 */
package com.valnerex.mediadjeb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {
    /**
     * Shared with the caller, so getCount, getItem and getView all follow whatever the list holds
     * at the time they are called.
     */
    private final ArrayList<HashMap<String, String>> data;
    private final LayoutInflater inflater;

    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        data = d;
        inflater = LayoutInflater.from(a);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered; otherwise it inflates list_row without
        // attaching it, because the list view attaches rows itself.
        View vi = convertView != null ? convertView : inflater.inflate(R.layout.list_row, parent, false);
        HashMap<String, String> song = data.get(position);
        ((TextView) vi.findViewById(R.id.title)).setText(song.get(HomeActivity2.KEY_TITLE));
        ((TextView) vi.findViewById(R.id.artist)).setText(song.get(HomeActivity2.KEY_ARTIST));
        ((TextView) vi.findViewById(R.id.duration)).setText(song.get(HomeActivity2.KEY_DURATION));
        final ImageView thumb = vi.findViewById(R.id.list_image);
        final String url = song.get(HomeActivity2.KEY_THUMB_URL);
        // Clearing the old picture keeps a recycled row from showing the previous song's thumbnail
        // while the new one loads; the tag set next marks which URL this row now waits for.
        thumb.setImageDrawable(null);
        thumb.setTag(url);
        // loads the picture off the main thread
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // An I/O failure, or a stream that BitmapFactory can't decode, yields null, and
                // onPostExecute leaves the cleared image as it is.
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // the row may show another song by now
                if (result != null && url.equals(thumb.getTag()))
                    thumb.setImageBitmap(result);
            }
        }.execute();
        return vi;
    }
}
