/*
 * Keeps one shared Volley request queue for the app: getInstance creates the holder on its first
 * call, getRequestQueue builds the queue on first use from the stored context, and
 * addToRequestQueue sends requests through it. The context sits in a static field, so later
 * getInstance calls keep the first context.
 */
package com.dortaria.webtoapp.updater_dialog;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class MySingleton {
    private static MySingleton mInstance;
    private RequestQueue mRequestQueue, mCustomRequestQueue;
    private ImageLoader mImageLoader;
    private static Context mContext;


    public MySingleton(Context context){
        mContext = context;

    }

    /**
     * Synchronized so that two threads can't both see null and create separate holders; once one
     * exists, the context argument is ignored.
     */
    public static synchronized MySingleton getInstance(Context context){
        if (mInstance == null){
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue(){
        // Built only on first call; this method itself is not synchronized.
        if (mRequestQueue == null){
            mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());

            // 10*1024*1024 gives 10,485,760 bytes of disk cache in the app's cache directory.
            Cache cache = new DiskBasedCache(mContext.getCacheDir(), 10*1024*1024);
            Network network = new BasicNetwork(new HurlStack());

            mCustomRequestQueue = new RequestQueue(cache, network);
        }

        return mRequestQueue;
    }



    public<T> boolean addToRequestQueue(Request<T> request){
        getRequestQueue().add(request);
        // Always returns true; a failed request is reported through that request's own listeners.
        return true;
    }

}
