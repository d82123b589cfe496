/*
 * Feeds a ListView from a LinkedHashMap, using insertion order as row order. Each row's text is
 * the value at that position, and its id is the integer key. Every lookup copies the values or
 * keys into a new list, so each access costs time proportional to the map size.
 */
package account.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MapListAdapter extends BaseAdapter{

    LayoutInflater inflater;
    Context context;
    LinkedHashMap<Integer, String> items;

    class TextHolder{
        TextView text;

    }

    public MapListAdapter(Context context, LinkedHashMap<Integer, String> items){
        this.context= context;
        this.items= items;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return new ArrayList<String>(items.values()).get(position);

    }

    @Override
    public long getItemId(int position) {
        // Returns the key itself; for example {7:"A", 3:"B"} gives id 3 at position 1.
        return new ArrayList<Integer>(items.keySet()).get(position);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextHolder textHolder;
        if(convertView==null){
            textHolder = new TextHolder();
            // The view is inflated without a parent, and its TextHolder is stored in the tag so
            // recycled views skip findViewById.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1,null,false);
            textHolder.text= (TextView)convertView.findViewById(android.R.id.text1);
            convertView.setTag(textHolder);

        }else{
            textHolder = (TextHolder) convertView.getTag();
        }

        // On an empty map the text is left as inflated or as recycled.
        if(items!=null&&!items.isEmpty())
            textHolder.text.setText(new ArrayList<String>(items.values()).get(position));
        return convertView;
    }

}
