/*
 * Android service that a client both binds to and starts with intents. Binding returns a binder
 * whose getService gives the client this instance, so it can register an UploadListener. A start
 * intent with type 0 locates a task by three indices and launches a TaskUploadCtrl with the
 * intent's description, photos and server time. Type 1 only forwards a sync request to the
 * listener. Results are reported back through sendResult.
 */
package com.teltario.ichannel.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.teltario.ichannel.calendar.task.TaskManager;
import com.teltario.ichannel.webservice.ctrl.taskupload.TaskUploadCtrl;

import java.util.List;

public class UploadService extends Service {

    public int type;

    List<Uri> photos;
    String description;
    String serverTime;

    public class LocalBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }

    private UploadListener listener;

    private final IBinder binder = new LocalBinder();

    String taskNo;
    int assignmentIndex;
    int missionIndex;
    int taskIndex;

    /**
     * Relays an upload outcome to the registered listener. setListener must have been called
     * first.
     */
    public void sendResult(boolean success) {
        listener.onResult(success);
    }

    public interface UploadListener {
        void onSyncRequested();
        void onResult(boolean success);
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can redeliver a null intent; in that case the service does nothing.
        if (intent == null) return super.onStartCommand(intent, flags, startId);

        type = intent.getIntExtra("type", -1);

        if( type == 0) {
            assignmentIndex = intent.getIntExtra("indexL1", -1);
            missionIndex = intent.getIntExtra("indexL2", -1);
            taskIndex = intent.getIntExtra("indexL3", -1);
            // If any of the three indices is missing, the service returns without uploading.
            if (assignmentIndex == -1 || missionIndex == -1 || taskIndex == -1)
                return super.onStartCommand(intent, flags, startId);
            // The indices select assignment, mission and task in TaskManager's lists in that
            // order. They must be in range for the current assignment data.
            taskNo = TaskManager.getInstance().getAssignments().get(assignmentIndex).missionList.get(missionIndex).taskList.get(taskIndex).taskNo;
            description = intent.getStringExtra("desc");
            Bundle bundle = intent.getBundleExtra("bundle");
            // The photo list arrives as a Serializable inside a nested bundle and is cast without
            // a type check.
            photos = (List<Uri>)bundle.getSerializable("photoList");
            serverTime = intent.getStringExtra("serverTime");
            TaskUploadCtrl taskUploadCtrl = new TaskUploadCtrl(this,assignmentIndex,missionIndex,taskIndex);
            taskUploadCtrl.setTaskNo(taskNo);
            taskUploadCtrl.setDescParam(description);
            taskUploadCtrl.setPhotoParam(photos);
            taskUploadCtrl.setServerTime(serverTime);
            taskUploadCtrl.start();
        } else if (1 == type) {
            // A type 1 intent does no work itself and relies on a listener already being
            // registered by a bound client.
            listener.onSyncRequested();
        }

        // Every path returns the default start result from Service.
        return super.onStartCommand(intent, flags, startId);
    }
}
