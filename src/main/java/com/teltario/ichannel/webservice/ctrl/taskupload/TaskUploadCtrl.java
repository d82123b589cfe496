/*
 * Drives one task-report upload and tracks its progress. A caller sets the description, photo
 * URIs, task number and server time, then calls start(), which sizes the batch, shows a
 * notification and hands the work to a TaskUploader; uploadFromDb() instead replays rows queued in
 * the task_upload table. TaskUploader calls back on its handler thread into onReqFinish once per
 * request, or into onGetPhotoOOMErr when conversion fails. The callbacks count results against
 * mTotalCount and, by the context's upload type, report to MainActivity or update the
 * notification, record photo paths and broadcast BROADCAST_ACTION when the batch ends.
 */
package com.teltario.ichannel.webservice.ctrl.taskupload;

import app.upload.notification.UploadProgressNotifier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.teltario.ichannel.calendar.task.TaskManager;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.service.UploadService;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.database.TaskUploadDbHelper;
import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;
import com.teltario.ichannel.webservice.item.assignment.ShopDecoPhotoItem;
import com.teltario.ichannel.ww.R;

import java.util.List;

public class TaskUploadCtrl {
	public static final String	BROADCAST_ACTION = "com.teltario.ichannel.BROADCAST_TASK_REPORT_FINISH";

	private String			mDesc;
	private List<Uri>		mList;
	private String			mTaskNo;
	private Context			mContext;
	/**
	 * mCount counts finished requests, mSuccessCount those with result code 0, and mTotalCount the
	 * number expected; the batch ends when mCount reaches mTotalCount.
	 */
	private int				mSuccessCount, mCount, mTotalCount;

	private String			mServerTime;

	UploadProgressNotifier	mNotification;

	/**
	 * Position of the task in TaskManager's assignment, mission and task lists; the
	 * single-argument constructor leaves these at -1, so the callbacks that look up the task need
	 * the four-argument constructor.
	 */
	private int				mAssignmentIndex, mMissionIndex, mTaskIndex;

	public TaskUploadCtrl(Context context) {
		mContext = context;
		mAssignmentIndex = -1;
		mMissionIndex = -1;
		mTaskIndex = -1;
	}

	public TaskUploadCtrl(Context context, int assignmentIndex, int missionIndex, int taskIndex) {
		mContext = context;
		mAssignmentIndex = assignmentIndex;
		mMissionIndex = missionIndex;
		mTaskIndex = taskIndex;
	}

	/**
	 * mList and mDesc must both be set first, as neither is null-checked. Zero URIs with a
	 * non-empty description give mTotalCount 1, matching the single empty-photo request
	 * TaskUploader sends.
	 */
	private void calculateCount() {
		mSuccessCount = 0;
		mCount = 0;
		mTotalCount = mList.size();

		if (mList.size() == 0 && mDesc.length() > 0) {
			mTotalCount = 1;
		}
	}

	private void calculateCountFromDb() {
		mSuccessCount = 0;
		mCount = 0;
		mTotalCount = getTaskDbCount();
	}

	/**
	 * The id is -1 when the selected index is 1, otherwise the task number parsed as an int, so
	 * mTaskNo must then be decimal digits or Integer.parseInt throws.
	 */
	private void toggleNotification(int totalCount) {
		int uniqueId;
		if (1 == TaskManager.getInstance().getSelectedIndex())
			uniqueId = -1;
		else
			uniqueId = Integer.parseInt(mTaskNo);
		mNotification = new UploadProgressNotifier(mContext, uniqueId, totalCount);
		mNotification.showInitialNotification();
	}

	public int getTaskDbCount() {
		TaskUploadDbHelper db = TaskUploadDbHelper.getDb(mContext);
		mTotalCount = db.getCount("task_upload");
		return mTotalCount;
	}

	public void onGetErrorStateCode(String errParam) {
		IchannelUtil.showErrorDialog(mContext, errParam);
	}

	/**
	 * This is called on the uploader's handler thread when any photo could not be converted, in
	 * which case nothing was sent. mContext must be an UploadService or a MainActivity.
	 */
	public void onGetPhotoOOMErr() {
		int type;
		if (mContext instanceof UploadService)
			type = ((UploadService) mContext).type;
		else
			type = ((MainActivity) mContext).getUploadType();
		// Only type 0 updates the notification, but every type clears the task's uploading flag
		// and broadcasts.
		if (type == 0) {
			updateNotificationStatus("iChannel Error. Please upload again.", "", 0, 0, false);
		}
		AssignmentItem.Task tempTask = TaskManager.getInstance().getAssignments().get(mAssignmentIndex).missionList.get(mMissionIndex).taskList.get(mTaskIndex);
		tempTask.isUploading = false;
		TaskManager.getInstance().setUploading(tempTask.taskNo, false);
		sendBroadcast();
	}

