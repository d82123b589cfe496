/*
 * Posts one dismissible notification with fixed upload-failure title and text that opens
 * MainActivity when tapped. The first getInstance call creates the one shared instance and a
 * shared Notification.Builder together. showErrorNotification fills that builder, then calls
 * attachContentIntent to add the tap action before the notification is built and posted.
 */
package app.upload.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.ww.R;

public class UploadErrorNotifier {
	Context context ;
	private static UploadErrorNotifier instance;
	private NotificationManager notificationManager;
	/**
	 * Static and created inside the same lock as instance, so it is non-null once getInstance has
	 * returned; repeated shows reuse and overwrite it.
	 */
	private static Notification.Builder notificationBuilder;
	
	public UploadErrorNotifier(Context c){
		this.context = c;
	}
	
	/**
	 * Double-checked lazy creation: only the Context passed on the first call is kept, and later
	 * callers' contexts are ignored.
	 */
	public static UploadErrorNotifier getInstance(Context c){
		if(instance == null){
			 synchronized (UploadErrorNotifier.class) {
				 if(instance == null)  {
					 instance = new UploadErrorNotifier(c);
					 notificationBuilder = new Notification.Builder(c);
				 }
		     }
		}
		return instance;
	}
	
	public void showErrorNotification(){
		
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher);

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder
			.setContentTitle(context.getResources().getString(R.string.upload_offline_title))
			.setContentText(context.getResources().getString(R.string.upload_fail_content))
			.setSmallIcon(R.drawable.upload_error)
			.setLargeIcon(icon)
			.setAutoCancel(true);
		
		attachContentIntent();
		// The fixed id -1 means each new post replaces the earlier error notification instead of
		// adding another.
		notificationManager.notify(-1, notificationBuilder.build());
	}

	void attachContentIntent(){		
		Intent resultIntent = new Intent(context, MainActivity.class);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		resultIntent.putExtra("isFromNotification", true);
		PendingIntent pi = PendingIntent.getActivity(
				context,
				0,
				resultIntent,
				PendingIntent.FLAG_IMMUTABLE);
		// Must run before build() in showErrorNotification, or the posted notification would carry
		// no tap action.
		notificationBuilder.setContentIntent(pi);;
		
	}
}
