/*
 * Uploads the single stored personal photo record through UploadPhotoApi on a new thread, then
 * saves the outcome as the record's sending state through greenDAO. The result goes back to the
 * owning context: UploadService gets sendResult, and MainActivity gets onPersonalPhotoUploaded
 * followed by updateUploadState(1). Any other context gets no callback. getCount reports how many
 * records are marked FAIL.
 */
package com.teltario.ichannel.webservice.ctrl;

import android.content.Context;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.IChannelApp;
import com.teltario.ichannel.greendao.gen.PersonalPhotoDao;
import com.teltario.ichannel.greendao.gen.entity.PersonalPhoto;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.service.UploadService;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.account.UploadPhotoApi;

import java.util.Date;

public class PersonalPhotoCtrl {
    /**
     * Compared with the value returned by UploadPhotoApi.fetch to decide the stored state.
     */
    protected final int SUCCESS = 0;
    protected final int ERR = 1;
    private final Context mContext;
    private PersonalPhotoDao mPersonalPhotoDao;

    public PersonalPhotoCtrl(Context context) {
        mContext = context;
        // The application context must be IChannelApp, or the cast throws ClassCastException.
        mPersonalPhotoDao = ((IChannelApp) mContext.getApplicationContext()).getDaoSession().getPersonalPhotoDao();
    }
    private void onFinish(boolean isSuccess) {
        if(mContext instanceof UploadService) {
            IchannelUtil.logDebug("upload personal photo:" + isSuccess);
            ((UploadService)mContext).sendResult(isSuccess);
        }else if (mContext instanceof MainActivity){
            IchannelUtil.logDebug("upload personal photo:" + isSuccess);
            ((MainActivity)mContext).onPersonalPhotoUploaded(isSuccess);
            ((MainActivity)mContext).updateUploadState(1);
        }
    }

    public int getCount(){
        return (int) mPersonalPhotoDao.queryBuilder().where(PersonalPhotoDao.Properties.SendingState.eq(PersonalPhoto.SendingStatus.FAIL)).count();
    }
    /**
     * A null status matches any record. greenDAO's unique() returns null when nothing matches and
     * throws when more than one row matches, so at most one matching record is expected.
     */
    public PersonalPhoto getPersonalPhoto(PersonalPhoto.SendingStatus sendingStatus){

        PersonalPhoto personalPhoto = null;
        if(sendingStatus == null){
            personalPhoto = mPersonalPhotoDao
                    .queryBuilder()
                    .unique();
        }else{
            personalPhoto = mPersonalPhotoDao
                    .queryBuilder()
                    .where(PersonalPhotoDao.Properties.SendingState.eq(sendingStatus))
                    .unique();
        }
        return personalPhoto;
    }


    /**
     * runOnService controls every onFinish call, and unboxing means it must not be null.
     */
    public void uploadPersonalPhoto(final Boolean runOnService , final PersonalPhoto.SendingStatus sendingStatus) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                int count = ERR;
                PersonalPhoto personalPhoto = getPersonalPhoto(sendingStatus);

                // With no matching record there is nothing to send, and the service is told the
                // run succeeded.
                if (personalPhoto == null) {
                    if (runOnService) {
                        onFinish(true);
                    }
                } else {
                    boolean uploaded = false;
                    try {
                        UploadPhotoApi uploadPhotoApi = new UploadPhotoApi(mContext,
                                personalPhoto.getPhoto());
                        count = uploadPhotoApi.fetch();
                        // Set only when fetch returns without throwing.
                        uploaded = true;
                    } catch (ErrorStateCodeException e) {
                        IchannelUtil.showErrorDialog(mContext, e.getState());
                    } catch (Exception e) {
                        // handled as a failed upload below
                    } finally {
                        // Any exception, including an error state, marks the photo FAIL and saves
                        // it before the early return below.
                        if (!uploaded) {
                            personalPhoto.setSendingState(PersonalPhoto.SendingStatus.FAIL);
                            mPersonalPhotoDao.save(personalPhoto);
                            if (runOnService) {
                                onFinish(false);
                            }
                        }
                    }
                    if (!uploaded) {
                        return;
                    }

                    // A returned count other than SUCCESS also saves FAIL; the sync date is
                    // stamped only on success.
                    boolean isSuccess = true;
                    if (count == SUCCESS) {
                        personalPhoto.setSyncDate(new Date(System.currentTimeMillis()));
                        personalPhoto.setSendingState(PersonalPhoto.SendingStatus.SUCCESS);
                    } else {
                        personalPhoto.setSendingState(PersonalPhoto.SendingStatus.FAIL);
                        isSuccess = false;
                    }
                    mPersonalPhotoDao.save(personalPhoto);
                    if (runOnService) {
                        onFinish(isSuccess);
                    }
                }
            }
        }).start();
    }

}
