/*
 * Forwards a row click to the listener that ContentItemOtro.getOtroListener gives for the item,
 * and passes the item itself.
 */
package unnamed;

import android.view.View;

import com.fenlaren.listviewadapter.ContentItemOtro;

public class OtroClickListener implements View.OnClickListener {
    final ContentItemOtro item;

    public OtroClickListener(ContentItemOtro item){
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ContentItemOtro.getOtroListener(item).onOtroClick(item);
    }
}