	/**
	 * Example with three photos: the second result gives mCount 2 and content ending "( 2/3 )";
	 * the third gives empty title and content with isFinish true if all succeeded, or the offline
	 * title and failure text with isFinish false otherwise.
	 */
	public void onReqFinish(ShopDecoPhotoItem result) {
		IchannelUtil.logDebug("onReqFinish");
		mCount++;
		if (result.getResultCode() == 0) {
			mSuccessCount++;
		}

		/*---------notification---------*/
		String progress = "( " + mCount + "/" + mTotalCount + " )";
		String title = "";
		String content = "";
		if (mCount == mTotalCount) {
			if (mSuccessCount == mTotalCount) {
				title = "";
				content = "";
			} else {
				title = mContext.getResources().getString(R.string.upload_offline_title);
				content = mContext.getResources().getString(R.string.upload_fail_content);
			}
		} else {
			title = mContext.getResources().getString(R.string.upload_title);
			content = mContext.getResources().getString(R.string.upload_progress) + progress;
		}

		boolean isFinish;
		if (mSuccessCount == mTotalCount) {
			isFinish = true;
		} else {
			isFinish = false;
		}

		int type;
		if (mContext instanceof UploadService)
			type = ((UploadService) mContext).type;
		else
			type = ((MainActivity) mContext).getUploadType();

		// Type 1 reports each result straight to MainActivity, so the context must be one.
		if (type == 1) {
			IchannelUtil.logDebug("upload task report:" + (result.getResultCode() == 0));
			if (result.getResultCode() == 0) {
				((MainActivity) mContext).sendResult(true);
			} else {
				((MainActivity) mContext).sendResult(false);
			}
		} else if (type == 0) {
			// Relies on mNotification, which only start() creates.
			updateNotificationStatus(title, content, mCount, mTotalCount, isFinish);

			AssignmentItem.Task task = TaskManager.getInstance().getAssignments().get(mAssignmentIndex).missionList.get(mMissionIndex).taskList.get(mTaskIndex);
			AssignmentItem.ImageList item = new AssignmentItem.ImageList();
			item.setFilePath(result.getFilePath());
			task.imageList.add(item);
			if (mTotalCount == mCount) {
				AssignmentItem.Task markFalseTask = TaskManager.getInstance().getAssignments().get(mAssignmentIndex).missionList.get(mMissionIndex).taskList.get(mTaskIndex);
				markFalseTask.isUploading = false;
				TaskManager.getInstance().setUploading(markFalseTask.taskNo, false);
				sendBroadcast();
			}
		}

	}

	public void onSessionTimeOut() {
		IchannelUtil.showSessionExpiredDialog(mContext);
	}

	/**
	 * setPackage limits delivery to receivers in this app's own package.
	 */
	void sendBroadcast() {
		Intent intent = new Intent();
		intent.setAction(BROADCAST_ACTION);
		intent.setPackage(mContext.getPackageName());

		mContext.sendBroadcast(intent);
	}

	public void setDescParam(String desc) {
		mDesc = desc;
	}

	public void setPhotoParam(List<Uri> list) {
		mList = list;
	}

	public void setServerTime(String serverTime) {
		mServerTime = serverTime;
	}

	public void setTaskNo(String taskNo) {
		mTaskNo = taskNo;
	}

	public void start() {
		calculateCount();
		toggleNotification(mTotalCount);

		TaskUploader taskUploader = new TaskUploader(mContext, this, mServerTime);
		if ((mList != null && mList.size() > 0) || mDesc.length() > 0) {
			taskUploader.upload(mTaskNo, mList, mDesc);
		}
	}

	public void updateNotificationStatus(final String title, final String content, final int progress, final int totalCount, final boolean isFinish) {
		mNotification.updateProgress(title, content, progress, totalCount, isFinish);
	}

	public void uploadFromDb() {
		calculateCountFromDb();
		// An empty queue is reported as success at once, without creating an uploader.
		if (mTotalCount == 0) {
			if (mContext instanceof UploadService) {
				((UploadService) mContext).sendResult(true);
			} else if (mContext instanceof MainActivity) {
				((MainActivity) mContext).sendResult(true);
			}
			return;
		}

		TaskUploader taskUploader = new TaskUploader(mContext, this, mServerTime);
		taskUploader.upload();
	}

}
