/*
 * Counts pending uploads across four stores and starts their uploads, then tracks results through
 * one progress notification. startUpload must run first: it sets totalCount and creates the
 * notifier that onUploadFinished updates.
 */
package com.teltario.ichannel;

import app.upload.notification.UploadProgressNotifier;

import android.content.Context;

import app.clockin.ClockInDialogHelper;

import com.teltario.ichannel.greendao.gen.entity.PersonalPhoto;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.ctrl.PersonalPhotoCtrl;
import com.teltario.ichannel.webservice.ctrl.SnUploadCtrl;
import com.teltario.ichannel.webservice.ctrl.taskupload.TaskUploadCtrl;
import com.teltario.ichannel.ww.R;

public class UploadManager {
    Context context;
    /**
     * Passed to the notifier as its notification id.
     */
    int notificationId = -1;
    UploadProgressNotifier notifier;
    /**
     * totalCount is set by counting; processedCount and successCount rise once per
     * onUploadFinished call.
     */
    public int totalCount, processedCount, successCount;


    public UploadManager(Context ctx) {
        context = ctx;
        processedCount = 0;
        totalCount = 0;
        successCount = 0;
    }

    private void startNotification(){
        notifier = new UploadProgressNotifier(context, notificationId, totalCount);
        notifier.showInitialNotification();
    }

    /**
     * Adds to totalCount without resetting it first, so each call adds on top of the last. For
     * example, 3 unsent clock-in records, some SN records, 2 tasks and 1 photo give 3 + 1 + 2 + 1
     * = 7, since the SN records count as one unit however many there are.
     */
    public int countPendingUploads(){
        ClockInDialogHelper clockInDialogHelper = new ClockInDialogHelper(context);
        if(clockInDialogHelper.hasUnsentRecords()){
            totalCount += clockInDialogHelper.countUnsentRecords();
        }
        SnUploadCtrl snUploadCtrl = new SnUploadCtrl(context);
        if(snUploadCtrl.getCount() > 0) {
            totalCount ++;
        }
        TaskUploadCtrl taskUploadCtrl = new TaskUploadCtrl(context);
        totalCount += taskUploadCtrl.getTaskDbCount();
        PersonalPhotoCtrl photoCtrl = new PersonalPhotoCtrl(context);
        totalCount += photoCtrl.getCount();
        IchannelUtil.logDebug("manual update totalCount:" + totalCount);
        return totalCount;
    }

    /**
     * Each finished unit should report here once; before startUpload has created a notifier, the
     * update call would throw NullPointerException.
     */
    public void onUploadFinished(boolean isSuccess){
        processedCount ++;
        if(isSuccess){
            successCount ++;
        }
        IchannelUtil.logDebug("mCount:" + processedCount + ",mSuccessCount:" + successCount);
        boolean isUploadSuccess = (successCount == totalCount);
        String title;
        String string;
        // The final message depends on whether every unit succeeded; until all are processed, for
        // example 3 of 7, the progress text gets " 3/7" appended.
        if(processedCount == totalCount) {
            if(successCount == totalCount) {
                title = context.getResources().getString(R.string.upload_finish);
                string = context.getResources().getString(R.string.upload_progress);
            } else {
                title = context.getResources().getString(R.string.upload_offline_title);
                string = context.getResources().getString(R.string.upload_fail_content);
            }
        } else {
            String format = " " + processedCount +"/"+ totalCount;
            title = context.getResources().getString(R.string.upload_title);
            string = context.getResources().getString(R.string.upload_progress) + format;
        }
        updateNotification(title, string, processedCount, totalCount, isUploadSuccess);

    }
    public void startUpload() {
        // The total is needed before the notifier is built, because it becomes the notification's
        // maximum progress.
        totalCount = countPendingUploads();
        if(totalCount > 0) {
            startNotification();
            ClockInDialogHelper clockInDialogHelper = new ClockInDialogHelper(context);
            if(clockInDialogHelper.hasUnsentRecords()){
                clockInDialogHelper.uploadUnsentRecords();
            }
            // Called whether or not unsent clock-in records were found.
            clockInDialogHelper.postSyncDelayed(2000);
            SnUploadCtrl snUploadCtrl = new SnUploadCtrl(context);
            if (snUploadCtrl.getCount() > 0) {
                snUploadCtrl.uploadSnRecord();
            }
            TaskUploadCtrl taskUploadCtrl = new TaskUploadCtrl(context);
            if(taskUploadCtrl.getTaskDbCount() > 0) {
                taskUploadCtrl.uploadFromDb();
            }
            PersonalPhotoCtrl photoCtrl = new PersonalPhotoCtrl(context);
            if(photoCtrl.getCount() > 0) {
                photoCtrl.uploadPersonalPhoto(true, PersonalPhoto.SendingStatus.FAIL);
            }
        }
    }
    public void updateNotification(String title,String description, int progress, int maxProgress, boolean success){
        notifier.updateProgress(title, description, progress, maxProgress, success);
    }
}
