/*
 * Abstract page that supplies its root view and can be refiltered by product name or by keyword.
 */
package com.teltario.ichannel.view;

import android.view.View;

public abstract class MutiProductView {

    public abstract View getView();

    public abstract void ProductSelect(String product);

    public abstract void showPointListByKeyword(String keyword);
}
