/*
 * Camera screen that scans QR codes and looks up the decoded text as a member id. onCreate
 * restores the scanner settings from saved state and requests camera permission. onCreateView
 * places a ZXingScannerView limited to QR codes in the layout. onResume starts the camera with
 * this fragment as the result handler, and onPause stops it. A scan starts
 * MemberLookup.fetchMemberInfo when the network is connected, and a successful lookup opens
 * WelmeLioInfoActivity.
 */
package welmelio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teltario.ichannel.BaseFragment;
import com.teltario.ichannel.welmelio.WelmeLioInfoActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.item.welmelio.MemberInfoItem;
import com.teltario.ichannel.ww.R;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;

/**
 * QR Scan page
 */
public class QrScanFragment extends BaseFragment implements View.OnClickListener, ZXingScannerView.ResultHandler, MemberLookup.ResultCallback<MemberInfoItem> {
    private ZXingScannerView scannerView;
    private ImageView flashButton;
    /**
     * Restored in onCreate and saved in onSaveInstanceState, so it survives recreation.
     */
    private boolean flashOn;
    private boolean autoFocus;
    private ArrayList<Integer> formats;
    private IchannelLoadingDialog loadingDialog;
    private MemberLookup memberLookup;

    /**
     * The default -1 is saved, restored and passed unchanged to startCamera.
     */
    private int cameraId = -1;

    /**
     * Request for camera access
     */
    private void requestForCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};

        int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if(PackageManager.PERMISSION_GRANTED != permissionCheck)
        {
            // Asked with request code 1, and only when the permission is not yet granted.
            ActivityCompat.requestPermissions(getActivity(), permissions, 1);
        }
    }

    private void lookupMember(@NonNull String memberId) {
         // Shown before the thread starts and dismissed in onLookupDone.
         loadingDialog.show();

         memberLookup = new MemberLookup(getContext(), memberId, this);
         memberLookup.fetchMemberInfo();
    }

    private void onLookupDone() {
        // Status 1 means the lookup threw. The toast text depends on connectivity, and the preview
        // resumes so another code can be scanned. Any other status leaves the preview paused while
        // onResult moves on.
        if (memberLookup.getStatus() == 1) {
            if (IchannelUtil.isNetworkConnected(getContext())) {
                Toast.makeText(getContext(), R.string.cannot_connect_to_server_err, Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(getContext(), R.string.no_network_err, Toast.LENGTH_LONG).show();
            }
            scannerView.resumeCameraPreview(this);
        }
        loadingDialog.dismiss();
    }

    public static QrScanFragment newInstance() {
        QrScanFragment fragment = new QrScanFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Set supported qr code type
     */
    private void configureFormats() {
        ArrayList<BarcodeFormat> arr = new ArrayList<>();

        arr.add(BarcodeFormat.QR_CODE);

        scannerView.setFormats(arr);
    }

    /**
     * Toggle flash
     */
    private void toggleFlash() {
        boolean hasFlash = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        // Sets flashOn to hasFlash != flashOn. On a device with flash it flips: false becomes true
        // and true becomes false. Without flash, false stays false.
        if (hasFlash != flashOn) {
            flashOn = true;
        }
        else {
            flashOn = false;
        }

        if (flashOn) {
            flashButton.setImageResource(R.drawable.icon_flash_on);
        }
        else {
            flashButton.setImageResource(R.drawable.icon_flash_off);
        }

        scannerView.setFlash(flashOn);
    }

    @Override
    public void onFinished() {
        onLookupDone();
    }

    @Override
    public void onResult(MemberInfoItem item) {
        // Runs before the activity starts, and runs again when onFinished follows this call.
        onLookupDone();

        Intent intent = new Intent(getContext(), WelmeLioInfoActivity.class);
        // The item goes into MEMBER_ITEM as Gson JSON only when its status code is 0; otherwise
        // the activity starts without that extra.
        if (item.getStatusCode() == 0) {
            intent.putExtra("MEMBER_ITEM", new Gson().toJson(item));
        }
        startActivity(intent);
    }

    /**
     * Get result from scan
     */
    @Override
    public void handleResult(Result rawResult) {
        if (IchannelUtil.isNetworkConnected(getContext())) {
            // The decoded QR text is used directly as the member id.
            lookupMember(rawResult.getText());
        }
        else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_network_toast), Toast.LENGTH_LONG).show();
            // No lookup starts; the preview resumes so scanning continues.
            scannerView.resumeCameraPreview(this);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_flash:
                toggleFlash();
                break;
            default:
                // Only the scanner view and the flash button have this listener, so a tap on the
                // scanner view resumes the preview.
                scannerView.resumeCameraPreview(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restored values fall back to flash off, autofocus on and camera -1 when their keys
            // are absent.
            flashOn = savedInstanceState.getBoolean("FLASH_STATE", false);
            autoFocus = savedInstanceState.getBoolean("AUTO_FOCUS_STATE", true);
            formats = savedInstanceState.getIntegerArrayList("SELECTED_FORMATS");
            cameraId = savedInstanceState.getInt("CAMERA_ID", -1);
        } else {
            flashOn = false;
            autoFocus = true;
            formats = null;
            cameraId = -1;
        }

        // Runs on every create, after state is restored.
        requestForCameraPermission();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_asus_member_scan, container, false);
        ViewGroup contentFrame = (ViewGroup) v.findViewById(R.id.cl_container);
        TextView noteText = (TextView) v.findViewById(R.id.tv_note_text);

        scannerView = new ZXingScannerView(getActivity());
        loadingDialog = new IchannelLoadingDialog(getContext());

        scannerView.setOnClickListener(this);

        flashButton = (ImageView) v.findViewById(R.id.iv_flash);

        // scannerView must exist before this runs, because the formats are set on it.
        configureFormats();

        // use scannerView as a view to initialize ZXingQRCode scanner
        contentFrame.addView(scannerView);
        // The scanner view was added to the container after the button and the note, so both are
        // raised to keep them visible above the camera.
        flashButton.bringToFront();
        noteText.bringToFront();
        flashButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releases the camera while paused; onResume starts it again.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The handler is set before the camera starts so decoded codes reach handleResult. The
        // final resumeCameraPreview makes the scanner ready again when the screen returns.
        scannerView.setResultHandler(this);
        scannerView.startCamera(cameraId);
        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocus);
        scannerView.resumeCameraPreview(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state) {
        super.onSaveInstanceState(state);

        state.putBoolean("FLASH_STATE", flashOn);
        state.putBoolean("AUTO_FOCUS_STATE", autoFocus);
        state.putIntegerArrayList("SELECTED_FORMATS", formats);
        state.putInt("CAMERA_ID", cameraId);
    }
}
