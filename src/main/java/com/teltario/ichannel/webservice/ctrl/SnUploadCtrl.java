/*
 * Uploads locally stored serial-number sale records to a web service, with up to two product
 * photos and an optional buyer profile for each record. Rows with upload = 0 are read from
 * DataBaseHelper, newest first. Each row's image blobs are written to cache files and sent through
 * ProgramApi, and the reading thread waits on a CountDownLatch until both uploads report back,
 * collecting the returned Image objects in the shared mImageList. Each row becomes an SnVerify,
 * with a UserProfile taken from the greenDAO BuyingProfile table matched on tx_id. uploadSnRecord
 * sends all pending rows in batches and uploadLastSnRecord sends only the newest one; both run on
 * a new thread, set upload to 1 for rows they sent, and report through onFinish.
 */
package com.teltario.ichannel.webservice.ctrl;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.IChannelApp;
import com.teltario.ichannel.greendao.gen.BuyingProfileDao;
import com.teltario.ichannel.greendao.gen.DaoSession;
import com.teltario.ichannel.greendao.gen.entity.BuyingProfile;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.service.UploadService;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ProgramApi;
import com.teltario.ichannel.swagger.codegen.item.Image;
import com.teltario.ichannel.util.ImageUtils;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.salserecords.SnUploadApi;
import com.teltario.ichannel.webservice.database.DataBaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.teltario.ichannel.swagger.codegen.ApiCallback;
import app.clockin.ApiClient;

/**
 * One instance serves one Context, and the runtime type of that context decides which result
 * listeners onFinish notifies.
 */
public class SnUploadCtrl {

    public static final String LOG_TAG = "SnUpload";
    /**
     * Rebuilt by getList or uploadLastSnRecord and handed whole to SnUploadApi along with an index
     * range, so a record's position here must match the batch indexes computed in uploadSnRecord.
     */
    List<SnVerify> mList;
    /**
     * Filled by imageUpload callbacks, which may run on another thread, and read only after the
     * latch opens; each record copies it and then it is cleared, so every row starts with no
     * images.
     */
    List<Image> mImageList = new ArrayList<Image>();
    private static final int DEFAULT_NUM_PER_CONNECT = 5; // default value is 5
    /**
     * Static, so all instances share it; the constructor resets it to the default through
     * initValue.
     */
    private static int      ITEM_PER_CONNECT = DEFAULT_NUM_PER_CONNECT;
    private OnSnUploadCallback      mSnUploadCallback;
    Context                         mContext;

    private DaoSession mDaoSession;
    private BuyingProfileDao mBuyingProfileDao;

    public SnUploadCtrl(Context context) {
        mContext = context;
        // Only a context implementing OnSnUploadCallback gets the direct callback; otherwise the
        // field stays null and onFinish skips that call.
        if (context instanceof OnSnUploadCallback) mSnUploadCallback = (OnSnUploadCallback) context;
        initValue();
    }

    public interface OnSnUploadCallback {
        void onSnUploadSuccess(boolean success);
    }

    /**
     * Picks a label by a case-insensitive substring test on the memo. "sticker" is tested first,
     * so a memo holding both words yields Sticker, and a memo with neither yields null, which
     * leaves attribute1 unset.
     */
    private String getImageAttribute(String memo){
        String match = memo.toLowerCase();
        if (match.contains("sticker")){
            return "Sticker";
        }
        else if (match.contains("appearance")){
            return "Appearance";
        }
        return null;
    }

    /**
     * One pending record as sent to the server; a column missing from the cursor leaves its field
     * null, or 0 for mType.
     */
    public class SnVerify {
        public String mImei;
        public String mCheckNo;
        public String mTxId;
        public String mRegDate;
        public String mLocalRegDate;
        public int    mType;
        public String mLatitude;
        public String mLongitude;
        private String mRemark;
        private List<Image> mImageList;
        private UserProfile mUserProfile;

