/*
 * Fetches a product's picture gallery on a background thread and shows the preview images of its
 * first gallery in a vertical list. onCreateView reads the product path from the arguments,
 * creates the message handler and starts the fetch. The worker thread posts either the parsed
 * gallery or an exception to that handler, which draws the list on the thread that created it. The
 * handler drops every message once its weak reference to the activity has been cleared.
 */
package com.teltario.ichannel.productinfo;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.productinfo.adapter.PictureListAdapter;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.productinfo.PDGalleryApi;
import com.teltario.ichannel.webservice.item.productinfo.Image;
import com.teltario.ichannel.webservice.item.productinfo.PDGallery;
import com.teltario.ichannel.ww.R;
import app.prefs.UserPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PictureFragment extends Fragment {

    /**
     * Set from the "ProductWebPath" argument before the fetch starts; it is the last argument of
     * the gallery request.
     */
    private String productWebPath;
    /**
     * Carries results from the worker thread back to the thread that ran onCreateView; it must be
     * assigned before loadPictures runs, since the thread posts to it.
     */
    private Handler handler;
    private int resultCode;
    private static final int HANDLER_RESPONSE_SUCCESS = 0;
    private static final int HANDLER_RESPONSE_FAILED = 2;

    private RecyclerView pictureList;

    public PictureFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a fresh adapter on each call, so a second result replaces the list rather than adding
     * to it.
     */
    private void showPictures(ArrayList<String> list) {
        PictureListAdapter pictureListAdapter = new PictureListAdapter(list);
        pictureList.setAdapter(pictureListAdapter);
        pictureList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Runs the request off the calling thread. A non-zero fetch status or any thrown exception
     * becomes a HANDLER_RESPONSE_FAILED message whose obj is the exception, so each call posts
     * exactly one message.
     */
    public void loadPictures() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApiTask api = new PDGalleryApi(getActivity(),
                            "ASUS", UserPreferences.getProductInfoWebsiteCode(),
                            productWebPath);
                    int statusCode = api.fetch();
                    if (statusCode != 0) {
                        handler.obtainMessage(HANDLER_RESPONSE_FAILED,
                                new Exception("PDGalleryApi err")).sendToTarget();
                        return;
                    }
                    PDGallery pdGalleries = (PDGallery) api.getResult2();
                    handler.obtainMessage(HANDLER_RESPONSE_SUCCESS, pdGalleries)
                            .sendToTarget();
                    resultCode = api.getStatusCode();
                } catch (Exception e) {
                    handler.obtainMessage(HANDLER_RESPONSE_FAILED, e).sendToTarget();
                    resultCode = 1;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * An empty gallery list leaves the view untouched. With several galleries, only the images of
     * the first are shown, each mapped to its preview image string; for example, three images give
     * a three-entry list.
     */
    public void showGallery(PDGallery galleries) {
        if (galleries.getGalleryList().size() > 0) {
            ArrayList<String> images =
                    Stream.of(galleries.getGalleryList().get(0).getImageList())
                            .map(Image::getPreviewImg)
                            .collect(Collectors.toCollection(ArrayList::new));
            showPictures(images);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_pictures, container, false);
        pictureList = rootView.findViewById(R.id.picture_list);
        // Created here on the UI thread, so handleMessage and with it every view update run there.
        handler = new PictureHandler(getActivity());
        productWebPath = getArguments().getString("ProductWebPath");
        loadPictures();
        return rootView;
    }

    /**
     * Holds the activity only weakly, and messages that arrive after it has been collected are
     * ignored.
     */
    private class PictureHandler extends Handler {
        WeakReference<Context> contextRef;

        PictureHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        private boolean isContextAlive() {
            Context context = contextRef.get();
            return context != null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!isContextAlive())
                return;
            switch (msg.what) {
                case HANDLER_RESPONSE_SUCCESS:
                    PDGallery obj = (PDGallery) msg.obj;
                    showGallery(obj);
                    break;
                // Failures are only logged, and the list stays as it was.
                case HANDLER_RESPONSE_FAILED:
                    Context context = contextRef.get();
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("PDLine list fetch fail caused by" + msg.obj.toString());
                        return;
                    }
                    break;
            }
        }
    }


}
