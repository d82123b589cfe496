/*
 * Loads a news list on a background thread and routes the outcome through a main-thread handler to
 * whichever news screen owns the context. fetchNews queries with the optional category and
 * fetchNewsDetail without it; both post the same message codes: 0 with the list, 1 on session
 * timeout, 2 on other failures and 4 with an error state string. The handler switches on the
 * context type, so only NewsActivity or NewsDetailActivity receive data or failure callbacks. The
 * status field is shared between the worker thread and getStatus callers.
 */
package news;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.clockin.ApiClient;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.swagger.codegen.item.News;
import com.teltario.ichannel.news.NewsActivity;
import com.teltario.ichannel.news.NewsDetailActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.news.CountryNewsTask;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to load news through the news api
 *
 */

public class NewsLoader {
    private String userId;
    private Handler handler;
    private Context context;
    private List<News> newsList;
    private List<News> detailNewsList;
    /**
     * Defaults to 0; set to the task status on success or 1 on a generic failure, and left as is
     * after a timeout or error state.
     */
    private int status;
    private String companyId;
    private String categoryId;


    /**
     * The three-argument constructor leaves categoryId null, so this overload is the only way to
     * filter by category.
     */
    public NewsLoader(Context context, String userId, String companyId, String categoryId) {
        this(context, userId, companyId);
        this.categoryId = categoryId;
    }

    public NewsLoader(Context context, String userId, String companyId) {
        this.context = context;
        this.userId = userId;
        this.companyId = companyId;
        // The handler is built here, on the constructing thread, so construction must happen on a
        // thread with a Looper such as the main thread.
        this.initHandler();
    }

    private void loadNews() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // Passes categoryId, which is null when the three-argument constructor was used.
                BaseApiTask newsListTask = new CountryNewsTask(context, userId, companyId, categoryId);
                try {
                    ArrayList<News> data = (ArrayList<News>) ApiClient.executeList(newsListTask);
                    handler.obtainMessage(0, data).sendToTarget();
                    status = newsListTask.getStatusCode();
                } catch (ErrorStateCodeException e) {
                    handler.obtainMessage(4, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    handler.obtainMessage(1, e).sendToTarget();
                } catch (Exception e) {
                    status = 1;
                    handler.obtainMessage(2, e).sendToTarget();
                    e.printStackTrace();
                }

            }
        })).start();
    }

    private void loadNewsDetail() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // Same flow as loadNews, but the task is built without a category.
                BaseApiTask newsListTask = new CountryNewsTask(context, userId, companyId);
                try {
                    ArrayList<News> data = (ArrayList<News>) ApiClient.executeList(newsListTask);
                    handler.obtainMessage(0, data).sendToTarget();
                    status = newsListTask.getStatusCode();
                } catch (ErrorStateCodeException e) {
                    handler.obtainMessage(4, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    handler.obtainMessage(1, e).sendToTarget();
                } catch (Exception e) {
                    status = 1;
                    handler.obtainMessage(2, e).sendToTarget();
                    e.printStackTrace();
                }

            }
        })).start();
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The same what-0 message serves both screens; the context type decides
                        // whether the list is stored as newsList or detailNewsList.
                        if (context instanceof NewsActivity) {
                            newsList = (ArrayList<News>) msg.obj;
                            ((NewsActivity) context).showNews(newsList);
                        } else if (context instanceof NewsDetailActivity) {
                            detailNewsList = (ArrayList<News>) msg.obj;
                            ((NewsDetailActivity) context).showNewsDetail(detailNewsList);
                        }
                        break;
                    case 1:
                        IchannelUtil.showSessionExpiredDialog(context);
                        break;
                    case 2:
                        if (context instanceof NewsActivity) {
                            ((NewsActivity) context).onNewsFetchFailed();
                        } else if (context instanceof NewsDetailActivity) {
                            ((NewsDetailActivity) context).onNewsFetchFailed();
                        }

                        if (msg.obj != null) {
                            IchannelUtil.logDebug("news fetch fail caused by" + msg.obj.toString());
                        }

                        break;
                    case 4:
                        // The state string must be numeric, for example "500" becomes 500;
                        // anything else makes Integer.valueOf throw on the main thread.
                        IchannelUtil.showHttpErrorDialog(context, Integer.valueOf((String) msg.obj));
                        break;

                }
            }
        };
    }

    public void fetchNews() {
        this.loadNews();
    }

    public void fetchNewsDetail() {
        this.loadNewsDetail();
    }

    /**
     * The fetch is asynchronous, so calling this right after fetchNews returns the value from an
     * earlier run, or 0 if none finished.
     */
    public int getStatus() {
        return this.status;
    }
}
