/*
 * Maps a shop class code to its localized label from string resources, and returns the code itself
 * when no mapping matches.
 */
package app.shop;

import android.content.Context;
import android.content.res.Resources;

import com.teltario.ichannel.ww.R;

public class ShopTypeLabels {
  public static String getShopTypeLabel(Context context, String shopClassLabel) {

    Resources res=context.getResources();
    // Matching is exact and case-sensitive, so "p" or an unknown code such as "X" comes back
    // unchanged; a null code throws because equals is called on it.
    if (shopClassLabel.equals("P")) {
      return res.getString(R.string.poster);
    } else if (shopClassLabel.equals("DM")) {
      return res.getString(R.string.dummy_sample);
    } else if (shopClassLabel.equals("DS")) {
      return res.getString(R.string.demo_stand);
    } else if (shopClassLabel.equals("K")) {
      return res.getString(R.string.kiosk);
    } else if (shopClassLabel.equals("SB")) {
      return res.getString(R.string.signboard);
    } else if (shopClassLabel.equals("SP")) {
      return res.getString(R.string.shop_photo);
    } else if (shopClassLabel.equals("HMD")) {
      return res.getString(R.string.KEY_shop_hero_model_display);
    } else if (shopClassLabel.equals("TC")) {
      return res.getString(R.string.KEY_tent_card);
    } else if (shopClassLabel.equals("O")) {
      return res.getString(R.string.shop_deco_others);
    } else {
      return shopClassLabel;
    }
  }
}
