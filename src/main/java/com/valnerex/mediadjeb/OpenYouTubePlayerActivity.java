/*
 * Plays a YouTube video in a full-screen VideoView with playback controls. onCreate starts a
 * background task that fetches the video's get_video_info reply. The task tries PLAYABLE in order
 * and takes the first format that is listed in fmt_list and also has an entry in
 * url_encoded_fmt_stream_map. On the main thread, that entry's stream URL is set on the view, and
 * playback starts once the player is prepared. With no usable stream, a toast shows the reply's
 * reason, or a fallback text, and the screen closes; mError carries that reason from the
 * background step to onPostExecute.
 */
package com.valnerex.mediadjeb;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.ArrayList;

// plays the YouTube video given by the intent data ytv://<id>
public class OpenYouTubePlayerActivity extends Activity {
    // the formats that VideoView plays, the preferred first: MP4, else 3GP
    private static final Format[] PLAYABLE = { new Format(18), new Format(17) };

    VideoView videoview;
    private String mError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoview = new VideoView(this);
        videoview.setMediaController(new MediaController(this));
        setContentView(videoview);
        new QueryStream().execute(new VideoId(getIntent().getData().getAuthority()));
    }

    private class QueryStream extends AsyncTask<YouTubeId, Void, Uri> {

        @Override
        protected Uri doInBackground(YouTubeId... ids) {
            // The reply is a form-encoded string, and the leading ? lets Uri parse and decode its
            // parameters. If the fetch fails, getXmlFromUrl gives null and the text becomes
            // "?null", which has none of these parameters, so the task returns null and the
            // fallback toast shows.
            Uri info = Uri.parse("?" + new XMLParser().getXmlFromUrl(
                    "http://www.youtube.com/get_video_info?video_id=" + Uri.encode(ids[0].getId())));
            mError = info.getQueryParameter("reason");
            ArrayList<Format> offered = new ArrayList<Format>();
            String fmtList = info.getQueryParameter("fmt_list");
            if (fmtList != null)
                for (String entry : fmtList.split(","))
                    offered.add(new Format(entry));
            for (Format format : PLAYABLE) {
                // Formats missing from fmt_list are skipped without searching the stream map.
                if (!offered.contains(format))
                    continue;
                // Each comma-separated entry is itself a query such as itag=18&url=<encoded URL>,
                // parsed the same way, so the url parameter comes back decoded.
                for (String entry : info.getQueryParameter("url_encoded_fmt_stream_map").split(",")) {
                    Uri stream = Uri.parse("?" + entry);
                    if (format.equals(new Format(stream.getQueryParameter("itag"))))
                        return Uri.parse(stream.getQueryParameter("url"));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Uri stream) {
            if (stream == null) {
                Toast.makeText(OpenYouTubePlayerActivity.this,
                        mError != null ? mError : "No playable format", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            videoview.setVideoURI(stream);
            // Playback waits for the prepared callback, since the stream is loaded asynchronously
            // after setVideoURI.
            videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoview.start();
                }
            });
        }
    }
}
