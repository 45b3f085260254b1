/*
 * Plays the video at the URL passed as the "url" extra in a full-screen VideoView with standard
 * playback controls. StreamVideo shows a spinner dialog in onPreExecute. In onPostExecute it
 * switches the window to full screen, attaches a MediaController, sets the URI and waits for the
 * player to be prepared. When preparation finishes, the dialog is dismissed and playback starts.
 * If setup throws, the dialog is dismissed and the error is logged. SubProgressDialog lets the
 * back key close the dialog even though it is marked non-cancelable.
 */
package com.valnerex.mediadjeb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class URLVideoActivity extends Activity  {
	  VideoView videoview;
	  private ProgressDialog pDialog;
	    /**
	     * This field is read only in onPostExecute, which runs on the main thread after onCreate
	     * has returned.
	     */
	    private String path = null;
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.url_activity_video);
	    		videoview =findViewById(R.id.videoView);
	        // execute only queues the task, so assigning path on the next line still happens
	        // before onPostExecute reads it.
	        new StreamVideo().execute();
	        path = getIntent().getStringExtra("url");
	  }
	  private class StreamVideo extends AsyncTask<Void, Void, Void> {

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            pDialog = new SubProgressDialog(URLVideoActivity.this);
	            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            // The dialog is non-cancelable, but SubProgressDialog overrides onBackPressed, so
	            // the back key still dismisses it.
	            pDialog.setCancelable(false);
	            pDialog.setTitle(" تحميل ال\ufffd?يديو - يرجى الانتظار");
	            pDialog.setMessage("قد يستغرق بضع ثوان ... شكرا");
	            pDialog.setIndeterminate(false);
	            pDialog.show();
	            Thread th = new Thread(new Runnable() {

					@Override
					public void run() {
						
					}
	            	
	            });
	            th.start();
	        }

	        @Override
	        protected Void doInBackground(Void... params) {
	          
	     
	            return null;
	        }

	        @Override
	        protected void onPostExecute(Void result) {
	     try
	       { 
	    		// The force-not-fullscreen flag is cleared before FLAG_FULLSCREEN is set, so the
	    		// video covers the status bar.
	    		URLVideoActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
	    		   URLVideoActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    		   MediaController mediacontroller = new MediaController(
	    					URLVideoActivity.this);
	    
	        //Set MediaController  to enable play, pause, forward, etc options.
	    	   videoview.setVideoURI(Uri.parse(path));
	    	   videoview.setMediaController(mediacontroller);
	            videoview.requestFocus();
	    	   // The spinner stays visible until the player is prepared; only then is it dismissed
	    	   // and playback started.
	    	   videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	            // Close the progress bar and play the video
	            @Override
	            public void onPrepared(MediaPlayer mp) {
	                pDialog.dismiss();
	           
	                videoview.start();
	            }
	        });
	       }

	        
	        catch (Exception e) {
                // Any exception during setup closes the spinner so the screen is not left blocked,
                // then the exception is logged.
                pDialog.dismiss();
	            Log.e("Error", e.getMessage()); e.printStackTrace();
	        }
	        }
	
	  }
	  private class SubProgressDialog extends ProgressDialog {
	        public SubProgressDialog(Context context) {
	            super(context);
	        }
	     
	        @Override
	        public void onBackPressed() {
	            // The outer pDialog field holds this dialog instance, so this dismisses it on the
	            // back key.
	            pDialog.dismiss();
	        }
	  }}