        SnVerify(String imei, String checkNo, String txId, String regDate, String localRegDate, int type, String latitude, String longitude, String remark, List<Image> imageList) {
            mImei = imei;
            mCheckNo = checkNo;
            mTxId = txId;
            mRegDate = regDate;
            mLocalRegDate = localRegDate;
            mType = type;
            mLatitude = latitude;
            mLongitude = longitude;
            mRemark = remark;
            // Copies the list so that clearing the shared mImageList afterwards does not empty
            // this record's images.
            mImageList = new ArrayList<>(imageList);
        }

        public List<Image> getImageList() {
            if (mImageList != null) {
                return mImageList;
            } else {
                return new ArrayList<>();
            }
        }

        public String getRemark() {
            return mRemark;
        }

        public UserProfile getUserProfile() {
            return mUserProfile;
        }

        public void setUserProfile(UserProfile userProfile) {
            this.mUserProfile = userProfile;
        }
    }

    /**
     * Buyer data copied out of a BuyingProfile entity; attached to an SnVerify only when a profile
     * with the same tx_id exists.
     */
    public class UserProfile {
        private int mBuyerGender;
        private int mBuyerAge;
        private String mProductInfoMedias;
        private String mPurchaseIntentions;
        private String mPurchaseOtherReason;

        public UserProfile(int gender, int age, String productInfoMedias, String purchaseIntentions,
                String purchaseOtherReason) {
            mBuyerGender = gender;
            mBuyerAge = age;
            mProductInfoMedias = productInfoMedias;
            mPurchaseIntentions = purchaseIntentions;
            mPurchaseOtherReason = purchaseOtherReason;
        }

        public int getBuyerAge() {
            return mBuyerAge;
        }

        public int getBuyerGender() {
            return mBuyerGender;
        }

        public String getProductInfoMedias() {
            return mProductInfoMedias;
        }

        public String getPurchaseIntentions() {
            return mPurchaseIntentions;
        }

        public String getPurchaseOtherReason() {
            return mPurchaseOtherReason;
        }

        public void setBuyerAge(int buyerAge) {
            mBuyerAge = buyerAge;
        }

        public void setBuyerGender(int buyerGender) {
            mBuyerGender = buyerGender;
        }

        public void setProductInfoMedias(String productInfoMedias) {
            mProductInfoMedias = productInfoMedias;
        }

        public void setPurchaseIntentions(String purchaseIntentions) {
            mPurchaseIntentions = purchaseIntentions;
        }

        public void setPurchaseOtherReason(String purchaseOtherReason) {
            mPurchaseOtherReason = purchaseOtherReason;
        }
    }

