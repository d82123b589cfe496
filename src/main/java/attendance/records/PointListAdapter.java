/*
 * Lists product points with three row kinds chosen per item. An item whose header is "No_Data"
 * becomes the no-data row, any other non-null header becomes a header row, and an item without a
 * header becomes a content row. Content rows show point and model, switch to hot styling with
 * period and optional notice for hot products, and open a detail dialog on tap. A tap shows a
 * non-cancelable loading dialog, shared by all rows, and loads the spec on a background thread.
 * The result, or the item's own spec when the lookup yields nothing usable, is rendered as HTML
 * back on the UI thread.
 */
package attendance.records;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ProgramApi;
import com.teltario.ichannel.swagger.codegen.item.PointSource;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.view.SquareTextView;
import com.teltario.ichannel.webservice.item.salserecords.PointListItem;
import com.teltario.ichannel.ww.R;
import com.google.common.base.Strings;

import java.util.ArrayList;

public class PointListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private RecyclerView recyclerView;
	
	private ArrayList<PointListItem> items;
	private Activity activity;
	
	IchannelLoadingDialog loadingDialog;
	
	public static class PointHeaderHolder extends RecyclerView.ViewHolder {
		public PointHeaderHolder(final View v) {
			super(v);
		}
	}
	
	public static class PointNoDataHolder extends RecyclerView.ViewHolder {
		public PointNoDataHolder(final View v) {
			super(v);
		}
	}
	
	public static class PointContentHolder extends RecyclerView.ViewHolder {
		
		public PointContentHolder(final View v) {
			super(v);
		}
	}
	
	public enum PointViewType {
		HEADER, NO_DATA, CONTENT
	}
	
	public PointListAdapter(RecyclerView v, Activity activity) {
		this.recyclerView = v;
		this.activity=activity;
		// One loading dialog per adapter, not cancelable, so the user waits until loadSpec reaches
		// its finally block.
		loadingDialog=new IchannelLoadingDialog(activity);
		loadingDialog.setCancelable(false);
	}
	
	/**
	 * Replaces the whole list and triggers a full rebind.
	 */
	public void setItems(ArrayList<PointListItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so getItemViewType is never reached with a null list.
		if (items == null || items.size() == 0)
			return 0;
		return this.items.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Returns enum ordinals: header "No_Data" gives 1, any other header gives 0, and a null
		// header gives 2.
		PointListItem item = items.get(position);
		if(item.getHeader() != null){
			if(item.getHeader().equals("No_Data")){
				return PointViewType.NO_DATA.ordinal();
			}
			return PointViewType.HEADER.ordinal();
		}
		
		return PointViewType.CONTENT.ordinal();
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof PointHeaderHolder) {
			TextView headerView = holder.itemView.findViewById(R.id.header);
			headerView.setText(items.get(position).getHeader());
		} else if (holder instanceof PointContentHolder) {
			// Only the first position hides its divider.
			holder.itemView.findViewById(R.id.divider).setVisibility(position==0?View.GONE:View.VISIBLE);
			if(items == null || items.size() <= position)
				return;
			PointListItem item = items.get(position);
			SquareTextView point = holder.itemView.findViewById(R.id.point);
			TextView model = holder.itemView.findViewById(R.id.model);
			TextView period = holder.itemView.findViewById(R.id.period);
			TextView notice = holder.itemView.findViewById(R.id.notice);
			ImageView moreInfo = holder.itemView.findViewById(R.id.more_info);
			
			point.setText(item.getPoint());
			model.setText(item.getModelContent());
			// Normal styling and hidden period and notice are reset on every bind, because
			// recycled holders keep the previous row's hot styling.
			point.setShapeBackground(R.color.circle_normal);
			
			period.setVisibility(View.GONE);
			notice.setVisibility(View.GONE);
			if(item.isHotProduct()){
				point.setShapeBackground(R.color.circle_hot);
				
				period.setText("Period: "+item.getPeriod());
				period.setVisibility(View.VISIBLE);
				if(item.hasNotice()){
					notice.setText(item.getNotice());
					notice.setVisibility(View.VISIBLE);
				}
				
			}
			
			moreInfo.setVisibility(View.VISIBLE);
			// A new listener per bind captures this row's item, so a recycled holder never opens
			// another row's details.
			holder.itemView.setOnClickListener(new PointItemClickListener(item));
		}
		
	}
	
	public class PointItemClickListener implements View.OnClickListener{
		private String spec;
		private PointListItem item;
		public PointItemClickListener(PointListItem item){
			this.item=item;
			// spec starts as the item's own SPEC; loadSpec overwrites it only when the server
			// returns usable data.
			this.spec=item.getSPEC();
		}
		
		private void showDetailDialog(){
			
			// The loading dialog is dismissed here because every loadSpec path ends in this
			// method.
			loadingDialog.dismiss();
			AlertDialog.Builder builder= new AlertDialog.Builder(activity);
			
			View customView = activity.getLayoutInflater().inflate(R.layout.dialog_point_list_item, null);
			SquareTextView point=(SquareTextView)customView.findViewById(R.id.point);
			TextView model = (TextView)customView.findViewById(R.id.model);
			TextView contentText = (TextView)customView.findViewById(com.caldroid.R.id.content);
			
			point.setText(item.getPoint());
			model.setText(item.getModelContent());
			point.setShapeBackground(R.color.circle_normal);
			if(item.isHotProduct()){
				point.setShapeBackground(R.color.circle_hot);
				
			}
			
			// formatSpec returns HTML markup such as bold keys and line breaks, so it is parsed
			// rather than set as plain text.
			contentText.setText(Html.fromHtml(formatSpec(spec)));
			
			builder.setView(customView).setPositiveButton(R.string.ok_button, null).show();
		}
		
		/**
		 * Builds (titleLength+1)*2+1 non-breaking spaces; a key "CPU" of length 3 gives (3+1)*2+1
		 * = 9. This indents continuation lines under the value that follows the bold "key: ".
		 */
		private String buildIndent(int titleLength){
			String indent="";
			for(int i=0;i<(titleLength+1)*2+1;i++){
				indent+="&nbsp;";
			}
			
			return indent;
		}
		
		private void showError(ApiException ae){
			IchannelUtil.showErrorDialog(activity, IchannelUtil.getErrorState(ae));
		}
		
		/**
		 * Runs on the thread started in onClick and reads only the first PointSource. An empty
		 * list throws IndexOutOfBoundsException, which is caught and leaves spec unchanged. A
		 * non-empty server spec wins. Otherwise, for "Mobile" products whose CPU, storage and RAM
		 * are all present, it builds a spec in the format formatSpec parses.
		 */
		private void loadSpec(){
			final ProgramApi api= new ProgramApi();
			String partNo = item.getPartNo();
			Long groupNo = item.getGroupNo();
			try{
				PointSource pointSource = api.listPointSourceSpec2(partNo, groupNo).getList().get(0);
				if(!Strings.isNullOrEmpty(pointSource.getSpec())){
					spec = pointSource.getSpec();	
				}else if("Mobile".equalsIgnoreCase(item.getProduct()) &&
						!Strings.isNullOrEmpty(pointSource.getCpu()) &&
						!Strings.isNullOrEmpty(pointSource.getStorage()) &&
						!Strings.isNullOrEmpty(pointSource.getRam())){
					// Produces segments such as "CPU||a#Storage||b#RAM||c": "#" separates entries
					// and "||" separates a key from its value.
					spec = String.format("CPU||%s#Storage||%s#RAM||%s", 
							pointSource.getCpu(),pointSource.getStorage(),pointSource.getRam());
				}
			}catch(final ApiException ae){
				ae.printStackTrace();
				// Only a 401 shows an error dialog; any other API failure falls through to the
				// detail dialog with the existing spec.
				if(ae.getCode()==401)
					activity.runOnUiThread(() -> showError(ae));
				
			}catch(final IndexOutOfBoundsException e){
				e.printStackTrace();
			}finally{
				// In finally so the detail dialog is always shown and the loading dialog always
				// dismissed, on the UI thread.
				activity.runOnUiThread(() -> onDetailLoaded());
			}
		}
		
		private void onDetailLoaded(){
			showDetailDialog();
		}
		
		/**
		 * Splits on "#", formats each segment and appends "<br>" after each one. The fallback text
		 * appears only when the whole result is a single "<br>", that is, one segment with no
		 * "||"; an empty spec splits to [""] and lands there.
		 */
		private String formatSpec(String specString){			
			String[] splitter = specString.split("#");
			String spec = "";
			for(String s: splitter){
				spec += (formatSpecLine(s)+"<br>");
			}
			if(spec.equals("<br>"))
				return "Please contact Example Corp representatives for detail spec, Thank you.";
			return spec;
		}
		
		/**
		 * Drops a segment with no "||". The key is the text before the first "||"; each further
		 * "||" starts an indented line. For example, "CPU||a||b" gives "<b>CPU: </b>a<br>"
		 * followed by nine &nbsp; and then "b".
		 */
		private String formatSpecLine(String line){
			
			if(!line.contains("||"))
				return "";
			String key = line.split("\\|\\|")[0];
			
			String temp=line.substring(key.length() + 2);
			if(temp.contains("||")){
				String[] s =temp.split("\\|\\|");
				String t=s[0]+"<br>";
				for(int i = 1; i < s.length; i ++)
					t += buildIndent(key.length())+s[i]+"<br>";
				// Strips the trailing "<br>" (4 characters), because formatSpec appends its own
				// after each segment.
				temp = t.substring(0, t.length()-4);
			}
			return "<b>"+key+": </b>"+temp;

		}
		
		@Override
		public void onClick(View v) {
			// The loading dialog is shown before the thread starts, so it is already up when
			// loadSpec posts its result.
			loadingDialog.show();
			new Thread(() -> loadSpec()).start();
		}
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view;
		if (viewType == PointViewType.HEADER.ordinal()) {
			view = inflater.inflate(R.layout.item_point_list_header, parent, false);
			return new PointHeaderHolder(view);
		} else if (viewType == PointViewType.NO_DATA.ordinal()) {
			view = inflater.inflate(R.layout.item_point_list_no_data, parent, false);
			return new PointNoDataHolder(view);
		} else {
			view = inflater.inflate(R.layout.item_product_point, parent, false);
			return new PointContentHolder(view);
		}
	}
}
