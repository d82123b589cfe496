/*
 * Shows and updates an upload progress notification under an id supplied by the caller.
 * showInitialNotification must run first, because it creates the NotificationManager and builder
 * that updateProgress reuses. updateProgress then rewrites the title and text and redraws the bar.
 * It removes the notification on error or once progress reaches its maximum, and in that second
 * case posts the UploadErrorNotifier notification.
 */
package app.upload.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

public class UploadProgressNotifier {
	private NotificationManager notificationManager;
	private Notification.Builder notificationBuilder;
	private Context context ;
	private int notificationId;
	private int totalCount;

	public UploadProgressNotifier(Context context, int currentNotificationId, int totalCount){
		this.context = context;
		this.notificationId = currentNotificationId;
		this.totalCount = totalCount;
		IchannelUtil.logDebug("notification id :" +currentNotificationId);
		
	}
	
	public void showInitialNotification(){
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher);

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		notificationBuilder = new Notification.Builder(context)
	    .setContentTitle(context.getString(R.string.upload_title))
	    .setContentText(context.getString(R.string.upload_progress) + "( 0/" + totalCount + " )")
	    .setSmallIcon(R.drawable.upload_icon)
	    .setLargeIcon(icon)
	    .setProgress(100, 0, false);
		
		notificationManager.notify(this.notificationId, notificationBuilder.build());
	}

	public void updateProgress(String title, String text, int numProgress, int maxProgress, boolean error) {
		// An error cancels before the builder is touched, so the title and text passed with it are
		// never shown.
		if(error){
            notificationManager.cancel(notificationId);
			return;
		}
		
		notificationBuilder.setContentTitle(title);
		notificationBuilder.setContentText(text);
		
		// For example, 5 of 5 takes this branch and removes the bar, while 3 of 5 redraws the bar
		// at 3 out of 5 under the same id.
		if(numProgress == maxProgress){
			IchannelUtil.logDebug("upload success, cancel notification");
			notificationManager.cancel(notificationId);
			UploadErrorNotifier.getInstance(context).showErrorNotification();
			return;
		}
		else{
			
	        // Issues the notification	
	        notificationBuilder.setProgress(maxProgress, numProgress, false);
			notificationManager.notify(notificationId, notificationBuilder.build());
		}
	}
}
