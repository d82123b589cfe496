/*
 * Dialog that decodes its base64 photo with ImageUtils in onCreateDialog and shows it in an
 * AlertDialog built around the dialog_image layout.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.teltario.ichannel.util.ImageUtils;
import com.teltario.ichannel.ww.R;

/**
 * Shows one base64-encoded photo large. The string is kept in the arguments, so the dialog can be
 * restored after the activity is recreated.
 */
public class ImageDialogFragment extends DialogFragment {

    private static final String ARG_IMAGE_BASE64 = "imageBase64";

    /**
     * The framework calls this empty constructor when it recreates the fragment, and restores the
     * arguments set earlier along with it.
     */
    public ImageDialogFragment() {
    }

    public ImageDialogFragment(String imageBase64) {
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_BASE64, imageBase64);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(requireContext(), R.layout.dialog_image, null);
        ImageView imageView = view.findViewById(R.id.pic);
        // requireArguments throws when no arguments were set, which can only happen when the empty
        // constructor is used directly.
        imageView.setImageBitmap(ImageUtils.decodeBase64Bitmap(requireArguments().getString(ARG_IMAGE_BASE64)));
        // Tapping the photo closes the dialog, as does tapping outside it.
        imageView.setOnClickListener(v -> dismiss());

        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
    }
}
