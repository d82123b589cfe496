/*
 * Callback that receives a loaded list of PrizeInfo objects.
 */
package app.redeem2;

import com.teltario.ichannel.swagger.codegen.item.PrizeInfo;

import java.util.List;

public interface PrizeLoadListener {
    void onPrizesLoaded(List<PrizeInfo> list);
}
