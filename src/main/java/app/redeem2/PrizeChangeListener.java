/*
 * Callback through which PrizeAdapter reports quantity changes, passing its full prize list and
 * true.
 */
package app.redeem2;

import com.teltario.ichannel.swagger.codegen.item.PrizeInfo;

import java.util.List;

public interface PrizeChangeListener {
    void onPrizesChanged(List<PrizeInfo> prizes, boolean needFreshData);
}
