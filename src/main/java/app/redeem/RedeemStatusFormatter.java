/*
 * Builds a display line for a redeem status: a label, two spaces, then the text for codes "0"
 * through "7". Any other code gives an empty string, with no label.
 */
package app.redeem;

import android.content.Context;

import com.teltario.ichannel.ww.R;

public class RedeemStatusFormatter {
    public static String getRedeemStatusText(Context context, String statusCode) {
        StringBuilder status = new StringBuilder(context.getResources().getString(R.string.redeem_status_text) + "  ");
        // Switching on a String throws NullPointerException for a null code. Example: "3" returns
        // the label plus the redeem_status_code_3 string, while "8" returns "".
        switch (statusCode) {
            case "0":
                status.append(context.getResources().getString(R.string.redeem_status_code_0));
                break;
            case "1":
                status.append(context.getResources().getString(R.string.redeem_status_code_1));
                break;
            case "2":
                status.append(context.getResources().getString(R.string.redeem_status_code_2));
                break;
            case "3":
                status.append(context.getResources().getString(R.string.redeem_status_code_3));
                break;
            case "4":
                status.append(context.getResources().getString(R.string.redeem_status_code_4));
                break;
            case "5":
                status.append(context.getResources().getString(R.string.redeem_status_code_5));
                break;
            case "6":
                status.append(context.getResources().getString(R.string.redeem_status_code_6));
                break;
            case "7":
                status.append(context.getResources().getString(R.string.redeem_status_code_7));
                break;
            default:
                status = new StringBuilder();
                break;
        }
        return status.toString();
    }

}