    /**
     * Builds mList from the pending rows and returns null when the cursor is null or empty. The
     * loop length comes from a separate query in getCount, not from this cursor. A row whose
     * reading or image upload throws is logged and left out, so the list can be shorter than
     * count; the finally block still advances the cursor so later rows are read in order.
     */
    private List<SnVerify> getList() {
        Cursor cursor = getDbCursor();

        if (cursor == null) {
            return null;
        }

        int count = getCount();

        if (!cursor.moveToFirst()) {
            return null;
        }

        mList = new ArrayList<>(count);
        IchannelUtil.logPair(LOG_TAG, "SN data (count: " + count + ") in database:");

        // Sets the shared DAO fields used below for the BuyingProfile lookup of each row.
        mDaoSession = ((IChannelApp)mContext.getApplicationContext()).getDaoSession();
        mBuyingProfileDao = mDaoSession.getBuyingProfileDao();
        for (int i = 0; i < count; i++) {
            String imei, checkNo, txId, regDate, localRegDate, latitude, longitude, remark;
            byte[] stickerImageBytes, appearanceImageBytes;
            // Reset on each pass so a column missing from the cursor yields null rather than the
            // previous row's value.
            imei = checkNo = txId = regDate = localRegDate = latitude = longitude = remark = null;
            stickerImageBytes = appearanceImageBytes = null;
            int type = 0;

            try {
                int index;
                index = cursor.getColumnIndex("imei_sn");
                if (index != -1) imei = cursor.getString(index);
                index = cursor.getColumnIndex("check_number");
                if (index != -1) checkNo = cursor.getString(index);
                index = cursor.getColumnIndex("tx_id");
                if (index != -1) txId = cursor.getString(index);
                index = cursor.getColumnIndex("tw_time");
                if (index != -1) regDate = cursor.getString(index);
                index = cursor.getColumnIndex("date");
                if (index != -1) localRegDate = cursor.getString(index);
                index = cursor.getColumnIndex("type");
                if (index != -1) type = cursor.getInt(index);
                index = cursor.getColumnIndex("latitude");
                if (index != -1) latitude = cursor.getString(index);
                index = cursor.getColumnIndex("longitude");
                if (index != -1) longitude = cursor.getString(index);
                index = cursor.getColumnIndex("PRODUCT_STICKER_IMAGE");
                if (index != -1) stickerImageBytes = cursor.getBlob(index);
                index = cursor.getColumnIndex("PRODUCT_APPEARANCE_IMAGE");
                if (index != -1) appearanceImageBytes = cursor.getBlob(index);
                index = cursor.getColumnIndex("REMARK");
                if (index != -1) remark = cursor.getString(index);

                // Two slots, one per image. Each slot is released at once when its blob is absent,
                // or by imageUpload when that upload finishes, fails or cannot start, so await
                // returns only after both are settled.
                CountDownLatch countDownLatch = new CountDownLatch(2);


                if (stickerImageBytes != null) {
                    File stickerImage = ImageUtils.saveBytesToCache(
                            mContext, stickerImageBytes, "ProductStickerImage.jpg");
                    imageUpload(stickerImage, countDownLatch);
                } else {
                    countDownLatch.countDown();
                }

                if (appearanceImageBytes != null) {
                    File appearanceImage = ImageUtils.saveBytesToCache(
                            mContext, appearanceImageBytes, "ProductAppearanceImage.jpg");
                    imageUpload(appearanceImage, countDownLatch);
                } else {
                    countDownLatch.countDown();
                }
                // Blocks this worker thread until both image results are in mImageList, since the
                // SnVerify built next copies that list.
                countDownLatch.await();
                SnVerify verify = new SnVerify(
                         imei, checkNo, txId, regDate, localRegDate, type, latitude, longitude, remark, mImageList);

                // limit(1).unique() yields one matching profile or null, so a row without buyer
                // data is sent with no UserProfile.
                BuyingProfile buyingProfile = mBuyingProfileDao.queryBuilder().where(BuyingProfileDao.Properties.ProductTxId.eq(txId)).limit(1).unique();
                if(buyingProfile != null){
                    int gender = buyingProfile.getBuyerGender();
                    int age = buyingProfile.getBuyerAge();
                    String purchaseIntentions = buyingProfile.getPurchaseIntentions();
                    String prodcutInfoMedia = buyingProfile.getProductInfoMedias();
                    String purchaseOtherReason = buyingProfile.getPurchaseOtherReason();

                    verify.setUserProfile(new UserProfile(gender, age, prodcutInfoMedia, purchaseIntentions, purchaseOtherReason));
                }

                mList.add(verify);

                IchannelUtil.logPair(LOG_TAG,
                        "no:" + i + ",imei:" + imei + ", checkNo:" + checkNo + ", twDate:" + regDate + ", localDate:" + localRegDate + ", txId:" + txId);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Empties the shared list so the next row starts with no images, also after a
                // failed row.
                mImageList.clear();
                cursor.moveToNext();
            }
        }
        cursor.close();
        return mList;
    }

