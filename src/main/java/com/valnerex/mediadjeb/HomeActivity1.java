/*
 * Opening screen that plays the intro sound and shows a three-entry list. Tapping an entry
 * silences and stops the sound, then opens HomeActivity2 with the feed URL for that position. An
 * interstitial ad is requested on creation and shown from the onReceiveAd callback once it is
 * ready. The mute field is shared between the list click handler and mute(), so the button toggle
 * always starts from the state the last action left. share() sends the store link as plain text,
 * and the back key stops the sound before leaving.
 */
package com.valnerex.mediadjeb;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity1 extends Activity implements AdListener {
	private ListView mainListView;
	private MediaPlayer playr;
	private InterstitialAd interstitial;
	private Button sawte;
	/**
	 * 0 means the intro plays at full volume and 1 means it is silenced. List clicks set it to 1,
	 * and mute() reads it to choose the next toggle.
	 */
	private int mute=0;
@SuppressWarnings("deprecation")
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ac_home);
	// Create the interstitial.
	interstitial = new InterstitialAd(this,
	    "ca-app-pub-0000000000000000/0000000000");

	// Create ad request.
	AdRequest adRequest = new AdRequest();

	// Begin loading your interstitial.
	interstitial.loadAd(adRequest);
	// The listener routes the ad callbacks to this activity; only onReceiveAd acts on them.
	interstitial.setAdListener(this);
	mainListView = findViewById( R.id.mainListView );
	// MediaPlayer.create returns an already prepared player, so start can follow directly.
	playr = MediaPlayer.create(this, R.raw.intro);
    playr.start();
	ArrayList<HashMap<String, String>> theList = new ArrayList<HashMap<String, String>>();
	HashMap<String,String> obj1 = new HashMap<String,String>();
	obj1.put("title", " وصفات مختارة");
	theList.add(obj1);
	HashMap<String,String> obj2 = new HashMap<String,String>();
	obj2.put("title", " حلقات عندي دواك");
	theList.add(obj2);
	HashMap<String,String> obj3 = new HashMap<String,String>();
	obj3.put("title", " وصفات عندي دواك");
	theList.add(obj3);
	// Each map's "title" value is bound to the R.id.title view of the simplerow layout, one row
	// per map, in list order.
	SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), theList, R.layout.simplerow,
			// utiliser un nouveau layout 
	new String[] {"title"}, new int[] { R.id.title});
	mainListView.setAdapter( mSchedule );
	mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		  @Override
		  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			  // The sound stops for every tapped row. Positions 0, 1 and 2 each select one feed
			  // URL, and any other position only stops the sound.
			  playr.stop();
		   if (position == 0) {
			   playr.setVolume(0,0);
			   // Recording the silenced state means the next mute() tap restores full volume
			   // instead of silencing again.
			   mute =1;
				Intent i = new Intent(HomeActivity1.this, HomeActivity2.class);
				i.putExtra("url", "http://media.example/recipes/wasafate.xml");
				startActivity(i);
		  
		 
		   }
		   	if (position == 1) {
		   	playr.setVolume(0,0);
		   	mute =1;
			Intent i = new Intent(HomeActivity1.this, HomeActivity2.class);
			i.putExtra("url", "http://media.example/recipes/wasafate_andidwak.xml");
			startActivity(i);

	    }   	 
		   	if (position == 2) {
		   		playr.setVolume(0,0);
		   		mute =1;
				Intent i = new Intent(HomeActivity1.this, HomeActivity2.class);
				i.putExtra("url", "http://media.example/recipes/wasafate_ecrites.xml");
				startActivity(i); 
		  
		 
		   }   
		   
		  }
		});
}
/**
 * Toggles the intro between silent (0,0) and full volume (1,1), swapping the button1 background to
 * match. For example, with mute at 0 it silences the player, sets mute to 1 and shows mute_on.
 */
public void mute(View view) {
	sawte = findViewById(R.id.button1);
	if (mute==0) {
	playr.setVolume(0,0);
    mute=1;
	   sawte.setBackgroundResource(R.drawable.mute_on);
   }
	else  {
		playr.setVolume(1,1);
         mute=0;
		   sawte.setBackgroundResource(R.drawable.mute_off);
	}
}
/**
 * Offers the store link to any app that accepts an ACTION_SEND text/plain intent.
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
		
		// The player is stopped first so the intro does not keep sounding after the activity
		// finishes.
		playr.stop();
		super.onBackPressed();
		
		
	}

/**
 * The ad callbacks other than onReceiveAd are required by AdListener and do nothing here.
 */
@Override
public void onDismissScreen(Ad ad) {
	
}

@Override
public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	
}

@Override
public void onLeaveApplication(Ad ad) {
	
}

@Override
public void onPresentScreen(Ad ad) {
	
}

@Override
public void onReceiveAd(Ad ad) {
	// The interstitial is shown only when the ad reports it is ready, so a received but unready ad
	// is never displayed.
	if (ad.isReady()) {
	    interstitial.show();
	    
	}
	
}
}
