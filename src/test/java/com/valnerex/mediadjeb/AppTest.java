/*
 * Drives the app end to end under Robolectric, with a local HTTP server answering requests for
 * every host through the JVM proxy settings. Each test starts activities, clicks list rows and
 * checks the intents they would launch. setUp makes background tasks run at once on the calling
 * thread and records the shadow of each media player created, so intro refers to the player
 * created last, which the home-screen tests check. The start helper idles the main looper after
 * setup so that posted work, such as task results, lands before the assertions. The tests cover
 * the home menu with its music, mute and share buttons, the recipe list, both video screens and
 * XMLParser's handling of a missing tag.
 */
package com.valnerex.mediadjeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import mediaserver.MediaServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.w3c.dom.Element;

// The app from HomeActivity1, as Robolectric starts it, against the media server stand-in in stubs/.
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Set by the create listener in setUp, so it always holds the most recently created player; it
     * stays null until some code creates one.
     */
    private ShadowMediaPlayer intro;

    @BeforeClass
    public static void startMediaServer() throws IOException {
        // The served files come from stubs/media relative to the working directory, so the tests
        // must run from the directory that contains it.
        HttpServer server = MediaServer.start(new File("stubs/media"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Before
    public void setUp() {
        // Every media source is reported as 1000 ms long with no preparation delay, so players
        // prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> intro = shadow);
        // Each AsyncTask's background step runs at once on the thread that calls execute, instead
        // of on a pool thread, so its network fetch is done before execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its lists are
        // laid out and their rows can be counted.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        // Idling runs whatever was posted to the main looper in the meantime, such as task
        // results, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static Intent click(Activity activity, int listId, int position) {
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
        // The click only records the intent the activity launched; the caller starts the target
        // itself when it needs it, and gets null if the click launched nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private HomeActivity2 openFirstCategory() {
        // Clicks row 0 of a fresh home screen, which opens the wasafate.xml feed, and starts
        // HomeActivity2 with that intent.
        return start(HomeActivity2.class, click(start(HomeActivity1.class, null), R.id.mainListView, 0));
    }

    @Test
    public void homeListsCategoriesAndPlaysIntro() {
        HomeActivity1 home = start(HomeActivity1.class, null);
        ListView list = home.findViewById(R.id.mainListView);
        // Three category rows; the titles at rows 0 and 2 must match exactly, including their
        // leading space.
        assertEquals(3, list.getChildCount());
        assertEquals(" وصفات مختارة", text(list.getChildAt(0), R.id.title));
        assertEquals(" وصفات عندي دواك", text(list.getChildAt(2), R.id.title));
        assertEquals(State.STARTED, intro.getState());
    }

    @Test
    public void muteSilencesThenRestoresIntro() {
        View mute = start(HomeActivity1.class, null).findViewById(R.id.button1);
        mute.performClick();
        assertEquals(0f, intro.getLeftVolume(), 0);
        assertEquals(R.drawable.mute_on, shadowOf(mute.getBackground()).getCreatedFromResId());
        // The second click must restore volume 1 and the mute_off background, so the button
        // toggles rather than only muting.
        mute.performClick();
        assertEquals(1f, intro.getLeftVolume(), 0);
        assertEquals(R.drawable.mute_off, shadowOf(mute.getBackground()).getCreatedFromResId());
    }

    @Test
    public void shareSendsStoreLink() {
        // Share is reached below as the second child of the mute button's parent, so this test
        // depends on that layout order.
        HomeActivity1 home = start(HomeActivity1.class, null);
        ((ViewGroup) home.findViewById(R.id.button1).getParent()).getChildAt(1).performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachCategoryOpensItsFeedAndStopsMusic() {
        String[] feeds = { "wasafate.xml", "wasafate_andidwak.xml", "wasafate_ecrites.xml" };
        for (int position = 0; position < feeds.length; position++) {
            // A fresh home screen for each row, because each start creates a new player that intro
            // then tracks, and each click must stop that player.
            Intent opened = click(start(HomeActivity1.class, null), R.id.mainListView, position);
            assertEquals(HomeActivity2.class.getName(), opened.getComponent().getClassName());
            assertEquals("http://media.example/recipes/" + feeds[position], opened.getStringExtra("url"));
            assertEquals(State.STOPPED, intro.getState());
        }
    }

    @Test
    public void backStopsMusic() {
        HomeActivity1 home = start(HomeActivity1.class, null);
        home.onBackPressed();
        assertEquals(State.STOPPED, intro.getState());
        assertTrue(home.isFinishing());
    }

    @Test
    public void recipeListShowsFeedSongs() {
        ListView list = openFirstCategory().findViewById(R.id.list);
        // The first feed has two songs; in it the artist field holds the source kind and the
        // duration field holds the YouTube id.
        assertEquals(2, list.getChildCount());
        assertEquals("شربة فريك", text(list.getChildAt(0), R.id.title));
        assertEquals("youtube", text(list.getChildAt(0), R.id.artist));
        assertEquals("Xk3Pz9qLmA0", text(list.getChildAt(0), R.id.duration));
        assertEquals("mp4", text(list.getChildAt(1), R.id.artist));
        // A feed URL the server doesn't have gets a 404, and the screen still opens, with an empty
        // list.
        HomeActivity2 noFeed = start(HomeActivity2.class, new Intent().putExtra("url", "http://media.example/none"));
        assertEquals(0, noFeed.list.getChildCount());
    }

    @Test
    public void rowsOpenTheirVideoScreens() {
        HomeActivity2 recipes = openFirstCategory();
        Intent youTube = click(recipes, R.id.list, 0);
        assertEquals(OpenYouTubePlayerActivity.class.getName(), youTube.getComponent().getClassName());
        assertEquals("ytv://Xk3Pz9qLmA0", youTube.getDataString());
        Intent url = click(recipes, R.id.list, 1);
        assertEquals(URLVideoActivity.class.getName(), url.getComponent().getClassName());
        assertEquals("http://media.example/videos/tajine.mp4", url.getStringExtra("url"));
    }

    @Test
    public void urlVideoPlaysOncePrepared() {
        URLVideoActivity video = start(URLVideoActivity.class, click(openFirstCategory(), R.id.list, 1));
        // The progress dialog is showing while the video loads and must be dismissed once the view
        // reports that it is prepared.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ShadowVideoView view = shadowOf((VideoView) video.findViewById(R.id.videoView));
        assertEquals("http://media.example/videos/tajine.mp4", view.getVideoURIString());
        // The test calls the registered prepared listener itself, passing a null player.
        view.getOnPreparedListener().onPrepared(null);
        assertFalse(progress.isShowing());
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
    }

    @Test
    public void youTubeVideoPlaysPreferredFormat() {
        OpenYouTubePlayerActivity mp4 = start(OpenYouTubePlayerActivity.class, click(openFirstCategory(), R.id.list, 0));
        ShadowVideoView view = shadowOf(mp4.videoview);
        // The expected value is the server's stream URL for itag 18, decoded from the stream map,
        // with the id and itag as its query.
        assertEquals("http://www.youtube.com/youtube/Xk3Pz9qLmA0/18.mp4?id=Xk3Pz9qLmA0&itag=18", view.getVideoURIString());
        view.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());

        // A second video that has no itag 18 checks the fall-back to 17, the 3GP format; this
        // intent is built directly with the ytv URI.
        Intent only3gp = new Intent(null, Uri.parse("ytv://Hn4Wc8Yp1Ds"), mp4, OpenYouTubePlayerActivity.class);
        assertEquals("http://www.youtube.com/youtube/Hn4Wc8Yp1Ds/17.3gp?id=Hn4Wc8Yp1Ds&itag=17",
                shadowOf(start(OpenYouTubePlayerActivity.class, only3gp).videoview).getVideoURIString());
    }

    @Test
    public void unknownYouTubeIdClosesTheScreen() {
        Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("ytv://Zz0Unknown0"));
        OpenYouTubePlayerActivity player = start(OpenYouTubePlayerActivity.class, unknown);
        // An id with no folder on the server gets status=fail, and its reason becomes the toast
        // text before the screen finishes.
        assertEquals("Unknown video: Zz0Unknown0", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    @Test
    public void songLackingATagGetsAnEmptyField() {
        // A song with only a title: the missing thumbnail tag must give an empty string, not null.
        XMLParser parser = new XMLParser();
        Element song = (Element) parser.getDomElement("<music><song><title>t</title></song></music>")
                .getElementsByTagName(HomeActivity2.KEY_SONG).item(0);
        assertEquals("t", parser.getValue(song, HomeActivity2.KEY_TITLE));
        assertEquals("", parser.getValue(song, HomeActivity2.KEY_THUMB_URL));
    }
}