    /**
     * Starts one asynchronous upload, and each way it can end counts the latch down once: the
     * failure callback, the success callback after storing the image, an ApiException thrown by
     * the call itself, or a file that does not exist.
     */
    private void imageUpload(File file, CountDownLatch countDownLatch) {
        // upload file
        ProgramApi apiInstance = new ProgramApi();
        if (file.exists()) {
            try {
                Boolean overwrite = true;
                apiInstance.uploadImage(file, "ASN", overwrite, new ApiCallback<Image>() {
                    @Override
                    public void onFailure(final ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                        e.getMessage();
                        // Released before the 401 handling, so the waiting thread moves on even
                        // when authorization fails; the record is then built without this image.
                        countDownLatch.countDown();

                        if (e.getCode() == 401) {
                            // The unauthorized check runs on the main looper, and if it throws,
                            // the error is rethrown there as a RuntimeException rather than on the
                            // callback thread.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                try {
                                    IchannelUtil.throwIfUnauthorized(e);
                                } catch (ErrorStateCodeException ex) {
                                    throw new RuntimeException(ex);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(com.teltario.ichannel.swagger.codegen.item.Image image, int statusCode, Map<String, List<String>> responseHeaders) {
                        // Labels the returned image from its memo before it joins the shared list.
                        String attribute = getImageAttribute(image.getMemo());
                        if (attribute != null)  {
                            image.setAttribute1(attribute);
                        }
                        // Added before countDown so the image is already in the list when await
                        // returns.
                        mImageList.add(image);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                        long progress = bytesWritten / contentLength;
                    }

                    @Override
                    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                        long progress = contentLength > 0 ? bytesRead / contentLength : 0;
                    }
                });
            } catch (ApiException e) {
                countDownLatch.countDown();
            }
        } else {
            countDownLatch.countDown();
        }
    }

    private void initValue() {
        ITEM_PER_CONNECT = DEFAULT_NUM_PER_CONNECT;
    }

    /**
     * True when at least one row with this tx_id still has upload = 0; a null cursor gives false,
     * so that record counts as already sent.
     */
    private boolean isSnNotUploaded(String txId) {

        DataBaseHelper db;
        db = DataBaseHelper.getDb(mContext);

        String whereClause = "tx_id=? AND upload=0";
        String whereArgs[] = {txId};

        Cursor cursor = db.getData(whereClause, whereArgs, null);
        boolean exist = (cursor != null && cursor.getCount() > 0);
        if (cursor != null) {
            cursor.close();
        }

        return exist ;
    }

    /**
     * Called on the worker thread that ran the upload. When the context is both an
     * OnSnUploadCallback and an UploadService or MainActivity, both notifications run.
     */
    private void onFinish(boolean success) {
        if (mSnUploadCallback != null) {
            mSnUploadCallback.onSnUploadSuccess(success);
        }

        if (mContext instanceof UploadService) {
            IchannelUtil.logDebug("upload sn:" + success);
            ((UploadService) mContext).sendResult(success);
        } else if (mContext instanceof MainActivity) {
            IchannelUtil.logDebug("upload sn:" + success);
            ((MainActivity) mContext).onSnUploadResult(success);
        }
    }

    /**
     * Passes status 1 for this tx_id to DataBaseHelper; that is the value the upload = 0 queries
     * leave out.
     */
    private void updateSnUploadStatus(String txId) {
        DataBaseHelper db;

        db = DataBaseHelper.getDb(mContext);
        db.updateUploadStatusByTxId(txId, 1);
    }

    /**
     * Does nothing for a null or empty list; otherwise marks each id with its own database call.
     */
    private void updateSnUploadStatusBatch(List<String> txIds) {
        if (txIds != null && !txIds.isEmpty()) {
            DataBaseHelper db = DataBaseHelper.getDb(mContext);
            for (String id : txIds) {
                db.updateUploadStatusByTxId(id, 1);
            }
        }
    }

    /**
     * Scans every row, uploaded or not, newest _id first, and deletes any whose imei_sn or tx_id
     * is null or empty, so getList builds only complete records. The loop count is fixed by the
     * cursor's size at the start.
     */
    public void checkDb() {
        DataBaseHelper db = DataBaseHelper.getDb(mContext);
        Cursor cursor = db.getData(null, null, "_id DESC");

        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {

                String imei = cursor.getString(cursor.getColumnIndex("imei_sn"));
                String txId = cursor.getString(cursor.getColumnIndex("tx_id"));

                if (imei == null || imei.length() == 0 ||
                        txId == null || txId.length() ==0) {
                    db.delete(cursor.getString(cursor.getColumnIndex("_id")));
                    IchannelUtil.logDebug("Delete db record due to empty field.");
                }

                cursor.moveToNext();
            }
        }
    }

