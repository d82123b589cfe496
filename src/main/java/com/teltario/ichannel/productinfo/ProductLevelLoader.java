/*
 * Fetches product levels from FilterProductLevelApi on a new background thread and hands the
 * outcome to the calling screen through a Handler. The handler is built in the constructor with
 * the no-argument Handler constructor, so it binds to that thread's Looper, and the loader must be
 * created on a thread that has one, such as the main thread. Message 0 carries the
 * FilterProductLevel result and message 2 carries an exception.
 */
package com.teltario.ichannel.productinfo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.productinfo.FilterProductLevelApi;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevel;

import java.lang.ref.WeakReference;

public class ProductLevelLoader {
	private Context context;
	private String regionCode;
	private String modelName; 
	private String categoryCode;
	private String languageCode;
	private Handler handler;
	
	public ProductLevelLoader(Context context, String regionCode, 
			String modelName, String categoryCode, String languageCode) {
		this.context  = context;
		this.handler = new ProductLevelHandler(context);
		this.regionCode  = regionCode;
		this.modelName = modelName;
		this.categoryCode = categoryCode;
		this.languageCode = languageCode;
	}

	/**
	 * Because it is static and holds the context weakly, queued messages do not keep the screen
	 * reachable. If the context has been collected, every message is ignored.
	 */
	private static class ProductLevelHandler extends Handler {
		WeakReference<Context> contextRef;
		
		ProductLevelHandler(Context context) {
			contextRef = new WeakReference<Context>(context);
		}
		
		private boolean isContextAlive() {
			if (contextRef.get() != null) {
				return true;
			} 
			return false;
		}
	    @Override public void handleMessage(Message msg) {
	    	if (isContextAlive() == true) {
		        switch (msg.what) {
		        // The result is routed by the context's type: a ProductInfoActivity receives the
		        // levels and a ProductInfoLevel3Activity receives the products. These are two
		        // separate checks, so any other context drops the result.
		        case 0:
		            if (contextRef.get() instanceof ProductInfoActivity) {
		            	FilterProductLevel filterProductLevel = (FilterProductLevel)msg.obj; 
						((ProductInfoActivity)contextRef.get()).onProductLevelsLoaded(filterProductLevel.getProductLevel());
					} 
		            if (contextRef.get() instanceof ProductInfoLevel3Activity) {
		            	FilterProductLevel filterProductLevel = (FilterProductLevel)msg.obj; 
						((ProductInfoLevel3Activity)contextRef.get()).displayProducts(filterProductLevel.getProduct());
					} 
		            break;
		        // A failure is only logged, and the screen gets no callback.
		        case 2:
		            if (msg.obj != null) {
		            	IchannelUtil.logDebug("PDLine list fetch fail caused by" + msg.obj.toString());
		            }
		            break;
		        default:
		            break;
		        }
	    	}
	    }
	}

	/**
	 * Each call starts its own thread with no cancellation, so overlapping calls can each deliver
	 * a result.
	 */
	public void fetchProductLevels() {
		Thread thread = new Thread(new Runnable() { 
			@Override
			public void run() {
				try {
					BaseApiTask pdLineAPI = new FilterProductLevelApi(
							context, regionCode, 
							modelName, categoryCode, languageCode);

					int fetchResult = pdLineAPI.fetch();

					// Any nonzero fetch result counts as a failure and is reported with a generic
					// exception.
					if (fetchResult == 0) {
						FilterProductLevel result =  (FilterProductLevel)pdLineAPI.getResult();
						handler.obtainMessage(0, result).sendToTarget();
					} else {
						handler.obtainMessage(2, 
								new Exception("GetFilterProductLevelApi err")).sendToTarget();
					}
				} catch(Exception e) {
					// Exceptions from building or running the API call also arrive as message 2.
					handler.obtainMessage(2, 
							e).sendToTarget();
					e.printStackTrace();
				}
			}});
		thread.start();
	}
}
