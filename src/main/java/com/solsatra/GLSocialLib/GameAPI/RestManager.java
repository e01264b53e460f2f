/*
 * Keeps the OAuth token for one query and acts as the listener for the RestWorker it starts.
 * getRest stores the token, then runs the worker on the calling thread. The worker reads authToken
 * and mContext straight from this object, as well as IO_BUFFER_SIZE and RETRY_COUNT. Its outcome
 * comes back through onRestError or onRestResponse, which pass it on to the native game API layer
 * as a failure or as data.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.accounts.AccountManager;
import android.app.Activity;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import jp.gungho.dmkandroid.R;

public class RestManager implements RestManagerListener
{
	private static final String TAG = RestManager.class.getSimpleName();

	String authToken = null;
    Activity mContext;


    public RestManager(Activity context)
    {
    	mContext = context;
    }
    
	/**
	 * Blocks the calling thread for the whole request, including the token wait and the network
	 * I/O, because RunQuery does its work inline.
	 */
	public void getRest(final String url,String token) 
	{
		// Set before the worker starts, so the worker's wait loop ends at once unless a null token
		// is passed in.
		authToken = token;
		final RestWorker worker = new RestWorker(this, this);	
		worker.RunQuery(url);	
	}
	
	@Override
	public void onRestError(String message) 
	{
		ConsoleAndroidGLSocialLib.Log_Major_Error("Rest Error:"+message);
        GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Rest Error:"+message);
	}
	
	@Override
	public void onRestResponse(String jsonData)
	{
		GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(jsonData,false,null);
	}
	
    /**
     * Computed when the class is first loaded from GameAPIAndroidGLSocialLib.s_instance, so that
     * instance must already exist or class initialization fails.
     */
    private static final String CLIENT_ID = GameAPIAndroidGLSocialLib.s_instance.getGameActivity().getString(R.string.game_api_app_id)+ ".apps.googleusercontent.com";   
   
    
    
	private AccountManager mManager;
    
	public static final String SIMPLE_SCOPE = "https://www.googleapis.com/auth/games https://www.googleapis.com/auth/plus.login";
    
    static final int IO_BUFFER_SIZE = 4 * 1024;
    static final int RETRY_COUNT = 10;

}