    /**
     * Counts pending rows with its own query and returns 0 when that cursor is null.
     */
    public int getCount() {
        DataBaseHelper db;
        Cursor cursor;
        int count;

        db = DataBaseHelper.getDb(mContext);
        cursor = db.getData("upload = ?", new String[]{"0"}, "_id DESC");
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }

    /**
     * Same filter and order as getCount, so the rows read from this cursor line up with that
     * count.
     */
    Cursor getDbCursor() {
        DataBaseHelper db = DataBaseHelper.getDb(mContext);
        return db.getData("upload = ?", new String[]{"0"}, "_id DESC");
    }

    /**
     * Sends only the newest pending row on a new thread. An empty table, a null tx_id or a tx_id
     * no longer pending each end in onFinish(true) with no request sent; any exception ends in
     * onFinish(false) with nothing marked.
     */
    public void uploadLastSnRecord() {
        mDaoSession = ((IChannelApp)mContext.getApplicationContext()).getDaoSession();
        mBuyingProfileDao = mDaoSession.getBuyingProfileDao();

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                String txId = null;

                Cursor cursor = getDbCursor();

                if (cursor.moveToFirst()) {
                    // Replaces the shared list with this single record, which SnUploadApi then
                    // reads as the range 0 to 0.
                    mList = new ArrayList<>(1);
                    String imei, checkNo, regDate, localRegDate, latitude, longitude, remark;
                    byte[] stickerImageBytes, appearanceImageBytes;

                    imei = checkNo = regDate = localRegDate = latitude = longitude = remark = null;
                    stickerImageBytes = appearanceImageBytes = null;
                    int type = 0;
                    try {
                        int index;
                        index = cursor.getColumnIndex("imei_sn");
                        if (index != -1) imei = cursor.getString(index);
                        index = cursor.getColumnIndex("check_number");
                        if (index != -1) checkNo = cursor.getString(index);
                        index = cursor.getColumnIndex("tx_id");
                        if (index != -1) txId = cursor.getString(index);
                        index = cursor.getColumnIndex("tw_time");
                        if (index != -1) regDate = cursor.getString(index);
                        index = cursor.getColumnIndex("date");
                        if (index != -1) localRegDate = cursor.getString(index);
                        index = cursor.getColumnIndex("type");
                        if (index != -1) type = cursor.getInt(index);
                        index = cursor.getColumnIndex("latitude");
                        if (index != -1) latitude = cursor.getString(index);
                        index = cursor.getColumnIndex("longitude");
                        if (index != -1) longitude = cursor.getString(index);
                        index = cursor.getColumnIndex("PRODUCT_STICKER_IMAGE");
                        if (index != -1) stickerImageBytes = cursor.getBlob(index);
                        index = cursor.getColumnIndex("PRODUCT_APPEARANCE_IMAGE");
                        if (index != -1) appearanceImageBytes = cursor.getBlob(index);
                        index = cursor.getColumnIndex("REMARK");
                        if (index != -1) remark = cursor.getString(index);

                        CountDownLatch countDownLatch = new CountDownLatch(2);

                        if (stickerImageBytes != null) {
                            File stickerImage = ImageUtils.saveBytesToCache(
                                    mContext, stickerImageBytes, "ProductStickerImage.jpg");
                            imageUpload(stickerImage, countDownLatch);
                        } else {
                            countDownLatch.countDown();
                        }

                        if (appearanceImageBytes != null) {
                            File appearanceImage = ImageUtils.saveBytesToCache(
                                    mContext, appearanceImageBytes, "ProductAppearanceImage.jpg");
                            imageUpload(appearanceImage, countDownLatch);
                        } else {
                            countDownLatch.countDown();
                        }

                        countDownLatch.await();
                        SnVerify verify = new SnVerify(
                                imei, checkNo, txId, regDate, localRegDate, type, latitude, longitude, remark, mImageList);

                        BuyingProfile buyingProfile = mBuyingProfileDao.queryBuilder().where(BuyingProfileDao.Properties.ProductTxId.eq(txId)).limit(1).unique();
                        if(buyingProfile != null){
                            int gender = buyingProfile.getBuyerGender();
                            int age = buyingProfile.getBuyerAge();
                            String purchaseIntentions = buyingProfile.getPurchaseIntentions();
                            String prodcutInfoMedia = buyingProfile.getProductInfoMedias();
                            String purchaseOtherReason = buyingProfile.getPurchaseOtherReason();

                            verify.setUserProfile(new UserProfile(gender, age, prodcutInfoMedia, purchaseIntentions, purchaseOtherReason));
                        }
                        mList.add(verify);
                        // Cleared here because this path has no finally block to do it.
                        mImageList.clear();

                        // Rechecks the table just before sending and skips a record whose row no
                        // longer has upload = 0.
                        if (txId == null || !isSnNotUploaded(txId)) {
                            IchannelUtil.logPair(LOG_TAG, "TXID " + txId + " 已標記上傳，跳過重複上傳");
                            onFinish(true);
                            return;
                        } else {
                            SnUploadApi api = new SnUploadApi(mContext, 0, 0);
                            api.setSnVerifyList(mList);
                            // Any return from execute counts as success; only an exception here or
                            // in an earlier step sets success to false.
                            int statusCode = ApiClient.execute(api);
                            success = true;
                        }
                    } catch (Exception e) {
                        IchannelUtil.logDebug(e.toString());
                        success = false;
                        // Cleared so the step below does not mark a record that failed.
                        txId = null;
                    }
                }

                if (success && txId != null) {
                    updateSnUploadStatus(txId);
                }
                onFinish(success);
            }
        }).start();
    }

    /**
     * Deletes incomplete rows, rebuilds mList and sends it in slices of ITEM_PER_CONNECT records
     * per request. A null list, as from an empty table, ends in onFinish(true) with no request.
     */
    public void uploadSnRecord() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                checkDb();
                if (getList() == null) {
                    onFinish(true);
                    return;
                }
                int count = getCount();
                // With count 12 this is 2, so the loop runs for i = 0, 1 and 2 and sends ranges
                // 0-4, 5-9 and 10-11 after clamping. With count 10, the last pass gets startIdx 10
                // and endIdx 9, and its inner loop adds nothing.
                int numOfLimitedConnection = count / ITEM_PER_CONNECT;
                int remainingCount = count;
                int startIdx = 0;
                int endIdx = 0;
                List<String> successfulBatchTxIds = new ArrayList<>();
                for (int i = 0; i <= numOfLimitedConnection; i++) {
                    try {
                        endIdx = (i + 1) * ITEM_PER_CONNECT -1;
                        if (endIdx > (remainingCount-1)) {
                            endIdx = remainingCount -1;
                        }
                        startIdx = ITEM_PER_CONNECT * i;
                        SnUploadApi api = new SnUploadApi(mContext, startIdx, endIdx);
                        api.setSnVerifyList(mList);
                        int statusCode = ApiClient.execute(api);

                        // The j < mList.size() guard matters because rows dropped in getList can
                        // leave mList shorter than count.
                        for (int j = startIdx; j <= endIdx; j++) {
                            if (j < mList.size()) {
                                String txId = mList.get(j).mTxId;
                                // Keeps only ids still pending and not yet collected, so an id
                                // appearing in more than one batch is marked once.
                                if (txId != null && isSnNotUploaded(txId) && !successfulBatchTxIds.contains(txId)) {
                                    successfulBatchTxIds.add(txId);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed batch does not stop the later ones, but it sets success to
                        // false, and then no batch's ids are marked.
                        success = false;
                    }
                }

                // Marking waits until every batch has run, then writes all collected ids in one
                // pass.
                if (success && !successfulBatchTxIds.isEmpty()) {
                    updateSnUploadStatusBatch(successfulBatchTxIds);
                }
                onFinish(success);
            }
        }).start();
    }
}
