package com.solsatra.GLSocialLib.GameAPI;

import android.net.http.AndroidHttpClient;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;

/**
 * Sends one authorized POST and reports exactly one outcome to the delegate.
 */
class RestWorker 
{ 
    ////////////////////////
    // Member Vars
    private RestManagerListener mDelegate = null;
    final RestManager restManager;
    ////////////////////////
    // Constructor
    public RestWorker(RestManager restManager, RestManagerListener delegate)
    {
    	this.restManager = restManager;
        mDelegate = delegate;      
    }
    
    ////////////////////////
    // Runs an authorized POST request to the given URL
    final void RunQuery(String query)
    {
    	 AndroidHttpClient httpClient = null;
    	 try 
    	 {
    		 // 10 polls of 200 ms each, so the wait lasts about 2 seconds at most.
    		 int retriesLeft = RestManager.RETRY_COUNT; 
    		  
    		 // retry up to 10 times while waiting for the authToken to arrive 
    		 while (restManager.authToken == null && retriesLeft > 0) 
    		 { 
    			 ConsoleAndroidGLSocialLib.Log_Verbose("A valid OAuth token is required, waiting and retrying " +  retriesLeft + " more times..."); 
    			 retriesLeft--;    			 
    			 try { Thread.sleep(200);} catch (InterruptedException e) {}
    		 }
	    	 if (restManager.authToken == null) 
	         { 
	    		 mDelegate.onRestError("No auth token available"); 
	             return; 
	         } 
	    	 
	    	 ConsoleAndroidGLSocialLib.Log_Verbose("Access token: [hidden]");    	  
	         httpClient = AndroidHttpClient.newInstance("Android"); 
	         
	         final HttpPost request = new HttpPost(query); 
	         
	         if (request != null) 
	         { 
	        	 request.setHeader("Authorization", "OAuth " + restManager.authToken); 
	        	 HttpResponse response = httpClient.execute(request); 
	        	 StatusLine status = response.getStatusLine(); 
	        	 // Only a 401 stops the normal flow with an error. Other non-OK statuses are
	        	 // logged, and their body is still read and delivered as a response.
	        	 if (status != null && status.getStatusCode() != HttpStatus.SC_OK) 
	        	 { 
	        		 ConsoleAndroidGLSocialLib.Log_Minor_Error("Error " + status + " when requesting person data from " +  request.getURI().toString()); 
	        		  
	        		 // the token we used could be invalid, so invalidate it now 
	        		 if (status.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) 
	        		 { 
	        			 GoogleAuthUtil.invalidateToken(restManager.mContext, restManager.authToken);
	        			 mDelegate.onRestError("Error " + status + " when requesting person data from " +  request.getURI().toString());
	        			 return;
	        		 } 
	        	 }    	     
    	    
	        	 InputStream instream = response.getEntity().getContent();    	  	        	
	 	      	ByteArrayOutputStream content = new ByteArrayOutputStream();
	 	  	
	 			// Read response into a buffered stream
	 	  		int readBytes = 0;
	 	  		byte[] bufferBytes = new byte[RestManager.IO_BUFFER_SIZE];
	 	  		
	 	  		// read returns -1 at end of stream. A body of 0 bytes gives an empty string.
	 	  		while ((readBytes = instream.read(bufferBytes)) != -1) { content.write(bufferBytes, 0, readBytes); }
	 	  	  
	 	  		// Convert into a String
	 	  		final String jsonData = new String(content.toByteArray(), "UTF-8");
	 	  	  
	 	  		ConsoleAndroidGLSocialLib.Log_Debug("Response: " +  jsonData); 
	        	 mDelegate.onRestResponse(jsonData);
	        	 return;
	    	 }
    	 }
    	 catch(IOException ex)
    	 {
    		 
    	 }
    	 finally
    	 {
    		 // Every way out of the request closes the client here, once.
    		 if (httpClient != null) httpClient.close();
    	 }
    	 // This is reached when an IOException occurs, because the early returns skip it.
    	 mDelegate.onRestError("Something went wrong");       	  
     } 
}
