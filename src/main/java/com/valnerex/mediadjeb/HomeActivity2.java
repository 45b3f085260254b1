package com.valnerex.mediadjeb;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HomeActivity2 extends Activity  {
	
	/**
	 * Stays null when the launching intent carries no "url" extra.
	 */
	private String URL = null;
	
	// XML node keys
	static final String KEY_SONG = "song"; // parent node
	/**
	 * These keys serve both as child tag names looked up inside each song element and as map keys
	 * for the rows.
	 */
	static final String KEY_ID = "id";
	static final String KEY_TITLE = "title";
	static final String KEY_ARTIST = "artist";
	static final String KEY_DURATION = "duration";
	static final String KEY_THUMB_URL = "thumb_url";
	
	ListView list;
	LazyAdapter adapter;
	private MediaPlayer playr;
	private Button sawte;
	ImageView slidingimage;
    private int mute=0;
    public int currentimageindex = 0;

	Timer timer;
	TimerTask task;
 
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_suite);
		URL = getIntent().getStringExtra("url");
		 // A fresh intro player is created and started for this screen.
		 playr = MediaPlayer.create(this, R.raw.intro);
	       playr.start();
	    	        ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	    	        // The same parser instance is used for fetching in the background and for
	    	        // reading values on the main thread.
	    	        XMLParser parser = new XMLParser();
	    	        // fetches the feed off the main thread
	    	        new AsyncTask<Void, Void, Document>() {
	    	        @Override
	    	        protected Document doInBackground(Void... params) {
	    	 		String xml = parser.getXmlFromUrl(URL); 
	    	        // A failed download yields a null Document, which onPostExecute treats as
	    	        // "nothing to show".
	    	        return xml == null ? null : parser.getDomElement(xml);
	    	        }
	    	        @Override
	    	        protected void onPostExecute(Document doc) {
	    	        // On a null document the list stays empty and the adapter is not notified.
	    	        if (doc == null) return;
	    	 		NodeList nl = doc.getElementsByTagName(KEY_SONG);
	    	 
	    	        // looping through all song nodes <song>
	    	        for (int i = 0; i < nl.getLength(); i++) {
	    	            // creating new HashMap
	    	            HashMap<String, String> map = new HashMap<String, String>();
	    	            // Each song node is cast to Element so that getValue can search its
	    	            // children by tag.
	    	            Element e = (Element) nl.item(i);
	    	            // adding each child node to HashMap key => value
	    	           
	    	            map.put(KEY_ID, parser.getValue(e, KEY_ID));
	    	            map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE)); 
	    	            map.put(KEY_ARTIST, parser.getValue(e, KEY_ARTIST)); 
	    	            map.put(KEY_DURATION, parser.getValue(e, KEY_DURATION)); 
	    	            map.put(KEY_THUMB_URL, parser.getValue(e, KEY_THUMB_URL));
	    	       
	    	            // adding HashList to ArrayList
	    	            songsList.add(map); 
	    	        }
	    	        // The adapter is notified once, after all rows are added, so the list redraws
	    	        // a single time with the complete feed.
	    	        adapter.notifyDataSetChanged();
	    	        }
	    	        }.execute();
	    	        
	    	        list = findViewById(R.id.list);
	    	        
	    	        // The task's onPostExecute runs on the main thread only after onCreate
	    	        // returns, so adapter is assigned here before it is used.
	    	        adapter = new LazyAdapter(this, songsList);
	    	        list.setAdapter(adapter);
	    	         
	    	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    				@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
				// The duration view's text is taken as the video link, and the artist view's text
				// decides which player opens.
				TextView tv=view.findViewById(R.id.duration);
				String url= tv.getText().toString();
				String urltype= ((TextView)view.findViewById(R.id.artist)).getText().toString();
				playr.setVolume(0,0);
                       // Setting mute to 1 keeps the toggle consistent, so the next mute() tap
                       // restores the volume.
                       mute=1;
				if ("youtube".equals(urltype)) {
					Intent lVideoIntent = new Intent(null, Uri.parse("ytv://" + url ), HomeActivity2.this, OpenYouTubePlayerActivity.class);
					startActivity(lVideoIntent); }
				else { Intent i = new Intent(HomeActivity2.this, URLVideoActivity.class);
		
				i.putExtra("url",  url   );
				startActivity(i); }
	    			}

					
	    		});
	    }
    
    
    /**
     * Toggles the intro between silent and full volume and swaps the button1 image, using mute as
     * the current state.
     */
    public void mute(View view) {
    	sawte = findViewById(R.id.button1);
    	if (mute==0) {
        	playr.setVolume(0,0);
        	mute=1;
        	   sawte.setBackgroundResource(R.drawable.mute_on);
    	   }
    		else 
    		{
    			 playr.setVolume(1,1);
    	            mute=0;
    			   sawte.setBackgroundResource(R.drawable.mute_off);
	}
}
    /**
     * Sends the store link as plain text to any app that handles ACTION_SEND.
     */
    public void share(View view){

    	Intent sendIntent = new Intent();
    	sendIntent.setAction(Intent.ACTION_SEND);
    	sendIntent.putExtra(Intent.EXTRA_TEXT, 
    	"https://play.google.com/store/apps/details?id=com.example.app");//This line will share only text with other apps such as whatsapp and other social networking sites
    	sendIntent.setType("text/plain");
    	startActivity(sendIntent);
     
    }
  		@Override
		public void onBackPressed() {
			
			// Stops the intro before the activity finishes so the sound does not continue on the
			// previous screen.
			playr.stop();
			super.onBackPressed();
		}
			
		}
