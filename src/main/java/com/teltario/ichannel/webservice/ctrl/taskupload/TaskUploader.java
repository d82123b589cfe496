/*
 * Sends task-report photos and a comment as one batch, one request per photo, and keeps failed
 * requests in the task_upload table for replay. upload(taskNo, uris, comment) converts the URIs to
 * Base64 JPEG strings and sends them on a new thread; upload() replays every queued row on a new
 * thread instead. Each request goes through the inner TestUploader, which queues failed fresh
 * uploads and deletes replayed rows the server accepts. Every outcome, including exceptions, is
 * posted to mHandler, which calls TaskUploadCtrl.onReqFinish on the thread that built this object,
 * giving the controller one callback per request.
 */
package com.teltario.ichannel.webservice.ctrl.taskupload;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import app.shop2.ShopPhotoUploadTask;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.util.ImageUtils;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.database.TaskUploadDbHelper;
import com.teltario.ichannel.webservice.item.assignment.ShopDecoPhotoItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class TaskUploader {
	/**
	 * startHandler routes all four handled codes to onReqFinish; the item's result code carries
	 * success or failure.
	 */
	private static final int MSG_REQ_FINISH = 0;
	private static final int MSG_SESSION_TIMEOUT = 2;
	private static final int MSG_HOST_NOT_FOUND_ERR = 3;
	private static final int MSG_ERR = 4;
	private static final int MSG_STATE_CODE_ERROR = 5;

	Handler mHandler;

	TaskUploadCtrl mTaskUploadCtrl;

	Context mContext;

	String mComment;

	/**
	 * Shared by every request of one upload call; replayed rows use their stored batch id instead.
	 */
	String mBatchId;

	List<Uri> mUriList;
	List<String> mPhotoList;

	private final String mServerTime;

	/**
	 * startHandler runs here, so the no-argument Handler binds to the calling thread's Looper;
	 * that thread must have one, and the controller callbacks run on it.
	 */
	public TaskUploader(Context context, final TaskUploadCtrl taskUploadCtrl, String serverTime) {
		this.mContext = context;
		this.mTaskUploadCtrl = taskUploadCtrl;
		this.startHandler();
		mBatchId = IchannelUtil.generateUuidNoDashes();
		mServerTime = serverTime;
	}

	/**
	 * Rows without a task number are deleted so the replay never sends them.
	 */
	private void checkDbData() {
		TaskUploadDbHelper db = TaskUploadDbHelper.getDb(this.mContext);
		Cursor cursor = db.getData();
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				String taskNo = cursor.getString(cursor.getColumnIndex("task_no"));
				if (null == taskNo || taskNo.length() == 0) {
					db.delete("task_upload", "_id", cursor.getInt(cursor.getColumnIndex("_id")));
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
	}

	/**
	 * On OutOfMemoryError the decode is retried with the sample size doubled (1, 2, 4, ...), each
	 * step halving width and height; a missing file gives null.
	 */
	private Bitmap getBitmap(Uri uri, int sampleSize) {
		Bitmap result = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			result = BitmapFactory.decodeStream(
				mContext.getContentResolver().openInputStream(uri), null, options);
		} catch (OutOfMemoryError e) {
			IchannelUtil.logDebug("sampleSize:" + sampleSize + ", OOM:" + e.toString());
			result = getBitmap(uri, sampleSize * 2);
		} catch (FileNotFoundException e) {
			IchannelUtil.logDebug(e.toString());
		}

		return result;
	}

	private String getCompressPhoto(Uri uri) {
		Bitmap bitmap = getBitmap(uri, 1);
		if (bitmap == null)
			return null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		// keep lowering the JPEG quality until the output drops below 200 KB
		int size = 204800;
		// Quality drops by 30 before each encode, so at most three run, at 70, 40 and 10; e.g. 250
		// KB at 70 retries at 40, and 150 KB there ends the loop. After the quality-10 pass the
		// output is kept whatever its size.
		while (size >= 204800 && quality > 10) {
			try {
				baos.flush();
				baos.reset();
			} catch (IOException e) {
				e.printStackTrace();
			}

			quality = quality - 30;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			size = baos.size();
		}
		bitmap.recycle();
		bitmap = null;
		System.gc();

		String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		try {
			baos.close();
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Fills mPhotoList in mUriList order: each photo is resized to 800, watermarked with the
	 * server time and encoded at JPEG quality 100, and any exception there switches that photo to
	 * getCompressPhoto. Returns false if any slot stays null, which makes upload() drop the whole
	 * batch.
	 */
	private boolean photoUriToString(String serverTime) {
		boolean isPhotoAllConvert = true;
		if (mUriList != null && mUriList.size() != 0) {
			for (int i = 0; i < mUriList.size(); i++) {
				try {
					// The new file after image compress
					File resizedFile = ImageUtils.rotateImageFile(mContext, mUriList.get(i), 800);

					if (null == serverTime)
						serverTime = "Server time not obtained";
					boolean addCustomIcon = false;
					byte[] bArray = ImageUtils.addWatermark(mContext, Uri.fromFile(resizedFile), serverTime, addCustomIcon);
					Bitmap bBitmap = BitmapFactory.decodeByteArray(bArray, 0, bArray.length);

					mPhotoList.set(i, ImageUtils.encodeToBase64(bBitmap, Bitmap.CompressFormat.JPEG, 100));
				} catch (Exception e) {
					mPhotoList.set(i, getCompressPhoto(mUriList.get(i)));
				}
			}

			for (int i = 0; i < mPhotoList.size(); i++) {
				if (null == mPhotoList.get(i)) {
					isPhotoAllConvert = false;
					break;
				}
			}
		}

		return isPhotoAllConvert;
	}

	/**
	 * Overwrites profile.jpg in the app-private imageDir directory.
	 */
	private void saveToInternalStorage(ByteArrayOutputStream baos) {
		try {
			ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
			File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
			IchannelUtil.logDebug(directory.toString());
			File mypath = new File(directory, "profile.jpg");

			FileOutputStream fos = null;

			fos = new FileOutputStream(mypath);
			fos.write(baos.toByteArray());
			fos.flush();

			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the worker thread. Exceptions become an item with result code 1, so a failed request
	 * still yields one message and the controller's count still reaches its total.
	 */
	private void uploadData(final String taskNo, final String photo, final int batchSize) {
		ShopDecoPhotoItem resultItem = new ShopDecoPhotoItem();
		try {

			TestUploader tester = new TestUploader(taskNo, photo, mComment, mBatchId, batchSize);
			ShopDecoPhotoItem item = tester.run();
			mHandler
				.obtainMessage(MSG_REQ_FINISH, item).sendToTarget();
		} catch (ErrorStateCodeException e) {
			resultItem.setResultCode(1);
			mHandler.obtainMessage(MSG_STATE_CODE_ERROR, resultItem).sendToTarget();
		} catch (UnknownHostException e) {
			resultItem.setResultCode(1);
			mHandler.obtainMessage(MSG_HOST_NOT_FOUND_ERR, resultItem).sendToTarget();
		} catch (Exception e) {
			IchannelUtil.logDebug(e.toString());
			resultItem.setResultCode(1);
			mHandler.obtainMessage(MSG_ERR, resultItem).sendToTarget();
		}
	}

	/**
	 * Reports like uploadData, but replays a stored row with its own id, transaction id, time,
	 * batch id and comment.
	 */
	private void uploadDataFromDb(final int id, final String taskNo, final String photo,
		final String comment, final String txId, final String time, final String batchId,
		final int batchSize) {
		ShopDecoPhotoItem resultItem = new ShopDecoPhotoItem();
		try {
			TestUploader tester = new TestUploader(id, taskNo, photo, comment, txId, time,
				batchId, batchSize);
			ShopDecoPhotoItem resultItemTmp = tester.run();
			mHandler
				.obtainMessage(MSG_REQ_FINISH, resultItemTmp)
				.sendToTarget();
		} catch (ErrorStateCodeException e) {
			resultItem.setResultCode(1);
			mHandler.obtainMessage(MSG_STATE_CODE_ERROR, resultItem).sendToTarget();
		} catch (UnknownHostException e) {
			resultItem.setResultCode(1);
			mHandler.obtainMessage(MSG_HOST_NOT_FOUND_ERR, resultItem).sendToTarget();
		} catch (Exception e) {
			IchannelUtil.logDebug(e.toString());
			resultItem.setResultCode(1);
			mHandler.obtainMessage(MSG_ERR, resultItem).sendToTarget();
		}
	}

	void startHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case MSG_REQ_FINISH: {
						mTaskUploadCtrl.onReqFinish((ShopDecoPhotoItem) msg.obj);
					}

					break;

					case MSG_ERR: {
						mTaskUploadCtrl.onReqFinish((ShopDecoPhotoItem) msg.obj);
					}

					break;

					case MSG_HOST_NOT_FOUND_ERR: {
						mTaskUploadCtrl.onReqFinish((ShopDecoPhotoItem) msg.obj);
					}
						break;

					case MSG_STATE_CODE_ERROR: {
						mTaskUploadCtrl.onReqFinish((ShopDecoPhotoItem) msg.obj);
					}
						break;
				}
			}
		};
	}

	/**
	 * uriList must be non-null; mPhotoList gets one null per URI so photoUriToString can set each
	 * index. With no URIs, one request carries only the comment, with an empty photo and batch
	 * size 0.
	 */
	public void upload(final String taskNo, List<Uri> uriList, String comment) {
		this.mUriList = uriList;
		this.mComment = comment;
		this.mPhotoList = new ArrayList<String>();

		for (int i = 0; i < mUriList.size(); i++) {
			mPhotoList.add(null);
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (null != mPhotoList && mPhotoList.size() != 0) {
					if (photoUriToString(mServerTime)) {
						for (int i = 0; i < mPhotoList.size(); i++) {
							uploadData(taskNo, mPhotoList.get(i), mPhotoList.size());
						}
					} else {
						// Nothing has been sent at this point; the error callback runs on the
						// handler's thread.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mTaskUploadCtrl.onGetPhotoOOMErr();
							}
						});
					}
				} else {
					uploadData(taskNo, "", 0);
				}
			}
		}).start();
	}

	/**
	 * Rows go one after another on the calling thread, which upload() makes a worker thread; a
	 * failed row stays queued for the next replay.
	 */
	void uploadFromDb() {
		checkDbData();
		TaskUploadDbHelper db = TaskUploadDbHelper.getDb(mContext);
		Cursor cursor = db.getData();
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				int id = cursor.getInt(cursor.getColumnIndex("_id"));
				String time = cursor.getString(cursor.getColumnIndex("date"));
				String photo = cursor.getString(cursor.getColumnIndex("photo"));
				String taskNo = cursor.getString(cursor.getColumnIndex("task_no"));
				String txId = cursor.getString(cursor.getColumnIndex("tx_id"));
				String batchId = cursor.getString(cursor.getColumnIndex("batch_id"));
				int batchSize = cursor.getInt(cursor.getColumnIndex("batch_size"));

				String comment = cursor.getString(cursor.getColumnIndex("batch_comment"));

				uploadDataFromDb(id, taskNo, photo, comment, txId, time, batchId, batchSize);

				cursor.moveToNext();
			}
		}
		cursor.close();
	}

	void upload() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				uploadFromDb();
			}
		}).start();
	}

	/**
	 * The first constructor makes a fresh upload with the current time and a new transaction id;
	 * the second replays a row and sets mFromDb, which decides how the result touches the table.
	 */
	private class TestUploader {
		protected final int SUCCESS = 0;
		protected final int ERR = 1;

		protected int mDbId;
		protected String mTaskNo;
		protected String mTxId;
		protected String mTime;
		private String mPhoto = null;
		private int mBatchSize;
		private String mBatchId;
		private String mComment;

		protected boolean mFromDb = false;

		TestUploader(String taskNo, final String photo, final String comment, final String batchId, final int batchSize) {
			this.mTaskNo = taskNo;
			this.mTime = IchannelUtil.nowDateTimeString();
			this.mTxId = IchannelUtil.generateUuidNoDashes();
			this.mPhoto = photo;
			mComment = comment;
			mBatchId = batchId;
			mBatchSize = batchSize;
		}

		TestUploader(
			int dbId, final String taskNo, final String photo, final String comment,
			final String placementNo, final String time, final String batchId, final int batchSize)
		{
			mFromDb = true;
			mDbId = dbId;
			mTaskNo = taskNo;
			mTxId = placementNo;
			mTime = time;
			mPhoto = photo;
			mComment = comment;
			mBatchId = batchId;
			mBatchSize = batchSize;
		}

		protected void deleteDbRecord() {
			// Delete from DB
			TaskUploadDbHelper tasksDbHelper = TaskUploadDbHelper.getDb(mContext);
			tasksDbHelper.delete("task_upload", "_id", mDbId);
		}

		/*
		 * @return ShopDecoPhotoItem, with result at its getResultCode
		 */
		protected ShopDecoPhotoItem run() throws Exception {
			ShopDecoPhotoItem item = null;
			try {
				BaseApiTask apiTask = new ShopPhotoUploadTask(
					mContext, mTaskNo, mTime, mPhoto, mTxId, mComment, mBatchId, mBatchSize);
				item = (ShopDecoPhotoItem) apiTask.getResult2();

				// A non-zero fetch code returns the item with no table change. Otherwise result 0
				// deletes a replayed row, and any other result queues a fresh upload; a failed
				// replayed row keeps its row.
				int resultCode = apiTask.fetch();
				if (resultCode != 0)
					return item;
				if (item.getResultCode() == 0) {
					IchannelUtil.logDebug("upload task success");
					if (mFromDb) {
						deleteDbRecord();
					}
				} else {
					IchannelUtil.logDebug("upload task fail");
					if (!mFromDb) {
						// Save to DB
						writeToDb();
					}
				}
			} catch (Exception e) {
				// A fresh upload that throws is queued before rethrowing, so uploadData still
				// reports a failure.
				if (!mFromDb) {
					// Save to DB
					writeToDb();
				}
				throw e;
			}

			return item;
		}

		/**
		 * Stores the original time and transaction id, which a later replay resends unchanged.
		 */
		protected void writeToDb() {
			TaskUploadDbHelper tasksDbHelper = TaskUploadDbHelper.getDb(mContext);
			tasksDbHelper.add(mTime, mTaskNo, mPhoto, mTxId, mBatchId, mComment, mBatchSize);
		}
	}
}
